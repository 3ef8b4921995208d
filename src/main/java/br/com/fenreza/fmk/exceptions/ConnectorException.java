/*
 * AbortException for connector problems: errMsg "1" gives code
 * br.com.fenreza.fmk.exceptions.ConnectorException_1, and without it the code is
 * AbortException_000.
 */
package br.com.fenreza.fmk.exceptions;

public class ConnectorException extends AbortException{

	private static final long serialVersionUID = 1L;

    /** Constructor */
    public ConnectorException(String retMsg){
        super(retMsg);
    }
	
    /** Constructor */
    public ConnectorException(String retMsg, String errMsg){
        super(retMsg, errMsg);
    }
	
}

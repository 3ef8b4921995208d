/*
 * AbortException subclass: with errorMsg "4", getErrorCode returns
 * br.com.fenreza.fmk.exceptions.ExecManagerAbortException_4, otherwise AbortException_000.
 */
package br.com.fenreza.fmk.exceptions;

public class ExecManagerAbortException extends AbortException{

	private static final long serialVersionUID = 1L;

    /** Constructor */
    public ExecManagerAbortException(String retMsg){
        super(retMsg);
    }
	
    /** Constructor */
    public ExecManagerAbortException(String retMsg, String errorMsg){
        super(retMsg, errorMsg);
    }
	
}

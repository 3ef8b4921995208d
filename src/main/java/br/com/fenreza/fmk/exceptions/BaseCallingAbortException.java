/*
 * AbortException subclass: with errorCode "2", getErrorCode returns
 * br.com.fenreza.fmk.exceptions.BaseCallingAbortException_2; the one-argument form keeps
 * AbortException_000.
 */
package br.com.fenreza.fmk.exceptions;

public class BaseCallingAbortException extends AbortException{

	private static final long serialVersionUID = 1L;

    /** Constructor */
    public BaseCallingAbortException(String retMsg){
        super(retMsg);
    }
	
    /** Constructor */
    public BaseCallingAbortException(String retMsg, String errorCode){
        super(retMsg, errorCode);
    }
}

/*
 * Authorization error in the InterfaceException family: without a code getErrorCode returns
 * InterfaceException_000; with "3" it returns the full class name plus "_3".
 */
package br.com.fenreza.fmk.exceptions;

public class AuthorizationException extends InterfaceException{

    private static final long serialVersionUID = 1L;

    /** Constructor */
    public AuthorizationException(String retMsg){
        super(retMsg);	
    }
	
    /** Constructor */
    public AuthorizationException(String retMsg, String errorCode){
        super(retMsg, errorCode);	
    }

}

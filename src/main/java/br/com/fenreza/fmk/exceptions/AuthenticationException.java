/*
 * Authentication error in the InterfaceException family: with errorMsg "2", getErrorCode returns
 * br.com.fenreza.fmk.exceptions.AuthenticationException_2, otherwise InterfaceException_000.
 */
package br.com.fenreza.fmk.exceptions;

public class AuthenticationException extends InterfaceException{

    private static final long serialVersionUID = 1L;

    /** Constructor */
    public AuthenticationException(String retMsg){
        super(retMsg);	
    }

    /** Constructor */
    public AuthenticationException(String retMsg, String errorMsg){
        super(retMsg, errorMsg);	
    }

}

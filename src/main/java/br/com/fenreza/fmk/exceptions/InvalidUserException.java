/*
 * InterfaceException subclass: errorMsg "4" gives code
 * br.com.fenreza.fmk.exceptions.InvalidUserException_4, and the one-argument form yields
 * InterfaceException_000.
 */
package br.com.fenreza.fmk.exceptions;

public class InvalidUserException extends InterfaceException{

    private static final long serialVersionUID = 1L;

    /** Constructor */
    public InvalidUserException(String retMsg){
        super(retMsg);
    }

    /** Constructor */
    public InvalidUserException(String retMsg, String errorMsg){
        super(retMsg, errorMsg);
    }

}

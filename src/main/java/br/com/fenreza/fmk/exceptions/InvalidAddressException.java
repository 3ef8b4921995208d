/*
 * InterfaceException subclass: with errorMsg "2", getErrorCode returns
 * br.com.fenreza.fmk.exceptions.InvalidAddressException_2, and the one-argument form gives
 * InterfaceException_000.
 */
package br.com.fenreza.fmk.exceptions;

public class InvalidAddressException extends InterfaceException{

    private static final long serialVersionUID = 1L;

    /** Constructor */
    public InvalidAddressException(String retMsg){
        super(retMsg);
    }

    /** Constructor */
    public InvalidAddressException(String retMsg, String errorMsg){
        super(retMsg, errorMsg);
    }

}

/*
 * InterfaceException subclass: errorMsg "3" gives code
 * br.com.fenreza.fmk.exceptions.InvalidIdentifierException_3, and without a code the default is
 * InterfaceException_000.
 */
package br.com.fenreza.fmk.exceptions;

public class InvalidIdentifierException extends InterfaceException{

    private static final long serialVersionUID = 1L;

    /** Constructor */
    public InvalidIdentifierException(String retMsg){
        super(retMsg);	
    }
	
    /** Constructor */
    public InvalidIdentifierException(String retMsg, String errorMsg){
        super(retMsg, errorMsg);	
    }

}

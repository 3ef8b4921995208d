package br.com.fenreza.fmk.exceptions;

/**
 * If a interface method is called with invalid arguments this exception 
 * will be thrown. 
 */
public class InvalidParameterException extends InterfaceException{

	private static final long serialVersionUID = 1L;

    /** Constructor. */
    public InvalidParameterException(String retMsg){
        super(retMsg);
    }
	
    /** Constructor. */
    public InvalidParameterException(String retMsg, String errorMsg){
        // The second argument is the error code suffix; without it, the code stays
        // InterfaceException_000.
        super(retMsg, errorMsg);
    }
	
}

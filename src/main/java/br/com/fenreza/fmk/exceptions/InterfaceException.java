package br.com.fenreza.fmk.exceptions;

/**
 * Base class of the exceptions raised by interface calls, carrying an error code.
 */
public class InterfaceException extends FenrezaException {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept by the one-argument constructor, even when a subclass is thrown.
	 */
	private String code = "InterfaceException_000";	// error code
	
    /** Constructor. */
    public InterfaceException(String msg){
        super(msg);
    }
	
    /** Constructor */
    public InterfaceException(String msg, String errorCode){
        super(msg);
        // Uses the runtime class, so InvalidUserException with "1" reports
        // br.com.fenreza.fmk.exceptions.InvalidUserException_1.
        this.code = this.getClass().getName() + "_" + errorCode;
    }
	
    /** Retorna o código de erro da excecao */
    @Override
    public String getErrorCode(){
    	
    	return (this.code);
    }

}

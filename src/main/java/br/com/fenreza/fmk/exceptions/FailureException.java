package br.com.fenreza.fmk.exceptions;

/**
 * <P>A FAILURE exception represents a non serious problem in the application. 
 * If a application could not execute a task it should inform it to the
 * user, which may ask to repeat the execution of the task. 
 * A human intervention is not necessary to allow program to continue running.<BR>
 * A FAILURE exception is a checked exception, so that the programmer must 
 * capture them to ensure correct execution of the application.
 * </P> 
 */
public class FailureException extends FenrezaException {
   
    /** Serial version UID. */
	private static final long serialVersionUID = 1L;
    
	/**
	 * Kept by the one-argument constructor, even for subclasses, since only the two-argument form
	 * builds a class-specific code.
	 */
	private String code = "FailureException_000";	// error code
	
	/**
     * Constructor
     * 
     * @param Msg - message describing the situation who has cause the 
     * 			FAILURE exception.
     */
    public FailureException(String Msg) {
    	super(Msg);
    }
    
    /**
     * Constructor
     * 
     * @param Msg			- message describing the situation who has cause the 
     * 						FAILURE exception
     * @param errorCode		- error code
     */
    public FailureException(String Msg, String errorCode) {
    	super(Msg);
    	// Uses the runtime class, so ParserFailureException with "7" reports
    	// br.com.fenreza.fmk.exceptions.ParserFailureException_7; a null code gives a "_null"
    	// suffix.
    	this.code = this.getClass().getName() + "_" + errorCode;
    }
    
    /** Retorna o código de erro da excecao */
    @Override
    public String getErrorCode(){
    	
    	return (this.code);
    }

}

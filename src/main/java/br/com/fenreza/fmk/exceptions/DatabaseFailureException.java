package br.com.fenreza.fmk.exceptions;

/**
 * The DatabaseFailureException class and its subclasses is a form of 
 * Throwable that is unexpected to occur in normal use of the 
 * program. It is an exception that is considered to be external 
 * to the program. Instances of DatabaseFailureException may be 
 * thrown by the DatabaseFailureException class or by one of its subclasses. 
 * Application code should not throw exceptions of these types.
 */
public class DatabaseFailureException extends FailureException {

	private static final long serialVersionUID = 1L;

    /** Constructs a DatabaseFailureException with the specified detail message.
     * @param Msg The detail message.
     */
    public DatabaseFailureException(String Msg){
        super(Msg);
    }
    
    /**
     * The second argument is the code suffix, not text; catching FailureException also catches
     * this exception and all its subclasses.
     */
    public DatabaseFailureException(String Msg, String errorMsg){
    	super(Msg, errorMsg);
    }
}

package br.com.fenreza.fmk.exceptions;

/**
 * The DataDropFailureException class and its subclasses is a form of 
 * Throwable that is unexpected to occur in normal use of the 
 * program. It is an exception that is considered to be external 
 * to the program. Instances of DataDropFailureException may be 
 * thrown by the DataDropFailureException class or by one of its subclasses. 
 * Application code should not throw exceptions of these types.
 */
public class DataDropFailureException extends DatabaseFailureException {

	private static final long serialVersionUID = 1L;

    /** Constructs a DataDropFailureException with the specified detail message.
     * @param Msg The detail message.
     */
    public DataDropFailureException(String Msg){
        super(Msg);
    }
    
    /**
     * The second argument is the code suffix, not text; catching DatabaseFailureException or
     * FailureException also catches this exception.
     */
    public DataDropFailureException(String Msg, String errorMsg){
    	super(Msg, errorMsg);
    }
}

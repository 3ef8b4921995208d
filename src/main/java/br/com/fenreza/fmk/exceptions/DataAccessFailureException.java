package br.com.fenreza.fmk.exceptions;

/**
 * The DataAccessFailureException class and its subclasses is a form of 
 * Throwable that is unexpected to occur in normal use of the 
 * program. It is an exception that is considered to be external 
 * to the program. Instances of DataAccessFailureException may be 
 * thrown by the DataAccessFailureException class or by one of its subclasses. 
 * Application code should not throw exceptions of these types.
 */
public class DataAccessFailureException extends DatabaseFailureException {

	private static final long serialVersionUID = 1L;

    /** Constructs a DataAccessFailureException with the specified detail message.
     * @param Msg The detail message.
     */
    public DataAccessFailureException(String Msg){
        super(Msg);
    }
    
    /**
     * The second argument is the code suffix, not text; catching DatabaseFailureException or
     * FailureException also catches this exception.
     */
    public DataAccessFailureException(String Msg, String errorMsg){
    	super(Msg, errorMsg);
    }
}

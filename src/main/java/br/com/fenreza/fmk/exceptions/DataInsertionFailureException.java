package br.com.fenreza.fmk.exceptions;

/**
 * The DataInsertionFailureException class and its subclasses is a form of 
 * Throwable that is unexpected to occur in normal use of the 
 * program. It is an exception that is considered to be external 
 * to the program. Instances of DataInsertionFailureException may be 
 * thrown by the DataInsertionFailureException class or by one of its subclasses. 
 * Application code should not throw exceptions of these types.
 */
public class DataInsertionFailureException extends DatabaseFailureException {

	private static final long serialVersionUID = 1L;

    /** Constructs a DataInsertionFailureException with the specified detail message.
     * @param Msg The detail message.
     */
    public DataInsertionFailureException(String Msg){
        super(Msg);
    }
    
    /**
     * The second argument is the code suffix, not message text; catching DatabaseFailureException
     * or FailureException also catches this exception.
     */
    public DataInsertionFailureException(String Msg, String errorMsg){
    	super(Msg, errorMsg);
    }
}

package br.com.fenreza.fmk.exceptions;

/**
 * The DatabaseAbortException class and its subclasses is a form of 
 * Throwable that is unexpected to occur in normal use of the 
 * program. It is an exception that is considered to be external 
 * to the program. Instances of DatabaseAbortException may be 
 * thrown by the DatabaseAbortException class or by one of its subclasses. 
 * Application code should not throw exceptions of these types.
 */
public class DatabaseAbortException extends AbortException {

	private static final long serialVersionUID = 1L;

    /** Constructs a DatabaseAbortException with the specified detail message.
     * @param Msg The detail message.
     */
    public DatabaseAbortException(String Msg){
        super(Msg);
    }
    
    /**
     * The second argument is the code suffix: with "8" the code reads
     * br.com.fenreza.fmk.exceptions.DatabaseAbortException_8.
     */
    public DatabaseAbortException(String Msg, String errorMsg){
    	super(Msg, errorMsg);
    }
}

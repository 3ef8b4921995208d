package br.com.fenreza.fmk.exceptions;

/**
 * The DataAccessAbortException class and its subclasses is a form of 
 * Throwable that is unexpected to occur in normal use of the 
 * program. It is an exception that is considered to be external 
 * to the program. Instances of DataAccessAbortException may be 
 * thrown by the DataAccessAbortException class or by one of its subclasses. 
 * Application code should not throw exceptions of these types.
 */
public class DataAccessAbortException extends AbortException {

	private static final long serialVersionUID = 1L;

    /** Constructs a DataAccessAbortException with the specified detail message.
     * @param Msg The detail message.
     */
    public DataAccessAbortException(String Msg){
        super(Msg);
    }
    
    /**
     * The second argument is the code suffix, not text: with "9" the code reads
     * br.com.fenreza.fmk.exceptions.DataAccessAbortException_9.
     */
    public DataAccessAbortException(String Msg, String errorMsg){
    	super(Msg, errorMsg);
    }
}

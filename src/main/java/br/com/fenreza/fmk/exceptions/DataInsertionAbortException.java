package br.com.fenreza.fmk.exceptions;

/**
 * The DataInsertionAbortException class and its subclasses is a form of 
 * Throwable that is unexpected to occur in normal use of the 
 * program. It is an exception that is considered to be external 
 * to the program. Instances of DataInsertionAbortException may be 
 * thrown by the DataInsertionAbortException class or by one of its subclasses. 
 * Application code should not throw exceptions of these types.
 */
public class DataInsertionAbortException extends AbortException {

	private static final long serialVersionUID = 1L;

    /** Constructs a DataInsertionAbortException with the specified detail message.
     * @param Msg The detail message.
     */
    public DataInsertionAbortException(String Msg){
        super(Msg);
    }
    
    /**
     * The second argument is the code suffix, not text: with "5" the code reads
     * br.com.fenreza.fmk.exceptions.DataInsertionAbortException_5.
     */
    public DataInsertionAbortException(String Msg, String errorMsg){
    	super(Msg, errorMsg);
    }
}

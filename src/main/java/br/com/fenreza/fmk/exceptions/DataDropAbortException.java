package br.com.fenreza.fmk.exceptions;

/**
 * The DataDropAbortException class and its subclasses is a form of 
 * Throwable that is unexpected to occur in normal use of the 
 * program. It is an exception that is considered to be external 
 * to the program. Instances of DataDropAbortException may be 
 * thrown by the DataDropAbortException class or by one of its subclasses. 
 * Application code should not throw exceptions of these types.
 */
public class DataDropAbortException extends AbortException {

	private static final long serialVersionUID = 1L;

    /** Constructs a DataDropAbortException with the specified detail message.
     * @param Msg The detail message.
     */
    public DataDropAbortException(String Msg){
        super(Msg);
    }
    
    /**
     * The second argument is the code suffix: with "1" the code reads
     * br.com.fenreza.fmk.exceptions.DataDropAbortException_1.
     */
    public DataDropAbortException(String Msg, String errorMsg){
    	super(Msg, errorMsg);
    }
}

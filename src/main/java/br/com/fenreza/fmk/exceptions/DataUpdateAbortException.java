package br.com.fenreza.fmk.exceptions;

/**
 * The DataUpdateAbortException class and its subclasses is a form of 
 * Throwable that is unexpected to occur in normal use of the 
 * program. It is an exception that is considered to be external 
 * to the program. Instances of DataUpdateAbortException may be 
 * thrown by the DataUpdateAbortException class or by one of its subclasses. 
 * Application code should not throw exceptions of these types.
 */
public class DataUpdateAbortException extends AbortException {

	private static final long serialVersionUID = 1L;

    /** Constructs a DataUpdateAbortException with the specified detail message.
     * @param Msg The detail message.
     */
    public DataUpdateAbortException(String Msg){
        super(Msg);
    }
    
    /**
     * The second argument is the code suffix, not text: with "6" the code reads
     * br.com.fenreza.fmk.exceptions.DataUpdateAbortException_6.
     */
    public DataUpdateAbortException(String Msg, String errorMsg){
    	super(Msg, errorMsg);
    }
}

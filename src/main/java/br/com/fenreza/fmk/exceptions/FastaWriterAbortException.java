package br.com.fenreza.fmk.exceptions;

/**
 * The FastaWriterAbortException class and its subclasses is a form of 
 * Throwable that is unexpected to occur in normal use of the 
 * program. It is an exception that is considered to be external 
 * to the program. Instances of FastaWriterAbortException may be 
 * thrown by the FastaWriter class or by one of its subclasses. 
 * Application code should not throw exceptions of these types.
 */
public class FastaWriterAbortException extends AbortException {

	private static final long serialVersionUID = 1L;

    /** Constructs a FastaWriterAbortException with the specified detail message.
     * @param Msg The detail message.
     */
    public FastaWriterAbortException(String Msg){
        super(Msg);
    }
    
    /**
     * The second argument is the code suffix: with "2" the code reads
     * br.com.fenreza.fmk.exceptions.FastaWriterAbortException_2.
     */
    public FastaWriterAbortException(String Msg, String errorMsg){
    	super(Msg, errorMsg);
    }
}

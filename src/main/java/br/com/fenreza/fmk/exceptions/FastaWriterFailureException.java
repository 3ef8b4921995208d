package br.com.fenreza.fmk.exceptions;

/**
 * The FastaWriterFailureException class and its subclasses is a form of 
 * Throwable that is unexpected to occur in normal use of the 
 * program. It is an exception that is considered to be external 
 * to the program. Instances of FastaWriterFailureException may be 
 * thrown by the FastaWriter class or by one of its subclasses. 
 * Application code should not throw exceptions of these types.
 */
public class FastaWriterFailureException extends FailureException {

	private static final long serialVersionUID = 1L;

    /** Constructs a FastaWriterFailureException with the specified detail message.
     * @param Msg The detail message.
     */
    public FastaWriterFailureException(String Msg){
        super(Msg);
    }
    
    /**
     * The second argument is the code suffix: with "2" the code reads
     * br.com.fenreza.fmk.exceptions.FastaWriterFailureException_2.
     */
    public FastaWriterFailureException(String Msg, String errorMsg){
    	super(Msg, errorMsg);
    }
}

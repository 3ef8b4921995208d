package br.com.fenreza.fmk.exceptions;

/**
 * The ParserAbortException class and its subclasses is a form of 
 * Throwable that is unexpected to occur in normal use of the 
 * program. It is an exception that is considered to be external 
 * to the program. Instances of ParserAbortException may be 
 * thrown by the ParserAbortException class or by one of its subclasses. 
 * Application code should not throw exceptions of these types.
 */
public class ParserAbortException extends AbortException {

	private static final long serialVersionUID = 1L;

    /** Constructs a ParserAbortException with the specified detail message.
     * @param Msg The detail message.
     */
    public ParserAbortException(String Msg){
        super(Msg);
    }
    
    /**
     * The second argument is the code suffix, not text; catching AbortException also catches this
     * exception and all its subclasses.
     */
    public ParserAbortException(String Msg, String errorMsg){
    	super(Msg, errorMsg);
    }
}

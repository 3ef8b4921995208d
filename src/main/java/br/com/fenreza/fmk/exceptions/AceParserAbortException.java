package br.com.fenreza.fmk.exceptions;

/**
 * The AceParserAbortException class and its subclasses is a form of 
 * Throwable that is unexpected to occur in normal use of the 
 * program. It is an exception that is considered to be external 
 * to the program. Instances of AceParserAbortException may be 
 * thrown by the AceParser class or by one of its subclasses. 
 * Application code should not throw exceptions of these types.
 */
public class AceParserAbortException extends ParserAbortException {

	private static final long serialVersionUID = 1L;

    /** Constructs a AceParserAbortException with the specified detail message.
     * @param Msg The detail message.
     */
    public AceParserAbortException(String Msg){
        super(Msg);
    }
    
    /**
     * The second argument becomes the error code suffix, not message text: the code reads
     * br.com.fenreza.fmk.exceptions.AceParserAbortException_ followed by it.
     */
    public AceParserAbortException(String Msg, String errorMsg){
    	super(Msg, errorMsg);
    }
}

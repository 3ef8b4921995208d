package br.com.fenreza.fmk.exceptions;

/**
 * The AceParserFailureException class and its subclasses is a form of 
 * Throwable that is unexpected to occur in normal use of the 
 * program. It is an exception that is considered to be external 
 * to the program. Instances of AceParserFailureException may be 
 * thrown by the AceParser class or by one of its subclasses. 
 * Application code should not throw exceptions of these types.
 */
public class AceParserFailureException extends ParserFailureException {

	private static final long serialVersionUID = 1L;

    /** Constructs a AceParserFailureException with the specified detail message.
     * @param Msg The detail message.
     */
    public AceParserFailureException(String Msg){
        super(Msg);
    }
    
    /**
     * The second argument is the error code suffix, not message text, so the code reads
     * br.com.fenreza.fmk.exceptions.AceParserFailureException_ followed by it.
     */
    public AceParserFailureException(String Msg, String errorMsg){
    	super(Msg, errorMsg);
    }
}

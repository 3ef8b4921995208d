package br.com.fenreza.fmk.exceptions;

/**
 * The BlastParserFailureException class and its subclasses is a form of 
 * Throwable that is unexpected to occur in normal use of the 
 * program. It is an exception that is considered to be external 
 * to the program. 
 * Application code should not throw exceptions of these types.
 */
public class BlastParserFailureException extends ParserFailureException {

	private static final long serialVersionUID = 1L;

    /** Constructs a BlastParserFailureException with the specified detail message.
     * @param Msg The detail message.
     */
    public BlastParserFailureException(String Msg){
        super(Msg);
    }
    
    /**
     * The second argument is the code suffix; catching ParserFailureException or FailureException
     * also catches this exception.
     */
    public BlastParserFailureException(String Msg, String errorMsg){
    	super(Msg, errorMsg);
    }
}

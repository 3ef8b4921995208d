package br.com.fenreza.fmk.exceptions;

/**
 * The BlastParserAbortException class and its subclasses is a form of 
 * Throwable that is unexpected to occur in normal use of the 
 * program. It is an exception that is considered to be external 
 * to the program. 
 * Application code should not throw exceptions of these types.
 */
public class BlastParserAbortException extends ParserAbortException {

	private static final long serialVersionUID = 1L;

    /** Constructs a BlastParserAbortException with the specified detail message.
     * @param Msg The detail message.
     */
    public BlastParserAbortException(String Msg){
        super(Msg);
    }
    
    /**
     * The second argument is the code suffix: with "4" the code reads
     * br.com.fenreza.fmk.exceptions.BlastParserAbortException_4.
     */
    public BlastParserAbortException(String Msg, String errorMsg){
    	super(Msg, errorMsg);
    }
}

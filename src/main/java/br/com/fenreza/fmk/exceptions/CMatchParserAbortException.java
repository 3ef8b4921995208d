package br.com.fenreza.fmk.exceptions;

/**
 * The CMatchParserAbortException class and its subclasses is a form of 
 * Throwable that is unexpected to occur in normal use of the 
 * program. It is an exception that is considered to be external 
 * to the program. 
 * Application code should not throw exceptions of these types.
 */
public class CMatchParserAbortException extends ParserAbortException {

	private static final long serialVersionUID = 1L;

    /** Constructs a CMatchParserAbortException with the specified detail message.
     * @param Msg The detail message.
     */
    public CMatchParserAbortException(String Msg){
        super(Msg);
    }
    
    /**
     * The second argument is the code suffix: with "2" the code reads
     * br.com.fenreza.fmk.exceptions.CMatchParserAbortException_2.
     */
    public CMatchParserAbortException(String Msg, String errorMsg){
    	super(Msg, errorMsg);
    }
}

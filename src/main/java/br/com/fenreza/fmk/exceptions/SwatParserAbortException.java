package br.com.fenreza.fmk.exceptions;

/**
 * The SwatParserAbortException class and its subclasses is a form of 
 * Throwable that is unexpected to occur in normal use of the 
 * program. It is an exception that is considered to be external 
 * to the program. Instances of SwatParserAbortException may be 
 * thrown by the SwatParser class or by one of its subclasses. 
 * Application code should not throw exceptions of these types.
 */
public class SwatParserAbortException extends ParserAbortException {

	private static final long serialVersionUID = 1L;

    /** Constructs a SwatParserAbortException with the specified detail message.
     * @param Msg The detail message.
     */
    public SwatParserAbortException(String Msg){
        super(Msg);
    }
    
    /**
     * The second argument is the code suffix: with "5" the code reads
     * br.com.fenreza.fmk.exceptions.SwatParserAbortException_5.
     */
    public SwatParserAbortException(String Msg, String errorMsg){
    	super(Msg, errorMsg);
    }
}

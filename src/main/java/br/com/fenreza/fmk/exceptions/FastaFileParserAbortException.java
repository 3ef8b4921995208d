package br.com.fenreza.fmk.exceptions;

/**
 * The FastaFileParserAbortException class and its subclasses is a form of 
 * Throwable that is unexpected to occur in normal use of the 
 * program. It is an exception that is considered to be external 
 * to the program. Instances of FastaFileParserAbortException may be 
 * thrown by the FastaFileParser class or by one of its subclasses. 
 * Application code should not throw exceptions of these types.
 */
public class FastaFileParserAbortException extends ParserAbortException {

	private static final long serialVersionUID = 1L;

    /** Constructs a FastaFileParserAbortException with the specified detail message.
     * @param Msg The detail message.
     */
    public FastaFileParserAbortException(String Msg){
        super(Msg);
    }
    
    /**
     * The second argument is the code suffix: with "3" the code reads
     * br.com.fenreza.fmk.exceptions.FastaFileParserAbortException_3.
     */
    public FastaFileParserAbortException(String Msg, String errorMsg){
    	super(Msg, errorMsg);
    }
}

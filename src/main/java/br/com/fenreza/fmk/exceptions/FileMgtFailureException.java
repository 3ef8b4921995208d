/*
 * FailureException for file handling: errorMsg "6" yields code
 * br.com.fenreza.fmk.exceptions.FileMgtFailureException_6, and without it the code is
 * FailureException_000.
 */
package br.com.fenreza.fmk.exceptions;

public class FileMgtFailureException extends FailureException{

	private static final long serialVersionUID = 1L;
	
    /** Constructor. */
    public FileMgtFailureException(String retMsg){
        super(retMsg);
    }
	
    /** Constructor. */
    public FileMgtFailureException(String retMsg, String errorMsg){
        super(retMsg, errorMsg);
    }
	
}

/*
 * AbortException for file handling: errorMsg "6" yields code
 * br.com.fenreza.fmk.exceptions.FileMgtAbortException_6, and without it the code is
 * AbortException_000.
 */
package br.com.fenreza.fmk.exceptions;

public class FileMgtAbortException extends AbortException{

	private static final long serialVersionUID = 1L;
	
    /** Constructor. */
    public FileMgtAbortException(String retMsg){
        super(retMsg);
    }
	
    /** Constructor. */
    public FileMgtAbortException(String retMsg, String errorMsg){
        super(retMsg, errorMsg);
    }
	
}

/*
 * Extends AbortException, so a catch on AbortException catches it; without a code, getErrorCode
 * returns AbortException_000.
 */
package br.com.fenreza.fmk.exceptions;

public class SequenceAnalysisFailureException extends AbortException{

	private static final long serialVersionUID = 1L;

    public SequenceAnalysisFailureException(String Msg){
        super(Msg);
    }
    
    public SequenceAnalysisFailureException(String Msg, String errorMsg) {
    	super(Msg, errorMsg);
    }
}

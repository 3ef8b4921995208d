/*
 * AbortException subclass: errorMsg "2" yields code
 * br.com.fenreza.fmk.exceptions.SequenceAnalysisAbortException_2, otherwise AbortException_000.
 */
package br.com.fenreza.fmk.exceptions;

public class SequenceAnalysisAbortException extends AbortException{

	private static final long serialVersionUID = 1L;

    public SequenceAnalysisAbortException(String Msg){
        super(Msg);
    }
    
    public SequenceAnalysisAbortException(String Msg, String errorMsg) {
    	super(Msg, errorMsg);
    }
}

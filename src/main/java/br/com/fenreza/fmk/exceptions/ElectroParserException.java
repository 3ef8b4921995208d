/*
 * AbortException that wraps its message: "bad line" becomes "ElectroParserException: bad line\n",
 * and the error code is built as in AbortException.
 */
package br.com.fenreza.fmk.exceptions;

public class ElectroParserException extends AbortException{

    private static final long serialVersionUID = 1L;
    
    public ElectroParserException(String Msg){
        super("ElectroParserException: "+Msg+"\n");
    }
    
    public ElectroParserException(String Msg, String errorCode){
    	super("ElectroParserException: "+Msg+"\n", errorCode);
    }
}

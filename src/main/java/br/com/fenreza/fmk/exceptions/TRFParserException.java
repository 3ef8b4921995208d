/*
 * Its one constructor prefixes the message and adds a newline, so its error code stays
 * AbortException_000.
 */
package br.com.fenreza.fmk.exceptions;

public class TRFParserException extends AbortException{

    private static final long serialVersionUID = 1L;
    
    public TRFParserException(String mess){
        super("TRFParserException: "+mess+"\n");
    }
}

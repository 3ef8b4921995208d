/*
 * CreationException subclass: the one-argument form keeps code InterfaceException_000, and "8"
 * gives br.com.fenreza.fmk.exceptions.CreateVectorException_8.
 */
package br.com.fenreza.fmk.exceptions;

public class CreateVectorException extends CreationException{

	private static final long serialVersionUID = 1L;

    public CreateVectorException(String Msg){
        super(Msg);
    }
    
    public CreateVectorException(String Msg, String errorMsg){
    	super(Msg, errorMsg);
    }
}

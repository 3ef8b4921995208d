/*
 * CreationException subclass, so it is an InterfaceException: with errorMsg "7" the code becomes
 * br.com.fenreza.fmk.exceptions.CreateAdaptorException_7.
 */
package br.com.fenreza.fmk.exceptions;

public class CreateAdaptorException extends CreationException{

	private static final long serialVersionUID = 1L;

    public CreateAdaptorException(String Msg){
        super(Msg);
    }
    
    public CreateAdaptorException(String Msg, String errorMsg){
    	super(Msg, errorMsg);
    }
}

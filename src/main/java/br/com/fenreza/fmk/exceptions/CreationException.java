package br.com.fenreza.fmk.exceptions;

public class CreationException extends InterfaceException {

	private static final long serialVersionUID = 1L;
    
    /**
     * Constructor
     * 
     * @param Msg - message describing the situation who has cause the 
     * 			exception
     */
    public CreationException(String Msg) {
        super(Msg);
    }
    
    /**
     * Constructor
     * 
     * @param Msg			- message describing the situation who has cause the 
     * 						exception
     * @param errorCode		- error code
     */
    public CreationException(String Msg, String errorCode) {
    	// errorCode is appended, so CreateVectorException with "3" reports
    	// br.com.fenreza.fmk.exceptions.CreateVectorException_3.
    	super(Msg, errorCode);
    }
}

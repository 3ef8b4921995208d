package br.com.fenreza.fmk.exceptions;

public class RemoteAccessException extends AbortException{

	private static final long serialVersionUID = 1L;

    /** Constructor for the RemoteAccessException class. */
    public RemoteAccessException(String retMsg){
        super(retMsg); 
    }
	
    /** Constructor for the RemoteAccessException class. */
    public RemoteAccessException(String retMsg, String errorMsg){
        // The code becomes br.com.fenreza.fmk.exceptions.RemoteAccessException_ followed by the
        // second argument.
        super(retMsg, errorMsg);
    }
	
  public static void main(String[] args){
  }

}

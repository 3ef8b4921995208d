package br.com.fenreza.fmk.exceptions;

/**
 * <P>An ABORT exception represents a serious problem in the application, thread 
 * execution will abort. A human intervention will be needed to 
 * allow correct execution.<BR>
 * An ABORT exception is a checked exception, in order to ensure the 
 * programmer to declare them while using a PROGRAM's classes methods. Program 
 * must capture ABORT exceptions in order to execute the correspondent
 * failure sequence.
 * </P>
 */
public class AbortException extends FenrezaException {

	private static final long serialVersionUID = 1L;	

	/**
	 * Kept when the one-argument constructor is used, even by subclasses, so it never names the
	 * thrown class.
	 */
	private String code = "AbortException_000";	// error code
	
    /** Constructor. */
    public AbortException(String msg){
	super(msg);
    }
	
    /** Constructor */
    public AbortException(String msg, String errorCode){
	super(msg);
	// Uses the runtime class, so ConfigurationException with "12" reports
	// br.com.fenreza.fmk.exceptions.ConfigurationException_12.
	this.code = this.getClass().getName() + "_" + errorCode;
    }
	
    /** Retorna o código de erro da excecao */
    @Override
    public String getErrorCode(){
	return (this.code);
    }

}

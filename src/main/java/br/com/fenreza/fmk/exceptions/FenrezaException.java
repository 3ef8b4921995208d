package br.com.fenreza.fmk.exceptions;

/**
 * The <code>FenrezaException</code> is used to generalize the exceptions captured and handled by Fenreza.
 */
public abstract class FenrezaException extends Exception {

	private static final long serialVersionUID = -2187530315287757160L;

	
	public FenrezaException(String msg) {
		super(msg);
	}
	
	/**
	 * Every subclass must supply the code callers read for this failure.
	 */
	public abstract String getErrorCode();
	
}

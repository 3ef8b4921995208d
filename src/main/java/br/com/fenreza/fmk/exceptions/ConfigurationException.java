/*
 * Configuration problem raised as an AbortException: errorMsg "5" yields code
 * br.com.fenreza.fmk.exceptions.ConfigurationException_5, and the one-argument form yields
 * AbortException_000.
 */
package br.com.fenreza.fmk.exceptions;

public class ConfigurationException extends AbortException{

	private static final long serialVersionUID = 1L;
	
    /** Constructor. */
    public ConfigurationException(String retMsg){
        super(retMsg);
    }
	
    /** Constructor. */
    public ConfigurationException(String retMsg, String errorMsg){
        super(retMsg, errorMsg);
    }
	
}

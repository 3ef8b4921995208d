/*
 * InterfaceException subclass: errorMsg "9" gives
 * br.com.fenreza.fmk.exceptions.SessionOpenedException_9, and the one-argument form yields
 * InterfaceException_000.
 */
package br.com.fenreza.fmk.exceptions;

public class SessionOpenedException extends InterfaceException{

    private static final long serialVersionUID = 1L;

    /** Constructor */
    public SessionOpenedException(String retMsg){
        super(retMsg);
    }

    public SessionOpenedException(String retMsg, String errorMsg){
        super(retMsg, errorMsg);
    }
}

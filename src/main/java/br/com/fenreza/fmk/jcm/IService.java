/*
 * A startable service contract whose start may raise a FenrezaException.
 */
package br.com.fenreza.fmk.jcm;

import br.com.fenreza.fmk.exceptions.FenrezaException;

public interface IService {

	/**
	 * Service starts
	 * @throws FenrezaException 
	 *
	 */
	public void start() throws FenrezaException;
	
}

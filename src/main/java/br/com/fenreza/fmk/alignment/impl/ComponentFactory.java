package br.com.fenreza.fmk.alignment.impl;

import br.com.fenreza.fmk.exceptions.FenrezaException;
import br.com.fenreza.fmk.jcm.IManager;

/**
 * This class represents a factory to not expose Manager class
 * to other projects
 */
public class ComponentFactory {

			/**
			 * Create a new instance for the component Manager
			 * @return a new IManager instance
			 * @throws FenrezaException 
			 */
			public static IManager createInstance() throws FenrezaException {
				// Each call builds a new Manager; no instance is shared between callers.
				return new Manager();
			}
}

/*
 * No-op base for services: start and observer updates do nothing until overridden, and the owning
 * manager is kept for subclasses through protected accessors.
 */
package br.com.fenreza.fmk.jcm;

import br.com.fenreza.fmk.exceptions.FenrezaException;

import java.util.Observable;
import java.util.Observer;

public abstract class ServiceAbst implements IService, Observer {

	
	private IManager manager = null;
	
	public ServiceAbst() {
	
	}
	
	
	@Override
	public void start() throws FenrezaException {

	}
	
	protected IManager getManager() {
		return manager;
	}
	protected void setManager(IManager manager) {
		this.manager = manager;
	}

	@Override
	public void update(Observable o, Object arg) {
		
	}

}

/*
 * Base manager that keeps a component's provided services, the services wired to its required
 * interfaces, and the names it declares as required or optional, all keyed by fully qualified
 * interface name. Subclasses declare names and register provided services through the protected
 * setters, callers wire required services in through the public setters, and start() then checks
 * every required name before starting each provided service. The configuration object comes from
 * the subclass hook called in the constructor.
 */
package br.com.fenreza.fmk.jcm;

import br.com.fenreza.fmk.exceptions.FailureException;
import br.com.fenreza.fmk.exceptions.FenrezaException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Observer;

public abstract class ManagerAbst implements IManager
{

    private HashMap<String, IService> providedInterfaces = null;
    /**
     * Holds one service per interface name; for repeated interfaces the first instance registered
     * becomes the default.
     */
    private HashMap<String, IService> defaultRequiredInterfaces = null;
    /**
     * Keys are name$id, so the same interface can be bound under several instance ids.
     */
    private HashMap<String, IService> multipleRequiredInterfaces = null;
    private HashSet<String> requiredInterfaceNames = null;
    private HashSet<String> optionalRequiredInterfaceNames = null;
    private boolean verbose = false;
    private InternalConfiguration config;
    
	public ManagerAbst() {
		providedInterfaces = new HashMap<String, IService>();
		defaultRequiredInterfaces = new HashMap<String, IService>();
		multipleRequiredInterfaces = new HashMap<String, IService>();
		requiredInterfaceNames = new HashSet<String>();
		optionalRequiredInterfaceNames = new HashSet<String>();
		// The hook runs from this constructor before subclass field initializers, so it must not
		// rely on subclass instance state.
		config = createConfigurationManager();
	}
	
	@Override
	public IService getProvidedInterface(String name) {
		return providedInterfaces.get(name);
	}
	
	@Override
	public void setRequiredInterface(String name, IService facade) {
		defaultRequiredInterfaces.put(name, facade);
	}

	@Override
	public void setRequiredInterface(String name, String id, IService facade) {
		// Only the first repeated instance becomes the default: registering ids a then b for X
		// leaves getRequiredInterface(X) returning a, while b is reachable only by id.
		if(defaultRequiredInterfaces.get(name) == null) {
			defaultRequiredInterfaces.put(name, facade);
		}
		multipleRequiredInterfaces.put(name+"$"+id, facade);
	}
	
	
	@Override
	public IService getRequiredInterface(String name) {
		return defaultRequiredInterfaces.get(name);
	}

	@Override
	public IService getRequiredInterface(String name, String id) {
		return multipleRequiredInterfaces.get(name+"$"+id);
	}
	 
	protected void setProvidedInterface(String name, IService service) throws FailureException {
		
		// The name must equal a fully qualified interface that the service's class lists directly,
		// otherwise registration fails.
		if(isInterfaceImplemented(service.getClass(), name)) {
			providedInterfaces.put(name, service);
		}
		else 
			throw new FailureException("Provided service does not implement "+name+" in "+getClass().getPackage());
	}
	
	protected void addParameterObservers(Observer ... observers) {
		// Observers added here are notified when notifyServices is called on the configuration.
		if(observers != null && config != null) {
			InternalConfiguration config = getConfigurationManager();
			for (Observer obs : observers) {
				config.addObserver(obs);
			}
		}
	}
	
	protected void setRequiredInterfaceName(String name) {
		requiredInterfaceNames.add(name);
	}
	
	protected void setOptionalRequiredInterfaceName(String name) {
		optionalRequiredInterfaceNames.add(name);
	}	

	protected void removeProvidedInterface(String name) {
		providedInterfaces.remove(name);
	}

	@Override
	public void verbose(boolean verbose) {
		this.verbose = verbose;
	}
	
	@Override
	public void start() throws FenrezaException {
	
		// Every declared required name needs a default service whose class directly implements it;
		// the first failure aborts start before any provided service is started.
		Iterator<String> it = requiredInterfaceNames.iterator();
		while (it.hasNext()) {
			String name = it.next();
			IService service = defaultRequiredInterfaces.get(name);
			if(service == null)
				throw new FailureException("Missing required interface "+ name+
						" in "+getClass().getPackage());
			if(!isInterfaceImplemented(service.getClass(), name)) { 
				throw new FailureException("Required service does not implement "+name+" in "+
						getClass().getPackage());
			}
		}
		// Missing optional interfaces are not errors and are only reported when verbose is on.
		if(verbose) {
			it = optionalRequiredInterfaceNames.iterator();
			while (it.hasNext()) {
				String name = it.next();
				IService service = defaultRequiredInterfaces.get(name);
				if(service == null)
					System.err.println("Missing optional interface "+ name+
							" in "+getClass().getPackage());
			}
		}
	
		// Provided services are started in HashMap iteration order, not registration order.
		Iterator<IService> itProvided = providedInterfaces.values().iterator();
		while (itProvided.hasNext()) {
			IService service = itProvided.next();
			service.start();
			if(verbose)
				System.err.println("Service "+service.getClass().getName()+" started");
		}
	}
	
	/**
	 * Checks only the interfaces the class itself declares, not those of superclasses or
	 * superinterfaces, comparing fully qualified names such as a.b.IFoo.
	 */
	private boolean isInterfaceImplemented(Class myClass, String interfaceName) {
	
		for (Class c : myClass.getInterfaces()) {
			if(c.getName().equals(interfaceName))
				return true;
		}
		return false;
	}

	
	@Override
	public void setOptionalInterfaceSubset(HashSet<String> subset) throws IllegalArgumentException {
		// A null subset removes every optional interface name.
		if(subset == null) {
			optionalRequiredInterfaceNames.clear();
			return;
		} 
		// Accepts only a subset of the declared optional names: optional {A,B} accepts {A} but
		// rejects {A,C}. The caller's set is stored by reference, so later changes to it show
		// through here.
		if(optionalRequiredInterfaceNames.containsAll(subset))
			optionalRequiredInterfaceNames = subset;
		else
			throw new IllegalArgumentException("One or more interfaces declared in subset does " +
					"are not declared as optional in this package");
	}
	
	@Override
	public InternalConfiguration getConfigurationManager() {
		return config;
	}

	protected abstract InternalConfiguration createConfigurationManager();

	
	@Override
	public Iterator<String> getProvidedInterfaceNames() {
		return providedInterfaces.keySet().iterator();
	}

	@Override
	public Iterator<String> getRequiredInterfaceNames() {
		return requiredInterfaceNames.iterator();
	}

	@Override
	public Iterator<String> getOptionalRequiredInterfaceNames() {
		return optionalRequiredInterfaceNames.iterator();
	}
	
	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("\n"+this.getClass().getCanonicalName()+"\n");
		buf.append("PROVIDED INTERFACES:\n");
		for(String service : providedInterfaces.keySet()) {
			buf.append(service+"\n");
		}
		buf.append("REQUIRED INTERFACES:\n");
		for (String service : requiredInterfaceNames) {
			buf.append(service+"\n");
		}
		buf.append("PARAMETERS:\n");
		// Appends the configuration's toString, which lists its parameter names.
		buf.append(getConfigurationManager());
		return buf.toString();
	}

	
	
}

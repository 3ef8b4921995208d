package br.com.fenreza.fmk.jcm;

import br.com.fenreza.fmk.exceptions.FenrezaException;

import java.util.HashSet;
import java.util.Iterator;

/**
 * @uml.dependency   supplier="br.com.fenreza.fmk.jcm.InternalConfiguration"
 */
public interface IManager {

	/**
	 * Provides the actual interface
	 * @param name
	 * @return
	 */
	public IService getProvidedInterface(String name);

	/**
	 * Get the actual required interface
	 * @param interfaceName
	 * @return
	 */
	public IService getRequiredInterface(String interfaceName);

	/**
	 * Get the actual repeated required interface
	 * @param interfaceName
	 * @param instanceName
	 * @return
	 */
	public IService getRequiredInterface(String interfaceName, String instanceName);
	
	/**
	 * Sets the actual required interface
	 * @param name
	 * @param facade
	 */
	public void setRequiredInterface(String name, IService facade);
	
	/**
	 * Sets a new repeated required interface
	 * @param name The interface name
	 * @param id The instance name
	 * @param facade The facade object
	 */
	public void setRequiredInterface(String name, String id, IService facade);
	
	/**
	 * Starts the interfaces, checks the missing required interfaces
	 * @throws FenrezaException 
	 */
	public void start() throws FenrezaException;

	/**
	 * Sets the verbose level
	 * @param verbose
	 */
	public void verbose(boolean verbose);

	/**
	 * Sets which optional interfaces should be included. 
	 * If some of the interfaces passed are not optional an exception is thrown.
	 * @param interfaceNameSet Set of optional interfaces that should be included
	 * @throws IllegalArgumentException
	 */
	public void setOptionalInterfaceSubset(HashSet<String> interfaceNameSet) throws IllegalArgumentException;
	
	/**
	 * Gets the configuration manager
	 * @return
	 */
	public InternalConfiguration getConfigurationManager();
	
	/**
	 * Provides an iterator to the provided interface names
	 * @return
	 */
	public Iterator<String> getProvidedInterfaceNames();
	
	/**
	 * Provides an iterator to the required interface names
	 * @return
	 */
	public Iterator<String> getRequiredInterfaceNames();
	
	/**
	 * Provides an iterator to the optional required interface names
	 * @return
	 */
	public Iterator<String> getOptionalRequiredInterfaceNames();
	
}

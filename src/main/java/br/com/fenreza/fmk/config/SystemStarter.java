package br.com.fenreza.fmk.config;

import br.com.fenreza.fmk.exceptions.ConfigurationException;
import br.com.fenreza.fmk.exceptions.FenrezaException;
import br.com.fenreza.fmk.jcm.IManager;
import br.com.fenreza.fmk.jcm.IService;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * This class represents the component system configurator. It creates,
 * configures and runs all the components and connectors.
 */
public class SystemStarter implements ErrorHandler {

	/**
	 * Internal representation of the XML tree
	 */
	private Document XMLDocument = null;
	/**
	 * Holds only interfaces from stubs marked public; it is a subset of allInterfaces.
	 */
	private Hashtable<String, IService> publicInterfaces;
	/**
	 * The first stub to provide an interface name keeps it; later providers are ignored.
	 */
	private Hashtable<String, IService> allInterfaces;
	private ArrayList<IManager> allManagers;
	private ComponentConfigurator componentConfigurator;
	private boolean verbose = true;

	/**
	 * Creates a system starter and reads the XML document and starts the system
	 * 
	 * @param XMLFileName
	 *            XML configuration file name
	 * @throws SAXException
	 *             Exception raised by SAX parser
	 * @throws ParserConfigurationException
	 *             Exception raised by SAX parser
	 * @throws IOException
	 *             Exception raised by SAX parser
	 * @throws FenrezaException 
	 */
	public SystemStarter(String XMLFileName, boolean verbose)
			throws SAXException, ParserConfigurationException, IOException, FenrezaException {
		this(new File(XMLFileName), verbose);
	}

	/**
	 * Creates a system starter and reads the XML document and starts the system
	 * 
	 * @param XMLFile
	 *            XML configuration file
	 * @throws SAXException
	 *             Exception raised by SAX parser
	 * @throws ParserConfigurationException
	 *             Exception raised by SAX parser
	 * @throws IOException
	 *             Exception raised by SAX parser
	 * @throws FenrezaException 
	 */
	public SystemStarter(File XMLFile, boolean verbose) throws SAXException,
			ParserConfigurationException, IOException, FenrezaException {
		// verbose is set first because loadXMLFile already prints with it.
		this.verbose = verbose;
		loadXMLFile(XMLFile);
		publicInterfaces = new Hashtable<String, IService>();
		allInterfaces = new Hashtable<String, IService>();
		allManagers = new ArrayList<IManager>();
		// The whole system is started inside the constructor, so construction returns only after
		// every stub has started. An exception part-way leaves earlier stubs created or started.
		startSystem();
	}

	/**
	 * Loads an XML file and validates it
	 * 
	 * @param XMLFile
	 *            File with the XML document
	 * @throws SAXException
	 * @throws ParserConfigurationException
	 * @throws IOException
	 */
	private void loadXMLFile(File XMLFile) throws SAXException,
			ParserConfigurationException, IOException {
		if (verbose)
			System.err.println("Loading xml...");

		// Get the location of the DTD
		String dir = getClass().getClassLoader().getResource(
				"br/com/fenreza/fmk/config/dtd/").toString();
		try {
			dir = URLDecoder.decode(dir, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		dir = dir.replace('\\', '/');

		// Start DOM model of XML document generator
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setValidating(true);
		DocumentBuilder parser = factory.newDocumentBuilder();
		parser.setErrorHandler(this);

		// Parse the file
		FileInputStream in = new FileInputStream(XMLFile);
		try {
			this.XMLDocument = parser.parse(in, dir);
		} finally {
			in.close();
		}
		// The configurator shares this parsed document, so the file is parsed only once.
		componentConfigurator = new ComponentConfigurator(XMLDocument);
	}

	@Override
	public void warning(SAXParseException exception) throws SAXException {
		throw exception;
	}

	@Override
	public void error(SAXParseException exception) throws SAXException {
		throw exception;
	}

	@Override
	public void fatalError(SAXParseException exception) throws SAXException {
		throw exception;
	}

	/**
	 * Returns the component configurator object used by the system to configure
	 * all components
	 */
	public ComponentConfigurator getComponentConfigurator() {
		return componentConfigurator;
	}

	/**
	 * Gets a public service direct reference
	 * 
	 * @param interfaceName
	 *            Name of the provided interface (must be a public interface in
	 *            XML configuration)
	 * @return The direct reference to the provided interface if it is public.
	 * @throws ConfigurationException
	 *             The interface is not public or is not registered
	 */
	public IService getPublicInterface(String interfaceName) throws FenrezaException {
		IService toReturn = publicInterfaces.get(interfaceName);
		if (toReturn == null) {
			// Tells apart an interface that exists but is not public from one nobody provides;
			// both use config.001.
			if ((allInterfaces.get(interfaceName) != null))
				throw new ConfigurationException(
						"This interface is not public", "config.001");
			else
				throw new ConfigurationException(
						"This interface is not registered", "config.001");
		} else
			return toReturn;
	}

	/**
	 * Creates all the stubs and configures and starts them
	 * 
	 * @throws FenrezaException 
	 */
	private void startSystem() throws FenrezaException {
		// Every stub is created and its interfaces registered before any binding, so a stub can
		// bind to one created after it. Starting happens only once all bindings are made.
		createComponents();
		createConnectors();
		solveDependencies();
		startComponents();
	}

	/**
	 * Creates all the components stubs
	 * 
	 * @throws FenrezaException 
	 */
	private void createComponents() throws FenrezaException {

		if (verbose)
			System.err.println("Creating components...");
		IManager manager = null;
		Node node;
		NodeList components = XMLDocument.getElementsByTagName("component");
		NamedNodeMap attributes;
		String componentName, publicAttribute;

		// Create all the components stubs
		for (int i = 0; i < components.getLength(); i++) {
			node = components.item(i);
			attributes = node.getAttributes();
			// Each component element must carry both "class" and "public" attributes, or
			// getNamedItem returns null.
			componentName = attributes.getNamedItem("class").getNodeValue();
			publicAttribute = attributes.getNamedItem("public").getNodeValue();

			// No configuration id is passed, so only the component's common parameters are
			// applied.
			manager = componentConfigurator.createComponent(componentName);
			manager.verbose(verbose);
			allManagers.add(manager);

			// Only the exact value "yes" makes the interfaces public.
			getProvidedInterfaces(manager, publicAttribute.equals("yes"));
		}
	}

	/**
	 * Creates all the conectors stubs
	 * @throws FenrezaException 
	 */
	private void createConnectors() throws FenrezaException {
		if (verbose)
			System.err.println("Creating connectors...");
		IManager manager = null;
		String connectorName;
		NodeList components = XMLDocument.getElementsByTagName("connector");
		Node node;
		NamedNodeMap attributes;
		NodeList auxNodeList;
		String publicAttribute;
		Element element;

		// Create all connectors stubs
		for (int i = 0; i < components.getLength(); i++) {
			node = components.item(i);
			attributes = node.getAttributes();
			connectorName = attributes.getNamedItem("class").getNodeValue();
			publicAttribute = attributes.getNamedItem("public").getNodeValue();
			auxNodeList = null;

			// Requires an element whose ID equals the connector class name; the server/client
			// checks below dereference it.
			element = XMLDocument.getElementById(connectorName);

			// Create the server field
			auxNodeList = element.getElementsByTagName("server");
			if (auxNodeList != null && auxNodeList.getLength() > 0) {
				// The server stub registers before the client stub, so it wins any interface name
				// they both provide.
				manager = componentConfigurator.createConnector(connectorName,
						true);
				manager.verbose(verbose);
				allManagers.add(manager);

				getProvidedInterfaces(manager, publicAttribute.equals("yes"));
			}

			auxNodeList = element.getElementsByTagName("client");
			// Create the client field
			if (auxNodeList != null && auxNodeList.getLength() > 0) {
				manager = componentConfigurator.createConnector(connectorName,
						false);
				manager.verbose(verbose);
				allManagers.add(manager);

				getProvidedInterfaces(manager, publicAttribute.equals("yes"));
			}
		}
	}

	/**
	 * Starts all the components and connectors
	 * @throws FenrezaException 
	 */
	private void startComponents() throws FenrezaException {
		if (verbose)
			System.err.println("Starting components and connectors ...");
		for (int i = 0; i < allManagers.size(); i++) {
			// Stubs start in creation order: components in document order, then each connector's
			// server and client.
			allManagers.get(i).start();
		}
	}

	/**
	 * Gets all the provided interface names in a stub and adds it to the
	 * appropriate interface list
	 * 
	 * @param manager
	 *            Stub to be processed
	 * @param publicInterface
	 *            If true, all provided interfaces from this stub are public
	 */
	private void getProvidedInterfaces(IManager manager, boolean publicInterface) {
		// Get all provided interfaces and store it in the interface list

		Iterator<String> providedInterfaceNames = manager
				.getProvidedInterfaceNames();
		String providedInterfaceName;

		while (providedInterfaceNames.hasNext()) {
			providedInterfaceName = providedInterfaceNames.next();
			// Check if this interface name was already registered
			if (allInterfaces.get(providedInterfaceName) != null) {
				if (verbose)
					System.err
							.println("This interface has been already registered. Using first instance: "
									+ providedInterfaceName);
				continue;
			}
			if (verbose)
				System.err
						.println("Registering interface: "
								+ providedInterfaceName);
			// Register the interface
			allInterfaces.put(providedInterfaceName,
					manager.getProvidedInterface(providedInterfaceName));

			// Also register if it is a public interface
			if (publicInterface)
				publicInterfaces.put(providedInterfaceName,
						manager.getProvidedInterface(providedInterfaceName));
		}
	}

	/**
	 * Solves the dependencies of all the components and connectors by binding
	 * each required and optional required interface to a registered one, when
	 * available
	 */
	private void solveDependencies() {
		if (verbose)
			System.err
					.println("Solving components and connectors dependencies ...");
		IManager manager;
		IService service;
		String requiredInterface;
		Iterator<String> requiredInterfaces, optionalInterfaces;

		// Solve all dependencies of the components
		for (int i = 0; i < allManagers.size(); i++) {
			manager = allManagers.get(i);

			// Solve required interfaces
			requiredInterfaces = manager.getRequiredInterfaceNames();
			while (requiredInterfaces.hasNext()) {
				requiredInterface = requiredInterfaces.next();
				service = allInterfaces.get(requiredInterface);
				// An interface nobody provides is left unbound without error, for required and
				// optional names alike.
				if (service != null) {
					manager.setRequiredInterface(requiredInterface, service);
				}
			}

			// Optional required interfaces
			optionalInterfaces = manager.getOptionalRequiredInterfaceNames();
			while (optionalInterfaces.hasNext()) {
				requiredInterface = optionalInterfaces.next();
				service = allInterfaces.get(requiredInterface);
				if (service != null) {
					manager.setRequiredInterface(requiredInterface, service);
				}
			}

		}
	}
}

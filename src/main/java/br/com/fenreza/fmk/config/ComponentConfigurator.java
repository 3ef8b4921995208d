package br.com.fenreza.fmk.config;

import br.com.fenreza.fmk.exceptions.ConfigurationException;
import br.com.fenreza.fmk.jcm.IManager;
import br.com.fenreza.fmk.jcm.InternalConfiguration;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.ArrayList;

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
 * This class represents a component configurator. It creates the stub of the
 * components and connectors and configures them. It is responsible for all
 * interaction with the XML document.
 */
public class ComponentConfigurator implements ErrorHandler {

	/**
	 * Internal representation of the XML tree
	 */
	private Document XMLDocument = null;

	/**
	 * Creates a component configurator but does not load any XML file.
	 * Configuration will be limited to default values.
	 */
	public ComponentConfigurator() {
		// Does nothing
	}

	/**
	 * Creates a component configurator that will be using the specified DOM
	 * document
	 * 
	 * @param XMLDocument
	 *            The DOM document to be read
	 */
	public ComponentConfigurator(Document XMLDocument) {
		this.XMLDocument = XMLDocument;
	}

	/**
	 * Creates a component configurator and reads the XML document
	 * 
	 * @param XMLFile
	 *            File with the XML document
	 * @throws SAXException
	 *             Exception raised by SAX parser
	 * @throws ParserConfigurationException
	 *             Exception raised by SAX parser
	 * @throws IOException
	 *             Exception raised by SAX parser
	 */
	public ComponentConfigurator(File XMLFile) throws SAXException,
			ParserConfigurationException, IOException {
		loadXMLFile(XMLFile);
	}

	/**
	 * Creates a component configurator and reads the XML document
	 * 
	 * @param XMLFileName
	 *            File with the XML document
	 * @throws SAXException
	 *             Exception raised by SAX parser
	 * @throws ParserConfigurationException
	 *             Exception raised by SAX parser
	 * @throws IOException
	 *             Exception raised by SAX parser
	 */
	public ComponentConfigurator(String XMLFileName) throws SAXException,
			ParserConfigurationException, IOException {
		this(new File(XMLFileName));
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

		// Get the location of the DTD
		String dir = getClass().getClassLoader().getResource(
				"br/com/fenreza/fmk/config/dtd/").toString();
		try {
			// The resource URL can hold escapes such as %20 for spaces in the path, so it is
			// decoded before use as a base URI.
			dir = URLDecoder.decode(dir, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		// Backslashes are normalised so the base URI uses only forward slashes.
		dir = dir.replace('\\', '/');

		// Start DOM model of XML document generator
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Validation against the DTD is what declares the ID attributes; without it,
		// getElementById used throughout this class finds nothing.
		factory.setValidating(true);
		DocumentBuilder parser = factory.newDocumentBuilder();
		// This class's handlers rethrow every report, so any warning or validation error aborts
		// the parse.
		parser.setErrorHandler(this);

		// Parse the file
		FileInputStream in = new FileInputStream(XMLFile);
		try {
			this.XMLDocument = parser.parse(in, dir);
		} finally {
			in.close();
		}

	}

	/**
	 * Creates a stub of the connector specified for server or client use
	 * 
	 * @param component
	 *            Name of the connector (Element id="connectorid" in the xml
	 *            file)
	 * @param server
	 *            True for the server side, false for the client side
	 * @return A stub of the implementation of the connector specified for
	 *         server/client and with configuration
	 * @throws ConfigurationException
	 *             A problem occurred during configuration.
	 */
	public IManager createConnector(String component, boolean server)
			throws ConfigurationException {

		return createConnector(component, null, server);

	}

	/**
	 * Creates a stub of the connector specified for server or client use
	 * 
	 * @param component
	 *            Name of the connector
	 * @param id
	 *            Id of the configuration block to be used for instantiation
	 * @param server
	 *            True for the server side, false for the client side
	 * @return A stub of the implementation of the connector specified for
	 *         server/client and with configuration
	 * @throws ConfigurationException
	 *             A problem occurred during configuration.
	 */
	public IManager createConnector(String component, String id,
			boolean server) throws ConfigurationException {

		// The manager is always created first, so a missing document or missing element still
		// returns a usable, unconfigured stub.
		IManager manager = createConnectorManager(component, server);
		// Quick exit
		if (XMLDocument == null)
			return manager;

		// The connector's element is found by the ID attribute, which must equal the connector
		// class name passed in.
		Element element = XMLDocument.getElementById(component);
		if (element == null) {
			return manager;
		}

		// If the element lacks the requested server or client block, this throws even though the
		// stub was already created.
		configureConnectorManager(element, manager, id, server);
		return manager;
	}

	/**
	 * Creates a stub of a component using a specific configuration block
	 * 
	 * @param component
	 *            class of component created by ComponentFactory.create
	 * @param id
	 *            Id of the configuration block to be used for instantiation
	 * @return A stub of the implementation of that component and with the
	 *         configuration if any
	 * @throws ConfigurationException
	 *             A problem occurred during configuration.
	 */
	public IManager createComponent(String component, String id)
			throws ConfigurationException {

		// A missing factory fails here even when no XML document was loaded.
		IManager manager = createManager(component);

		// Quick exit
		if (XMLDocument == null)
			return manager;

		// The component's element is looked up by an ID equal to the component name; without a
		// match, defaults are kept.
		Element element = XMLDocument.getElementById(component);
		if (element != null) {
			configureManager(element, manager, id);
		}
		return manager;
	}

	/**
	 * Creates a stub of a component
	 * 
	 * @param component
	 *            class of component created by ComponentFactory.create
	 * @return A stub of the implementation of that component and with the
	 *         configuration if any
	 * @throws ConfigurationException
	 *             A problem occurred during configuration.
	 */
	public IManager createComponent(String component)
			throws ConfigurationException {

		return createComponent(component, null);

	}

	/**
	 * Gets the value of a particular common parameter
	 * 
	 * @param parameterId
	 *            Id of the parameter element to be obtained
	 * @return Value of the parameter
	 * @throws ConfigurationException
	 */
	public Object getCommonParameterValue(String parameterId)
			throws ConfigurationException {

		Element element = getCommomParameterElement(parameterId);

		// Returns null when the id is not found or its element has no element child, since
		// processParameter(null) returns null.
		Parameter param = processParameter(element);

		return (param == null) ? null : param.value;
	}

	/**
	 * Gets a value of a parameter in a component
	 */
	public Object getParameterValue(IManager manager, String parameterName)
			throws ConfigurationException {

		InternalConfiguration config = manager.getConfigurationManager();
		Class c = config.getParameterType(parameterName);

		if (c == null) {
			throw new ConfigurationException(manager.getClass().getName()
					+ " has no parameter " + parameterName + " defined",
					"config.003");
		}

		String prefix = "get";
		if (c.equals(boolean.class) || c.equals(Boolean.class)) {
			prefix = "is";
		}

		// Bean-style getter name: "timeout" becomes "getTimeout", and a boolean "enabled" becomes
		// "isEnabled". parameterName must not be empty, since charAt(0) would throw.
		String methodName = prefix + Character.toUpperCase(parameterName.charAt(0))
				+ parameterName.substring(1);

		// getDeclaredMethod only sees methods declared on the configuration class itself, not
		// inherited ones.
		Method m = getMethod(config.getClass(), methodName);
		return invokeMethod(m, config);
	}

	/**
	 * Sets the value of a parameter in a component
	 * 
	 * @param manager
	 *            The component whose parameter will be modified
	 * @param parameterName
	 *            Parameter to be modified
	 * @param value
	 *            Value to be set.
	 * @throws ConfigurationException
	 */
	public void setParameterValue(IManager manager, String parameterName,
			Object value) throws ConfigurationException {

		InternalConfiguration config = manager.getConfigurationManager();
		Class c = config.getParameterType(parameterName);

		if (c == null) {
			throw new ConfigurationException(manager.getClass().getName()
					+ " has no parameter " + parameterName + " defined",
					"config.003");
		}

		// Only String values pass through the allowed-values check; other types are set unchecked.
		if (value instanceof String
				&& !config.isStringValueAllowed(parameterName, (String) value)) {
			throw new ConfigurationException("Value " + value
					+ " is not allowed for " + parameterName + " in "
					+ manager.getClass().getName(), "config.004");
		}

		// The setter is looked up with exactly the declared type c; for a primitive c,
		// Method.invoke unboxes a matching wrapper value.
		setParameter(parameterName, value, c, config);

		// Services are notified only on this runtime path; parameters applied while configuring a
		// new stub do not notify.
		config.notifyServices();
	}

	/**
	 * Configures a manager using the information
	 * 
	 * @param element
	 * @param manager
	 * @param configurationId
	 * @throws ConfigurationException
	 */
	private void configureManager(Element element, IManager manager,
			String configurationId) throws ConfigurationException {
		InternalConfiguration config = manager.getConfigurationManager();

		// Get COMMONPARMS
		NodeList commonList = element.getElementsByTagName("commonparams");

		// getElementsByTagName searches all descendants and only the first commonparams block is
		// applied. A missing configuration object is an error only when there is something to
		// apply.
		if (commonList != null && commonList.getLength() > 0) {
			if (config == null)
				throw new ConfigurationException(manager.getClass().getName()
						+ " does not have an IInternalConfiguration implementation", "config.005");
			processParametersList(commonList.item(0), config);
		}

		// Check if a configuration was specified
		if (configurationId != null) {
			// The configuration block is applied after the common parameters, so its setters run
			// last and their values override shared names.
			Element el = XMLDocument.getElementById(configurationId);
			if (el != null && el.hasChildNodes()) {
				if (config == null)
					throw new ConfigurationException(manager.getClass()
							.getName()
							+ " does not have an IInternalConfiguration implementation",
							"config.005");
				processParametersList(el, config);
			}
		}
	}

	/**
	 * Configures a stub of a connector implementation by the xml information
	 * 
	 * @param element
	 * @param manager
	 * @param configurationId
	 * @param server
	 * @throws ConfigurationException
	 */
	private void configureConnectorManager(Element element,
			IManager manager, String configurationId, boolean server)
			throws ConfigurationException {

		Element connElement = null;
		NodeList list = null;

		if (server) {
			// Only the first server block among the descendants is used.
			list = element.getElementsByTagName("server");
			if (list == null || list.getLength() <= 0) {
				throw new ConfigurationException(
						"Configuration fil does not have a server block for "
								+ manager.getClass().getName(), "config.006");
			}
			connElement = (Element) list.item(0);
			configureManager(connElement, manager, configurationId);
		} else {
			// Only the first client block among the descendants is used.
			list = element.getElementsByTagName("client");
			if (list == null || list.getLength() <= 0) {
				throw new ConfigurationException(
						"Configuration fil does not have a client block for "
								+ manager.getClass().getName(), "config.007");
			}
			connElement = (Element) list.item(0);
			configureManager(connElement, manager, configurationId);
		}
	}

	/**
	 * Processes a list of parameters
	 * 
	 * @param list
	 *            Node with the list of parameters
	 * @param config
	 *            Object containing the configuration
	 * @throws ConfigurationException
	 */
	private void processParametersList(Node list, InternalConfiguration config)
			throws ConfigurationException {
		// Get the list of parameters
		NodeList params = list.getChildNodes();

		// Iterate over all parameters
		Parameter wrapper = null;
		// Child nodes include whitespace text; processParameter returns null for those and they
		// are skipped. Parameters are set in document order, so a repeated name calls its setter
		// again with the later value.
		for (int i = 0; i < params.getLength(); i++) {

			Node param = params.item(i);
			wrapper = processParameter(param);
			if (wrapper != null)
				setParameter(wrapper.name, wrapper.value, wrapper.type, config);

		}
	}

	/**
	 * Creates a stub of a Manager implementation given its name
	 */
	private IManager createManager(String component)
			throws ConfigurationException {
		IManager manager = null;

		// Get the method of the FactoryPattern to configure the manager
		Class<?> type;
		try {
			// The factory is searched first in the ".impl" subpackage, then in ".implementation".
			type = Class.forName(component + ".impl.ComponentFactory");
		} catch (ClassNotFoundException e1) {
			try {
				type = Class
						.forName(component + ".implementation.ComponentFactory");
			} catch (ClassNotFoundException e) {
				throw new ConfigurationException(
						"Could not find "
								+ component
								+ ".impl.ComponentFactory or "
								+ component
								+ ".implementation.ComponentFactory",
						"config.008");
			}
		}

		// Get the factory method and create the instance
		Method factory = getMethod(type, "createInstance");

		try {
			// A null instance means createInstance must be a static method declared on the
			// factory.
			manager = (IManager) invokeMethod(factory, null);
		} catch (SecurityException e) {
			throw new ConfigurationException("Could not execute " + component
					+ ".impl.ComponentFactory.createInstance", "config.009");
		}
		return manager;
	}

	/**
	 * Creates a stub of a Connector Manager implementation given its name
	 */
	private IManager createConnectorManager(String component, boolean server)
			throws ConfigurationException {
		IManager manager = null;

		// Get the method of the FactoryPattern to configure the manager
		Class<?> type;
		try {
			type = Class.forName(component + ".impl.ComponentFactory");
		} catch (ClassNotFoundException e1) {
			try {
				type = Class
						.forName(component + ".implementation.ComponentFactory");
			} catch (ClassNotFoundException e) {
				if (server) {
					throw new ConfigurationException(
							"Could not find "
									+ component
									+ ".impl.ComponentFactory or "
									+ component
									+ ".implementation.ComponentFactory.createServerInstance",
							"config.008");
				} else {
					throw new ConfigurationException(
							"Could not find "
									+ component
									+ ".impl.ComponentFactory or "
									+ component
									+ ".implementation.ComponentFactory.createClientInstance",
							"config.008");
				}
			}
		}

		// Get the factory method for the requested side
		Method factory;
		if (server) {
			// Each side has its own static factory method, so one connector class can yield two
			// different stubs.
			factory = getMethod(type, "createServerInstance");
		} else {
			factory = getMethod(type, "createClientInstance");
		}

		try {
			manager = (IManager) invokeMethod(factory, null);
		} catch (SecurityException e) {
			throw new ConfigurationException("Could not execute " + component
					+ ".impl.ComponentFactory.create", "config.009");
		}
		return manager;
	}

	/**
	 * Sets a parameter value in a configuration object
	 * @param parameterName Name of the parameter to be modified
	 * @param value Value to be set
	 * @param argtype Data class of the value to be set
	 * @param config The configuration object
	 * @throws ConfigurationException 
	 */
	private void setParameter(String parameterName, Object value, Class argtype,
			InternalConfiguration config) throws ConfigurationException {

		// Setter name: "port" becomes "setPort", with a parameter of exactly argtype. For Object
		// parameters argtype is the runtime class, so a setter declared with a supertype is not
		// found.
		String methodName = "set"
				+ Character.toUpperCase(parameterName.charAt(0))
				+ parameterName.substring(1);
		Method m = null;

		m = getMethod(config.getClass(), methodName, argtype);

		invokeMethod(m, config, value);

	}

	/**
	 * Looks up a declared method of a class
	 * @param type Class of the method
	 * @param name Name of the method
	 * @param args Classes of the arguments of the method
	 * @return The method found
	 * @throws ConfigurationException
	 */
	private Method getMethod(Class type, String name, Class... args)
			throws ConfigurationException {

		Method m = null;
		try {
			// Finds non-public methods too, but invoking one that is not accessible fails later
			// with config.013.
			m = type.getDeclaredMethod(name, args);
		} catch (SecurityException e) {
			throw new ConfigurationException("ERROR: SecurityException :: "
					+ name + " :: " + e.getMessage(), "config.010");
		} catch (NoSuchMethodException e) {
			throw new ConfigurationException("ERROR: No Such Method :: " + name
					+ " :: " + e.getMessage(), "config.011");
		}

		return m;
	}

	/**
	 * Invokes a method of a given instance
	 * @param method The method
	 * @param instance The instance (null if method is static)
	 * @param args Arguments to be used to invoke
	 * @return The result of the invocation
	 * @throws ConfigurationException
	 */
	private Object invokeMethod(Method method, Object instance,
			Object... args) throws ConfigurationException {

		try {
			return method.invoke(instance, args);
		} catch (IllegalArgumentException e) {
			throw new ConfigurationException("ERROR: " + method.getName()
					+ "::" + e.getMessage(), "config.013");
		} catch (IllegalAccessException e) {
			throw new ConfigurationException("ERROR: " + method.getName()
					+ "::" + e.getMessage(), "config.013");
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			// The target's own exception message is taken from the cause, because
			// InvocationTargetException wraps whatever the invoked method threw.
			throw new ConfigurationException("ERROR: " + method.getName()
					+ "::" + e.getCause().getMessage() + "::" + e.getMessage(),
					"config.013");
		} catch (SecurityException e) {
			throw new ConfigurationException("ERROR: " + method.getName()
					+ "::" + e.getMessage(), "config.013");
		}
	}

	/**
	 * Processes a parameter element
	 * 
	 * @param param
	 *            The XML document element with the parameter
	 * @return The parameter, or null if the node is not a parameter
	 * @throws ConfigurationException
	 */
	private Parameter processParameter(Node param)
			throws ConfigurationException {

		if (param == null)
			return null;

		// The element's tag name selects the value type, for example <int name="port" value="80"/>
		// gives ("port", 80, int.class).
		String name = param.getNodeName();
		// Get the attributes (Depend of type)
		NamedNodeMap attr = param.getAttributes();
		String varName = "";

		// Resolve referential and process its result
		if (name.equals("ref")) {
			// Get the common parameter object in the xml document
			Element ref = getCommomParameterElement(attr.getNamedItem("refid")
					.getNodeValue());
			// Process it
			return processParameter(ref);
		}
		// Integer
		if (name.equals("int")) {
			varName = attr.getNamedItem("name").getNodeValue();
			// Parse failures here and below throw unchecked NumberFormatException rather than
			// ConfigurationException.
			int value = Integer.parseInt(attr.getNamedItem("value")
					.getNodeValue());
			return new Parameter(varName, value, int.class);
		}

		// Long
		if (name.equals("long")) {
			varName = attr.getNamedItem("name").getNodeValue();
			long value = Long
					.parseLong(attr.getNamedItem("value").getNodeValue());
			return new Parameter(varName, value, long.class);
		}

		// Double
		if (name.equals("double")) {
			varName = attr.getNamedItem("name").getNodeValue();
			double value = Double.parseDouble(attr.getNamedItem("value")
					.getNodeValue());
			return new Parameter(varName, value, double.class);
		}

		// float
		if (name.equals("float")) {
			varName = attr.getNamedItem("name").getNodeValue();
			float value = Float.parseFloat(attr.getNamedItem("value")
					.getNodeValue());
			return new Parameter(varName, value, float.class);
		}

		// byte
		if (name.equals("byte")) {
			varName = attr.getNamedItem("name").getNodeValue();
			// The value must lie in -128..127.
			byte value = Byte.parseByte(attr.getNamedItem("value")
					.getNodeValue());
			return new Parameter(varName, value, byte.class);
		}

		// boolean
		if (name.equals("boolean")) {
			varName = attr.getNamedItem("name").getNodeValue();
			// Anything but "true" (case-insensitive) gives false.
			boolean value = Boolean.parseBoolean(attr.getNamedItem("value")
					.getNodeValue());
			return new Parameter(varName, value, boolean.class);
		}

		// char
		if (name.equals("char")) {
			varName = attr.getNamedItem("name").getNodeValue();
			// Only the first character is kept; an empty value throws
			// StringIndexOutOfBoundsException.
			char value = attr.getNamedItem("value").getNodeValue().charAt(0);
			return new Parameter(varName, value, char.class);
		}

		// String
		if (name.equals("String")) {
			varName = attr.getNamedItem("name").getNodeValue();
			// The value comes from the element's first child node, not from a value attribute; an
			// empty element yields "".
			Node firstChild = param.getFirstChild();
			String value = "";
			if (firstChild != null)
				value = firstChild.getNodeValue();
			return new Parameter(varName, value, String.class);
		}

		// File
		if (name.equals("File")) {
			varName = attr.getNamedItem("name").getNodeValue();
			String path = attr.getNamedItem("value").getNodeValue();
			// The path is not checked for existence.
			File file = new File(path);
			return new Parameter(varName, file, File.class);
		}

		// Object(Requires child element that specifies the constructor
		// arguments)
		if (name.equals("Object")) {
			varName = attr.getNamedItem("name").getNodeValue();
			String className = attr.getNamedItem("class").getNodeValue();
			Object obj = createObjectInstance(param, className);
			// The recorded type is the runtime class, which the matching setter must declare
			// exactly.
			return new Parameter(varName, obj, obj.getClass());
		}

		// Not a parameter node (e.g. #text)
		return null;
	}

	/**
	 * Requests the creation of an object using a string with the original xml
	 * document
	 * 
	 * @param objectRoot
	 *            Root of the object in the XML document (Example: Element with
	 *            name=Object and class=x.y.z.Obj)
	 * @param className
	 *            Name of the class of the object to be constructed
	 * @return The created object
	 * @throws ConfigurationException
	 */
	private Object createObjectInstance(Node objectRoot, String className)
			throws ConfigurationException {
		NodeList params = objectRoot.getChildNodes();
		Class<?> c;
		Object obj = null;

		try {
			c = Class.forName(className);
			// The length also counts whitespace text nodes, so an element with only whitespace
			// takes this branch and finds the no-argument constructor.
			if (params.getLength() > 0) {
				ArrayList<Object> values = new ArrayList<Object>();
				ArrayList<Class> types = new ArrayList<Class>();
				// Build lists of values and types
				for (int i = 0; i < params.getLength(); i++) {
					// Avoid problems with #text and other invalid nodes
					if (params.item(i).getNodeType() == Node.ELEMENT_NODE) {
						// Each element child becomes one constructor argument in document order,
						// for example <int/> then <String> selects a constructor (int, String).
						// Nested Object elements are built recursively.
						Parameter p = processParameter(params.item(i));
						if (p == null)
							throw new ConfigurationException("ERROR: Invalid parameter in "
									+ className, "config.014");
						values.add(p.value);
						types.add(p.type);
					}
				}
				// Obtain the constructor
				Constructor<?> constructor;
				// getConstructor finds only public constructors whose parameter types match
				// exactly.
				constructor = c.getConstructor(types.toArray(new Class[0]));

				// Instantiate the object
				obj = constructor.newInstance(values.toArray());
			} else {
				obj = c.newInstance();
			}

			System.out.println("Objecto criado " + obj);
		} catch (IllegalArgumentException e) {
			throw new ConfigurationException("ERROR: IllegalArgumentException "
					+ className + "::" + e.getMessage(), "config.014");
		} catch (IllegalAccessException e) {
			throw new ConfigurationException("ERROR: " + className + "::"
					+ e.getMessage(), "config.014");
		} catch (InvocationTargetException e) {
			// The message is taken from the exception thrown inside the constructor.
			throw new ConfigurationException("ERROR: " + className + "::"
					+ e.getCause().getMessage(), "config.014");
		} catch (SecurityException e) {
			throw new ConfigurationException("ERROR: " + className + "::"
					+ e.getMessage(), "config.014");
		} catch (NoSuchMethodException e) {
			throw new ConfigurationException("ERROR: No Such Constructor "
					+ className + "::" + e.getMessage(), "config.014");
		} catch (InstantiationException e) {
			throw new ConfigurationException("ERROR: InstantiationException "
					+ className + "::" + e.getMessage(), "config.014");
		} catch (ClassNotFoundException e) {
			throw new ConfigurationException(
					"ERROR: Class Not Found Exception " + className + "::"
							+ e.getMessage(), "config.014");
		}
		return obj;
	}

	/**
	 * Gets the Element section of a particular common parameter
	 * 
	 * @param id
	 *            Id of the commonparam to get
	 * @return The DOM element with the common parameter
	 */
	private Element getCommomParameterElement(String id) {
		// Get the common parameter in the XML document
		if (XMLDocument == null)
			return null;
		Element ref = XMLDocument.getElementById(id);

		// A reference MUST have children (Its is always like <parm name='x'
		// value='y' />)
		if (ref != null) {
			NodeList list = ref.getChildNodes();
			for (int i = 0; i < list.getLength(); i++) {
				// Returns the first element child, skipping whitespace text; null when the id is
				// unknown or has no element child.
				if (list.item(i).getNodeType() == Node.ELEMENT_NODE)
					return (Element) list.item(i);
			}
		}
		return null;
	}

	// Error checker methods

	@Override
	public void error(SAXParseException ex) throws SAXParseException {
		throw ex;
	}

	@Override
	public void fatalError(SAXParseException ex) throws SAXParseException {
		throw ex;
	}

	@Override
	public void warning(SAXParseException ex) throws SAXParseException {
		// Warnings are treated as fatal as well.
		throw ex;
	}

	/**
	 * Auxiliary class used to store information about a parameter
	 */
	class Parameter {
		/**
		 * The value is stored boxed, while type may be a primitive class such as int.class.
		 */
		String name;
		Class type;
		Object value;

		/**
		 * Default constructor
		 * 
		 * @param name
		 *            The name of the parameter
		 * @param value
		 *            The value of the parameter (Must be of type "type")
		 * @param type
		 *            The class of the parameter value
		 */
		Parameter(String name, Object value, Class type) {
			this.name = name;
			this.value = value;
			this.type = type;
		}

	}

}

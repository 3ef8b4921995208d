/*
 * Reflects over the declared fields of the concrete runtime class to build a table of parameter
 * names and types and a table of allowed String values, then answers type and allowed-value
 * queries and pushes change notifications to observers. Both tables are filled once in the
 * constructor and never changed after, so only fields declared directly by the concrete class are
 * seen, not inherited ones.
 */
package br.com.fenreza.fmk.jcm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Observable;

/**
 * Configuration parameters of a component, read by reflection from the
 * declared fields. Static String[] fields named ALLOWED_&lt;name&gt; list the
 * allowed values of parameter &lt;name&gt;.
 */
public class InternalConfiguration extends Observable {
	
	/**
	 * Maps each non-static declared field name of the concrete class to its declared type.
	 */
	private HashMap<String, Class> ftable = new HashMap<String, Class>();
	private HashMap<String, String[]> allowedValues = new HashMap<String, String[]>();
	public InternalConfiguration() {
		for(Field f : this.getClass().getDeclaredFields()) {
			if(!Modifier.isStatic(f.getModifiers()))
				ftable.put(f.getName(), f.getType());
		}
		String varName = "";
		for(Field f : this.getClass().getDeclaredFields()) {
			if(Modifier.isStatic(f.getModifiers()) && f.getName().startsWith("ALLOWED_") && f.getType().equals(String[].class)) { 

				String[] values = new String[0];
				try {
					// substring(8) drops the eight-character ALLOWED_ prefix, so a field
					// ALLOWED_mode gives the allowed values of parameter mode.
					varName = f.getName().substring(8);
					f.setAccessible(true);
					// For a static field the argument to Field.get is ignored, so passing the
					// empty array just reads the field's value; a field that cannot be read is
					// left out of allowedValues.
					values = (String[])f.get(values);
					allowedValues.put(varName, values);
				} catch (Exception e) {

				}
			}
		}
	}
	
	public Class getParameterType(String parameterName) {
		return ftable.get(parameterName);
	}
	
	public boolean isStringValueAllowed(String parameterName, String value) {
		String[] values = allowedValues.get(parameterName);
		// A parameter with no ALLOWED_ list accepts any value.
		if(values == null) {
			return true;
		}
		for (String v : values) {
			if(v.equals(value))
				return true;
		}
		return false;
	}
	
	
	/**
	 * Notifies the registered observers that the configuration has changed
	 */
	public void notifyServices() {
		this.setChanged();
		notifyObservers();
	}
	
	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		for(String method : ftable.keySet())
			buf.append(method+"\n");
		return buf.toString();
	}

}

/*
 * Creates an instance of a class by name.
 */
package msa.util;

public class InstanceClassByName {
	/**
	 * Instantiates the named class through its public no-argument constructor.
	 */
	public static Object getInstance(String className) throws Exception {
		return Class.forName(className).getConstructor().newInstance();
	}
}

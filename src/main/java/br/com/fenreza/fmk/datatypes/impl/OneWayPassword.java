package br.com.fenreza.fmk.datatypes.impl;

import java.security.NoSuchAlgorithmException;

/**
 * This class offers functionality for encrypting a password in a one way
 * encrypted form. This form could be compared to another password for checking
 * whether they are equivalents.Instances of this class are expected to verify
 * several password comparations. This class is implemented as singleton.
 * 
 * 
 */
public final class OneWayPassword extends OneWayPasswordAbst {

	// Always return the same object.
	private static OneWayPassword instance = null;

	/*
	 * Prevent this class to be instantiate.
	 */
	private OneWayPassword() throws NoSuchAlgorithmException {
		super();
	}

	/**
	 * Get the singleton insantce of this class.
	 * 
	 * @return The singleton
	 * @throws NoSuchAlgorithmException
	 *             If an algorithm error occurred.
	 */
	public static OneWayPassword getInstance() throws NoSuchAlgorithmException {
		if (instance == null)
			instance = new OneWayPassword();
		return instance;
	}

}

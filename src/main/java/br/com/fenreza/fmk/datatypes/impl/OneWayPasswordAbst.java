package br.com.fenreza.fmk.datatypes.impl;

import br.com.fenreza.fmk.datatypes.types.IOneWayPassword;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * This class offers functionality for encrypting a password in a one way
 * encrypted form. This form could be compared to another password for checking
 * whether they are equivalents.Instances of this class are expected to verify
 * several password comparations.
 * 
 * 
 */
public abstract class OneWayPasswordAbst implements IOneWayPassword {

    // SHA-1 algorithm
    private MessageDigest algorithm;

    /**
     * The only one instanciation to this class.
     * 
     * @throws NoSuchAlgorithmException
     *             If an algorithm error occurred.
     */
    OneWayPasswordAbst() throws NoSuchAlgorithmException {
        super();
        this.algorithm = MessageDigest.getInstance("SHA-1");
    }

    /*
     * (non-Javadoc)
     * 
     * @see br.com.fenreza.fmk.datatypes.types.IOneWayPassword#encrypt(java.lang.String)
     */
    public synchronized byte[] encrypt(String passwd) {
        algorithm.reset();
        algorithm.update(passwd.getBytes());
        return algorithm.digest();
    }

    /*
     * (non-Javadoc)
     * 
     * @see br.com.fenreza.fmk.datatypes.types.IOneWayPassword#equal(byte[], byte[])
     */
    public boolean equal(byte[] passwdA, byte[] passwdB) {
        if (passwdA.length != passwdB.length) return false;
        for (int i = 0; i < passwdA.length; i++) {
            if (passwdA[i] != passwdB[i]) return false;
        }
        // If this point is reached then the passwords should be equivalents.
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see br.com.fenreza.fmk.datatypes.types.IOneWayPassword#equal(byte[],
     *      char[])
     */
    public boolean equal(byte[] passwdA, char[] passwdB) {
        try {
            return equal(passwdA, encrypt(new String(passwdB)));
        } catch (Exception e) {
            return false;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see br.com.fenreza.fmk.datatypes.types.IOneWayPassword#equal(byte[],
     *      java.lang.String)
     */
    public boolean equal(byte[] passwdA, String passwdB) {
        try {
            return equal(passwdA, encrypt(passwdB));
        } catch (Exception e) {
            return false;
        }
    }

}

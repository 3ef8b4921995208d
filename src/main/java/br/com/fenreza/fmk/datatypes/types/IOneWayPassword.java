/*
 * Turns plain text into a byte array, and checks a stored array against another array, a char
 * array or a String.
 */
package br.com.fenreza.fmk.datatypes.types;

public interface IOneWayPassword{

    public byte[] encrypt(String plain_text);
    public boolean equal(byte[] encrypted, byte[] new_encrypted);
    public boolean equal(byte[] encrypted, char[] plaintext);
    public boolean equal(byte[] encrypted, String plaintext);

}

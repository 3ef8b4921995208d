/*
 * A named DNA sequence with integer qualities, read whole, as a quality string, or over an
 * init-to-end range.
 */
package br.com.fenreza.fmk.datatypes.types;

public interface ISequence{

    public String    getDNASequence();
    public int[]     getQualities();
    public int       getSize();
    public String    getName();
    public String    getStringOfQualities();
    public String    getSubSequence(int init, int end);
    public int[]     getQualities(int init, int end);

}

package br.com.fenreza.fmk.alignment.types;

/**
 * This interface provides methods that computes the alignment score matrix using
 * linear space and a simple gap cost function.
 *  
 */
public interface ISimpleLinearSpaceAlignment extends IAlignment {

}

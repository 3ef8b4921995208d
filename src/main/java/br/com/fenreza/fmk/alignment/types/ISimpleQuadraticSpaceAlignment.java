package br.com.fenreza.fmk.alignment.types;

/**
 * This interface provides methods that computes a simple alignment score matrix 
 * using a linear gap cost function.
 *  
 */
public interface ISimpleQuadraticSpaceAlignment extends IAlignment {

}

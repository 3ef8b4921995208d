package br.com.fenreza.fmk.alignment.types;

/**
 * This interface provides methods that computes the alignment score matrix using
 * quadratic space and an affine gap cost function.
 *  
 *
 */
public interface IAffineQuadraticSpaceAlignment extends IAlignment {

}

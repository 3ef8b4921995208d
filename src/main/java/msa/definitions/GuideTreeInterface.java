/*
 * Declares building a guide Tree from a distance matrix, possibly throwing.
 */
package msa.definitions;

import msa.datatypes.Tree;

public interface GuideTreeInterface {

    Tree computeTree( double[][] distanceMatrix ) throws Exception;

}

/*
 * Declares hasNext/next iteration over SelectedPair values for pair selection.
 */
package msa.definitions;

import msa.datatypes.SelectedPair;

public interface PairSelectionInterface {

    SelectedPair next();

    boolean hasNext();
}

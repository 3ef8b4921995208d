package br.com.fenreza.fmk.alignment.impl.table;

/*
 * This interface defines the values that define the pairwise alignment cost.
 * These values can be defined as gap penalty or match/mismatch.
 * The gap penalty costs can be splitted in two values:
 * - opengap - cost for opening a gap
 * - extendedgap - cost for extending a gap
 * The match/mismatch values normally indicates that a match is preferable 
 * than a mismatch       
 */
public interface WeightTable {

  /*
     * Gap open value
     */
	public int getOpenGapValue();

  /*
     * Returns gap extended value
     */
	public int getExtendedGapValue();

    /*
     * Returns match/mismatch value
     */
	public int getWeight(char c1, char c2);

}

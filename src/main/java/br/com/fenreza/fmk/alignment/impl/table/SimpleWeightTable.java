package br.com.fenreza.fmk.alignment.impl.table;

/**
 * This class implements a simple version of a weight table.
 * It contains the values for match, mismatch, opengap and extendedgap.
 * 
 */
public class SimpleWeightTable implements WeightTable {
    private int opengap;
    private int extendedgap;
    private int match;
    private int mismatch;

    public SimpleWeightTable(int match, int mismatch, int opengap, int extendedgap) {
        this.match = match;
        this.mismatch = mismatch;
        this.opengap = opengap;
        this.extendedgap = extendedgap;
    }

	@Override
	public int getOpenGapValue() {
		return this.opengap;
	}

	@Override
	public int getExtendedGapValue() {
		return this.extendedgap;
	}

	@Override
	public int getWeight(char c1, char c2) {
		// The comparison ignores case, so 'a' against 'A' scores as a match. Every other pair of
		// characters gets the single mismatch value.
		if (Character.toUpperCase(c1) == Character.toUpperCase(c2))
			return this.match;
		else
			return this.mismatch;
	}

}

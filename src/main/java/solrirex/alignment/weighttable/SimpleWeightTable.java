/*
 * Scores alignment columns with an open-gap penalty, an extend-gap penalty, and a flat match or
 * mismatch value for each character pair.
 */
package solrirex.alignment.weighttable;

public class SimpleWeightTable implements WeightTable 
{
	private int openGap = 0;
	private int extendedGap = 0;
	private int match = 0;
	private int mismatch = 0;
	
	public SimpleWeightTable( int openGap, int extendedGap, int match, int mismatch )
	{
		this.openGap = openGap;
		this.extendedGap = extendedGap;
		this.match = match;
		this.mismatch = mismatch;
	}

	/**
	 * Storing one value in both gap fields gives a linear gap cost.
	 */
	public SimpleWeightTable( int gap, int match, int mismatch )
	{
		this.openGap = gap;
		this.extendedGap = gap;
		this.match = match;
		this.mismatch = mismatch;
	}

	public int getExtendedGapValue()
	{
		return extendedGap;
	}
	
	public int getOpenGapValue() 
	{
		return openGap;
	}
	
	public int getWeight( char i, char j ) 
	{
		// Case is ignored, so 'a' against 'A' scores as a match.
		if ( Character.toUpperCase( i )
			 == Character.toUpperCase( j ) )
		{
			return match;
		}
		return mismatch;
	}
}

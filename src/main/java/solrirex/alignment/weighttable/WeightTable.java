/*
 * Supplies gap penalties and a score for each character pair.
 */
package solrirex.alignment.weighttable;

public interface WeightTable 
{
	public int getOpenGapValue();
	public int getExtendedGapValue();
	public int getWeight( char i, char j );
}

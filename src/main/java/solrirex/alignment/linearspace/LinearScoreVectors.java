/*
 * Four equal-length score rows that every level of diff reuses, sized to the second sequence's
 * length plus one.
 */
package solrirex.alignment.linearspace;

class LinearScoreVectors {
	protected int[] CC;	
	protected int[] DD;	
	protected int[] RR;	
	protected int[] SS;	

	protected LinearScoreVectors(int size) {
		CC = new int[size];
		DD = new int[size];
		RR = new int[size];
		SS = new int[size];
	}

}

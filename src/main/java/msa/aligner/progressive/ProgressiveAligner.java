package msa.aligner.progressive;

import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;

import msa.datatypes.SelectedPair;
import msa.datatypes.SelectedPairWithFather;
import msa.datatypes.Tree;
import msa.definitions.AlignerInterface;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.util.AlignmentUtil;

/**
 * Produce a multiple sequence alignment using a progressive aligner technique:
 * <ul>
 * <li>Compute a distance matrix of the initial sequences.
 * <li>Generate a guide tree based in the distance matrix
 * <li>Determine the sequence weights depending of the guide tree
 * <li>Follow the guide tree structure to determine an initial MSA from an ordered set of pair alignments.
 * <li>Refine the MSA with the specific technique
 * </ul>
 * The classes derived from ProgressiveAligner customize this behavior specializing the alignment strategy.
 */
public abstract class ProgressiveAligner implements AlignerInterface {

	protected ProgressiveAligner() throws Exception{	
	}
	
	
	/**
	 * Calculates the distance matrix
	 * @param sequences : The input sequences
	 * @return The distances 
	 * @throws Exception
	 */
	protected abstract double[][] distanceMatrixComputation(String[][] sequences) throws Exception;
	
	
	/**
	 * If necessary, normalize the distance matrix
	 * @param distanceMatrix
	 * @return The normalized distance matrix
	 * @throws Exception
	 */
	protected abstract double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception;
	
	/**
	 * Generates the guide tree from the distance matrix
	 * @param distanceMatrix
	 * @return
	 * @throws Exception
	 */
	protected abstract Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception;
	
	/**
	 * Defines the pair selection strategy
	 * @param distanceMatrix
	 * @param tree
	 * @param sequences
	 * @return
	 */
	protected abstract PairSelectionInterface getPairSelection(double[][] distanceMatrix,Tree tree,String[][] sequences);
	
	/**
	 * Defines the alignments fusion strategy
	 * @return
	 */
	protected abstract AlignmentsGroupInterface getAlignmentsFusion();	
	
	/**
	 * Multiple alignment construction using the predicted guide tree and the pair selection technique.
	 * @param distanceMatrix
	 * @param tree : The predicted guide tree
	 * @param sequences : The input sequences
	 * @param weight : The calculated weights
	 * @param hash : To control the index of sequences
	 * @param parameters : Used by some techniques to determine if is necessary to use the distance matrix
	 * @return
	 * @throws Exception
	 */
	protected String[][] msaConstruction(double[][] distanceMatrix,Tree tree,String[][] sequences,double[] weight,Hashtable<String, Integer> hash,boolean parameters) throws Exception {

		int numberOfSequences=sequences.length;

		// Each sequence starts as a one-row alignment keyed by its index. The row holds the index
		// as text and column 1 of its input row. Merged results are added under node ids from the
		// pair selection.
		Map<Integer, String[][]> partialAlignments = new TreeMap<Integer, String[][]>();
		for (int id=0;id<numberOfSequences;id++) {
			String[][] alignment= new String[1][2];
			alignment[0][0]=Integer.toString(id);
			alignment[0][1]=sequences[id][1];
			partialAlignments.put(id, alignment);
		}
		String[][] newAlignment=null;
		PairSelectionInterface pairSelection=getPairSelection(distanceMatrix, tree, sequences);
		while (pairSelection.hasNext()) {
			SelectedPair selectedPair=pairSelection.next();
			// Both nodes must already be in the map, either as a leaf or as an earlier stored
			// merge; otherwise get returns null and that null is passed to the fusion.
			String [][] alignment1= partialAlignments.get(selectedPair.getNode1());
			String [][] alignment2= partialAlignments.get(selectedPair.getNode2());
			if (parameters) {
				newAlignment = getAlignmentsFusion().groupAlignments(alignment1,alignment2,weight,distanceMatrix);
			}else {
				newAlignment = getAlignmentsFusion().groupAlignments(alignment1,alignment2,weight);
			}
			// A merge is kept for later pairs only when the pair names a non-null father;
			// otherwise it survives only if it is the last one.
			if (selectedPair instanceof SelectedPairWithFather) {
				SelectedPairWithFather extendedSelectedPair = (SelectedPairWithFather) selectedPair;
				if (extendedSelectedPair.getFather()!=null) {
					partialAlignments.put(extendedSelectedPair.getFather(), newAlignment);
				}
			}
		}
		
		// This is the result of the last merge, and null when the selection yields no pair.
		return newAlignment;
	}	
	
	
	
	/**
	 * Compute the sequence weights
	 * @param sequences
	 * @param distanceMatrix
	 * @param tree
	 * @return
	 */
	protected abstract double[] weightComputation(String[][] sequences,double[][] distanceMatrix,Tree tree);
	
	
	/**
	 * Refine the alignment
	 * @param alignment
	 * @param sequences
	 * @param weight
	 * @return
	 * @throws Exception
	 */
	protected String[][] refinement(String[][] alignment,String[][] sequences,double[] weight) throws Exception {	
		// By default there is no refinement and the alignment is returned unchanged.
		return alignment;
	}
	
	public String[][] align(String[][] sequences) throws Exception {
		

		Hashtable<String, Integer> hash=AlignmentUtil.getSequenceHash(sequences);

		double[][] distanceMatrix=distanceMatrixComputation(sequences);

		// The guide tree is built from the raw distances. Only the weights see the normalized
		// matrix, and msaConstruction also gets the raw one.
		Tree tree = guideTreeGeneration(distanceMatrix);

		double[][] normalizedDistanceMatrix=normalizeDistanceMatrix(distanceMatrix);

		double[] weight=weightComputation(sequences,normalizedDistanceMatrix,tree);

		// With parameters false, every merge uses the three-argument groupAlignments, so the
		// fusion never receives the distance matrix.
		String[][] alignment = msaConstruction(distanceMatrix,tree,sequences,weight,hash,false);

		alignment = refinement(alignment,sequences, weight);

		return alignment;
		
	}

	
	
}

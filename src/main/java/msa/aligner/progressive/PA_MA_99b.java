/*
 * Plugs PAM distances, a UPGMA tree, basic weights and nearest-pair selection into the inherited
 * pipeline. Partial alignments are merged with a semiglobal profile aligner.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobal;
import msa.methods.distance.ProtDistPAM;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

/**
 * Progressive alignment algorithm using semiglobal profile aligner.
 */
public class PA_MA_99b  extends ProgressiveAligner {

	
	public PA_MA_99b() throws Exception{
		super();
		// Fetched once and reused because getAlignmentsFusion is invoked for each merge.
		profileAlignment = ProfileAlignmentSemiGlobal.getInstance();
	}
	
	
	private AlignmentsGroupInterface profileAlignment;	
	
	protected double[] weightComputation(String[][] sequences,double[][] distanceMatrix,Tree tree) {
		return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
	}

	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
		return ProtDistPAM.getInstance().distanceMatrixComputation(sequences);	
	}

	/**
	 * Its result reaches only weightComputation, because align builds the tree from the raw matrix
	 * first.
	 */
	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
		return ProtDistPAM.getInstance().normalize(distanceMatrix);	
	}

	protected Tree guideTreeGeneration(double[][] distanceMatrix) {
		return UPGMA.getInstance().computeTree(distanceMatrix);		
	}
	
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix,Tree tree,String[][] sequences) {
		// The selector starts from single-sequence alignments keyed by sequence index and combines
		// them as the tree dictates. If it yields no pair, msaConstruction returns null.
		return new NearestPairSelection(tree,sequences);
	}
	
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return profileAlignment;	
	}
	
	
}

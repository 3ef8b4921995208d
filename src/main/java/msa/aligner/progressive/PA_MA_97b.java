/*
 * Uses the same PAM distances, UPGMA tree, basic weights and nearest-pair selection as the
 * consensus variant. Partial alignments are merged with a semiglobal consensus aligner that uses
 * an affine gap model. Align leaves the result unrefined because refinement is inherited.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignmentSemiGlobalWithAffineGapModel;
import msa.methods.distance.ProtDistPAM;
import msa.methods.guideTree.UPGMA;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.BasicSequenceWeight;

/**
 * Produce a MSA with a progressive algorithm. Use semiglobal alignments to group sequences.
 */
public class PA_MA_97b  extends ProgressiveAligner {

	
	public PA_MA_97b() throws Exception{
		super();
		// Align passes false to msaConstruction. As a result, groupAlignments is called with the
		// two partial alignments and the weights, without the distance matrix.
		consensusAlignment = ConsensusAlignmentSemiGlobalWithAffineGapModel.getInstance();
	}
	
	
	private AlignmentsGroupInterface consensusAlignment;	
	
	protected double[] weightComputation(String[][] sequences,double[][] distanceMatrix,Tree tree) {
		return BasicSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
	}

	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
		return ProtDistPAM.getInstance().distanceMatrixComputation(sequences);	
	}

	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
		return ProtDistPAM.getInstance().normalize(distanceMatrix);	
	}

	protected Tree guideTreeGeneration(double[][] distanceMatrix) {
		return UPGMA.getInstance().computeTree(distanceMatrix);		
	}
	
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix,Tree tree,String[][] sequences) {
		// Only pairs carrying a non-null father have their merged alignment stored for later
		// merges.
		return new NearestPairSelection(tree,sequences);
	}
	
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return consensusAlignment;	
	}
	
	
}

/*
 * Plugs PMB protein distances, a neighbor-joining guide tree, distance-average weights,
 * unique-block pair selection and consensus merging into the inherited align pipeline. The tree is
 * built from the raw matrix. Normalization runs afterwards and feeds only the weight step. The
 * inherited refinement returns the alignment unchanged.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ConsensusAlignment;
import msa.methods.distance.ProtDistPMB;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

public class PA_MA_92  extends ProgressiveAligner {

	
	public PA_MA_92() throws Exception{
		super();
		// Looked up once here because getAlignmentsFusion is called again for every pair that gets
		// merged.
		consensusAlignment = ConsensusAlignment.getInstance();
	}
	
	
	private AlignmentsGroupInterface consensusAlignment;	
	
	protected double[] weightComputation(String[][] sequences,double[][] distanceMatrix,Tree tree) {
		return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
	}

	protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
		return ProtDistPMB.getInstance().distanceMatrixComputation(sequences);	
	}

	protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception {
		return ProtDistPMB.getInstance().normalize(distanceMatrix);	
	}

	protected Tree guideTreeGeneration(double[][] distanceMatrix) throws Exception {
		return NeighborJoining.getInstance().computeTree(distanceMatrix);		
	}
	
	protected PairSelectionInterface getPairSelection(double[][] distanceMatrix,Tree tree,String[][] sequences) {
		// A new selector on each call, so every msaConstruction run starts its own iteration. The
		// tree is not passed on, so the merge order depends only on the distances and sequences.
		return new UniqueBlockPairSelection(distanceMatrix,sequences);
	}
	
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return consensusAlignment;	
	}
	
	
}

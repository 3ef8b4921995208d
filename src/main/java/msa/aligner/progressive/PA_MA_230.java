/*
 * Configures a progressive multiple aligner by overriding the hooks of ProgressiveAligner.
 * PDistance computes and normalizes the distance matrix, and NeighborJoining builds the guide
 * tree. DistanceAverageSequenceWeight derives the weights from the sequences, matrix and tree.
 * NearestPairSelection picks pairs from the tree, and ProfileAlignmentWithLogarithmGap merges
 * them.
 */
package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.ProfileAlignmentWithLogarithmGap;
import msa.methods.distance.PDistance;
import msa.methods.guideTree.NeighborJoining;
import msa.methods.pairSelection.NearestPairSelection;
import msa.methods.sequenceWeight.DistanceAverageSequenceWeight;

public class PA_MA_230 extends ProgressiveAligner{
		
		/**
		 * Fusion strategy looked up once at construction, so getAlignmentsFusion returns this same
		 * object every time.
		 */
		private AlignmentsGroupInterface ProfileAlignment;
		
		public PA_MA_230() throws Exception{
			super();
			ProfileAlignment = ProfileAlignmentWithLogarithmGap.getInstance();
		}

		@Override
		protected double[] weightComputation(String[][] sequences, double[][] distanceMatrix, Tree tree) {
			return DistanceAverageSequenceWeight.getInstance().weightComputation(sequences, distanceMatrix, tree);
		}

		@Override
		protected double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
			return PDistance.getInstance().distanceMatrixComputation(sequences);
		}
		
		@Override
		protected double[][] normalizeDistanceMatrix(double[][] distanceMatrix) throws Exception{
			// Same PDistance helper as distanceMatrixComputation, so normalization follows the
			// metric that built the matrix.
			return PDistance.getInstance().normalize(distanceMatrix);
		}
		
		@Override
		protected Tree guideTreeGeneration(double[][] distanceMatrix) {
			 return NeighborJoining.getInstance().computeTree(distanceMatrix);
		}

		@Override
		protected PairSelectionInterface getPairSelection(double[][] distanceMatrix, Tree tree, String[][] sequences) {
			// Selection is driven by the guide tree alone; the distance matrix is not handed to
			// the selector.
			return new NearestPairSelection(tree, sequences);
		}

		@Override
		protected AlignmentsGroupInterface getAlignmentsFusion() {
			return this.ProfileAlignment;
		}

}

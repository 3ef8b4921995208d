package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;

/**
* Classe PA_MA_74.
* Ce MSA progressif fonctionne selon le parametrage (NearestPairSelection, ConsensusAlignment, DistanceAverageSequenceWeight, UPGMA, ProtDistPMB)
* On trouve dans l'ordre
*     _la selection du prochain alignement a effectuer (methode += potentiellement methode du pere)
*     _le type d'alignement de deux collections (methode =/= potentiellement methode du pere)
*     _le poids entre deux sequences (methode =/= potentiellement methode du pere)
*     _la facon dont est beti l'arbre guide (methode =/= potentiellement methode du pere)
*     _la methode de calcul de distance (methode =/= potentiellement methode du pere)
* Ce MSA fonctionne donc selon le principe du PA_MA_73.
*/
public class PA_MA_74 extends ProgressiveAligner{

	private AlignmentsGroupInterface consensusAlignment;

	/**
	 * Same fusion as PA_MA_73, fetched once and reused. An exception from getInstance aborts
	 * construction.
	 */
	public PA_MA_74() throws Exception {
		consensusAlignment = msa.methods.alignmentsGroup.ConsensusAlignment.getInstance();
	}

	/**
	 * This distance-based weighting is the only difference from PA_MA_73.
	 */
	@Override
	protected double[] weightComputation(String[][] collections, double[][] distanceMatrix, Tree guideTree) {
		return msa.methods.sequenceWeight.DistanceAverageSequenceWeight.getInstance().weightComputation(collections, distanceMatrix, guideTree);
	}

	/**
	 * Distances and normalization must both stay on ProtDistPMB.
	 */
	@Override
	protected double[][] distanceMatrixComputation(String[][] collections) throws Exception {
		return msa.methods.distance.ProtDistPMB.getInstance().distanceMatrixComputation(collections);
	}

	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distances) throws Exception {
		return msa.methods.distance.ProtDistPMB.getInstance().normalize(distances);
	}

	/**
	 * This override declares no checked exception. A throwing tree builder would need a throws
	 * clause here.
	 */
	@Override
	protected Tree guideTreeGeneration(double[][] distances) {
		return msa.methods.guideTree.UPGMA.getInstance().computeTree(distances);
	}

	/**
	 * A fresh selector per call. It ignores distances and uses the guide tree and pre-aligned
	 * collections.
	 */
	@Override
	protected PairSelectionInterface getPairSelection(double[][] distances, Tree guideTree, String[][] preAlignedCollection) {
		return new msa.methods.pairSelection.NearestPairSelection(guideTree, preAlignedCollection);
	}

	/**
	 * Always returns the instance stored by the constructor.
	 */
	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return consensusAlignment;
	}

}

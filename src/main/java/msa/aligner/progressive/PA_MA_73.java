package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;

/**
* Classe PA_MA_73.
* Ce MSA progressif fonctionne selon le parametrage (NearestPairSelection, ConsensusAlignment, BasicSequenceWeight, UPGMA, ProtDistPMB)
* On trouve dans l'ordre
*     _la selection du prochain alignement a effectuer (methode += potentiellement methode du pere)
*     _le type d'alignement de deux collections (methode =/= potentiellement methode du pere)
*     _le poids entre deux sequences (methode =/= potentiellement methode du pere)
*     _la facon dont est beti l'arbre guide (methode =/= potentiellement methode du pere)
*     _la methode de calcul de distance (methode =/= potentiellement methode du pere)
*/
public class PA_MA_73 extends ProgressiveAligner{

	private AlignmentsGroupInterface consensusAlignment;

	/**
	 * ConsensusAlignment is fetched once and reused. An exception from getInstance aborts
	 * construction.
	 */
	public PA_MA_73() throws Exception {
		consensusAlignment = msa.methods.alignmentsGroup.ConsensusAlignment.getInstance();
	}

	@Override
	protected double[] weightComputation(String[][] collections, double[][] distanceMatrix, Tree guideTree) {
		return msa.methods.sequenceWeight.BasicSequenceWeight.getInstance().weightComputation(collections, distanceMatrix, guideTree);
	}

	/**
	 * Distances and normalization both use ProtDistPMB. Changing one alone mixes two models.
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
	 * This override declares no checked exception. If UPGMA.computeTree ever throws one, a throws
	 * clause must be added here.
	 */
	@Override
	protected Tree guideTreeGeneration(double[][] distances) {
		return msa.methods.guideTree.UPGMA.getInstance().computeTree(distances);
	}

	/**
	 * A new selector per call that ignores distances. It sees only the guide tree and pre-aligned
	 * collections.
	 */
	@Override
	protected PairSelectionInterface getPairSelection(double[][] distances, Tree guideTree, String[][] preAlignedCollection) {
		return new msa.methods.pairSelection.NearestPairSelection(guideTree, preAlignedCollection);
	}

	/**
	 * Returns the instance stored by the constructor on every call.
	 */
	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return consensusAlignment;
	}

}

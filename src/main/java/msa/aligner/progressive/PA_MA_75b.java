package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;

/**
* Classe PA_MA_75b.
* Ce MSA progressif fonctionne selon le parametrage (NearestPairSelection, ProfileAlignmentSemiGlobal, BasicSequenceWeight, UPGMA, ProtDistPMB)
* On trouve dans l'ordre
*     _la selection du prochain alignement a effectuer (methode += potentiellement methode du pere)
*     _le type d'alignement de deux collections (methode =/= potentiellement methode du pere)
*     _le poids entre deux sequences (methode =/= potentiellement methode du pere)
*     _la facon dont est beti l'arbre guide (methode =/= potentiellement methode du pere)
*     _la methode de calcul de distance (methode =/= potentiellement methode du pere)
*/
public class PA_MA_75b extends ProgressiveAligner{

	private AlignmentsGroupInterface profileAlignment;

	/**
	 * The only difference from PA_MA_75 is this semi-global fusion. It is fetched once and reused,
	 * and an exception from getInstance aborts construction.
	 */
	public PA_MA_75b() throws Exception {
		profileAlignment = msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobal.getInstance();
	}

	@Override
	protected double[] weightComputation(String[][] collections, double[][] distanceMatrix, Tree guideTree) {
		return msa.methods.sequenceWeight.BasicSequenceWeight.getInstance().weightComputation(collections, distanceMatrix, guideTree);
	}

	/**
	 * Distances and normalization must both use ProtDistPMB.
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
	 * A fresh selector per call that ignores distances. It receives the guide tree and pre-aligned
	 * collections.
	 */
	@Override
	protected PairSelectionInterface getPairSelection(double[][] distances, Tree guideTree, String[][] preAlignedCollection) {
		return new msa.methods.pairSelection.NearestPairSelection(guideTree, preAlignedCollection);
	}

	/**
	 * Same stored object on every call.
	 */
	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return profileAlignment;
	}

}

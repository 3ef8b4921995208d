package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;

/**
* Classe PA_MA_65.
* Ce MSA progressif fonctionne selon le parametrage (NearestPairSelection, ProfileAlignmentWithAffineGapModel, BasicSequenceWeight, NeighborJoining, ProtDistJTT)
* On trouve dans l'ordre
*     _la selection du prochain alignement a effectuer (methode += potentiellement methode du pere)
*     _le type d'alignement de deux collections (methode =/= potentiellement methode du pere)
*     _le poids entre deux sequences (methode =/= potentiellement methode du pere)
*     _la facon dont est beti l'arbre guide (methode =/= potentiellement methode du pere)
*     _la methode de calcul de distance (methode =/= potentiellement methode du pere)
* On considere l'alignement de deux profils, ainsi que l'utilisation d'un gap de plusieurs elements (gap affine).
*/
public class PA_MA_65 extends ProgressiveAligner{

	private AlignmentsGroupInterface profileAlignment;

	/**
	 * Fetched once and kept, so every fusion reuses this ProfileAlignmentWithAffineGapModel
	 * object. An exception from getInstance aborts construction.
	 */
	public PA_MA_65() throws Exception {
		profileAlignment = msa.methods.alignmentsGroup.ProfileAlignmentWithAffineGapModel.getInstance();
	}

	/**
	 * The distance matrix and guide tree are passed through to BasicSequenceWeight unchanged.
	 */
	@Override
	protected double[] weightComputation(String[][] collections, double[][] distanceMatrix, Tree guideTree) {
		return msa.methods.sequenceWeight.BasicSequenceWeight.getInstance().weightComputation(collections, distanceMatrix, guideTree);
	}

	/**
	 * Distance computation and normalization must stay on the same model, here ProtDistJTT.
	 */
	@Override
	protected double[][] distanceMatrixComputation(String[][] collections) throws Exception {
		return msa.methods.distance.ProtDistJTT.getInstance().distanceMatrixComputation(collections);
	}

	@Override
	protected double[][] normalizeDistanceMatrix(double[][] distances) throws Exception {
		return msa.methods.distance.ProtDistJTT.getInstance().normalize(distances);
	}

	@Override
	protected Tree guideTreeGeneration(double[][] distances) throws Exception {
		return msa.methods.guideTree.NeighborJoining.getInstance().computeTree(distances);
	}

	/**
	 * Builds a fresh NearestPairSelection per call and ignores distances. It sees only the guide
	 * tree and the pre-aligned collections.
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
		return profileAlignment;
	}

}

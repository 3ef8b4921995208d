package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;

/**
* Classe PA_MA_65b.
* Ce MSA progressif fonctionne selon le parametrage (NearestPairSelection, ProfileAlignmentSemiGlobalWithAffineGapModel, BasicSequenceWeight, NeighborJoining, ProtDistJTT)
* On trouve dans l'ordre
*     _la selection du prochain alignement a effectuer (methode += potentiellement methode du pere)
*     _le type d'alignement de deux collections (methode =/= potentiellement methode du pere)
*     _le poids entre deux sequences (methode =/= potentiellement methode du pere)
*     _la facon dont est beti l'arbre guide (methode =/= potentiellement methode du pere)
*     _la methode de calcul de distance (methode =/= potentiellement methode du pere)
* On considere l'alignement semiglobal de deux profils avec gap affine.
*/
public class PA_MA_65b extends ProgressiveAligner{

	private AlignmentsGroupInterface profileAlignment;

	/**
	 * Fetched once, so every fusion shares this semi-global affine-gap object. A failing
	 * getInstance aborts construction.
	 */
	public PA_MA_65b() throws Exception {
		profileAlignment = msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithAffineGapModel.getInstance();
	}

	/**
	 * Same weighting as PA_MA_65. The two classes differ only in the fusion method.
	 */
	@Override
	protected double[] weightComputation(String[][] collections, double[][] distanceMatrix, Tree guideTree) {
		return msa.methods.sequenceWeight.BasicSequenceWeight.getInstance().weightComputation(collections, distanceMatrix, guideTree);
	}

	/**
	 * Keep distance computation and normalization on the same class, ProtDistJTT.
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
	 * A new selector per call. The distances argument is not used; pairing gets the guide tree and
	 * pre-aligned collections.
	 */
	@Override
	protected PairSelectionInterface getPairSelection(double[][] distances, Tree guideTree, String[][] preAlignedCollection) {
		return new msa.methods.pairSelection.NearestPairSelection(guideTree, preAlignedCollection);
	}

	/**
	 * Returns the object stored by the constructor on every call.
	 */
	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return profileAlignment;
	}

}

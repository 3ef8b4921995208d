package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;

/**
* Classe PA_MA_66b.
* Ce MSA progressif fonctionne selon le parametrage (NearestPairSelection, ProfileAlignmentSemiGlobalWithAffineGapModel, DistanceAverageSequenceWeight, NeighborJoining, ProtDistJTT)
* On trouve dans l'ordre
*     _la selection du prochain alignement a effectuer (methode += potentiellement methode du pere)
*     _le type d'alignement de deux collections (methode =/= potentiellement methode du pere)
*     _le poids entre deux sequences (methode =/= potentiellement methode du pere)
*     _la facon dont est beti l'arbre guide (methode =/= potentiellement methode du pere)
*     _la methode de calcul de distance (methode =/= potentiellement methode du pere)
* On considere l'alignement semiglobal de deux profils avec gap affine, et le poids entre les sequences depend de la distance entre ces dernieres.
*/
public class PA_MA_66b extends ProgressiveAligner{

	private AlignmentsGroupInterface profileAlignment;

	/**
	 * Fetched once and reused. This class differs from PA_MA_65b only in weighting, and from
	 * PA_MA_64b only in this fusion.
	 */
	public PA_MA_66b() throws Exception {
		profileAlignment = msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithAffineGapModel.getInstance();
	}

	/**
	 * Distance-based weighting receives the matrix, the guide tree and the collections.
	 */
	@Override
	protected double[] weightComputation(String[][] collections, double[][] distanceMatrix, Tree guideTree) {
		return msa.methods.sequenceWeight.DistanceAverageSequenceWeight.getInstance().weightComputation(collections, distanceMatrix, guideTree);
	}

	/**
	 * Keep computation and normalization on the same class, ProtDistJTT.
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

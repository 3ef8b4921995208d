package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;

/**
* Classe PA_MA_64b.
* Ce MSA progressif fonctionne selon le parametrage (NearestPairSelection, ProfileAlignmentSemiGlobal, DistanceAverageSequenceWeight, NeighborJoining, ProtDistJTT)
* On trouve dans l'ordre
*     _la selection du prochain alignement a effectuer (methode += potentiellement methode du pere)
*     _le type d'alignement de deux collections (methode =/= potentiellement methode du pere)
*     _le poids entre deux sequences (methode =/= potentiellement methode du pere)
*     _la facon dont est beti l'arbre guide (methode =/= potentiellement methode du pere)
*     _la methode de calcul de distance (methode =/= potentiellement methode du pere)
* On considere l'alignement semiglobal de deux profils.
*/
public class PA_MA_64b extends ProgressiveAligner{

	private AlignmentsGroupInterface profileAlignment;

	/**
	 * getInstance can throw, which aborts construction. The fusion object is fetched once here and
	 * kept for the life of this aligner.
	 */
	public PA_MA_64b() throws Exception {
		profileAlignment = msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobal.getInstance();
	}

	@Override
	protected double[] weightComputation(String[][] collections, double[][] distanceMatrix, Tree guideTree) {
		return msa.methods.sequenceWeight.DistanceAverageSequenceWeight.getInstance().weightComputation(collections, distanceMatrix, guideTree);
	}

	/**
	 * Distances and their normalization both come from ProtDistJTT. Keep the two methods on the
	 * same class.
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
	 * A new selector is built on each call. The distances argument is ignored; it receives only
	 * the guide tree and the pre-aligned collections.
	 */
	@Override
	protected PairSelectionInterface getPairSelection(double[][] distances, Tree guideTree, String[][] preAlignedCollection) {
		return new msa.methods.pairSelection.NearestPairSelection(guideTree, preAlignedCollection);
	}

	/**
	 * Returns the same ProfileAlignmentSemiGlobal object on every call.
	 */
	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return profileAlignment;
	}

}

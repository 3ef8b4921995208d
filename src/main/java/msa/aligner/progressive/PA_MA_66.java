package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;

/**
* Classe PA_MA_66.
* Ce MSA progressif fonctionne selon le parametrage (NearestPairSelection, ProfileAlignmentWithAffineGapModel, DistanceAverageSequenceWeight, NeighborJoining, ProtDistJTT)
* On trouve dans l'ordre
*     _la selection du prochain alignement a effectuer (methode += potentiellement methode du pere)
*     _le type d'alignement de deux collections (methode =/= potentiellement methode du pere)
*     _le poids entre deux sequences (methode =/= potentiellement methode du pere)
*     _la facon dont est beti l'arbre guide (methode =/= potentiellement methode du pere)
*     _la methode de calcul de distance (methode =/= potentiellement methode du pere)
* Le fonctionnement general est donc identique au PA_MA_65, mais cette fois le poids entre les sequences/profils dependent de la distance entre ces derniers.
*/
public class PA_MA_66 extends ProgressiveAligner{

	private AlignmentsGroupInterface profileAlignment;

	/**
	 * Same fusion object as PA_MA_65, fetched once and reused. An exception from getInstance
	 * aborts construction.
	 */
	public PA_MA_66() throws Exception {
		profileAlignment = msa.methods.alignmentsGroup.ProfileAlignmentWithAffineGapModel.getInstance();
	}

	/**
	 * This weighting is the only difference from PA_MA_65. It receives the distance matrix, guide
	 * tree and collections.
	 */
	@Override
	protected double[] weightComputation(String[][] collections, double[][] distanceMatrix, Tree guideTree) {
		return msa.methods.sequenceWeight.DistanceAverageSequenceWeight.getInstance().weightComputation(collections, distanceMatrix, guideTree);
	}

	/**
	 * Distances and normalization must both use ProtDistJTT. Changing one alone mixes two models.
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
	 * Built anew on each call. The distances argument is ignored; only the guide tree and
	 * pre-aligned collections are used.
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

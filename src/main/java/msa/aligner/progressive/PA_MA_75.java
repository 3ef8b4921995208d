package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;

/**
* Classe PA_MA_75.
* Ce MSA progressif fonctionne selon le parametrage (NearestPairSelection, ProfileAlignment, BasicSequenceWeight, UPGMA, ProtDistPMB)
* On trouve dans l'ordre
*     _la selection du prochain alignement a effectuer (methode += potentiellement methode du pere)
*     _le type d'alignement de deux collections (methode =/= potentiellement methode du pere)
*     _le poids entre deux sequences (methode =/= potentiellement methode du pere)
*     _la facon dont est beti l'arbre guide (methode =/= potentiellement methode du pere)
*     _la methode de calcul de distance (methode =/= potentiellement methode du pere)
*/
public class PA_MA_75 extends ProgressiveAligner{

	private AlignmentsGroupInterface profileAlignment;

	/**
	 * Differs from PA_MA_73 only in this fusion object, which is fetched once and reused. A
	 * failing getInstance aborts construction.
	 */
	public PA_MA_75() throws Exception {
		profileAlignment = msa.methods.alignmentsGroup.ProfileAlignment.getInstance();
	}

	@Override
	protected double[] weightComputation(String[][] collections, double[][] distanceMatrix, Tree guideTree) {
		return msa.methods.sequenceWeight.BasicSequenceWeight.getInstance().weightComputation(collections, distanceMatrix, guideTree);
	}

	/**
	 * Keep distance computation and normalization on the same class, ProtDistPMB.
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
	 * There is no throws clause here, so UPGMA.computeTree must throw no checked exception.
	 */
	@Override
	protected Tree guideTreeGeneration(double[][] distances) {
		return msa.methods.guideTree.UPGMA.getInstance().computeTree(distances);
	}

	/**
	 * Built anew on each call. The distances argument is not used.
	 */
	@Override
	protected PairSelectionInterface getPairSelection(double[][] distances, Tree guideTree, String[][] preAlignedCollection) {
		return new msa.methods.pairSelection.NearestPairSelection(guideTree, preAlignedCollection);
	}

	/**
	 * Returns the same stored object every time.
	 */
	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return profileAlignment;
	}

}

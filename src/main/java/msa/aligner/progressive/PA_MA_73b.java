package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;

/**
* Classe PA_MA_73b.
* Ce MSA progressif fonctionne selon le parametrage (NearestPairSelection, ConsensusAlignmentSemiGlobalWithAffineGapModel, BasicSequenceWeight, UPGMA, ProtDistPMB)
* On trouve dans l'ordre
*     _la selection du prochain alignement a effectuer (methode += potentiellement methode du pere)
*     _le type d'alignement de deux collections (methode =/= potentiellement methode du pere)
*     _le poids entre deux sequences (methode =/= potentiellement methode du pere)
*     _la facon dont est beti l'arbre guide (methode =/= potentiellement methode du pere)
*     _la methode de calcul de distance (methode =/= potentiellement methode du pere)
*/
public class PA_MA_73b extends ProgressiveAligner{

	private AlignmentsGroupInterface consensusAlignment;

	/**
	 * The only difference from PA_MA_73 is this fusion object. It is fetched once and reused, and
	 * a failing getInstance aborts construction.
	 */
	public PA_MA_73b() throws Exception {
		consensusAlignment = msa.methods.alignmentsGroup.ConsensusAlignmentSemiGlobalWithAffineGapModel.getInstance();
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
	 * Built anew on each call. The distances argument is ignored.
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
		return consensusAlignment;
	}

}

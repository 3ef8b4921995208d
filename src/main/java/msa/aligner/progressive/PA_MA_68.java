package msa.aligner.progressive;

import msa.datatypes.Tree;
import msa.definitions.AlignmentsGroupInterface;
import msa.definitions.PairSelectionInterface;

/**
* Classe PA_MA_68.
* Ce MSA progressif fonctionne selon le parametrage (UniqueBlockPairSelection, ConsensusAlignment, DistanceAverageSequenceWeight, NeighborJoining, ProtDistJTT)
* On trouve dans l'ordre
*     _la selection du prochain alignement a effectuer (methode += potentiellement methode du pere)
*     _le type d'alignement de deux collections (methode =/= potentiellement methode du pere)
*     _le poids entre deux sequences (methode =/= potentiellement methode du pere)
*     _la facon dont est beti l'arbre guide (methode =/= potentiellement methode du pere)
*     _la methode de calcul de distance (methode =/= potentiellement methode du pere)
* La selection du prochain alignement se fait ici par blocs uniques.
*/
public class PA_MA_68 extends ProgressiveAligner{

	private AlignmentsGroupInterface consensusAlignment;

	/**
	 * ConsensusAlignment is fetched once and reused for every fusion. A failing getInstance aborts
	 * construction.
	 */
	public PA_MA_68() throws Exception {
		consensusAlignment = msa.methods.alignmentsGroup.ConsensusAlignment.getInstance();
	}

	/**
	 * The guide tree built by NeighborJoining is still used here for weighting, even though pair
	 * selection does not take it.
	 */
	@Override
	protected double[] weightComputation(String[][] collections, double[][] distanceMatrix, Tree guideTree) {
		return msa.methods.sequenceWeight.DistanceAverageSequenceWeight.getInstance().weightComputation(collections, distanceMatrix, guideTree);
	}

	/**
	 * Distances and their normalization both come from ProtDistJTT. Keep them paired.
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
	 * Unlike the nearest-pair classes, this selector takes the distances and ignores the guide
	 * tree. A new instance is built per call.
	 */
	@Override
	protected PairSelectionInterface getPairSelection(double[][] distances, Tree guideTree, String[][] preAlignedCollection) {
		return new msa.methods.pairSelection.UniqueBlockPairSelection(distances, preAlignedCollection);
	}

	@Override
	protected AlignmentsGroupInterface getAlignmentsFusion() {
		return consensusAlignment;
	}

}

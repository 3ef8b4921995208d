/*
 * Refines a multiple alignment by grouping each sequence with the one it scores best against and
 * then realigning those groups as profiles. Every pair of rows is scored with the affine
 * scoreAlignment overload, and each row's highest-scoring partner is found. Rows that are linked
 * through these partners are merged into groups, and each group has its gap columns removed. Two
 * groups are aligned directly with the profile aligner. Otherwise the groups are merged pair by
 * pair, in the order UniqueBlockPairSelection chooses from distances between their consensus
 * sequences.
 */
package msa.methods.refinement;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import msa.datatypes.AffineGapMatrixSet;
import msa.datatypes.SelectedPair;
import msa.datatypes.SelectedPairWithFather;
import msa.definitions.PairSelectionInterface;
import msa.methods.alignmentsGroup.AlignmentsGroup;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithAffineGapModel;
import msa.methods.distance.ProtDistCM;
import msa.methods.pairSelection.UniqueBlockPairSelection;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

public class NearestSequenceGroups extends AbstractImprover{

	private ProfileAlignmentSemiGlobalWithAffineGapModel profileAlignment;

	private static double match=0;
	private static double mismatch=-3;
	private static double gap=-1;

	private static double gop=-11;
	private static double gep=-1;

	/**
	 * This field is static, so all instances share it, and each constructor call reloads it with
	 * the BLOSUM80 matrix. It is used for pairwise scoring and for building consensus sequences.
	 */
	private static SubstitutionMatrix substitutionMatrix;

	private static double gopProfileAligner=-10;
	private static double gepProfileAligner=-1;

	/**
	 * This field is static and shared like substitutionMatrix, and it holds BLOSUM45. Both
	 * profile-alignment calls in the two-group branch use it.
	 */
	private static SubstitutionMatrix substitutionMatrixProfileAligner;

	private int maxUnchagedCycles=20;


	public NearestSequenceGroups() throws Exception{
		substitutionMatrix = AlignmentUtil.getMatrix(
				Constants.SEQUENCE_TYPE_PROTEIN, 
				Constants.PROTEIN_COST_MATRIX_BLOSUM80
		);
		substitutionMatrixProfileAligner = AlignmentUtil.getMatrix(
				Constants.SEQUENCE_TYPE_PROTEIN, 
				Constants.PROTEIN_COST_MATRIX_BLOSUM45
		);
		profileAlignment = ProfileAlignmentSemiGlobalWithAffineGapModel.getInstance();
	}
	
	/**
	 * Returns the index in groups of the first group that contains value, or null when no group
	 * holds it yet. The grouping loop relies on null to mean "not placed yet".
	 */
	private Integer getGroup(ArrayList<ArrayList<Integer>> groups, int value){
		for (int i=0;i<groups.size();i++){
			ArrayList<Integer> group =groups.get(i);
			for(int j=0;j<group.size();j++){
				if(group.contains(value))
					return i;
			}
		}
		return null;

	}


	/**
	 * This method perform a progressive alignment
	 */
	@Override
	public String[][] refine(String originalInputFilename,String[][]alignment,String[][] sequences, double[] weight) throws Exception {
		// clone copies only the outer array, so the rows are still shared with alignment. This
		// method reads those rows and never writes to them.
		String[][] curAlignment = alignment.clone();
		String[][] maxAlignment = alignment.clone();
		double maxScore=scoreAlignment(maxAlignment,substitutionMatrix,match, mismatch, gop, gep);
		scoreAlignment(maxAlignment,substitutionMatrix,match, mismatch, gap);
		// With fewer than two rows there is no partner to pair with, so the plain copy of the
		// input is returned unchanged.
		if(alignment.length < 2)
			return maxAlignment;
		
		// The diagonal stays null because a row is never compared with itself; the search for the
		// nearest row skips j == i.
		Double[][] distanceMatrix = new Double[alignment.length][alignment.length];
		for(int i = 0;i<distanceMatrix.length;i++)
			for(int j = 0;j<distanceMatrix.length;j++)
				distanceMatrix[i][j]=null;
		//Cálculo de la matriz de distancias
		for(int i = 0; i<alignment.length;i++){
			// Each unordered pair is scored once and the value is mirrored into the other half, so
			// the matrix stays symmetric.
			for(int j = i+1; j<alignment.length;j++){
				String sequence1 = alignment[i][1];
				String name1 = alignment[i][0];
				String sequence2 = alignment[j][1];
				String name2 = alignment[j][0];

				distanceMatrix[i][j] = scoreAlignment(name1,sequence1,name2,sequence2,substitutionMatrix, match, mismatch, gop, gep);
				distanceMatrix[j][i] = distanceMatrix[i][j];
			}
		}

		//Secuencia más cercana: la de mayor puntuación
		int [] nearestSequence = new int[alignment.length];
		for(int i = 0;i<alignment.length;i++){
			Double minDistance = null;
			int pos = -1;
			for(int j = 0;j<alignment.length;j++){
					// A higher score means closer. Because the test is a strict ">", a tie keeps
					// the lowest j. For example, with the scores {-, 7, 9, 9}, row 0 picks row 2.
					if( j!=i && (minDistance == null || distanceMatrix[i][j]>minDistance)){
						minDistance = distanceMatrix[i][j];
						pos = j;
					}
			}
			// pos is never -1 at this point, because there are at least two rows and the first j
			// != i is always taken.
			nearestSequence[i] = pos;
		}


		//Agrupación de las secuencias según sus similitudes
		ArrayList<ArrayList<Integer>> groups = new ArrayList<ArrayList<Integer>>();


		// Each row i is linked with nearestSequence[i]. If both rows are new, they open a group;
		// if one row is placed, the other joins its group; if they sit in different groups, those
		// groups merge. For example, nearest = [1,0,3,1] gives {0,1}, then {2,3}, and at i=3
		// everything merges into one group.
		for(int i = 0; i<alignment.length;i++){
			int first = i;
			int second = nearestSequence[i];
			Integer group1 = getGroup(groups,first);
			Integer group2 = getGroup(groups,second);
			if(group1!= null && group2!=null){
				if(!group1.equals(group2)){
					ArrayList<Integer> secondGroup = groups.get(group2);
					groups.get(group1).addAll(secondGroup);
					// The cast makes Java call List.remove(int index) rather than remove(Object).
					// The index group1 was already used before the list shifts.
					groups.remove((int)group2);
				}

			}else if(group1==null && group2==null){
				ArrayList<Integer> group = new ArrayList<Integer>();
				group.add(first);
				group.add(second);
				groups.add(group);
			}else if(group1 != null){
				// second was in no group, so adding it cannot create a duplicate. The same holds
				// for first in the else branch.
				groups.get(group1).add(second);
			}else{
				groups.get(group2).add(first);
			}
		}
		// Every group has at least two members, because a row's nearest row is never itself. Each
		// output row copies the name from column 0 and the sequence from column 1.
		ArrayList<String[][]> alignmentGroups = new ArrayList<String[][]>();
		for(int i = 0; i< groups.size(); i++){
			ArrayList<Integer> group = groups.get(i);
			String[][] alignmentGroup = new String[group.size()][2];
			for (int j = 0; j<group.size();j++){
				int indexMember = group.get(j);
				alignmentGroup[j][0] = alignment[indexMember][0];
				alignmentGroup[j][1] = alignment[indexMember][1];
			}
			alignmentGroups.add(alignmentGroup);
		}

		for(int i = 0; i<alignmentGroups.size();i++){
			// Once a group holds only a subset of rows, it can contain columns that are nothing
			// but gaps. Each group goes through removeGapColumns before it is realigned.
			String [][] preparedAlignment = removeGapColumns(alignmentGroups.get(i));
			alignmentGroups.set(i, preparedAlignment);
		}
		
		// The matrix set from profileAlignment.group has to be built with the same groups,
		// parameters and weights that getGroup then receives.
		if(alignmentGroups.size()==2){
			String [][] group1 = alignmentGroups.get(0);
			String [][] group2 = alignmentGroups.get(1);
			AffineGapMatrixSet matrixSet = profileAlignment.group(match, mismatch, gopProfileAligner, 
					gepProfileAligner, substitutionMatrixProfileAligner, group1, group2, weight);

			String [][] newAlignment = AlignmentsGroup.getGroup(match, mismatch, substitutionMatrixProfileAligner, 
					gopProfileAligner, gepProfileAligner, group1, group2, weight, matrixSet);
			maxAlignment = newAlignment;
		}else{
			String[][] consensusSequences = new String[alignmentGroups.size()][2];
			for(int i = 0; i<alignmentGroups.size();i++){
				String[][] group = alignmentGroups.get(i);
				// Each consensus row is named by its group index, so node numbers from the pair
				// selection match the keys of partialAlignments.
				consensusSequences[i][0] = String.valueOf(i);
				consensusSequences[i][1]= AlignmentUtil.getConsensus(group, substitutionMatrix);
			}
			Map<Integer,String[][]> partialAlignments = new TreeMap<Integer, String[][]>();

			for(int i = 0;i<alignmentGroups.size();i++)
				partialAlignments.put(i, alignmentGroups.get(i));
			//Alineamiento final con perfiles
			double [][] groupsDistanceMatrix = ProtDistCM.getInstance().distanceMatrixComputation(consensusSequences);
			PairSelectionInterface pairSelection = new UniqueBlockPairSelection(groupsDistanceMatrix, consensusSequences);
			String[][] newAlignment = null;
			while (pairSelection.hasNext()) {

				SelectedPair selectedPair = pairSelection.next();

				// A node is either an original group index or a father key stored by an earlier
				// pair, so later pairs pick up the merged alignments.
				String[][] alignment1 = partialAlignments.get(selectedPair.getNode1());
				String[][] alignment2 = partialAlignments.get(selectedPair.getNode2());
				
				//Group Alignments method
				newAlignment=profileAlignment.groupAlignments(alignment1,alignment2,weight);

				if (selectedPair instanceof SelectedPairWithFather) {
					//REFERENCIAS AL PADRE
					SelectedPairWithFather extendedSelectedPair = (SelectedPairWithFather)selectedPair;
					if (extendedSelectedPair.getFather()!=null) {
						//NUEVA ASOCIACION AL PADRE
						partialAlignments.put(extendedSelectedPair.getFather(), newAlignment);
					}
				}
			} 

			// The result is the alignment built for the last selected pair. A single group gives
			// no pair: nothing is merged and the alignment held as the best is returned.
			if (newAlignment != null)
				maxAlignment=newAlignment;

		}

		// With two groups, or with at least one selected pair, the merged result is returned
		// instead of the input copy.
		return maxAlignment ;
	}


}

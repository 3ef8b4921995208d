/*
 * Refines an alignment by realigning its worst-fitting rows one at a time, using a stack of prior
 * picks to move past a row that stays worst. Each round scores every row against a consensus with
 * BLOSUM80 affine gaps and groups the names by score. prepareStack then keeps the prior picks that
 * still match the ranking from the lowest score up, and pushes the next name not yet consumed.
 * That row is degapped and realigned against the others with BLOSUM45, and the candidate is kept
 * when its score is at least the current one. refine returns when the stack holds as many names as
 * there are rows.
 */
package msa.methods.refinement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;

import msa.datatypes.AffineGapMatrixSet;
import msa.methods.alignmentsGroup.AlignmentsGroup;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithAffineGapModel;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

/**
 * This improver changes the worst sequences.
 * 
 * The algorithm keeps track of the prior sequences on a stack.
 * The stack is filled with the prior sequences until one of them does not
 * belong to the current group of the most probable candidates to be worst. 
 *
 */
public class WorstSequenceWithStack extends AbstractImprover {

	private ProfileAlignmentSemiGlobalWithAffineGapModel profileAlignment;
	private static double match = 0;
	private static double mismatch = -3;
	private static double gop = -11;
	private static double gep = -1;
	private static SubstitutionMatrix substitutionMatrix;

	private static double gopProfileAligner = -10;
	private static double gepProfileAligner = -1;
	private static SubstitutionMatrix substitutionMatrixProfileAligner;

	public WorstSequenceWithStack() throws Exception {
		substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, Constants.PROTEIN_COST_MATRIX_BLOSUM80);
		substitutionMatrixProfileAligner = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, Constants.PROTEIN_COST_MATRIX_BLOSUM45);
		profileAlignment = ProfileAlignmentSemiGlobalWithAffineGapModel.getInstance();
	}
	
	/**
	 * Groups names by exact score, so rows that tie land in one list, in HashMap iteration order,
	 * which is unspecified.
	 */
	private static HashMap<Double, ArrayList<String>> invertScoreMap(HashMap<String, Double> scoreMap){
		HashMap<Double, ArrayList<String>> toReturn = new HashMap<>();
		
		Iterator<String> itKeys = scoreMap.keySet().iterator();
		while(itKeys.hasNext()){
			String key = itKeys.next();
			Double value = scoreMap.get(key);
			
			if(!toReturn.containsKey(value)){
				toReturn.put(value, new ArrayList<String>());
			}
			ArrayList<String> keyValues = toReturn.get(value);
			keyValues.add(key);
			
		}

		
		return toReturn;
	}
	

	private static Stack<String> prepareStack(Stack<String> priorSequences, HashMap<Double, ArrayList<String>> invertedScoreMap){
		Stack<String> toReturn = new Stack<>();
		Iterator<String> itSequences = priorSequences.iterator();
		// Sorted ascending, so the first list holds the worst-scoring names.
		ArrayList<Double> aScores = new ArrayList<Double>(invertedScoreMap.keySet());
		Collections.sort(aScores);
		Iterator<Double> itScores = aScores.iterator();
		ArrayList<String> seqNames = invertedScoreMap.get(itScores.next());
		
		// The stack iterates from bottom to top. Each prior name must appear in the current tier
		// and is removed from it, and the walk moves to the next score once a tier is empty. The
		// first mismatch drops that name and every later entry. Removal edits the lists inside
		// invertedScoreMap itself.
		while(itSequences.hasNext()){
			String curSeqName = itSequences.next();
			if(seqNames.size() == 0){
				seqNames = invertedScoreMap.get(itScores.next());
			}
			if(seqNames.contains(curSeqName)){
				seqNames.remove(curSeqName);
				toReturn.push(curSeqName);			
			}
			else{
				break;
			}
		}
		
		if(seqNames.size() == 0){
			seqNames = invertedScoreMap.get(itScores.next());			
		}
		
		// Pushes the worst name not yet consumed. For example, scores A=-5, B=-5, C=-2 with prior
		// [A] give [A, B]; with prior [A, B] the -5 tier empties and C is pushed, giving [A, B,
		// C].
		toReturn.push(seqNames.get(0));
		
		return toReturn;
	}
	
	@Override
	public String[][] refine(String originalInputFilename, String[][] alignment, String[][] sequences, double weight[])throws Exception {
		int numberOfSequences = alignment.length;
		
		String[][] curAlignment = alignment;
		double curScore = scoreAlignment(curAlignment, substitutionMatrix, match, mismatch, gop, gep);

		Stack<String> priorSequences = new Stack<>();
		
		// Cycle until every sequence is on the stack. 
		while (priorSequences.size() < numberOfSequences) {
			
			String consensus = AlignmentUtil.getConsensus(curAlignment, substitutionMatrix);
			
			HashMap<String, Integer> indexMap = new HashMap<>();
			HashMap<String, Double> scoreMap = new HashMap<>();

			for (int i = 0; i < curAlignment.length; i++) {
				String name = curAlignment[i][0];
				String sequence = curAlignment[i][1];

				double score = scoreAlignment("consensus", consensus, name, sequence, substitutionMatrix, match, mismatch, gop, gep);
				
				// Keyed by name, so rows that share a name keep only the later index and score.
				indexMap.put(name, i);
				scoreMap.put(name, score);
				
			}

			HashMap<Double, ArrayList<String>> invertedScoreMap = invertScoreMap(scoreMap);
			// The returned stack replaces the old one, and its top is the row to realign in this
			// round.
			priorSequences = prepareStack(priorSequences, invertedScoreMap);

			String selectedSequence = priorSequences.peek();
			int minIndex = indexMap.get(selectedSequence);

			String[][] group1 = new String[curAlignment.length - 1][2];
			int curIndex = 0;

			for (int i = 0; i < curAlignment.length; i++) {
				if (i != minIndex) {
					group1[curIndex][0] = curAlignment[i][0];
					group1[curIndex][1] = curAlignment[i][1];
					curIndex++;
				}
			}
			
			group1 = removeGapColumns(group1);
			
			String[][] group2 = new String[1][2];
			group2[0][0] = curAlignment[minIndex][0];
			group2[0][1] = curAlignment[minIndex][1].replace("-", "");

			AffineGapMatrixSet matrixSet =  profileAlignment.group(
					match, 
					mismatch, 
					gopProfileAligner, 
					gepProfileAligner, 
					substitutionMatrixProfileAligner, 
					group1, 
					group2, 
					weight);
			
			String[][] newAlignment = AlignmentsGroup.getGroup(
					match, 
					mismatch, 
					substitutionMatrixProfileAligner, 
					gopProfileAligner, 
					gepProfileAligner, 
					group1, 
					group2, 
					weight, 
					matrixSet);
			double newScore = scoreAlignment(newAlignment, substitutionMatrix, match, mismatch, gop, gep);
			System.err.println( curScore + " " + newScore);
			// Unlike RandomGroupsS2, an equal score is accepted here, so the realigned row is kept
			// on ties.
			if(newScore >= curScore){
				curScore = newScore;
				curAlignment = newAlignment;
			}
		}
		return curAlignment;
	}
}

/*
 * Aligns sequences by anchoring on the k-letter substring shared by the most sequences. Before
 * splitting, it searches candidate placements of that anchor through SubstringPositions and keeps
 * the best-scoring one, whose per-sequence left and right shifts move the bounds of each
 * sequence's core. Prefixes and suffixes outside the cores are aligned by recursive calls with
 * level + 1. The cores are padded with gaps to a common width, and rows are joined as left + core
 * + right. When two or more sequences lack the anchor, they are aligned recursively as a separate
 * block and merged with the anchored block by one profile alignment; otherwise they are added one
 * by one.
 */
package msa.aligner.blocks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import msa.datatypes.SubstringPositions;
import msa.methods.sequenceWeight.BasicSequenceWeight;

public class BlockAligner3 extends BlockAligner {

	@Override
	protected Map<String, String> align(String [][] originalSequences, Map<String, String> sequencesToAlign, 
			int level, char side) throws Exception {
		int k = K_VALUE;
		Map<String, Map<String, ArrayList<Integer>>> seqHash = null;
		Map<String, ArrayList<String>> seqsBySubString = null;
		Map<Integer, ArrayList<String>> occurrences = null;
		
		if (sequencesToAlign.isEmpty())
			return null;
		else if (sequencesToAlign.size() == 1) {
			Map<String, String> toReturn = new TreeMap<String, String>();
			String id = sequencesToAlign.keySet().iterator().next();
			toReturn.put(id, sequencesToAlign.get(id));
			return toReturn;
		}

		seqHash = computeAllSeqHashs(sequencesToAlign, k);		
		seqsBySubString = computeSubStringOccurrences(seqHash);		
		occurrences = createOccurrencesStructure(seqsBySubString);
		
		return recursiveProcedure(originalSequences, sequencesToAlign, seqHash, 
				seqsBySubString, occurrences, level, side);		
	}
	
	private Map<String, String> recursiveProcedure (String [][] originalSequences, Map<String, String> sequencesToAlign, 
			Map<String, Map<String, ArrayList<Integer>>> seqHash, Map<String, ArrayList<String>> seqsBySubString, 
			Map<Integer, ArrayList<String>> occurrences, int level, char side) throws Exception {	
		
		Map<String,String> aln = new TreeMap<String,String>();
		Set<String> seqsAdded= null;
		Map<String, String> toReturn = null;
		
		Set<Integer> occList = occurrences.keySet();

		if (occList.size()>0) {
			ArrayList<Integer> occArray = new ArrayList<Integer>(occList);
			Collections.sort(occArray);

			int maxOcc = occArray.get(occArray.size()-1).intValue();				
			String hashKey = occurrences.get(maxOcc).get(0);

			Map<String, String> seqsL = new TreeMap<String, String>();
			Map<String, String> seqsR = new TreeMap<String, String>();
			
			// try the candidate positions and shifts of hashKey and keep the best scoring one
			SubstringPositions substringPositions = SubstringPositions.buildStructure(hashKey, seqsBySubString.get(hashKey), seqHash, sequencesToAlign);
			// The do-while expands and scores at least one candidate before next() is asked for
			// another. maxScore starts at -1, so the first candidate scoring 0 or more replaces
			// this unexpanded copy. Later candidates replace it only with a strictly higher score,
			// so the earliest of equal scores is kept.
			SubstringPositions maxSubstringPositions = substringPositions.clone();
			
			int maxScore = -1;
			do {
				substringPositions.expand(sequencesToAlign);
				
				int curScore = substringPositions.calcScore();				
				
				if (curScore > maxScore) {
					maxSubstringPositions = substringPositions.clone();
					maxScore = curScore;
				}
			}
			while (substringPositions.next());
			
			substringPositions = maxSubstringPositions;
			
			// Both start at 0, so minLeftShift ends at or below 0 and maxRightShift at or above 0.
			// This keeps the gap counts computed below non-negative.
			int minLeftShift = 0;
			int maxRightShift = 0;
			
			Iterator<String> itSeqs = seqsBySubString.get(hashKey).iterator();
			while (itSeqs.hasNext()) {
				String seq = itSeqs.next();
				int pos = substringPositions.getPosition(seq);
				String newSeq = sequencesToAlign.get(seq);
				
				int leftShift = substringPositions.getSubstringPosition(seq).getLeftShift();
				if (leftShift < minLeftShift)
					minLeftShift = leftShift;
				// A negative left shift moves the cut point left, so the core starts before the
				// anchor and the left part is shorter. A positive right shift likewise moves the
				// core's end past the anchor.
				String subseqL = newSeq.substring(0, pos + leftShift);
				
				int rightShift = substringPositions.getSubstringPosition(seq).getRightShift();
				if (rightShift > maxRightShift)
					maxRightShift = rightShift;
				String subseqR = newSeq.substring(pos+hashKey.length() + rightShift, newSeq.length());

				if (subseqL.length() > 0) 
					seqsL.put(seq, subseqL);
				if (subseqR.length() > 0)
					seqsR.put(seq, subseqR);
			}

			// Recursion for the left side (if needed)
			Map<String,String> alnL = null;		
			if (seqsL.keySet().size() > 0) {			
				alnL = align(originalSequences, seqsL, level + 1, 'L');
				// Anchored sequences with an empty left part are absent from alnL, so each gets an
				// all-gap row of that width to keep all rows the same length.
				Set<String> diff = Util.diffList(new HashSet<String>(seqsBySubString.get(hashKey)), alnL.keySet());
				alnL = addEmptySequencesToAlignment(alnL, diff);
			}

			// Recursion for the right side (if needed)
			Map<String, String> alnR = null;
			if (seqsR.keySet().size() > 0) {			
				alnR = align(originalSequences, seqsR, level + 1, 'R');
				Set<String> diff = Util.diffList(new HashSet<String>(seqsBySubString.get(hashKey)), alnR.keySet());
				alnR = addEmptySequencesToAlignment(alnR, diff);				
			}

			// Build subalignment - merges alignments from seqsL, "hash" and seqsR
			itSeqs = seqsBySubString.get(hashKey).iterator();
			while (itSeqs.hasNext()) {
				String seq = itSeqs.next();
				int pos = substringPositions.getPosition(seq);
				String newSeq = sequencesToAlign.get(seq);
				
				int leftShift = substringPositions.getSubstringPosition(seq).getLeftShift();
				int rightShift = substringPositions.getSubstringPosition(seq).getRightShift();
				// Every padded core ends up with width k + maxRightShift - minLeftShift. Example
				// with k = 6 and shifts (-2, 1) and (0, 3): minLeftShift is -2 and maxRightShift
				// is 3. The first row has core width 9, leftDiff 0 and rightDiff 2; the second has
				// core width 9, leftDiff 2 and rightDiff 0. Both rows are 11 wide.
				int leftDiff = minLeftShift * -1 + leftShift;
				int rightDiff = maxRightShift - rightShift;
				String core = newSeq.substring(pos + leftShift , pos + hashKey.length() + rightShift);				
				// pad the core with gaps so that all cores have the same length
				core = buildRepetitiveString("-", leftDiff) + core + buildRepetitiveString("-", rightDiff);
				
				String alignedSequence = getAlignedSequence(alnL,seq) + 
						core +
						getAlignedSequence(alnR,seq);	
				aln.put(seq, alignedSequence);
			}
			seqsAdded=new HashSet<String>(seqsBySubString.get(hashKey));
		}
		
		// sequences that do not share the selected substring
		Set<String> seqsToAdd = Util.diffList(sequencesToAlign.keySet(), seqsAdded);
		
		// if a secondary branch is present -> align it separately and merge it with seqsAdded
		if (seqsAdded != null && seqsAdded.size() > 0 && seqsToAdd.size() >= 2) {
			// The leftover sequences are re-entered into align with the same level and side. The
			// two resulting blocks are then merged by one profile alignment weighted over the
			// original sequences.
			Map<String, String> seqs = new TreeMap<String, String>();
			Iterator<String> itSeqsToAdd = seqsToAdd.iterator();
			while (itSeqsToAdd.hasNext()) {
				String seq=itSeqsToAdd.next();
				seqs.put(seq, sequencesToAlign.get(seq));
			}
			
			Map<String,String> aln2=align(originalSequences, seqs, level, side);
			
			String [][] group1 = Util.convertToMatrix(aln);
			String [][] group2 = Util.convertToMatrix(aln2);
			
			BasicSequenceWeight.getInstance();
			double [] weight = BasicSequenceWeight.defaultWeightComputation(originalSequences, (double[][]) null, null);
			
			toReturn = Util.convertToMap(profileAligner.groupAlignments(group1, group2, weight));			
		}
		else {		
			// aln is empty here only when no anchor was found. One leftover sequence then seeds
			// the profile that the remaining ones are added to.
			if (aln.keySet().isEmpty()) {
				String seq = seqsToAdd.iterator().next();
				seqsToAdd.remove(seq);
				aln.put(seq, sequencesToAlign.get(seq));
			}

			// add seqsToAdd sequence profile to group profile
			String [][] group = Util.convertToMatrix(aln);	
			toReturn = groupAlignments(originalSequences, sequencesToAlign, group, seqsToAdd);		
		}
		
		return toReturn;
	}
	
	/**
	 * Returns value repeated number times; a count of zero or less yields an empty string.
	 */
	private String buildRepetitiveString(String value, int number) {
		StringBuilder toReturn = new StringBuilder();
		
		for (int i=0; i<number; i++)
			toReturn.append(value);
		
		return toReturn.toString();
	}
}

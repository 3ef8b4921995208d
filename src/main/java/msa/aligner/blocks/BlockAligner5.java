/*
 * Aligns named sequences recursively around a scored anchor block. align builds k-length substring
 * indexes, and recursiveProcedure selects the substring listed under the largest occurrence key.
 * definePositions places that substring as a block, here running both expand and expand2 on each
 * candidate before scoring. addSequences admits sequences holding a near match of it. Each
 * member's flanks are realigned by a deeper call to align, and its gap-padded core is placed
 * between them. Sequences left outside the block are merged in or aligned separately and
 * profile-aligned against the block result.
 */
package msa.aligner.blocks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import msa.datatypes.SubstringPosition;
import msa.datatypes.SubstringPositions;
import msa.methods.sequenceWeight.BasicSequenceWeight;
import msa.util.AlignmentUtil;

public class BlockAligner5 extends BlockAligner {
	/**
	 * Mismatch limit used by addSequences; windows identical to the anchor substring are not
	 * counted there.
	 */
	public static int ACCEPTED_DIFFS = 1;

	@Override
	protected Map<String, String> align(String sequencesMatrix[][]
		, Map<String, String> sequencesToAlign, int level, char side)
			throws Exception {
		int k = this.K_VALUE;
		Map<String, Map<String,ArrayList<Integer>>> seqHash = null;
		Map<String, ArrayList<String>> seqsBySubString = null;
		Map<Integer, ArrayList<String>> occurrences = null;
		
		// Returns null for an empty input.
		if (sequencesToAlign.isEmpty())
			return null;
		
		// One sequence is returned as is, in a fresh sorted map.
		if (sequencesToAlign.size() == 1) {
			Map<String, String> toReturn = new TreeMap<String, String>();
			String id = sequencesToAlign.keySet().iterator().next();
			toReturn.put(id, sequencesToAlign.get(id));
			return toReturn;
		}
				
		// The substring index, the members per substring and the occurrence structure are derived
		// in sequence and then shared and modified by recursiveProcedure.
		seqHash = this.computeAllSeqHashs(sequencesToAlign, k);
		seqsBySubString = this.computeSubStringOccurrences(seqHash);
		occurrences = this.createOccurrencesStructure(seqsBySubString);
		return recursiveProcedure(sequencesMatrix, sequencesToAlign, seqHash, seqsBySubString, occurrences, level, side);
	}
	
	private Map<String, String> recursiveProcedure(String [][] sequencesMatrix
		, Map<String, String> sequencesToAlign, Map<String, Map<String,ArrayList<Integer>>> seqHash
		, Map<String, ArrayList<String>> seqsBySubString, Map<Integer,ArrayList<String>> occurrences
		, int level, char side) throws Exception {
		Map<String, String> aln = new TreeMap<String, String>();
		Set<String> seqsAdded = null;
		Map<String, String> toReturn = null;
		
		Set<Integer> occList = occurrences.keySet();
		
		if(occList.size() > 0) {
			ArrayList<Integer> occArray = new ArrayList<Integer>(occList);
			Collections.sort(occArray);
			
			// The largest occurrence key, last after the ascending sort, chooses the anchor; ties
			// among substrings go to the first one in its list.
			int maxOcc = occArray.get(occArray.size()-1);
			String hashKey = occurrences.get(maxOcc).get(0);
			
			Map<String, String> seqsL = new TreeMap<String, String>();
			Map<String, String> seqsR = new TreeMap<String, String>();
			SubstringPositions substringPositions = this.definePositions(hashKey,seqsBySubString,seqHash,sequencesToAlign);
			// Extends hashKey's member list and seqHash in place, leaving the positions above
			// stale, so they are computed again.
			this.addSequences(hashKey, sequencesToAlign, seqHash, seqsBySubString, substringPositions);
			
			// correr otra ves para los nuevos de secuencias que se 
			// agregaron
			substringPositions = this.definePositions(hashKey,seqsBySubString,seqHash,sequencesToAlign);
			
			// Zero starting values mean minLeftShift is never above 0 and maxRightShift never
			// below 0.
			int minLeftShift = 0, maxRightShift = 0;
			Iterator<String> itSeqs = seqsBySubString.get(hashKey).iterator();
			while(itSeqs.hasNext()) {
				String seq = itSeqs.next();
				int pos = substringPositions.getPosition(seq);
				String newSeq = sequencesToAlign.get(seq);
				
				int leftShift = substringPositions.getSubstringPosition(seq).getLeftShift();
				if(leftShift < minLeftShift)
					minLeftShift = leftShift;
				// Left flank ends where the widened block starts; pos 5 with leftShift -2 keeps 3
				// characters.
				String subseqL = newSeq.substring(0,pos+leftShift);
				
				int rightShift = substringPositions.getSubstringPosition(seq).getRightShift();
				if(rightShift > maxRightShift)
					maxRightShift = rightShift;
				// Right flank starts just past the widened block end.
				String subseqR = newSeq.substring(pos+hashKey.length()+rightShift, newSeq.length());
				
				// Only non-empty flanks go to the recursive calls.
				if(subseqL.length() > 0)
					seqsL.put(seq, subseqL);
				
				if(subseqR.length() > 0)
					seqsR.put(seq, subseqR);
			}			
			
			Map<String, String> alnL = null;
			if(seqsL.keySet().size() > 0) {
				// Block members lacking a left flank are absent from alnL and are filled in by
				// addEmptySequencesToAlignment.
				alnL = align(sequencesMatrix, seqsL, level+1, 'L');
				Set<String> diff = Util.diffList(new HashSet<String>(seqsBySubString.get(hashKey)), alnL.keySet());
				alnL = this.addEmptySequencesToAlignment(alnL, diff);
			}
			
			Map<String, String> alnR = null;
			if (seqsR.keySet().size() > 0) {
				alnR = align(sequencesMatrix, seqsR, level+1, 'R');
				Set<String> diff = Util.diffList(new HashSet<String>(seqsBySubString.get(hashKey)), alnR.keySet());
				alnR = this.addEmptySequencesToAlignment(alnR, diff);
			}
			
			itSeqs = seqsBySubString.get(hashKey).iterator();
			while (itSeqs.hasNext()) {
				String seq = itSeqs.next();
				int pos = substringPositions.getPosition(seq);
				String newSeq = sequencesToAlign.get(seq);
				
				int leftShift = substringPositions.getSubstringPosition(seq).getLeftShift();
				int rightShift = substringPositions.getSubstringPosition(seq).getRightShift();
				
				// leftDiff + core length + rightDiff always equals key length - minLeftShift +
				// maxRightShift. With key length 4, minLeftShift -2, maxRightShift 1, a member
				// with shifts -1 and 0 gets 1 gap, 5 core characters and 1 gap.
				int leftDiff = minLeftShift*-1 + leftShift;
				int rightDiff = maxRightShift - rightShift;
				
				String core = newSeq.substring(pos+leftShift, pos+hashKey.length()+rightShift);
				
				core = this.buildRepetitiveString("-", leftDiff) + core + this.buildRepetitiveString("-", rightDiff);
				
				String alignedSequence = getAlignedSequence(alnL, seq) + 
					core + getAlignedSequence(alnR,seq);
				
				aln.put(seq, alignedSequence);
			}
			// Membership now includes the sequences appended by addSequences.
			seqsAdded = new HashSet<String>(seqsBySubString.get(hashKey));
		}
		
		Set<String> seqsToAdd = Util.diffList(sequencesToAlign.keySet(),seqsAdded);
		
		// The inherited groupAlignments places the leftovers when no block was found or fewer than
		// two remain. An empty alignment is first seeded with one leftover.
		if(seqsAdded == null || seqsAdded.size() == 0 || seqsToAdd.size() < 2) {
			if(aln.keySet().isEmpty()) {
				String seq = seqsToAdd.iterator().next();
				seqsToAdd.remove(seq);
				aln.put(seq, sequencesToAlign.get(seq));
			}
			String [][] group = Util.convertToMatrix(aln);
			toReturn = groupAlignments(sequencesMatrix, sequencesToAlign, group, seqsToAdd);
		} else {
			// Several leftovers are aligned together at the same level and side, then joined to
			// the block alignment by profile alignment with weights from sequencesMatrix.
			Map<String, String> seqs = new TreeMap<String, String>();
			Iterator<String> itSeqs = seqsToAdd.iterator();
			while (itSeqs.hasNext()) {
				String seq = itSeqs.next();
				seqs.put(seq, sequencesToAlign.get(seq));
			}
			
			Map<String, String> aln2 = align(sequencesMatrix, seqs, level, side);
			String[][] group1 = Util.convertToMatrix(aln);
			String[][] group2 = Util.convertToMatrix(aln2);
			
			BasicSequenceWeight weightObject = BasicSequenceWeight.getInstance();
			double[] weight = weightObject.defaultWeightComputation(sequencesMatrix, null, null);;
			
			toReturn = Util.convertToMap(profileAligner.groupAlignments(group1, group2, weight));
		}
		return toReturn;
	}
	
	/**
	 * Concatenates value number times; a non-positive count yields an empty string.
	 */
	private String buildRepetitiveString(String value, int number) {
		StringBuilder toReturn = new StringBuilder();
		
		for(int i=0; i<number; i++) {
			toReturn.append(value);
		}
		
		return toReturn.toString();
	}
	
	/**
	 * Keeps a clone of the highest-scoring placement, since expand, expand2 and next keep changing
	 * the working object. The loop body runs at least once. The -1 start lets the first
	 * non-negative score replace the unexpanded starting clone.
	 */
	private SubstringPositions definePositions(String hashKey, 
		Map<String, ArrayList<String>> seqsBySubString, Map<String, Map<String,ArrayList<Integer>>> seqHash, 
		Map<String, String> sequencesToAlign) throws CloneNotSupportedException {
		SubstringPositions substringPositions = SubstringPositions.buildStructure(hashKey, 
				seqsBySubString.get(hashKey), seqHash, sequencesToAlign);
		
		SubstringPositions maxSubstringPositions = substringPositions.clone();
		int maxScore = -1;
		
		do {
			substringPositions.expand(sequencesToAlign);
			substringPositions.expand2();
			int curScore = substringPositions.calcScore();
			
			if(curScore > maxScore) {
				maxSubstringPositions = substringPositions.clone();
				maxScore = curScore;
			}
		} while(substringPositions.next());
	
		return maxSubstringPositions;
	}
	
	// Adds the sequences whose Dayhoff form contains the hash key with at most ACCEPTED_DIFFS mismatches
	private List<String> addSequences(String hashKey, Map<String, String> sequencesToAlign,
		Map<String, Map<String,ArrayList<Integer>>> seqHash, Map<String, ArrayList<String>> seqsBySubString,
		SubstringPositions substringPositions) {
		// Each non-member gets its window starts stored under hashKey in seqHash, possibly empty.
		// Each matching id is appended to the caller's member list for hashKey and is added to
		// addedSeqs once per matching window.
		List<String> addedSeqs = new ArrayList<String>();
		ArrayList<String> sequences = seqsBySubString.get(hashKey);
		int k = hashKey.length();
		
		Iterator<String> itSeqs = sequencesToAlign.keySet().iterator();
		while(itSeqs.hasNext()) {
			String seqId = itSeqs.next();
			
			if(substringPositions.getSeqIds().contains(seqId))
				continue;
			
			ArrayList<Integer> positions = new ArrayList<Integer>();
			String seq = sequencesToAlign.get(seqId);
			
			String convertedSeq = Util.toDayhoff(seq);
			// Window starts run from 0 to length-k, for example 0 to 6 for length 10 and k 4;
			// nothing is scanned when the sequence is shorter than k.
			for(int i=0; i<convertedSeq.length()-k+1; i++) {
				String subSeq = convertedSeq.substring(i, i+k);
				
				int diffs = 0;
				for(int j = 0; j < subSeq.length(); j++) {
					if( hashKey.charAt(j) != subSeq.charAt(j) )
						diffs++;
				}
				
				if(diffs > 0 && diffs <= ACCEPTED_DIFFS) {
					positions.add(i);
					addedSeqs.add(seqId);
				}
			}
			
			seqHash.get(seqId).put(hashKey, positions);
			if(addedSeqs.contains(seqId))
				sequences.add(seqId);
		}
		return addedSeqs;
	}
	
	private void printBlock(SubstringPositions substringPositions, Map<String, String> sequencesToAlign) {	
		Map<String, String> convertedSequences = AlignmentUtil.getConvertedSequences(sequencesToAlign);
		List<String> seqIds = new ArrayList<String>(substringPositions.getSubstringPositions().keySet());
		
		// Finds the widest left and right extension over all block members, as recursiveProcedure
		// does.
		int minLeftShift = 0, maxRightShift = 0;
		for(int i=0; i<seqIds.size(); i++) {
			String seqId = seqIds.get(i);
			int leftShift = substringPositions.getSubstringPosition(seqId).getLeftShift();
			int rightShift = substringPositions.getSubstringPosition(seqId).getRightShift();
			if(leftShift < minLeftShift)
				minLeftShift = leftShift;
			
			if(rightShift > maxRightShift)
				maxRightShift = rightShift;
		}
		
		for(int i=0; i<seqIds.size(); i++) {
			String seqId = seqIds.get(i);
			int pos = substringPositions.getPosition(seqId);
			int leftShift = substringPositions.getSubstringPosition(seqId).getLeftShift();
			int rightShift = substringPositions.getSubstringPosition(seqId).getRightShift();
			
			int leftDiff = minLeftShift*-1 + leftShift;
			int rightDiff = maxRightShift - rightShift;
			
			String newSeq = convertedSequences.get(seqId);
			
			// The core end uses the class-wide K_VALUE instead of a key length.
			String core = newSeq.substring(pos+leftShift, pos+BlockAligner.K_VALUE+rightShift);
			
			core = this.buildRepetitiveString("-", leftDiff) + core + this.buildRepetitiveString("-", rightDiff);
		}
	}
	
	/**
	 * Adds the ids to the block's member set, attaches seqHash, and creates a SubstringPosition(0,
	 * 0, 0) for each id.
	 */
	private void joinSequences(List<String> addedSequences, Map<String, Map<String,ArrayList<Integer>>> seqHash
		, SubstringPositions substringPositions) {
		substringPositions.getSeqIds().addAll(addedSequences);
		substringPositions.setSeqHash(seqHash);
		
		Iterator<String> itSeqs = addedSequences.iterator();
		while(itSeqs.hasNext()) {
			String seqId = itSeqs.next();
			substringPositions.addSubstringPosition(seqId, new SubstringPosition(0, 0, 0));
		}
	}
	
}

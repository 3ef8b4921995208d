/*
 * Aligns a set of named sequences by anchoring on a shared block and recursing. align indexes the
 * sequences by k-length substrings and hands the indexes to recursiveProcedure. That method takes
 * the substring listed under the largest occurrence key and widens it into the best-scoring block
 * with definePositions. It pulls in near-matching sequences with addSequences, then splits every
 * block member into left flank, core and right flank. The flanks are realigned by calling align
 * one level deeper, and the gap-padded cores are stitched between them. Sequences outside the
 * block are either merged into that result or aligned on their own and joined by profile
 * alignment.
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

public class BlockAligner4 extends BlockAligner {
	/**
	 * Highest number of mismatching positions a window may have against the anchor substring for
	 * addSequences to count it; a window with zero mismatches is not counted there.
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
		
		// An empty input yields null, not an empty map.
		if (sequencesToAlign.isEmpty())
			return null;
		
		// A single sequence needs no alignment and is returned unchanged in a new sorted map.
		if (sequencesToAlign.size() == 1) {
			Map<String, String> toReturn = new TreeMap<String, String>();
			String id = sequencesToAlign.keySet().iterator().next();
			toReturn.put(id, sequencesToAlign.get(id));
			return toReturn;
		}
				
		// Each structure is built from the previous one, and all three are then shared with and
		// changed by recursiveProcedure.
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
			
			// After the ascending sort the last key is the largest, and the first substring listed
			// under it becomes the anchor.
			int maxOcc = occArray.get(occArray.size()-1);
			String hashKey = occurrences.get(maxOcc).get(0);
			
			Map<String, String> seqsL = new TreeMap<String, String>();
			Map<String, String> seqsR = new TreeMap<String, String>();
			SubstringPositions substringPositions = this.definePositions(hashKey,seqsBySubString,seqHash,sequencesToAlign);
			// This call writes into seqHash and grows the member list of hashKey in
			// seqsBySubString, so the positions just computed no longer cover every member.
			this.addSequences(hashKey, sequencesToAlign, seqHash, seqsBySubString, substringPositions);
			
			// correr otra ves para los nuevos de secuencias que se 
			// agregaron
			substringPositions = this.definePositions(hashKey,seqsBySubString,seqHash,sequencesToAlign);
			
			// Both start at zero, so minLeftShift ends as the most negative left shift or 0, and
			// maxRightShift as the largest right shift or 0.
			int minLeftShift = 0, maxRightShift = 0;
			Iterator<String> itSeqs = seqsBySubString.get(hashKey).iterator();
			while(itSeqs.hasNext()) {
				String seq = itSeqs.next();
				int pos = substringPositions.getPosition(seq);
				String newSeq = sequencesToAlign.get(seq);
				
				int leftShift = substringPositions.getSubstringPosition(seq).getLeftShift();
				if(leftShift < minLeftShift)
					minLeftShift = leftShift;
				// The left flank is everything before the block start pos+leftShift; with pos 5
				// and leftShift -2 it is the first 3 characters.
				String subseqL = newSeq.substring(0,pos+leftShift);
				
				int rightShift = substringPositions.getSubstringPosition(seq).getRightShift();
				if(rightShift > maxRightShift)
					maxRightShift = rightShift;
				// The right flank is everything after the block end pos+key length+rightShift.
				String subseqR = newSeq.substring(pos+hashKey.length()+rightShift, newSeq.length());
				
				// Empty flanks are left out, so a member whose block touches an end does not take
				// part in that side's recursive alignment.
				if(subseqL.length() > 0)
					seqsL.put(seq, subseqL);
				
				if(subseqR.length() > 0)
					seqsR.put(seq, subseqR);
			}
			
			Map<String, String> alnL = null;
			if(seqsL.keySet().size() > 0) {
				// Members with no left flank are missing from alnL, so they are passed to
				// addEmptySequencesToAlignment to give every block member a left row.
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
				
				// Padding gives every core the same width, key length - minLeftShift +
				// maxRightShift. Example: key length 4, minLeftShift -2, maxRightShift 1, and a
				// member shifted -1 and 0. Then leftDiff is 1, the core spans 5 characters and
				// rightDiff is 1, giving 7.
				int leftDiff = minLeftShift*-1 + leftShift;
				int rightDiff = maxRightShift - rightShift;
				
				String core = newSeq.substring(pos+leftShift, pos+hashKey.length()+rightShift);
				
				core = this.buildRepetitiveString("-", leftDiff) + core + this.buildRepetitiveString("-", rightDiff);
				
				String alignedSequence = getAlignedSequence(alnL, seq) + 
					core + getAlignedSequence(alnR,seq);
				
				aln.put(seq, alignedSequence);
			}
			// Records the final block membership, including sequences that addSequences appended.
			seqsAdded = new HashSet<String>(seqsBySubString.get(hashKey));
		}
		
		Set<String> seqsToAdd = Util.diffList(sequencesToAlign.keySet(),seqsAdded);
		
		// With no block or at most one leftover, the leftovers are merged by the inherited
		// groupAlignments. If nothing is aligned yet, one leftover first seeds the alignment.
		if(seqsAdded == null || seqsAdded.size() == 0 || seqsToAdd.size() < 2) {
			if(aln.keySet().isEmpty()) {
				String seq = seqsToAdd.iterator().next();
				seqsToAdd.remove(seq);
				aln.put(seq, sequencesToAlign.get(seq));
			}
			String [][] group = Util.convertToMatrix(aln);
			toReturn = groupAlignments(sequencesMatrix, sequencesToAlign, group, seqsToAdd);
		} else {
			// Two or more leftovers are aligned as their own group at the same level and side.
			// That group is then profile-aligned against the block alignment, using weights
			// computed from sequencesMatrix.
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
	 * Returns value repeated number times; a count of zero or less gives an empty string.
	 */
	private String buildRepetitiveString(String value, int number) {
		StringBuilder toReturn = new StringBuilder();
		
		for(int i=0; i<number; i++) {
			toReturn.append(value);
		}
		
		return toReturn.toString();
	}
	
	/**
	 * Expands and scores every placement SubstringPositions offers and keeps a clone of the best
	 * one. A clone is needed because later expand and next calls change the working object. The
	 * do-while scores the first placement even if next() fails at once. Starting maxScore at -1
	 * lets any non-negative score replace the unexpanded initial clone.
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
		// Handles every sequence not already a block member. It stores that sequence's near-match
		// window starts under hashKey in seqHash, as an empty list when there are none. Matching
		// ids are appended to the caller's member list for hashKey, and an id enters addedSeqs
		// once per matching window.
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
			// Slides a window of the key length over the converted sequence: length 10 with k 4
			// gives starts 0 to 6, and a sequence shorter than k gives none.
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
	
	/**
	 * Prints each block member's padded core to standard error, cut from the converted sequences
	 * with the same shift arithmetic as recursiveProcedure.
	 */
	private void printBlock(SubstringPositions substringPositions, Map<String, String> sequencesToAlign) {	
		Map<String, String> convertedSequences = AlignmentUtil.getConvertedSequences(sequencesToAlign);
		List<String> seqIds = new ArrayList<String>(substringPositions.getSubstringPositions().keySet());
		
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
			
			// The core end here uses the class-wide K_VALUE rather than the length of a key.
			String core = newSeq.substring(pos+leftShift, pos+BlockAligner.K_VALUE+rightShift);
			
			core = this.buildRepetitiveString("-", leftDiff) + core + this.buildRepetitiveString("-", rightDiff);
			
			System.err.println(core);
		}
	}
	
	/**
	 * Registers the ids as block members, attaches seqHash, and gives each id a new
	 * SubstringPosition(0, 0, 0).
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

package msa.aligner.blocks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import msa.methods.sequenceWeight.BasicSequenceWeight;

/** 
 *  BlockAligner2 implements an aligner that merges sequence alignment profiles 
 *  and performs the final sequence alignment merge. This class differs from 
 *  BlockAligner1 because it also aligns the remaining sequences recursively, i.e., it considers primary and secondary side branches.
 */
public class BlockAligner2 extends BlockAligner {	

	/**
	 * Same base cases as BlockAligner1: null for an empty input, and the lone sequence unchanged
	 * for a single input.
	 */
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

	/**
	 * Uses the same anchor split as BlockAligner1. Only the handling of sequences lacking the
	 * anchor differs.
	 */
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
			
			Iterator<String> itSeqs = seqsBySubString.get(hashKey).iterator();
			while (itSeqs.hasNext()) {
				String seq = itSeqs.next();
				// Only the first occurrence of the anchor in each sequence is used.
				int pos = seqHash.get(seq).get(hashKey).get(0).intValue();
				String newSeq = sequencesToAlign.get(seq);
				String subseqL = newSeq.substring(0, pos);
				String subseqR = newSeq.substring(pos+hashKey.length(), newSeq.length());
				if (subseqL.length() > 0)
					seqsL.put(seq, subseqL);
				if (subseqR.length() > 0)
					seqsR.put(seq, subseqR);
			}

			// Recursion for the left side (if needed)
			Map<String,String> alnL = null;		
			if (seqsL.keySet().size() > 0) {			
				alnL = align(originalSequences, seqsL, level + 1, 'L');
				// Anchor sequences without a left flank get all-gap rows, so the concatenated rows
				// stay equal in length.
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
				int pos = seqHash.get(seq).get(hashKey).get(0).intValue();
				String newSeq = sequencesToAlign.get(seq);
				// Each row is left flank + anchor + right flank. Padding both flanks keeps every
				// row the same width.
				String alignedSequence = getAlignedSequence(alnL,seq) + 
						newSeq.substring(pos, pos + hashKey.length()) +
						getAlignedSequence(alnR,seq);	
				aln.put(seq, alignedSequence);
			}
			seqsAdded=new HashSet<String>(seqsBySubString.get(hashKey));
		}
		
		// sequences that do not share the selected substring
		Set<String> seqsToAdd = Util.diffList(sequencesToAlign.keySet(), seqsAdded);
		
		// if a secondary branch is present -> align it separately and merge it with seqsAdded
		if (seqsAdded != null && seqsAdded.size() > 0 && seqsToAdd.size() >= 2) {
			Map<String, String> seqs = new TreeMap<String, String>();
			Iterator<String> itSeqsToAdd = seqsToAdd.iterator();
			while (itSeqsToAdd.hasNext()) {
				String seq=itSeqsToAdd.next();
				seqs.put(seq, sequencesToAlign.get(seq));
			}
			
			// Terminates because seqsAdded is non-empty, so seqs is strictly smaller. level stays
			// the same because this is a sibling branch, not a flank.
			Map<String,String> aln2=align(originalSequences, seqs, level, side);
			
			String [][] group1 = Util.convertToMatrix(aln);
			String [][] group2 = Util.convertToMatrix(aln2);
			
			BasicSequenceWeight.getInstance();
			// As in groupAlignments, the weights span all original sequences.
			double [] weight = BasicSequenceWeight.defaultWeightComputation(originalSequences, (double[][]) null, null);
			
			toReturn = Util.convertToMap(profileAligner.groupAlignments(group1, group2, weight));			
		}
		else {
			// if no sequences are added -> select one to use as aligned original sequence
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
}

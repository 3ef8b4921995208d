/*
 * Aligns a set of sequences by anchoring on one k-letter substring shared by the most sequences.
 * The prefixes and suffixes around that anchor are aligned recursively, then each row is joined as
 * left part, anchor, right part. The hash maps built in align are passed unchanged into
 * recursiveProcedure, which calls back into align on each side with level + 1. Sequences that lack
 * the anchor are not split; they are added one at a time to the anchored block by the inherited
 * groupAlignments, using weights computed over the original sequences.
 */
package msa.aligner.blocks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/** 
 *  BlockAligner1 implements an aligner that merges sequence alignment profiles (only the primary side branches are considered)
 *  and performs the final sequence alignment merge.
 */
public class BlockAligner1 extends BlockAligner {	
	
	@Override
	protected Map<String, String> align(String [][] originalSequences, Map<String, String> sequencesToAlign, 
			int level, char side) throws Exception {
		int k = K_VALUE;
		Map<String, Map<String, ArrayList<Integer>>> seqHash = null;
		Map<String, ArrayList<String>> seqsBySubString = null;
		Map<Integer, ArrayList<String>> occurrences = null;
		
		// An empty map returns null, but the recursive calls below only pass non-empty maps. A
		// single sequence is returned as is, since it is already aligned with itself.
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
		
		Set<Integer> occList = occurrences.keySet();

		// occurrences is empty only when no converted sequence yields a k-letter substring. In
		// that case aln stays empty and seqsAdded stays null.
		if (occList.size()>0) {
			ArrayList<Integer> occArray = new ArrayList<Integer>(occList);
			Collections.sort(occArray);

			int maxOcc = occArray.get(occArray.size()-1).intValue();				
			// The largest key is the highest count of sequences sharing one substring, and the
			// first substring listed for that count becomes the anchor. Since the substring map is
			// a TreeMap iterated in key order, ties go to the alphabetically smallest substring.
			String hashKey = occurrences.get(maxOcc).get(0);

			Map<String, String> seqsL = new TreeMap<String, String>();
			Map<String, String> seqsR = new TreeMap<String, String>();
			
			Iterator<String> itSeqs = seqsBySubString.get(hashKey).iterator();
			while (itSeqs.hasNext()) {
				String seq = itSeqs.next();
				// Only the first occurrence of the anchor in each sequence is used. Example: with
				// k = 6 and the anchor at position 2 of a 10-letter sequence, the left part is
				// letters 0-1 and the right part is letters 8-9. A part of length zero is left out
				// of its side map.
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
				// Anchored sequences with nothing on this side are missing from alnL, so each gets
				// an all-gap row as wide as the alignment. Without this, the joined rows would
				// differ in length.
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
				// getAlignedSequence yields "" when a side was never recursed (null map), so the
				// row is then just the anchor plus the other side.
				String alignedSequence = getAlignedSequence(alnL,seq) + 
						newSeq.substring(pos, pos + hashKey.length()) +
						getAlignedSequence(alnR,seq);	
				aln.put(seq, alignedSequence);
			}
			seqsAdded=new HashSet<String>(seqsBySubString.get(hashKey));
		}
		
		// sequences that do not share the selected substring
		Set<String> seqsToAdd = Util.diffList(sequencesToAlign.keySet(), seqsAdded);
		
		// if no sequences are added -> select one to use as aligned original sequence
		if (aln.keySet().isEmpty()) {
			// Reached only when no anchor was found. One leftover sequence becomes the starting
			// profile, so groupAlignments has a group to add the rest to.
			String seq = seqsToAdd.iterator().next();
			seqsToAdd.remove(seq);
			aln.put(seq, sequencesToAlign.get(seq));
		}
		
		// add seqsToAdd sequence profile to group profile
		String [][] group = Util.convertToMatrix(aln);	
		Map<String, String> toReturn = groupAlignments(originalSequences, sequencesToAlign, group, seqsToAdd);
		
		return toReturn;
	}
	
	
}

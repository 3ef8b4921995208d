package msa.aligner.blocks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import msa.definitions.AlignerInterface;
import msa.methods.alignmentsGroup.ProfileAlignment;
import msa.methods.sequenceWeight.BasicSequenceWeight;

/**
 * This abstract class contains methods and procedures that are common to all block aligners.
 */
public abstract class BlockAligner implements AlignerInterface {

	/**
	 * K-mer length used by every subclass's align. It is read at each recursion step, so changing
	 * it between calls changes which substrings act as anchors.
	 */
	public static int K_VALUE = 6;
	
	protected ProfileAlignment profileAligner = null;	
	
	public BlockAligner () {
		profileAligner = ProfileAlignment.getInstance();
	}
	
	/******************************************************* 
	 * Begin of public methods implementation - Interface  *
	 *******************************************************/	

	@Override
	public String[][] align(String [][] sequences) throws Exception {
		// Keys are row indices stored as strings, so the TreeMap orders them lexicographically
		// ("10" before "2"). Later steps visit sequences in this order.
		Map<String, String> sequencesToAlign = new TreeMap<String, String>();
		String[][] sequencesCopy = new String [sequences.length][2];
		for (int i=0; i<sequencesCopy.length; i++) {
			// Only column 1 of the input is read. The result's ids are these row indices, not the
			// caller's column 0.
			sequencesCopy[i][0] = String.valueOf(i);
			sequencesCopy[i][1] = sequences[i][1];						
			sequencesToAlign.put(sequencesCopy[i][0], sequencesCopy[i][1]);
		}
		
		String[][] toReturn = Util.convertToMatrix(align(sequencesCopy, sequencesToAlign, 1, '-'));
		
		return toReturn;
	}	
	
	/*****************************************************
	 * End of public methods implementation - Interface	 * 
	 ****************************************************/	

	/**
	 * Abstract recursive method to perform the sequences alignment.
	 * @param originalSequences	Sequences on original order.
	 * @param sequencesToAlign	Sequences to align with the current recursion step.
	 * @param level				Current level number -> corresponding to the recursion step 
	 * @param side				Current branch side
	 * @return	Alignment result -> pairs [ sequence id; aligned sequence ]
	 */
	protected abstract Map<String, String> align(String [][] originalSequences, Map<String, String> sequencesToAlign, int level, char side) throws Exception;

	
	/** Performs an alternative alignment by adding the sequence profiles one after another. */
	protected Map<String, String> alternativeAlignment(String [][] originalSequences, Map<String, String> sequencesToAlign)  throws Exception {
		BasicSequenceWeight.getInstance();
		// Weights are always computed over the full original set, not just the subset being
		// aligned.
		double [] weight = BasicSequenceWeight.defaultWeightComputation(originalSequences, (double[][]) null, null);
		
		int i=0;
		Iterator<String> itId=sequencesToAlign.keySet().iterator();
		// The first id in key order seeds the group. An empty map makes next() throw
		// NoSuchElementException.
		String id = itId.next();
		String [][] group = Util.getSequenceAlignment(sequencesToAlign, id);
		while (itId.hasNext()) {
			id = itId.next();
			group = profileAligner.groupAlignments(group, Util.getSequenceAlignment(sequencesToAlign, id), weight);			
		}
		return Util.convertToMap(group);
	}
	
	/** Adds sequence profiles in seqsToAdd to group profile  */
	protected Map<String, String> groupAlignments(String [][] originalSequences, Map<String, String> sequences, String [][] group, Set<String> seqsToAdd) throws Exception {
		BasicSequenceWeight.getInstance();
		double [] weight = BasicSequenceWeight.defaultWeightComputation(originalSequences, (double[][]) null, null);
		
		Iterator<String> itId = seqsToAdd.iterator();
		while (itId.hasNext()) {
			String id = itId.next();
			group = profileAligner.groupAlignments(group, Util.getSequenceAlignment(sequences, id), weight);			
		}

		return Util.convertToMap(group);
	}	
	
	/**
	 * Maps each length-k substring of seq to its start positions in ascending order. Example:
	 * "ABCAB" with k=2 gives AB->[0,3], BC->[1], CA->[2]. A sequence shorter than k yields an
	 * empty map.
	 */
	protected Map<String, ArrayList<Integer>> calcHash (String seq, int k) {
		Map<String, ArrayList<Integer>> toReturn = new TreeMap<String, ArrayList<Integer>>();
		
		for (int i=0; i<(seq.length()-k+1); i++) {
			String subSeq = seq.substring(i, i+k);
			if (!toReturn.containsKey(subSeq))
				toReturn.put(subSeq, new ArrayList<Integer>());
			ArrayList<Integer> arrayList = toReturn.get(subSeq);
			arrayList.add(Integer.valueOf(i));
		}
		
		return toReturn;
	}
	
	/**
	 * Computes the K-Hashes for all the sequences in seqsToCompute
	 * @param seqsToCompute		Sequences for which K-values are to be computed
	 * @param k					K-value
	 * @return	Sequence hashes
	 */
	protected Map<String, Map<String, ArrayList<Integer>>> computeAllSeqHashs (Map<String, String> seqsToCompute, int k) throws Exception {
		Map<String, Map<String, ArrayList<Integer>>> toReturn = new TreeMap<String, Map<String, ArrayList<Integer>>>();
		
		Iterator<String> idIter = seqsToCompute.keySet().iterator();
		while (idIter.hasNext()) {
			String id=idIter.next();
			String seq=seqsToCompute.get(id);
			// Callers cut the unconverted sequence at these positions, so the conversion must keep
			// one character per residue.
			String newSeq = Util.toDayhoff(seq);
			Map<String, ArrayList<Integer>> hash = null;
			hash=calcHash(newSeq, k);
			toReturn.put(id, hash);
		}
		
		return toReturn;
	}
	
	/**
	 * Inverts the hashes into substring -> ids of the sequences containing it. Each id is listed
	 * once, in seqHash iteration order.
	 */
	protected Map<String, ArrayList<String>> computeSubStringOccurrences(Map<String, Map<String, ArrayList<Integer>>> seqHash) {
		Map<String, ArrayList<String>> seqsBySubString = new TreeMap<String, ArrayList<String>>();
		
		Iterator<String> itIds = seqHash.keySet().iterator();
		while (itIds.hasNext()) {
			String id = itIds.next();
			Map<String, ArrayList<Integer>> hash = seqHash.get(id);
			
			Iterator<String> itHashKey = hash.keySet().iterator();
			while (itHashKey.hasNext()) {
				String hashKey = itHashKey.next();
				if (seqsBySubString.containsKey(hashKey)==false)
					seqsBySubString.put(hashKey, new ArrayList<String>());
				if (seqsBySubString.get(hashKey).contains(id) == false) {					
					ArrayList<String> seqList = seqsBySubString.get(hashKey);
					seqList.add(id);
				}
			}
		}
		
		return seqsBySubString;		
	}
	
	/**
	 * Groups substrings by how many sequences share them. Example: AB in 3 sequences and CD in 1
	 * gives {1:[CD], 3:[AB]}. Keys ascend, so the last key is the highest sharing count.
	 */
	protected Map<Integer, ArrayList<String>> createOccurrencesStructure (Map<String, ArrayList<String>> seqsBySubString) {
		Map<Integer, ArrayList<String>> toReturn = new TreeMap<Integer, ArrayList<String>>();
		
		Iterator<String> itHashKey = seqsBySubString.keySet().iterator();
		while (itHashKey.hasNext()) {
			String hashKey = itHashKey.next();
			int occurrences = seqsBySubString.get(hashKey).size();
			
			if (toReturn.containsKey(occurrences) == false)
				toReturn.put(occurrences, new ArrayList<String>());
			ArrayList<String> hashList = toReturn.get(occurrences);
			hashList.add(hashKey);
		}
		
		return toReturn;
	}
	
	/**
	 * Throws when occurrences is empty, e.g. when every sequence is shorter than k.
	 */
	protected int getMaxNumberOfOccurrences (Map<Integer, ArrayList<String>> occurrences) {
		Set<Integer> occList = occurrences.keySet();
		ArrayList<Integer> occArray = new ArrayList<Integer>(occList);
		Collections.sort(occArray);

		return (occArray.get(occArray.size()-1).intValue());
	}
	
	/**
	 * A side with no alignment, or with no row for this id, contributes nothing to the
	 * concatenation.
	 */
	protected String getAlignedSequence (Map<String,String> alignment, String seqId) {
		if (alignment != null && alignment.containsKey(seqId))
			return (alignment.get(seqId));
		return "";
	}
	
	/** Sequences that are not in the current alignment profile, are added to the alignment */
	protected Map<String, String> addEmptySequencesToAlignment (Map<String,String> aln, Set<String> seqsToAdd) {
		if (!seqsToAdd.isEmpty()) {
			// The width is read from one row, so all rows of aln must share one length. aln must
			// also be non-empty whenever seqsToAdd is not. Example: width 5 adds "-----" per
			// missing id.
			int len = aln.get(aln.keySet().iterator().next()).length();
			Iterator<String> itId = seqsToAdd.iterator();
			while (itId.hasNext()) {
				String id = itId.next();
				StringBuilder seq = new StringBuilder("");
				for (int i=0; i<len; i++)
					seq.append("-");
				aln.put(id, seq.toString());
			}
		}

		return (aln);
	}
	
}

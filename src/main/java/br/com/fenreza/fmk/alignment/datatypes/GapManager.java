/*
 * Scans an aligned string for maximal runs of '-' and turns each run, in order of appearance, into
 * a Gap. Its size is the run length, and its position is the count of non-gap characters before
 * it, the ungapped coordinate Sequence uses when it reinserts gaps. A running total of gap
 * characters already seen converts each match start to that coordinate. main prints the lists for
 * two sample alignments.
 */
package br.com.fenreza.fmk.alignment.datatypes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GapManager {

	public static ArrayList<Gap> getGapList(String alignedSequence) {
		
		ArrayList<Gap> newGapList = new ArrayList<Gap>();
		
		int gapLength = 0;
		int readedBases = 0;
		int totalGapLength = 0;
		
		/*
		 * The regular expression object
		 */
		Pattern gapPattern = Pattern.compile("-+");
		// The greedy "-+" makes each maximal run a single match, and a string with no '-' yields
		// an empty list.
		Matcher gapMatcher = gapPattern.matcher(alignedSequence);
		
		/*
		 * Search the gaps in the  
		 * read sequence alignment
		 */
		while(gapMatcher.find()) {
			
			int startPosition = gapMatcher.start();

			// Gaps seen so far are subtracted from the match start. With "--AAA---AAA---" the runs
			// start at 0, 5 and 11, giving positions 0, 5 - 2 = 3 and 11 - 5 = 6.
			readedBases = (startPosition - totalGapLength);
			gapLength = gapMatcher.end() - startPosition;

			// This is added only after the position is taken, so a gap never counts against its
			// own start.
			totalGapLength += gapLength;

			Gap auxGap = new Gap(readedBases, gapLength);
			newGapList.add(auxGap);
			
		}
		
		return newGapList;

	}
	
	public static void main(String[] args) {

		// This prints 0 [2], 3 [3] and 6 [3], one per line.
		ArrayList<Gap> list = GapManager.getGapList("--AAA---AAA---");
		Iterator<Gap> it = list.iterator();
		while(it.hasNext()) {
			System.out.println(it.next());
		}
		System.out.println();

		list = GapManager.getGapList("--------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------KCCCGCAGGGTTAAAGAAATAAAAATCRGTACCAGTAATGSATGTGGGTGATGCATATTTTTCAGTTCCCTTAGATGAAGACTTCAGGAAGTATACTGCATKKACTAAACCTAGTACAACCRATGAAACACCAGGGATTAGGTATCAGTACAATGTGCTTCCACAGGGATGGAAAGGATCACCAGCAATATTCCAAAGTAGCATGACAAGAATCTTAGAGCCTTTTAGAAAACAAMATCCAGAYATAGTTATCTGTCAATACATGGATGATTTGTATGWAGSATCTGACTTAGAAATAGGGCAGCATAGAACAAAGATAGAGGAATTGAGACAACATCTGTTGAGGTGGGGATTTACCACGCCAGACAAWRRAYATCAGAAAGAACCTCCATTCCTTTGGATGGGTTATGCACTCCATCCTGATMAATGGACAGTACARCCTATAGTGCTGCCAGWAAAAGACAGCTGGACTGTCAATGACATACAGAAGTTAGTGGGAAAATTGAATTGGGCAAGTCAGATTTATGCAGGAATTAAAGTAAGGCAATTATGTAAACTCMTTAGRGGAACCAAAGCATTAACAGAAGTAGTACCACTAACAGCAGAAGCAGAGCTAGAACTGGCAGAAAATAGGGAGATTCTAAAAGAACCAGTACA-GGGGTGTATTATGWCCAAGG----------------------------------------------------------------------");
		it = list.iterator();
		while(it.hasNext()) {
			System.out.println(it.next());
		}
		
	}
	
}

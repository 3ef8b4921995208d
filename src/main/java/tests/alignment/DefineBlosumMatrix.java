/*
 * Reads a directory named by the first argument and handles each file whose name contains ".tfa"
 * but not "BBS". Each such file is read as multi-FASTA protein and packed into rows of name and
 * residue string. The string that AbstractImprover.defineMatrix returns for those rows is printed
 * after the file name. Any read or conversion failure ends the process with exit status 1.
 */
package tests.alignment;

import java.io.File;
import java.util.Iterator;

import msa.methods.refinement.AbstractImprover;
import msa.util.IO;

import org.biojava.bio.seq.Sequence;
import org.biojava.bio.seq.db.SequenceDB;

public class DefineBlosumMatrix {
	
	private static String defineMatrix(String dirName, String filename) {
		String fastaFilename = dirName + "/" + filename;
		SequenceDB sequencesDB = null;
		String[][] sequences = null;
		String toReturn = "";
		try {
			sequencesDB = IO.readMultiFastaProtein(fastaFilename);
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
		}
		// The array is sized from the id set before iterating, so each id fills exactly one row in
		// the iterator's order and curSeq advances once per sequence.
		sequences = new String[sequencesDB.ids().size()][2];
		int curSeq = 0;
		Iterator<String> itIds = sequencesDB.ids().iterator();
		try {
			while (itIds.hasNext()) {
				Sequence sequence;
				sequence = sequencesDB.getSequence((String) itIds.next());
				sequences[curSeq][0] = sequence.getName();
				sequences[curSeq][1] = sequence.seqString();
				curSeq++;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
		}
		try {
			toReturn = AbstractImprover.defineMatrix(sequences);
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
		}
		return toReturn;
	}

	public static void main(String [] args) {
		String dirName = args[0];
		File dir = new File(dirName);
		String [] files = dir.list();
		// dir.list() returns null when the path is not a readable directory, in which case nothing
		// is printed.
		if (files != null){
			for (int i = 0; i < files.length; i++) {
				String filename = files[i];
				if (filename.contains(".tfa") && !filename.contains("BBS")) {
					String matrix = defineMatrix(dirName,filename);
					System.out.println(filename + " " + matrix);					
				}
			}
		}
		
	}
	
}

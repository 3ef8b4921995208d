/*
 * Static helpers for the aligner and improver tools. They check command-line arguments by loading
 * and instantiating the named class. They move alignments between BioJava Alignment objects and
 * plain String[][] rows of {name or index, sequence}. They also compute a matrix-driven consensus
 * and a normalised Levenshtein similarity. In the index-keyed form, column 0 of an alignment row
 * is a decimal index into a separate sequences array, whose row i holds the name of sequence i.
 * convertMSA(Alignment) produces such a pair, and the two-argument converters and
 * adjustSequenceNames consume it. validatePopulation builds on withoutGaps, which strips '-' gap
 * characters before chromosomes' canonical forms are compared.
 */
package msa.util;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import msa.aligner.blocks.Util;
import msa.aligner.iterative.ga.Chromosome;
import msa.datatypes.AlignmentWithSequences;
import msa.definitions.AlignerInterface;
import msa.definitions.ImproverInterface;

import org.biojava.bio.alignment.SubstitutionMatrix;
import org.biojava.bio.seq.ProteinTools;
import org.biojava.bio.alignment.Alignment;
import org.biojava.bio.symbol.AlphabetManager;
import org.biojava.bio.symbol.FiniteAlphabet;
import org.biojava.bio.alignment.SimpleAlignment;
import org.biojava.bio.symbol.Symbol;
import org.biojava.bio.symbol.SymbolList;

public class AlignmentUtil {

	/**
	 * Gap symbol of the protein alphabet; getConsensus compares symbols to it with == to recognise
	 * gaps.
	 */
	public static Symbol GAP_SYMBOL = ProteinTools.getAlphabet().getGapSymbol();
	
	private static String TAG_ERROR = "ERROR";
	
	public static void printAlignment( Alignment alignment ) {
		// Prints each row's aligned sequence string on its own line, in label iteration order,
		// without the label.
		Iterator itLabels = alignment.getLabels().iterator();
		while( itLabels.hasNext() ) {
			String seqName = (String) itLabels.next();
			SymbolList sequence = alignment.symbolListForLabel( seqName );
			System.out.println( sequence.seqString() );
		}
	}
	
	/**
	 * Print a String based alignment
	 * 
	 * @param alignment
	 */
	public static void printAlignment( String[][] alignment ) {
		// Prints only column 1 of each {name, sequence} row; the name in column 0 is read but not
		// printed.
		for( int i = 0; i < alignment.length; i++ ) {
			String seqName = alignment[i][0];
			String sequence = alignment[i][1];
			System.out.println( sequence );
		}
	}
	
	/**
	 * Verify if the input of the program is well constructed.
	 * 
	 * @param args
	 * @return
	 */
	public static boolean validateInput(String args[]) {
		// Accepted shapes are 2, 5, 6 or 7 arguments: aligner class, input file, then 2, 3 or 4
		// numbers that must parse as doubles, then a file that must exist. For example, 5
		// arguments give numbers at args[2] and args[3] and a file at args[4].
		if (args == null || (args.length != 2 && args.length != 5 && args.length!=6 && args.length != 7)) {
			return false;
		}

		try {
			String className = args[0];
			
			// Loading the class and calling its public no-argument constructor is the check
			// itself: a missing class, a missing constructor or a constructor that throws all end
			// in the catch and yield false.
			Class alignerClass = Class.forName(className);
			Constructor<AlignerInterface> alignerConstructor = (Constructor<AlignerInterface>) 
				alignerClass.getConstructor();
			AlignerInterface aligner = alignerConstructor.newInstance();

			// The input file is only checked for existence, not parsed.
			if (!new File(args[1]).exists()) {
				return false;
			}

			if (args.length == 5) {
				// The parsed values are discarded; only a NumberFormatException matters, and the
				// catch turns it into false.
				Double.parseDouble(args[2]);
				Double.parseDouble(args[3]);
				return new File(args[4]).exists();
			}
			
			if (args.length == 6) {
				Double.parseDouble(args[2]);
				Double.parseDouble(args[3]);
				Double.parseDouble(args[4]);
				return new File(args[5]).exists();
			}
			if (args.length == 7) {
				Double.parseDouble(args[2]);
				Double.parseDouble(args[3]);
				Double.parseDouble(args[4]);
				Double.parseDouble(args[5]);
				return new File(args[6]).exists();
			}
			
			// Reached only with exactly 2 arguments.
			return true;

		} catch (Exception e) {
			// Any failure is printed to standard error and reported as false rather than rethrown.
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Verify if the input of the program is well formed.
	 * 
	 * @param args
	 * @return
	 */
	public static boolean validateInputImprover(String args[]) {
		// Accepted shapes depend on the argument count. With 2 arguments (improver class, input
		// file) the no-argument constructor is used. With 3, args[2] is passed to a String
		// constructor. With 5, a protein substitution matrix is loaded from args[2] and passed
		// with args[3] and args[4] as gop and gep.
		if (args == null || (args.length != 2 && args.length != 3 && args.length != 5)) {
			return false;
		}
		
		try {
			String className = args[0];
			
			Class improverClass = Class.forName(className);
			Constructor<ImproverInterface> improverConstructor = null;
			
			// The improver is instantiated before the input file is checked, so a constructor that
			// throws gives false even when the file exists.
			if (args.length == 2) {
				improverConstructor = (Constructor<ImproverInterface>) 
					improverClass.getConstructor();
				ImproverInterface improver = improverConstructor.newInstance();
			} else if (args.length == 3) {
				improverConstructor = (Constructor<ImproverInterface>) 
					improverClass.getConstructor(String.class);
				ImproverInterface improver = improverConstructor.newInstance(args[2]);
			} else {
				SubstitutionMatrix substitutionMatrix = getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, args[2]);
				double gop = Double.valueOf(args[3]);
				double gep = Double.valueOf(args[4]);
				
				// The lookup asks for boxed Double parameters, so only a constructor declared with
				// Double, not double, matches; otherwise getConstructor throws and the result is
				// false.
				improverConstructor = (Constructor<ImproverInterface>) 
					improverClass.getConstructor(SubstitutionMatrix.class, Double.class, Double.class);
			
				// gop and gep are autoboxed to Double to match the constructor found above.
				ImproverInterface improver = improverConstructor.newInstance(substitutionMatrix, gop, gep);
			}

			if (!new File(args[1]).exists()) {
				return false;
			}

			return true;

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	/**
	 * Print the help message.
	 */
	public static void printHelp() {
		System.err.println("msa.aligner.RunAligner AlignerClass input");
		System.err.println("  input: FASTA");
	}
	
	/**
	 * Print the help message.
	 */
	public static void printHelpImprover() {
		System.err.println("msa.aligner.RunImprover ImproverClass input");
		System.err.println("  input: MSF");
	}
	
	/**
	 * Prints an error message to the standard error output.
	 * 
	 * @param msg
	 */
	public static void printErrorMessage(String msg) {
		// Messages appear as "[ERROR] text".
		System.err.println("[" + TAG_ERROR + "] " + msg);
	}
	
	/**
	 * 
	 * @param msa1
	 * @param sequences
	 * @return
	 * @throws Exception 
	 */
	public static Alignment convertMSA(String[][] msa1, String[][] sequences) throws Exception {
		// A TreeMap orders rows by sequence name, so the alignment lists labels alphabetically
		// rather than in msa1 order; a name that appears twice keeps only its last row.
		Map<String, SymbolList> map = new TreeMap<String, SymbolList>();
		
		for( int i = 0; i < msa1.length; i++ ) {
			// Column 0 holds a decimal index into sequences, not a name: row {"2", "AC-D"} is
			// stored under sequences[2][0]. A non-numeric id throws NumberFormatException and an
			// index out of range throws ArrayIndexOutOfBoundsException.
			int keyId = Integer.parseInt( msa1[i][0] );
			String key = sequences[keyId][0];
		
			// Each row is parsed as protein; characters outside the protein alphabet make
			// createProtein throw, and that propagates to the caller.
			SymbolList value = ProteinTools.createProtein( msa1[i][1] );
			
			map.put( key, value );
		}
		
		Alignment alignment = new SimpleAlignment( map );
		
		return alignment;
	}
	
	/**
	 * Same as the indexed variant, but column 0 already holds the name used as the label.
	 */
	public static Alignment convertMSA(String[][] msa1) throws Exception {
		Map<String, SymbolList> map = new TreeMap<String, SymbolList>();
		
		for( int i = 0; i < msa1.length; i++ ) {
			String key = msa1[i][0];
		
			SymbolList value = ProteinTools.createProtein( msa1[i][1] );
			
			map.put( key, value );
		}
		
		Alignment alignment = new SimpleAlignment( map );
		
		return alignment;
	}

	
	public static String[][] adjustSequenceNames(String[][] msa1, String[][] sequences) throws Exception{
		// Replaces each row's index with the name from sequences, keeping the aligned string and
		// the row order; row {"0", "A-C"} becomes {sequences[0][0], "A-C"}.
		String[][] toReturn = new String[msa1.length][2];
		
		for( int i = 0; i < msa1.length; i++ ) {
			int keyId = Integer.parseInt( msa1[i][0] );
			String key = sequences[keyId][0];
			toReturn[i][0] = key;
			toReturn[i][1] = msa1[i][1];			
		}
		
		return toReturn;
	}
	
	/*
	 * Protein Version
	 */
	public static Alignment convertProteinMSA(String[][] msa1, String[][] sequences) throws Exception {
		// Builds the same name-ordered protein alignment as convertMSA(msa1, sequences).
		Map<String, SymbolList> map = new TreeMap<String, SymbolList>();
		
		for( int i = 0; i < msa1.length; i++ ) {
			int keyId = Integer.parseInt( msa1[i][0] );
			String key = sequences[keyId][0];
		
			SymbolList value = ProteinTools.createProtein( msa1[i][1] );
			
			map.put( key, value );
		}
		
		Alignment alignment = new SimpleAlignment( map );
		
		return alignment;
	}
	
	public static AlignmentWithSequences convertMSA( Alignment alignment ) {
		// Splits an Alignment into an index-keyed alignment and a matching sequences array. Row i
		// of both refers to the i-th label in iteration order, so the pair can be passed back to
		// convertMSA(msa1, sequences).
		int numberOfSequences = alignment.getLabels().size();
		
		String[][] alignmentToReturn = new String[numberOfSequences][2];
		String[][] sequencesToReturn = new String[numberOfSequences][2];
		
		Iterator<String> itLabels = alignment.getLabels().iterator();
		int i = 0;
		while (itLabels.hasNext()) {
			String label = itLabels.next();
			String alignedSequence = alignment.symbolListForLabel( label ).seqString();

			alignmentToReturn[i][0] = String.valueOf( i );
			// '~' is rewritten to '-' so the aligned rows use a single gap character.
			alignmentToReturn[i][1] = alignedSequence.replace("~", "-");

			sequencesToReturn[i][0] = label;
			// The unaligned sequence drops both gap characters: aligned "A~C-D" becomes "A-C-D" in
			// the alignment and "ACD" in sequences.
			sequencesToReturn[i][1] = alignedSequence.replace("~", "").replace("-", "");
			
			i++;
		}
		
		return new AlignmentWithSequences( alignmentToReturn, sequencesToReturn );
	}
	
	public static SubstitutionMatrix getMatrix( String sequenceType, String matrixFile ) throws Exception {
		// sequenceType is an alphabet name such as Constants.SEQUENCE_TYPE_PROTEIN, and the cast
		// requires that alphabet to be finite. The matrix is read from matrixFile through
		// StrictSubstitutionMatrix.
		FiniteAlphabet alphabet = (FiniteAlphabet) AlphabetManager.alphabetForName( sequenceType );
		
		SubstitutionMatrix matrix = new StrictSubstitutionMatrix( alphabet, new File( matrixFile ) );
	
		return matrix;
	}

	public static Hashtable<String, Integer> getSequenceHash( String[][] sequences ) {
		// Maps each sequence name to its row index; a repeated name keeps its last index.
		Hashtable<String, Integer> hash = new Hashtable<String,Integer>();
		
		for( int i = 0; i < sequences.length; i++ ) {
			hash.put( sequences[i][0], i );
		}		
		
		return hash;
	}
	
	/**
	 * For each column, picks from the one-letter codes in aminoacidList the letter whose
	 * substitution scores, summed over all non-gap residues in the column, are highest.
	 */
	public static String getConsensus( String[][] alignment, SubstitutionMatrix substitutionMatrix ) throws Exception {
		String consensus = "";
		
		int numberOfSequences = alignment.length;
		// The column count comes from the first row, so every row is expected to have the first
		// row's length.
		int alignmentColumns = alignment[0][1].length();
		
		// 23 candidate letters, tried in this order, which decides ties.
		String aminoacidList = "ARNDCQEGHILKMFPSTWYVBZX"; 
		SymbolList aminoacidSymbolList = ProteinTools.createProtein( aminoacidList );
		
		SymbolList[] convertedAlignment = new SymbolList[numberOfSequences];
		for( int i = 0; i < numberOfSequences; i++ ) {
			convertedAlignment[i] = ProteinTools.createProtein( alignment[i][1] );
		}
		
		for( int i = 0; i < alignmentColumns; i++ ) {
			// preparing to analyze the column
			int maxScore = Integer.MIN_VALUE;
			char maxBase = '-';
			
			// analyze the column
			for( int j = 0; j < aminoacidList.length(); j++ ) {
				// SymbolList positions are 1-based, hence j + 1 here and i + 1 below.
				Symbol aminoacid = aminoacidSymbolList.symbolAt( j + 1 );
				
				int score = 0;			
            
				for( int k = 0; k < numberOfSequences; k++ ) {
					Symbol curBase = convertedAlignment[k].symbolAt( i + 1 );
			
					// curBase equals GAP: gaps do not contribute to the score
					if ( curBase == GAP_SYMBOL ) {
					} else {
						score += substitutionMatrix.getValueAt( aminoacid, curBase );
					}
				}
			
				// Only a strictly greater score replaces the best, so ties keep the earlier
				// letter. A column made only of gaps scores 0 for every letter and yields 'A'.
				if( score > maxScore ) {
					maxScore = score;
					maxBase = aminoacidList.charAt( j );
				}
			}

			// add the symbol that best represents the column
			consensus += maxBase;
		}
		
		return consensus;
	}
	
    /**
     * Returns the smallest of three ints; on ties a later argument is returned, which has the same
     * value.
     */
    public static int minimum(int v1, int v2, int v3) {
        if(v1<v2)
        {
            if(v1<v3)
                return v1;
            else
                return v3;
        }
        else
        {
            if(v2<v3)
                  return v2;
            else
                  return v3;
        }
    }

    /**
     * Edit distance by dynamic programming: d[i][j] is the cost of turning the first i characters
     * of sequence1 into the first j of sequence2, with each insertion, deletion or substitution
     * costing 1. The comparison is case-sensitive. Example: "AC" against "AG" gives d[2][2] =
     * d[1][1] + 1 = 1.
     */
    public static int LevenshteinDistance(String sequence1, String sequence2) {
        
        int m = sequence1.length();
        int n = sequence2.length();
        int [][] d = new int[m+1][n+1];

        
        // Turning a prefix into the empty string costs its length; these borders seed the
        // recurrence.
        for(int i = 0; i<=m;i++)
            d[i][0] = i;
        
        for(int j = 0; j<=n;j++)
             d[0][j] = j;
       
        // Columns are filled with j as the outer loop; each cell needs only the cells to its left,
        // above it and diagonally above-left, which are already set in this order.
        for(int j = 1; j<=n;j++)
            for(int i = 1; i<=m;i++)
                if(sequence1.charAt(i-1) == sequence2.charAt(j-1))
                    d[i][j] = d[i-1][j-1];
                else
                    d[i][j] = AlignmentUtil.minimum(
                                d[i-1][j] + 1, //deletion
                                d[i][j-1] + 1, //insertion
                                d[i-1][j-1] + 1 //substitution
                                );
                              
        return d[m][n];
            
    }
    
    /**
     * Divides the case-insensitive edit distance by the longer length, which gives 0 for equal
     * strings and at most 1. For example, "acgt" against "ACGA" gives 1 / 4 = 0.25.
     */
    public static double normalizedEditDistance( String sequence1, String sequence2) {
        int length1 = sequence1.length();
        int length2 = sequence2.length();
        
        sequence1 = sequence1.toUpperCase();
        sequence2 = sequence2.toUpperCase();
        
        int editDistance = AlignmentUtil.LevenshteinDistance(sequence1, sequence2);
        return ((double)editDistance/(double)Math.max(length1, length2));
    }
    
    public static double normalizedSimilarity( String sequence1, String sequence2) {
        // One minus the normalised distance, so the example above gives 0.75.
        return 1.0 - AlignmentUtil.normalizedEditDistance(sequence1, sequence2);
    }
    
	/**
	 * Copies names and removes only '-' characters, leaving other characters such as '~' in place;
	 * the input array is not modified.
	 */
	public static String[][] withoutGaps( String[][] alignment ) {
		String[][] empty = new String[alignment.length][2];
		for( int i = 0; i < alignment.length; i++ ) {
			empty[i][0] = alignment[i][0];
			empty[i][1] = "";
			for( int j = 0; j < alignment[i][1].length(); j++ ) {
				if( alignment[i][1].charAt(j) != '-' ) {
					empty[i][1] +=  alignment[i][1].charAt(j);
				}
			}
		}
		
		return empty;
	}
	
	/**
	 * Rows match when, at the same position, the names and the gap-free sequences are equal, so
	 * the alignments may differ only in gap placement. The loop runs over a1's rows, so a2 needs
	 * at least as many.
	 */
	public static boolean equalAlignments( String[][] a1, String[][] a2 ) {
		String[][] alignment1 = withoutGaps( a1 );
		String[][] alignment2 = withoutGaps( a2 );
		
		for( int i = 0; i < alignment1.length; i++ ) {
			if( !alignment1[i][0].equals( alignment2[i][0] ) ||
				!alignment1[i][1].equals( alignment2[i][1] ) ) {
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Same comparison as equalAlignments, but a mismatch throws a RuntimeException instead of
	 * returning false, so a normal return is always true.
	 */
	public static boolean equalAlignmentsOrThrowException( String[][] a1, String[][] a2 ) {
		String[][] alignment1 = withoutGaps( a1 );
		String[][] alignment2 = withoutGaps( a2 );
		
		for( int i = 0; i < alignment1.length; i++ ) {
			if( !alignment1[i][0].equals( alignment2[i][0] ) ||
				!alignment1[i][1].equals( alignment2[i][1] ) ) {
				throw new RuntimeException("Alinhamentos nao sao compativeis");
			}
		}
		
		return true;
	}
	
	/**
	 * Compares every ordered pair of chromosomes, each with itself included, through their
	 * canonical forms; n chromosomes take n * n comparisons, and the first incompatible pair
	 * throws.
	 */
	public static void validatePopulation( List<Chromosome> population ) {
		for( Chromosome c: population ) {
			for( Chromosome c2: population ) {
				equalAlignmentsOrThrowException( c.getCanonicalForm(), c2.getCanonicalForm() );
			}
		}
	}
	
	public static void printCromossomo( Chromosome c ) {
		// Prints each alignment row, then a separator line.
		for( String s: c.getAlignment() ) {
			System.out.println( s );
		}
		
		System.out.println("------------");
	}
	
	public static Map<String,String> getConvertedSequences( Map<String, String> sequences ) {
		// Applies Util.toDayhoff to each sequence under the same id; the TreeMap returns the ids
		// sorted, whatever the input map's order.
		Map<String, String> convertedSequences = new TreeMap<String, String>();
		
		Iterator<String> itSeqs = sequences.keySet().iterator();
		while( itSeqs.hasNext() ) {
			String seqId = itSeqs.next();
			convertedSequences.put( seqId, Util.toDayhoff( sequences.get( seqId ) ) );
		}
		
		return convertedSequences;
	}
	
	public static String[][] getConvertedSequences(String[][] sequences) {
		// Array form: names and row order are kept and only the sequence column is passed through
		// Util.toDayhoff.
		String[][] convertedSequences = new String[sequences.length][2];
		
		for(int i = 0; i < convertedSequences.length; i++) {
			convertedSequences[i][0] = sequences[i][0];
			convertedSequences[i][1] = Util.toDayhoff(sequences[i][1]);
		}
		
		return convertedSequences;
	}
	
}

package msa.aligner.pairwise;

import solrirex.datatypes.AlignmentResult;
import solrirex.datatypes.Sequence;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import msa.methods.pairwiseAlignment.SemiGlobalPairwiseAlignmentWithAffineGapModel;
import msa.util.AlignmentUtil;
import msa.util.Constants;
import msa.util.IO;

import org.biojava.bio.alignment.SubstitutionMatrix;
import org.biojava.bio.seq.ProteinTools;
import org.biojava.bio.seq.db.SequenceDB;
import org.biojava.bio.seq.io.MSFAlignmentFormat;
import org.biojava.bio.alignment.Alignment;
import org.biojava.bio.alignment.SimpleAlignment;
import org.biojava.bio.symbol.SymbolList;

/**
 * Command-line entry that aligns the first two records of a protein multi-FASTA file
 * semi-globally, with affine gap scores and BLOSUM62. It builds the MSF alignment from the
 * aligner's result strings instead of from a name/residue matrix.
 */
public class SemiGlobalAlignerWithAffineGapModel
{
	//Error message if occur an error on the input construction.
	private static String MSG_INVALID_INPUT = "Invalid input file format.";
	//Error message if occur an error on reading input.
	private static String MSG_READ_INPUT = "Cannot read the input.";
	//Error message if occur an error on the output construction.
	private static String MSG_OUTPUT_ERROR = "Occur an error on output construction.";
	
	/**
	 * Main function.
	 * @param args Arguments of the aligner (more details in the help description).
	 */
	public static void main(String[] args)
	{
		/********************************************/
		/*       SCORING PARAMETERS                 */
		/********************************************/
		
		//Value of a match between two nucleotides/aminoacids.
		int match = 1;
		//Cost for a mismatch between two nucleotides/aminoacids.
		int mismatch = -3;
		//Cost of a gap open between two nucleotides/aminoacids.
		int gop = -12;
		//Cost of a gap extension between two nucleotides/aminoacids.
		int gep = -3;
		
		
		/********************************************/
		/*       INPUT SEQUENCES                    */
		/********************************************/
		
		//Set of sequences read from the input file.
		SequenceDB sequencesDB = null;
		
		
		/********************************************/
		/*       OUTPUT ALIGNMENT                   */
		/********************************************/
		
		//Formatted alignment of the two sequences.
		Alignment msaFormatted = null;
		
		
		/********************************************/
		/*       READ INPUT                         */
		/********************************************/
		
		try
		{
			//Get the inputFile name.
			String fastaFilename = args[0];
			
			//Read the input file.
			sequencesDB = IO.readMultiFastaProtein(fastaFilename);
		}
		catch (Exception e)
		{
			//Print the help and exit.
			AlignmentUtil.printErrorMessage(MSG_INVALID_INPUT);
			AlignmentUtil.printHelp();
			// Exiting here is required, because otherwise sequencesDB stays null and the ids()
			// call below fails.
			System.exit(1);
		}
		
		
		/********************************************/
		/*       SEQUENCES                          */
		/********************************************/
		
		//The two input sequences.
		Sequence sequence1 = null;
		// These are the msa-side Sequence type. The BioJava record type is written out in full
		// below to avoid the name clash.
		Sequence sequence2 = null;
		try
		{
			// next() is called twice without hasNext(). Fewer than two records throws
			// NoSuchElementException, which ends in the read error and exit. Records after the
			// second are ignored.
			Iterator<String> itIds = sequencesDB.ids().iterator();
			//Get the current sequence.
			org.biojava.bio.seq.Sequence sequence = sequencesDB.getSequence(itIds.next());
			//Save the name and the sequence.
			sequence1 = new Sequence(sequence.getName(), sequence.seqString(), true);
			
			//Get the current sequence.
			sequence = sequencesDB.getSequence(itIds.next());
			//Save the name and the sequence.
			sequence2 = new Sequence(sequence.getName(), sequence.seqString(), true);
		}
		catch (Exception e)
		{
			AlignmentUtil.printErrorMessage(MSG_READ_INPUT);
			AlignmentUtil.printHelp();
			System.exit(1);
		}

		/********************************************/
		/*       MATRIX ALIGNMENT                   */
		/********************************************/
		
		try
		{
			//Get the matrix of costs.
			SubstitutionMatrix matrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, 
					Constants.PROTEIN_COST_MATRIX_BLOSUM62);
			
			//Create the pairwise aligner.
			SemiGlobalPairwiseAlignmentWithAffineGapModel aligner = SemiGlobalPairwiseAlignmentWithAffineGapModel.getInstance();
			
			//Get the two sequences aligned.
			AlignmentResult alignmentResult = aligner.getAlignment(match, mismatch, gop, gep, matrix,
					sequence1, sequence2);
			
			//--- OUTPUT FORMAT TREATMENT ---
			String preparedSequence1 = alignmentResult.getFirstSequence().getSequence();
			String preparedSequence2 = alignmentResult.getSecondSequence().getSequence();
			
			//Get the sequence names.
			String sequenceName1 = alignmentResult.getFirstSequence().getName();
			String sequenceName2 = alignmentResult.getSecondSequence().getName();
			
			//Create a set to connect all sequences to the names.
			Map<String, SymbolList> map = new TreeMap<String, SymbolList>();
			// TreeMap orders the rows by name, not by input order. Two records with the same name
			// leave only the second one in the map.
			map.put(sequenceName1, ProteinTools.createProtein(preparedSequence1));
			map.put(sequenceName2, ProteinTools.createProtein(preparedSequence2));
			
			//Format the sequence with all alignment informations.
			msaFormatted = new SimpleAlignment(map);
		}
		catch (Exception e)
		{
			// After a failure msaFormatted stays null, so the program exits before the output step.
			e.printStackTrace();
			System.exit(1);
		}
		
		
		/********************************************/
		/*       OUTPUT                             */
		/********************************************/
		
		try
		{
			//Multiple sequence alignment format.
			MSFAlignmentFormat msfAlignmentFormat = new MSFAlignmentFormat();
			
			//Print the output format in std output.
			msfAlignmentFormat.writeProtein(System.out, msaFormatted);
		}
		catch (Exception e)
		{
			// Any failure in writing the MSF output ends the program with status 1 after the stack
			// trace.
			AlignmentUtil.printErrorMessage(MSG_OUTPUT_ERROR);
			e.printStackTrace();
			System.exit(1);
		}
	}
}

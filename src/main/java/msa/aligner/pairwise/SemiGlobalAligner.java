package msa.aligner.pairwise;

import java.util.Iterator;

import msa.methods.pairwiseAlignment.BasicSemiGlobalPairwiseAlignment;
import msa.methods.pairwiseAlignment.PairwiseAlignment;
import msa.util.AlignmentUtil;
import msa.util.Constants;
import msa.util.IO;

import org.biojava.bio.alignment.SubstitutionMatrix;
import org.biojava.bio.seq.Sequence;
import org.biojava.bio.seq.db.SequenceDB;
import org.biojava.bio.seq.io.MSFAlignmentFormat;
import org.biojava.bio.alignment.Alignment;

/**
 * Command-line entry that aligns the first two records of a protein multi-FASTA file
 * semi-globally, with a single linear gap score and BLOSUM62. The aligned pair is written to
 * standard output in MSF format.
 */
public class SemiGlobalAligner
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
		double match = 1;
		//Cost for a mismatch between two nucleotides/aminoacids.
		double mismatch = -1;
		//Cost of a gap between two nucleotides/aminoacids.
		double gap = -0.5;
		
		
		/********************************************/
		/*       INPUT SEQUENCES                    */
		/********************************************/
		
		//Matrix of original sequences.
		String[][] sequences = null;
		//Set of sequences read from the input file.
		SequenceDB sequencesDB = null;
		
		
		/********************************************/
		/*       OUTPUT ALIGNMENT                   */
		/********************************************/
		
		//Matrix of aligned sequences.
		String[][] alignment = null;
		
		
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
		
		//Initialize the matrix of sequence.
		sequences = new String[2][2];
		// Row index into sequences. Column 0 of a row holds the record name and column 1 its
		// residues.
		int curSeq = 0;
		// The iteration order of the database ids decides which record is the first sequence and
		// which the second.
		Iterator<String> itIds = sequencesDB.ids().iterator();
		try
		{
			//checks if have more sequences.
			while(itIds.hasNext() && curSeq < sequences.length)
			{
				//Get the current sequence.
				Sequence sequence = sequencesDB.getSequence(itIds.next());
				//Save the name and the sequence.
				sequences[curSeq][0] = sequence.getName();
				// Records after the second are not read. With a
				// single record, the second row stays null.
				sequences[curSeq][1] = sequence.seqString();
				curSeq++;
			}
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
			
			//Check if is semiGlobal alignment.
			boolean semiGlobal = true;
			
			//Create the pairwise aligner.
			PairwiseAlignment aligner = BasicSemiGlobalPairwiseAlignment.getInstance();
			
			//Create the alignment matrix.
			double[][] alignmentMatrix = aligner.getAlignment(match, mismatch, gap, matrix,
					sequences[0][1], sequences[1][1]);
			//Get the two sequences aligned.
			alignment = PairwiseAlignment.getAlignment(match, mismatch, gap, matrix,
					sequences[0][1], sequences[1][1], alignmentMatrix, semiGlobal);
		}
		catch (Exception e)
		{
			// The traceback above is given semiGlobal true to match the semi-global matrix
			// builder. A failure here exits, so the output step does not run.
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
			
			//Format the output.
			Alignment msaFormatted = AlignmentUtil.convertProteinMSA(alignment, sequences);
			//Print the output format in std output.
			msfAlignmentFormat.writeProtein(System.out, msaFormatted);
		}
		catch (Exception e)
		{
			AlignmentUtil.printErrorMessage(MSG_OUTPUT_ERROR);
			// This exit gives only the message and status 1, with no stack trace.
			System.exit(1);
		}
	}
}

package msa.aligner.pairwise;

import java.util.Iterator;

import msa.datatypes.AffineGapMatrixSet;
import msa.methods.pairwiseAlignment.GlobalPairwiseAlignmentWithAffineGapModel;
import msa.methods.pairwiseAlignment.PairwiseAlignmentWithAffineGapModel;
import msa.util.AlignmentUtil;
import msa.util.Constants;
import msa.util.IO;

import org.biojava.bio.alignment.SubstitutionMatrix;
import org.biojava.bio.seq.Sequence;
import org.biojava.bio.seq.db.SequenceDB;
import org.biojava.bio.seq.io.MSFAlignmentFormat;
import org.biojava.bio.alignment.Alignment;

/**
 * Command-line entry that aligns the first two records of a protein multi-FASTA file end to end.
 * It uses separate gap opening and gap extension scores with BLOSUM62 and prints the pair in MSF
 * format to standard output.
 */
public class GlobalAlignerWithAffineGapModel
{
	//Error message if occur an error on the input construction.
	private static String MSG_INVALID_INPUT = "Invalid input file format.";
	//Error message if occur an error on reading input.
	private static String MSG_READ_INPUT = "Cannot read the input.";
	//Error message if occur an error on the output construction.
	private static String MSG_OUTPUT_ERROR = "Occur an error on output construction.";

	/**
	 * Principal function.
	 * */
	public static void main(String[] args) 
	{
		/********************************************/
		/* SCORING PARAMETERS                       */
		/********************************************/

		// Value of a match between two nucleotides/amino acids.
		double match = 0;
		// Cost for a mismatch between two nucleotides/amino acids.
		double mismatch = -3;
		// Cost of a gap opening between two nucleotides/amino acids.
		double gop = -12;
		// Cost of a gap extension between two nucleotides/amino acids.
		double gep = -3;

		/********************************************/
		/* INPUT SEQUENCES */
		/********************************************/
		// Matrix of original sequences.
		String[][] sequences = null;
		// Set of sequences read from the input file.
		SequenceDB sequencesDB = null;

		/********************************************/
		/* OUTPUT ALIGNMENT */
		/********************************************/
		// Matrix of aligned sequences.
		String[][] alignment = null;

		/********************************************/
		/* READ INPUT */
		/********************************************/
		try 
		{
			// Get the inputFile name.
			String fastaFilename = args[0];
			// Read the input file.
			sequencesDB = IO.readMultiFastaProtein(fastaFilename);
		} catch (Exception e) 
		{
			// Print the help and exit.
			AlignmentUtil.printErrorMessage(MSG_INVALID_INPUT);
			AlignmentUtil.printHelp();
			// Exiting here is required, because otherwise sequencesDB stays null and the ids()
			// call below fails.
			System.exit(1);
		}

		/********************************************/
		/* SEQUENCES */
		/********************************************/
		sequences = new String[2][2];
		// Row index into sequences. Column 0 of a row holds the record name and column 1 its
		// residues.
		int curSeq = 0;
		// The iteration order of the database ids decides which record becomes the first sequence
		// and which the second.
		Iterator<String> itIds = sequencesDB.ids().iterator();
		try 
		{
			// Only two rows exist, so records after the second are not read. With a single record,
			// the second row stays null.
			while (itIds.hasNext() && curSeq < sequences.length) 
			{
				// Get the current sequence.
				Sequence sequence = sequencesDB.getSequence(itIds.next());
				// Save the name and the sequence.
				sequences[curSeq][0] = sequence.getName();
				sequences[curSeq][1] = sequence.seqString();
				curSeq++;
			}
		} catch (Exception e) 
		{
			AlignmentUtil.printErrorMessage(MSG_READ_INPUT);
			AlignmentUtil.printHelp();
			System.exit(1);
		}

		/********************************************/
		/* MATRIX ALIGNMENT */
		/********************************************/
		try 
		{
			// Get the matrix of costs.
			SubstitutionMatrix matrix = AlignmentUtil.getMatrix(
					Constants.SEQUENCE_TYPE_PROTEIN, 
					Constants.PROTEIN_COST_MATRIX_BLOSUM62);

			// Check if is semiGlobal alignment.
			boolean semiGlobal = false;

			// Create the pairwise aligner.
			PairwiseAlignmentWithAffineGapModel aligner = GlobalPairwiseAlignmentWithAffineGapModel.getInstance();

			// Create the alignment matrix.
			AffineGapMatrixSet matrixSet= aligner.getAlignment(
					match, mismatch, gop, gep, matrix, sequences[0][1], sequences[1][1]);

			// Get the two sequences aligned (using affine gap model).
			alignment = PairwiseAlignmentWithAffineGapModel.getAlignment(
					match, mismatch, gop, gep, matrix, sequences[0][1], sequences[1][1], matrixSet, semiGlobal);

		} catch (Exception e) 
		{
			// A failure in building the matrix set or the traceback ends the program with status 1.
			e.printStackTrace();
			System.exit(1);
		}
		/********************************************/
		/* OUTPUT */
		/********************************************/
		try 
		{
			// Multiple sequence alignment format.
			MSFAlignmentFormat msfAlignmentFormat = new MSFAlignmentFormat();
			// Format the output.
			Alignment msaFormatted = AlignmentUtil
					.convertProteinMSA(alignment, sequences);
			// Print the output format in std output.
			msfAlignmentFormat.writeProtein(System.out, msaFormatted);
		} catch (Exception e) 
		{
			AlignmentUtil.printErrorMessage(MSG_OUTPUT_ERROR);
			e.printStackTrace();
			// Any failure in converting or writing the MSF output ends the program with status 1.
			System.exit(1);
		}
	}
}

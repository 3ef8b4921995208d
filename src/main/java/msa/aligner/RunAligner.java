/*
 * Command-line entry point that reads protein sequences from a FASTA file, builds an aligner by
 * reflection from a class name and optional numeric arguments, aligns the sequences and writes the
 * result in MSF format to standard output. Each stage has its own try block that prints a message
 * and exits with status 1, so later stages run only after earlier ones succeeded.
 */
package msa.aligner;

import java.lang.reflect.Constructor;
import java.util.Iterator;

import msa.definitions.AlignerInterface;
import msa.util.AlignmentUtil;
import msa.util.IO;

import org.biojava.bio.seq.Sequence;
import org.biojava.bio.seq.db.SequenceDB;
import org.biojava.bio.seq.io.MSFAlignmentFormat;
import org.biojava.bio.alignment.Alignment;

/**
 * Run an Aligner instance with a FASTA as input and an MSF as output.
 * This class can be executed from the command line.
 */
public class RunAligner {

    private static String MSG_INVALID_PARAMETERS="Invalid parameters.";
    private static String MSG_INVALID_INPUT="Invalid input file format.";
    private static String MSG_READ_INPUT="Cannot read the input.";
    private static String MSG_ALIGNER_ERROR="Occur an error on alignment process.";
    private static String MSG_OUTPUT_ERROR="Occur an error on output construction.";
    private static String MSG_INVALID_ALIGNER_CLASS="Invalid aligner class.";

	public static void main(String[] args){

		// Input variables
		String[][] sequences = null;
        SequenceDB sequencesDB = null;
        // Use the original SequenceDB to construct the alignment in MSFAlignmentFormat.
		// Align this MSA and use the aligner.
		String[][] msa1 = null;
		AlignerInterface aligner = null;

        // Check required command line parameters
		if(!AlignmentUtil.validateInput(args)){
			AlignmentUtil.printErrorMessage(MSG_INVALID_PARAMETERS);
			AlignmentUtil.printHelp();
			System.exit(1);
		}

		// Read the input file: extract all sequences
        try {
			// args[0] = aligner class
			// args[1] = FASTA file
			String fastaFilename = args[1];
            sequencesDB = IO.readMultiFastaProtein(fastaFilename);
		} catch (Exception e) {
            AlignmentUtil.printErrorMessage(MSG_INVALID_INPUT);
            AlignmentUtil.printHelp();
			System.exit(1);
		}

		// Load all sequences into an array of {name, sequence}
		sequences = new String[sequencesDB.ids().size()][2];

		int curSeq = 0;
		Iterator<String> itIds = sequencesDB.ids().iterator();
		try {
			while (itIds.hasNext()) {
				Sequence sequence = sequencesDB.getSequence(itIds.next());
                // Get the sequence id
                sequences[curSeq][0] = sequence.getName();
                // Get the sequence string
                sequences[curSeq][1] = sequence.seqString();

                curSeq++;
			}
		} catch (Exception e) {
            AlignmentUtil.printErrorMessage(MSG_READ_INPUT);
            AlignmentUtil.printHelp();
			System.exit(1);
		}

		// Create an aligner instance dynamically.
		try {
			String alignerClassName = args[0];
			Class alignerClass = Class.forName(alignerClassName);

			// The argument count picks the constructor: 2 uses the no-arg one; 5 passes gop and
			// gep as Integers plus a matrix file name; 6 passes match, mismatch and gap as Doubles
			// plus a matrix file name; 7 passes match, mismatch, gop and gep as Integers plus a
			// matrix file name.
			if(args.length == 2) {
				Constructor<AlignerInterface> alignerConstructor = alignerClass.getConstructor();
				aligner = alignerConstructor.newInstance();
			} else if(args.length == 5) {
				// A non-numeric argument throws NumberFormatException, which is reported as an
				// invalid aligner class.
				Integer gop = Integer.parseInt(args[2]);
				Integer gep = Integer.parseInt(args[3]);
				String matrixFilename = args[4];
				// getConstructor needs a public constructor whose parameter types match these
				// boxed types exactly, here (Integer, Integer, String), or it throws
				// NoSuchMethodException.
				Constructor<AlignerInterface> alignerConstructor = alignerClass.getConstructor(Integer.class, Integer.class, String.class);
				aligner = alignerConstructor.newInstance(gop, gep, matrixFilename);
			} else if(args.length == 6) {
				Double match = Double.parseDouble(args[2]);
				Double mismatch = Double.parseDouble(args[3]);
				Double gap = Double.parseDouble(args[4]);
				String matrixFilename = args[5];
				Constructor<AlignerInterface> alignerConstructor = alignerClass.getConstructor(Double.class, Double.class, Double.class, String.class);
				aligner = alignerConstructor.newInstance(match, mismatch, gap, matrixFilename);
			} else if(args.length == 7) {
                Integer match = Integer.parseInt(args[2]);
                Integer mismatch = Integer.parseInt(args[3]);
                Integer gop = Integer.parseInt(args[4]);
                Integer gep = Integer.parseInt(args[5]);
				String matrixFilename = args[6];
				Constructor<AlignerInterface> alignerConstructor = alignerClass.getConstructor(Integer.class, Integer.class, Integer.class, Integer.class, String.class);
				aligner = alignerConstructor.newInstance(match, mismatch, gop, gep, matrixFilename);
			}
		} catch(Exception e) {
            AlignmentUtil.printErrorMessage(MSG_INVALID_ALIGNER_CLASS);
            AlignmentUtil.printHelp();
			System.exit(1);
		}

		// Execute the align method
		try {
			// Alignment failures print a stack trace as well as the message.
			msa1 = aligner.align(sequences);
		} catch (Exception e) {
            AlignmentUtil.printErrorMessage(MSG_ALIGNER_ERROR);
            e.printStackTrace();
			System.exit(1);
		}

		// Output the aligned MSA
		try {
            MSFAlignmentFormat msfAlignmentFormat = new MSFAlignmentFormat();
            // The original sequences are passed with the aligned rows so the output alignment can
            // be built from both.
            Alignment msaFormatted = AlignmentUtil.convertMSA(msa1, sequences);
            msfAlignmentFormat.writeProtein(System.out, msaFormatted);

        } catch (Exception e) {
            e.printStackTrace();
            AlignmentUtil.printErrorMessage(MSG_OUTPUT_ERROR);
			System.exit(1);
		}

	}

}

package msa.aligner;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Constructor;

import msa.datatypes.AlignmentWithSequences;
import msa.definitions.ImproverInterface;
import msa.methods.sequenceWeight.BasicSequenceWeight;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;
import org.biojava.bio.seq.io.MSFAlignmentFormat;
import org.biojava.bio.alignment.Alignment;

/**
 * RunImprover instance with an initial alignment as input and an MSF as output.
 * This class can be executed from the command line.
 */
public class RunImprover {

    private static String MSG_INVALID_PARAMETERS="Invalid parameters.";
    private static String MSG_ALIGNER_ERROR="Occur an error on alignment process.";
    private static String MSG_OUTPUT_ERROR="Occur an error on output construction.";
    private static String MSG_INVALID_ALIGNER_CLASS="Invalid aligner class or aligner parameters.";

    /**
     * Usage: improver class, MSF file, then nothing, one string, or a matrix name, gop and gep;
     * every failure exits with status 1.
     */
    public static void main(String[] args){

        // Output of the MSF parse
        MSFAlignmentFormat msfAlignmentFormat = null;
        String msfFilename = null;
        // Input variables
        Alignment originalAlignment = null;
        // Use the converted MSA to construct the alignment in MSFAlignmentFormat,
        // Align this MSA and use the converter in MSF again.
        AlignmentWithSequences convertedAlignment = null;
        String[][] alignment = null;
        String[][] sequences = null;

		String[][] improvedAlignment = null;
		ImproverInterface improver = null;

        // Check required command line parameters
		if(!AlignmentUtil.validateInputImprover(args)){
			AlignmentUtil.printErrorMessage(MSG_INVALID_PARAMETERS);
			AlignmentUtil.printHelpImprover();
			System.exit(1);
		}

        // Get the MSF file from parameter and convert the MSA to the string[][] format
        try {
            msfFilename = args[1];
            // This same format object is reused later to write the result.
            msfAlignmentFormat = new MSFAlignmentFormat();
            FileReader fr = new FileReader(msfFilename);
            BufferedReader br = new BufferedReader(fr);
            try {
                originalAlignment = msfAlignmentFormat.read(br);
            } finally {
                br.close();
            }
        } catch (Exception e) {
            AlignmentUtil.printErrorMessage(MSG_OUTPUT_ERROR);
            System.exit(1);
        }

        // Convert the MSA to the string[][] format
        convertedAlignment = AlignmentUtil.convertMSA(originalAlignment);
        // The aligned rows and the ungapped sequences are both needed by refine.
        alignment = convertedAlignment.getAlignment();
        sequences = convertedAlignment.getSequences();

		// Create an aligner instance dynamically.
		try {
			String improverClassName = args[0];
			Class improverClass = Class.forName(improverClassName);

            Constructor<ImproverInterface> improverConstructor = null;
			// 2 arguments use the no-arg constructor, and 3 pass the third argument as a single
			// String.
			if(args.length == 2) {
                improverConstructor =  improverClass.getConstructor();
				improver = improverConstructor.newInstance();
			} else if(args.length == 3) {
                improverConstructor = improverClass.getConstructor(String.class);
				improver = improverConstructor.newInstance(args[2]);
			} else {
                // Any other count reads a protein matrix name, gop and gep from arguments 2 to 4.
                SubstitutionMatrix substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, args[2]);
				double gop = Double.valueOf(args[3]);
                double gep = Double.valueOf(args[4]);
                // The constructor must declare Double, not double; the primitive values are boxed
                // when passed to newInstance.
                improverConstructor = improverClass.getConstructor(SubstitutionMatrix.class, Double.class, Double.class);
                improver = improverConstructor.newInstance(substitutionMatrix, gop, gep);
			}
		} catch(Exception e) {
            AlignmentUtil.printErrorMessage(MSG_INVALID_ALIGNER_CLASS);
            AlignmentUtil.printHelpImprover();
			System.exit(1);
		}

		// Execute the align method
		try {
            // Weights are computed from the sequences alone; the other two inputs are passed as
            // null.
            double[] weight = BasicSequenceWeight.getInstance().weightComputation(sequences, null, null);
			// The file name is passed along with the parsed alignment.
			improvedAlignment = improver.refine(msfFilename, alignment, sequences, weight);

		} catch (Exception e) {
            AlignmentUtil.printErrorMessage(MSG_ALIGNER_ERROR);
            e.printStackTrace();
			System.exit(1);
		}

		// Output the aligned MSA
		try {
            Alignment msaFormatted = AlignmentUtil.convertMSA(improvedAlignment, sequences);
            msfAlignmentFormat.writeProtein(System.out, msaFormatted);
        } catch (Exception e) {
            AlignmentUtil.printErrorMessage(MSG_OUTPUT_ERROR);
			System.exit(1);
		}

	}

}

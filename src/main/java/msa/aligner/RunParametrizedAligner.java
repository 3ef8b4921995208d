package msa.aligner;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Iterator;

import msa.definitions.AlignerInterface;
import msa.util.AlignmentUtil;
import msa.util.IO;
import msa.util.InstanceClassByName;

import org.biojava.bio.seq.Sequence;
import org.biojava.bio.seq.db.SequenceDB;
import org.biojava.bio.seq.io.MSFAlignmentFormat;
import org.biojava.bio.alignment.Alignment;

/**
 * Run an Aligner instance with a FASTA as input and an MSA in MSF format as output.
 */
public class RunParametrizedAligner {

    private static String MSG_INVALID_PARAMETERS="Invalid parameters.";
    private static String MSG_INVALID_INPUT="Invalid input file format.";
    private static String MSG_READ_INPUT="Cannot read the input.";
    private static String MSG_ALIGNER_ERROR="Occur an error on alignment process.";
    private static String MSG_OUTPUT_ERROR="Occur an error on output construction.";
    private static String MSG_INVALID_ALIGNER_CLASS="Invalid aligner class.";


    /**
     * Valid only with at least two arguments, an aligner class with a public no-arg constructor,
     * and an existing FASTA file; one aligner is built just for this check.
     */
    public static boolean validateInput(String[] args){
        if(args == null || args.length < 2){
            return false;
        }

        // Try to instantiate the class informed in the first position of the array
        // If it is not possible the input is invalid
        try {

            String className = args[0];
            Class alignerClass = Class.forName(className);
            Constructor<AlignerInterface> alignerConstructor = alignerClass.getConstructor();
            AlignerInterface aligner = alignerConstructor.newInstance();

            // Check if FASTA file exists
            if(!new File(args[1]).exists()) {
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;

    }

	public static void main(String[] args){

		// Input variables
		String[][] sequences = null;
        SequenceDB sequencesDB = null;
        // Use the original SequenceDB to construct the alignment in MSFAlignmentFormat.
		// Align this MSA and use the aligner.
		String[][] msa1 = null;
		AlignerInterface aligner = null;

        // Check required command line parameters
		if(!validateInput(args)){
			AlignmentUtil.printErrorMessage(MSG_INVALID_PARAMETERS);
			AlignmentUtil.printHelp();
			System.exit(1);
		}

		// Read the input file: extract all sequences
        try {
			// args[0] = aligner class
			// args[1] = FASTA file
			// args[3] = aligner parameters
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
			// Setters are applied to this instance before align runs.
			aligner = (AlignerInterface) InstanceClassByName.getInstance(args[0]);
            setParameteters(args, aligner);

		} catch(Exception e) {
            AlignmentUtil.printErrorMessage(MSG_INVALID_ALIGNER_CLASS);
            AlignmentUtil.printHelp();
			System.exit(1);
		}

		// Execute the align method
		try {
			msa1 = aligner.align(sequences);

		} catch (Exception e) {
            AlignmentUtil.printErrorMessage(MSG_ALIGNER_ERROR);
            e.printStackTrace();
			System.exit(1);
		}

		// Output the aligned MSA
		try {
            MSFAlignmentFormat msfAlignmentFormat = new MSFAlignmentFormat();
            Alignment msaFormatted = AlignmentUtil.convertMSA(msa1, sequences);
            msfAlignmentFormat.writeProtein(System.out, msaFormatted);
        } catch (Exception e) {
            AlignmentUtil.printErrorMessage(MSG_OUTPUT_ERROR);
			System.exit(1);
		}

	}

    /**
     * Parameters come from args[3] as "a.b=5;c=2": "a.b=5" calls getA() on the aligner, then
     * setB("5") on the result.
     */
    private static void setParameteters(String[]args, AlignerInterface aligner)  {
        if (args.length < 4) {
            return;
        }
        String parameters = args[3];
        // Format: Property=Value;Nested.Property=Value
        String[] splittedParameters = parameters.split(";");
        for (String splittedParameter : splittedParameters) {

            try {
                // Only the text between the first and second "=" is used as the value.
                String[] keyValue = splittedParameter.split("=");
                Object invoker = getInvoker(keyValue[0], aligner);
                
                // The setter belongs to the last segment of a nested property
                String setterName = "set" + propertyCamelCase(keyValue[0].substring(keyValue[0].lastIndexOf(".") + 1));

                // The setter must take a single String parameter.
                Method setter = invoker.getClass().getMethod(setterName, String.class);

                setter.invoke(invoker, keyValue[1]);

            } catch (Exception ex) {
                AlignmentUtil.printErrorMessage("ERRO NOS PARAMETROS");
                System.exit(1);
            }


        }

    }

    /**
     * Upper-cases the first letter, so "gap" gives "Gap"; an empty name throws.
     */
    private static String propertyCamelCase(String propertyName) {
        return Character.toUpperCase(propertyName.charAt(0)) + propertyName.substring(1);
    }

    /**
     * Follows every dotted segment but the last through getters, so "a.b.c" returns getA().getB().
     */
    private static Object getInvoker(String property, Object o) throws Exception {
        if (property.indexOf(".") == -1) {
            return o;
        }

        String propertyName = property.substring(0,property.indexOf("."));

        Method getter = o.getClass().getMethod("get" + propertyCamelCase(propertyName));
        // A null getter result fails on the next step and ends in the parameter error.
        Object next = getter.invoke(o);

        return getInvoker(property.substring(property.indexOf(".")+1), next);

    }
}

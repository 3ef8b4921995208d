/*
 * Globally aligns the first records of two FASTA files from the command line. main first passes
 * the arguments to processParameters, which checks the count, that both files exist and that every
 * score parses as a number. The argument count picks linear gaps (six) or affine gaps (seven) and
 * builds a SimpleWeightTable. Each file is read by readSequenceFromFasta, which returns null after
 * printing its own error. Only when both sequences load does main run the matching global aligner
 * and print the score and both result rows.
 */
package solrirex.application;

import solrirex.alignment.linearspace.AffineLinearSpaceAlignment;
import solrirex.alignment.linearspace.LinearSpaceAlignment;
import solrirex.alignment.weighttable.SimpleWeightTable;
import solrirex.datatypes.AlignmentResult;
import solrirex.datatypes.Sequence;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class LinearSpaceAligner {

    /**
     * Runs only if validation passed, so every numeric parse below is known to succeed. A failure
     * returns silently because processParameters has already printed the reason and usage.
     */
    public static void main(String[] args) {

        if (processParameters(args)) {
            // Seven arguments mean the affine layout, where opening and extending a gap carry
            // separate penalties. Six arguments mean one gap penalty.
            boolean affine = (args.length == 7);
            boolean dna = true;
            SimpleWeightTable weightTable = null;
            System.out.println("Scoring schema:");

            if (!affine) {

                // Values are parsed as doubles and cast, so fractions are truncated toward zero:
                // "2.9" becomes 2 and "-1.5" becomes -1.
                int gap = (int) Double.parseDouble(args[2]);
                int match = (int) Double.parseDouble(args[3]);
                int mismatch = (int) Double.parseDouble(args[4]);
                int type = (int) Double.parseDouble(args[5]);

                System.out.println("   gap      = " + gap);
                System.out.println("   match    = " + match);
                System.out.println("   mismatch = " + mismatch);

                // The three-argument constructor stores the single gap value as both the open and
                // the extend penalty.
                weightTable = new SimpleWeightTable(gap, match, mismatch);
                // Only a type of exactly 1 selects DNA; 0 or any other number selects protein
                // validation.
                dna = (type == 1);

            } else {

                int openGap = (int) Double.parseDouble(args[2]);
                int extendedGap = (int) Double.parseDouble(args[3]);
                int match = (int) Double.parseDouble(args[4]);
                int mismatch = (int) Double.parseDouble(args[5]);
                int type = (int) Double.parseDouble(args[6]);

                System.out.println("   open gap   = " + openGap);
                System.out.println("   extend gap = " + extendedGap);
                System.out.println("   match      = " + match);
                System.out.println("   mismatch   = " + mismatch);

                weightTable = new SimpleWeightTable(openGap, extendedGap, match, mismatch);
                dna = (type == 1);
            }

            System.out.println();

            // Both files are read before either result is checked, so a problem in each file gets
            // its own error message.
            Sequence sequence1 = readSequenceFromFasta(args[0], dna);
            Sequence sequence2 = readSequenceFromFasta(args[1], dna);

            /* The error has already been reported while reading */
            if (sequence1 == null || sequence2 == null) {
                return;
            }

            System.out.println("Aligning sequences:");
            System.out.println(sequence1.getName() + "  (length = " + sequence1.getLength() + ")");
            System.out.println(sequence2.getName() + "  (length = " + sequence2.getLength() + ")");
            System.out.println();

            try {
                AlignmentResult result = null;
                // The aligner matches the argument layout: affine for seven arguments, plain
                // linear-space for six.
                if (affine) {
                    result = AffineLinearSpaceAlignment.getGlobalAlignment(sequence1, sequence2, weightTable);
                } else {
                    result = LinearSpaceAlignment.getGlobalAlignment(sequence1, sequence2, weightTable);
                }

                // Prints the score, then the first and second sequences held by the result on
                // separate lines.
                System.out.println("\nAlignment result: " + result.getScore());

                System.out.println(result.getFirstSequence().getSequence());
                System.out.println(result.getSecondSequence().getSequence());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Validates in a fixed order and stops at the first problem, printing an error and the usage
     * text before returning false. It checks the argument count, then that both paths exist, then
     * that each score and the type flag parse as numbers. Ranges are not checked, so negative or
     * huge values pass.
     */
    private static boolean processParameters(String[] args) {

        /* Checking if the number of arguments is valid */
        if (args.length != 6 && args.length != 7) {
            System.out.println("\nError: Invalid number of parameters\n");
            printUsage();

            return false;
        }

        /* Checking if the file 1 exists */
        File fasta1 = new File(args[0]);
        // exists() is also true for a directory, which passes here and is then reported as
        // unreadable by readSequenceFromFasta.
        if (!fasta1.exists()) {
            System.out.println("\nError: Could not find file " + fasta1.getAbsolutePath() + "\n");
            printUsage();

            return false;
        }

        /* Checking if the file 2 exists */
        File fasta2 = new File(args[1]);
        if (!fasta2.exists()) {
            System.out.println("\nError: Could not find file " + fasta2.getAbsolutePath() + "\n");
            printUsage();

            return false;
        }

        /* Checking if the first parameter is a number */
        try {
            Double.parseDouble(args[2]);
        } catch (Exception e) {
            e.printStackTrace();
            // Argument positions shift by one between layouts, so each message names the parameter
            // by the argument count: index 3 is match for six arguments but extendedgap for seven.
            if (args.length == 6) {
                System.out.println("\nError: Could not read parameter <gap> : " + args[2] + "\n");
            } else {
                System.out.println("\nError: Could not read parameter <opengap> : " + args[2] + "\n");
            }
            printUsage();

            return false;
        }

        /* Checking if the second parameter is a number */
        try {
            Double.parseDouble(args[3]);
        } catch (Exception e) {
            e.printStackTrace();
            if (args.length == 6) {
                System.out.println("\nError: Could not read parameter <match> : " + args[3] + "\n");
            } else {
                System.out.println("\nError: Could not read parameter <extendedgap> : " + args[3] + "\n");
            }
            printUsage();

            return false;
        }

        /* Checking if the third parameter is a number */
        try {
            Double.parseDouble(args[4]);
        } catch (Exception e) {
            e.printStackTrace();
            if (args.length == 6) {
                System.out.println("\nError: Could not read parameter <mismatch> : " + args[4] + "\n");
            } else {
                System.out.println("\nError: Could not read parameter <match> : " + args[4] + "\n");
            }
            printUsage();

            return false;
        }

        /* Checking if the fourth parameter is a number */
        try {
            Double.parseDouble(args[5]);
        } catch (Exception e) {
            e.printStackTrace();
            if (args.length == 6) {
                System.out.println("\nError: Could not read parameter <dna> : " + args[5] + "\n");
            } else {
                System.out.println("\nError: Could not read parameter <mismatch> : " + args[5] + "\n");
            }
            printUsage();

            return false;
        }

        /* Checking if the fifth parameter is a number */
        if (args.length == 7) {
            try {
                Double.parseDouble(args[6]);
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("\nError: Could not read parameter <dna> : " + args[6] + "\n");
                printUsage();

                return false;
            }
        }

        return true;
    }

    /**
     * Prints both accepted argument layouts and the meaning of each parameter; called from every
     * failure branch of processParameters.
     */
    private static void printUsage() {
        System.out.println("baobax.application.LinearSpaceAligner parameters:\n");
        System.out.println("   <fasta1> <fasta2> <gap> <match> <mismatch> <dna>");
        System.out.println("                   or");
        System.out.println("   <fasta1> <fasta2> <opengap> <extendedgap> <match> <mismatch> <dna>");
        System.out.println("\nwhere:\n");
        System.out.println("   <fasta1>      FASTA file that have the first sequence to be aligned.");
        System.out.println("   <fasta2>      FASTA file that have the second sequence to be aligned.");
        System.out.println("   <gap>         Penalty score for adding a gap into the sequence.");
        System.out.println("   <opengap>     Penalty score for opening a new gap into the sequence (affine schema).");
        System.out.println("   <extendedgap> Penalty score for extending a gap into the sequence (affine schema).");
        System.out.println("   <match>       Score for a match of characters.");
        System.out.println("   <mismatch>    Penalty score for a mismatch of characters.");
        System.out.println("   <dna>         1 - for dna sequences; 0 - for protein sequences.");
        System.out.println("\nPS: only the first sequence of each file will be considered.\n\n");
    }

    /**
     * Returns the file's first FASTA record as a Sequence. It returns null after printing an error
     * when no header is found, when the residues fail the DNA or protein check chosen by dna, or
     * when reading throws.
     */
    private static Sequence readSequenceFromFasta(String fastaFile, boolean dna) {

        File file = new File(fastaFile);

        try (FileReader reader = new FileReader(file);
             BufferedReader bufferedReader = new BufferedReader(reader)) {

            String name = null;
            StringBuffer sequence = new StringBuffer();

            String line = null;
            do {

                line = bufferedReader.readLine();
                if (line != null) {

                    line = line.trim();
                    // Lines before the first header are skipped. The first trimmed line starting
                    // with '>' supplies the name, without the marker.
                    if (name == null) {
                        if (line.startsWith(">")) {
                            name = line.substring(1);
                        }
                    } else {
                        // A second header ends the first record, so later records in the file are
                        // ignored.
                        if (line.startsWith(">")) {
                            break;
                        }
                        // Whitespace inside a line is removed too, so "AC GT" and "ACGT" append
                        // the same residues.
                        line = line.replaceAll("\\s+", "");
                        sequence.append(line);
                    }
                }
            } while (line != null);

            // name stays null only when no line started with '>', that is, when the file holds no
            // record.
            if (name == null) {
                System.out.println("\nError: Could not find a sequence on the FASTA file " + file.getAbsolutePath() + "\n");
                return null;
            } else {
                if (dna) {
                    if (!Sequence.isDNASequence(sequence.toString())) {
                        System.out.println("\nError: First sequence of the file " + file.getAbsolutePath() + " has invalid characters\n");
                        return null;
                    }
                } else {
                    if (!Sequence.isProteinSequence(sequence.toString())) {
                        System.out.println("\nError: First sequence of the file " + file.getAbsolutePath() + " has invalid characters\n");
                        return null;
                    }
                }
            }

            return new Sequence(name, sequence.toString(), dna);

        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("\nError: Could not read file " + file.getAbsolutePath() + "\n");
        }

        return null;
    }
}

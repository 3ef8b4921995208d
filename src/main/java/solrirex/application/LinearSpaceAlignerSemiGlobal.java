/*
 * Semi-globally aligns the first records of two FASTA files from the command line.
 * processParameters must accept the arguments before anything is parsed. Six arguments give a
 * single gap penalty and seven give separate open and extend penalties, both packed into a
 * SimpleWeightTable. readSequenceFromFasta loads and alphabet-checks each record, printing its own
 * error and returning null on failure. main then calls getSemiGlobalAlignment on the affine or
 * linear aligner and prints the score and both result rows.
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

public class LinearSpaceAlignerSemiGlobal {

    /**
     * When validation fails, nothing happens beyond the printed message and usage. After it
     * passes, none of the parses below can throw.
     */
    public static void main(String[] args) {

        if (processParameters(args)) {
            // The argument count decides the gap model and also which aligner runs later.
            boolean affine = (args.length == 7);
            boolean dna = true;
            SimpleWeightTable weightTable = null;
            System.out.println("Scoring schema:");

            if (!affine) {

                // Each value goes through Double.parseDouble and an int cast, dropping any
                // fraction: "-3.7" becomes -3 and "4.2" becomes 4.
                int gap = (int) Double.parseDouble(args[2]);
                int match = (int) Double.parseDouble(args[3]);
                int mismatch = (int) Double.parseDouble(args[4]);
                int type = (int) Double.parseDouble(args[5]);

                System.out.println("   gap      = " + gap);
                System.out.println("   match    = " + match);
                System.out.println("   mismatch = " + mismatch);

                // The single gap penalty fills both gap fields of the table.
                weightTable = new SimpleWeightTable(gap, match, mismatch);
                // type == 1 means DNA; every other number, not only 0, means protein.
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

            // Reading both files before the null check lets each bad file report its error in one
            // run.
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
                if (affine) {
                    // Affine alignment runs with the open and extend penalties set from the
                    // seven-argument layout.
                    result = AffineLinearSpaceAlignment.getSemiGlobalAlignment(sequence1, sequence2, weightTable);
                } else {
                    result = LinearSpaceAlignment.getSemiGlobalAlignment(sequence1, sequence2, weightTable);
                }

                // A thrown exception or a null result from the aligner skips this output and lands
                // in the catch below.
                System.out.println("\nAlignment result: " + result.getScore());

                System.out.println(result.getFirstSequence().getSequence());
                System.out.println(result.getSecondSequence().getSequence());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops at the first failed check with an error line and usage text, and otherwise returns
     * true. Only the count, file existence and numeric syntax are checked, so values such as a
     * negative match or a type of 5 pass.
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
        // A directory also exists, so it passes here and fails later when opened for reading.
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
            // Parameter names in messages follow the layout, since the seven-argument form inserts
            // extendedgap at index 3 and shifts the rest right.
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
     * Usage text printed after every validation error.
     */
    private static void printUsage() {
        System.out.println("baobax.application.LinearSpaceAlignerSemiGlobal parameters:\n");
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
     * Produces a Sequence from the file's first record, or null after printing why: no header
     * line, residues rejected by the DNA or protein check, or an exception while reading.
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
                    // Text before the first '>' line is ignored. The header, after trimming and
                    // minus its '>', becomes the name.
                    if (name == null) {
                        if (line.startsWith(">")) {
                            name = line.substring(1);
                        }
                    } else {
                        // Reading stops at the next header, so only one record is used.
                        if (line.startsWith(">")) {
                            break;
                        }
                        // Any spaces or tabs within a residue line are stripped before appending,
                        // so "ACG T" adds "ACGT".
                        line = line.replaceAll("\\s+", "");
                        sequence.append(line);
                    }
                }
            } while (line != null);

            // Only a file with no header anywhere leaves name null.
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

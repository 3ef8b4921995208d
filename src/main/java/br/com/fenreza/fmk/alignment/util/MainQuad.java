/*
 * Command-line driver that reads two sequence files and prints a local, global or semi-global
 * alignment computed with a quadratic-space aligner. Options are parsed into locals, and both
 * files are read with readSequence. Then either affineAlign or simpleAlign builds a fresh
 * alignment component, sets its scoring parameters and runs the alignment chosen by the mode
 * letter. The affine path is the default, and -s switches to the simple linear-gap interface. When
 * no result comes back, usage is printed instead of an alignment.
 */
package br.com.fenreza.fmk.alignment.util;

import br.com.fenreza.fmk.alignment.datatypes.AlignmentResult;
import br.com.fenreza.fmk.alignment.types.IAffineQuadraticSpaceAlignment;
import br.com.fenreza.fmk.alignment.types.ISimpleQuadraticSpaceAlignment;
import br.com.fenreza.fmk.config.ComponentConfigurator;
import br.com.fenreza.fmk.exceptions.ConfigurationException;
import br.com.fenreza.fmk.jcm.IManager;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class MainQuad {

    public static void usage() {
        System.out.println("usage: java br.com.fenreza.fmk.alignment.classic.impl.Main [options] -f <file1> <file2>");
        System.out.println("Options:");
        System.out.println("-m <alignment mode (L-Local, G-Global, S- Semi-Global)>");
        System.out.println("-t <table definition file>");
        System.out.println("-a <match> <mismatch> <opengap> <extendedgap>");
        System.out.println("-s <match> <mismatch> <gap");
    }

    public static void main(String[] args) {
        int match = 0;
        int mismatch = 0;
        int opengap = 0;
        int extendedgap = 0;
        // Only -s sets this to false, and -a never sets it back. If -s appears anywhere among the
        // arguments, the simple aligner is used.
        boolean useAffine = true;
        int i = 0;
        String tableFile = null;
        String file1 = null, file2 = null;
        // Only "L", "S" and "G" select an alignment. Any other letter leaves the result null, so
        // main prints usage instead.
        String alignmentType = "G";
        while (i < args.length) {
            if (args[i].equals("-f")) {
                file1 = args[i + 1];
                file2 = args[i + 2];
                i += 3;
                continue;
            }

            if (args[i].equals("-t")) {
                tableFile = args[i + 1];
                i += 2;
                continue;
            }

            if (args[i].equals("-m")) {
                alignmentType = args[i + 1];
                i += 2;
                continue;
            }

            // Reads match, mismatch, opengap and extendedgap. A non-numeric value exits with
            // status 0 without printing usage.
            if (args[i].equals("-a")) {
                try {
                    match = Integer.parseInt(args[i + 1]);
                    mismatch = Integer.parseInt(args[i + 2]);
                    opengap = Integer.parseInt(args[i + 3]);
                    extendedgap = Integer.parseInt(args[i + 4]);
                    i += 5;
                    continue;
                } catch (NumberFormatException e) {
                    System.exit(0);
                }

            }
            // Reads three integers: match, mismatch and a single gap value. The gap is stored in
            // extendedgap and reaches the component under the key "gap"; for example "-s 1 -1 -2"
            // aligns with match 1, mismatch -1 and gap -2.
            if (args[i].equals("-s")) {
                try {
                    match = Integer.parseInt(args[i + 1]);
                    mismatch = Integer.parseInt(args[i + 2]);
                    extendedgap = Integer.parseInt(args[i + 3]);
                    i += 4;
                    useAffine = false;
                    continue;
                } catch (NumberFormatException e) {
                    usage();
                    System.exit(0);
                }

            }


            usage();
            System.exit(0);
        }

        //Read sequences files and concatenate them
        String seq1 = null;
        String seq2 = null;
        // A missing file, a missing -f or a file with no sequence line ends the program inside
        // readSequence, so seq1 and seq2 are never null here.
        seq1 = readSequence(file1);
        seq2 = readSequence(file2);

        AlignmentResult result = null;
        if (useAffine)
            result = affineAlign(seq1, seq2, tableFile, match, mismatch, opengap, extendedgap, alignmentType);
        else
            result = simpleAlign(seq1, seq2, tableFile, match, mismatch, extendedgap, alignmentType);

        // The result is null when the mode letter is unrecognized or a ConfigurationException
        // occurred in the align helpers.
        if (result != null) {
            System.out.println();
            System.out.println(result.getFirstSequence().getDNASequence().length() + " chars");
            System.out.println("Sequence(" + file1 + ")");
            System.out.println(result.getFirstSequence().getDNASequence());
            System.out.println();
            System.out.println("Sequence(" + file2 + ")");
            System.out.println(result.getSecondSequence().getDNASequence());
            System.out.println();
            System.out.println("Max score=" + result.getScore());

            System.exit(0);


        }

        usage();
    }


    /**
     * Each call builds its own configurator and component and first fetches the simple quadratic
     * interface. It then sets either the table file with useFile, or the three scores under the
     * keys match, mismatch and gap. Returns null if any parameter cannot be set.
     */
    public static AlignmentResult simpleAlign(String seq1, String seq2, String tableFile, int match, int mismatch, int gap, String alignmentType) {
        try {
        	ComponentConfigurator cc = new ComponentConfigurator();
        	IManager alignManager = cc.createComponent("br.com.fenreza.fmk.alignment");
            //retrieve the interface from provider in the manager
        	ISimpleQuadraticSpaceAlignment align = 
        		(ISimpleQuadraticSpaceAlignment) alignManager.getProvidedInterface("br.com.fenreza.fmk.alignment.types.ISimpleQuadraticSpaceAlignment");
            // A table file takes precedence: the score arguments are only applied when no -t was
            // given.
            if (tableFile != null) {
                cc.setParameterValue(alignManager, "matFile", tableFile);
                cc.setParameterValue(alignManager, "useFile", true);
            } else {
            	cc.setParameterValue(alignManager, "match", match);
                cc.setParameterValue(alignManager, "mismatch", mismatch);
                cc.setParameterValue(alignManager, "gap", gap);
            }

            AlignmentResult result = null;
            if (alignmentType.equals("L"))
                result = align.getLocalAlignment(seq1.toString(), seq2.toString());
            else if (alignmentType.equals("S"))
                result = align.getSemiGlobalAlignment(seq1.toString(), seq2.toString());
            else if (alignmentType.equals("G"))
                result = align.getGlobalAlignment(seq1.toString(), seq2.toString());

            return result;
        } catch (ConfigurationException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same sequence of steps as simpleAlign, but uses the affine quadratic interface and sets four
     * scores. The gap keys are opengap and extendgap.
     */
    public static AlignmentResult affineAlign(String seq1, String seq2, String tableFile, int match, int mismatch, int opengap, int extendedgap, String alignmentType) {
        try {
        	ComponentConfigurator cc = new ComponentConfigurator();
        	IManager alignManager = cc.createComponent("br.com.fenreza.fmk.alignment");
            //retrieve the interface from provider in the manager
            IAffineQuadraticSpaceAlignment align = (IAffineQuadraticSpaceAlignment) alignManager.getProvidedInterface("br.com.fenreza.fmk.alignment.types.IAffineQuadraticSpaceAlignment");
            if (tableFile != null) {
                cc.setParameterValue(alignManager, "matFile", tableFile); //$NON-NLS-1$
                cc.setParameterValue(alignManager, "useFile", true); //$NON-NLS-1$
            } else {
                cc.setParameterValue(alignManager, "match", match); //$NON-NLS-1$
                cc.setParameterValue(alignManager, "mismatch", mismatch); //$NON-NLS-1$
                cc.setParameterValue(alignManager, "opengap", opengap); //$NON-NLS-1$
                cc.setParameterValue(alignManager, "extendgap", extendedgap); //$NON-NLS-1$
            }

            AlignmentResult result = null;
            if (alignmentType.equals("L"))
                result = align.getLocalAlignment(seq1.toString(), seq2.toString());
            else if (alignmentType.equals("S"))
                result = align.getSemiGlobalAlignment(seq1.toString(), seq2.toString());
            else if (alignmentType.equals("G"))
                result = align.getGlobalAlignment(seq1.toString(), seq2.toString());

            return result;
        } catch (ConfigurationException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Skips header lines starting with ">" and blank lines. It then appends every remaining line
     * up to end of file, so blank lines after the first sequence line do not stop reading. An
     * unreadable file, or one ending before any sequence line, prints usage and exits with status
     * 0.
     */
    public static String readSequence(String filename) {
        String tmp;
        StringBuffer seq = new StringBuffer();
        try {
            BufferedReader fasta = new BufferedReader(new FileReader(filename));
            do {
                tmp = fasta.readLine();
            } while (tmp.startsWith(">") || tmp.equals(""));
            do {
                seq.append(tmp);
                tmp = fasta.readLine();
            } while (tmp != null);
            fasta.close();

        } catch (FileNotFoundException e) {
            usage();
            System.exit(0);
        } catch (IOException e) {
            usage();
            System.exit(0);
        } catch (NullPointerException e) {
            usage();
            System.exit(0);
        }
        return seq.toString();
    }
}

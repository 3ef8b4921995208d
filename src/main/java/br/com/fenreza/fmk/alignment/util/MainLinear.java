/*
 * Command-line driver that reads two sequence files, builds the alignment component from a
 * configuration file, and prints a global alignment computed through the
 * IAffineLinearSpaceAlignment interface. The steps run in a fixed order. Arguments are parsed into
 * local variables first, then each file is read, then the component is created and started. Only
 * after that are scoring parameters pushed to it, because setParameterValue needs both the
 * configurator and the started manager. A table file given with -t takes precedence over values
 * given with -p, and with neither the component keeps its configured scores.
 */
package br.com.fenreza.fmk.alignment.util;

import br.com.fenreza.fmk.alignment.datatypes.AlignmentResult;
import br.com.fenreza.fmk.alignment.types.IAffineLinearSpaceAlignment;
import br.com.fenreza.fmk.config.ComponentConfigurator;
import br.com.fenreza.fmk.exceptions.ConfigurationException;
import br.com.fenreza.fmk.exceptions.FenrezaException;
import br.com.fenreza.fmk.jcm.IManager;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class MainLinear {

    public static void usage() {
        System.out.println("usage: javac alignment.main [options] -f <file1>_<file2>\n" +
                "Options:\n" +
                "-t <table definition file>\n" +
                "-p <match> <mismatch> <indel>\n");
    }

    public static void main(String[] args) {
        int match = 0;
        int mismatch = 0;
        int opengap = 0;
        int extendedgap = 0;
        // Stays true unless a -p group parses completely, so the scores are only overridden when
        // all four values were given.
        boolean useDefaults = true;
        int i = 0;
        String tableFile = null;
        String file1 = null, file2 = null;
        // Each option consumes its flag plus a fixed number of following arguments. Any
        // unrecognized argument prints usage and exits with status 0.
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
            // Reads match, mismatch, opengap and extendedgap in that order; for example "-p 2 -1
            // -3 -1" gives match 2, mismatch -1, opengap -3 and extendedgap -1. A non-numeric
            // value prints usage and exits.
            if (args[i].equals("-p")) {
                try {
                    match = Integer.parseInt(args[i + 1]);
                    mismatch = Integer.parseInt(args[i + 2]);
                    opengap = Integer.parseInt(args[i + 3]);
                    extendedgap = Integer.parseInt(args[i + 4]);
                    i += 5;
                    useDefaults = false;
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
        StringBuffer seq1 = new StringBuffer();
        StringBuffer seq2 = new StringBuffer();
        String tmp;
        // Skips lines starting with ">" and blank lines, then concatenates lines until a blank
        // line or end of file, so only the first block of sequence lines is kept. If -f was not
        // given, or the file ends before any sequence line, a null name or line raises a
        // NullPointerException that is handled like a missing file.
        try {
            BufferedReader fasta1 = new BufferedReader(new FileReader(file1));
            do {
                tmp = fasta1.readLine();
            } while (tmp.startsWith(">") || tmp.equals(""));
            do {
                seq1.append(tmp);
                tmp = fasta1.readLine();
            } while (tmp != null && !tmp.equals(""));
            fasta1.close();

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

        try {
            BufferedReader fasta2 = new BufferedReader(new FileReader(file2));
            do {
                tmp = fasta2.readLine();
            } while (tmp.startsWith(">") || tmp.equals(""));
            do {
                seq2.append(tmp);
                tmp = fasta2.readLine();
            } while (tmp != null && !tmp.equals(""));
            fasta2.close();

        } catch (FileNotFoundException e) {
            usage();
            System.exit(0);
        } catch (IOException e) {
            usage();
            System.exit(0);
        } catch (NullPointerException e) {
            System.out.println("ERRO 8");
            usage();
            System.exit(0);

        }

        //create and configure component instance
        ComponentConfigurator cc = null;
        IManager alignManager = null;
        try {
        	// The configuration that the project ships under <user.home>/fmk.
        	cc = new ComponentConfigurator(System.getProperty("user.home") + "/fmk/config.xml");
        	alignManager = cc.createComponent("br.com.fenreza.fmk.alignment");
        	alignManager.start();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (FenrezaException e1) {
            e1.printStackTrace();
        }
        // The else-if makes a table file win: when -t is present, values from -p are ignored.
        if (tableFile != null) {
            try {
                cc.setParameterValue(alignManager, "matFile", tableFile); //$NON-NLS-1$
                cc.setParameterValue(alignManager, "useFile", true); //$NON-NLS-1$
            } catch (ConfigurationException e) {
                System.out.println("ERRO 9");
                System.out.println(e.toString());
                System.exit(0);
            }
        } else if (!useDefaults) {
            try {
                // The key for the extension penalty is "extendgap", not "extendedgap".
                cc.setParameterValue(alignManager, "match", match); //$NON-NLS-1$
                cc.setParameterValue(alignManager, "mismatch", mismatch); //$NON-NLS-1$
                cc.setParameterValue(alignManager, "opengap", opengap); //$NON-NLS-1$
                cc.setParameterValue(alignManager, "extendgap", extendedgap); //$NON-NLS-1$
            } catch (ConfigurationException e) {
                e.printStackTrace();
            }
        }
        // The provider is looked up by the interface's fully qualified name, so the string must
        // match the interface name exactly for the cast to succeed.
        IAffineLinearSpaceAlignment align = (IAffineLinearSpaceAlignment) alignManager.getProvidedInterface("br.com.fenreza.fmk.alignment.types.IAffineLinearSpaceAlignment"); //$NON-NLS-1$
        AlignmentResult alignmentResult =
            align.getGlobalAlignment(seq1.toString(), seq2.toString());
        System.out.println();
        // Prints the length of the first sequence as returned in the alignment result, which may
        // differ from the input length.
        System.out.println(alignmentResult.getFirstSequence().getDNASequence().length() + " chars");
        System.out.println("Sequence 1 (" + file1 + ")");
        System.out.println(alignmentResult.getFirstSequence().getDNASequence());
        System.out.println();
        System.out.println("Sequence 2 (" + file2 + ")");
        System.out.println(alignmentResult.getSecondSequence().getDNASequence());
        System.out.println();
        System.out.println("Max score=" + alignmentResult.getScore());

        System.exit(0);


        System.out.println("ERRO 12");
        usage();
    }
}

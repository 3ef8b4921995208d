/*
 * Runs the command-line aligners MainQuad and MainLinear in child JVMs on small FASTA files and
 * checks the two aligned rows and the score that each run prints. result() reduces each run's
 * output to a list of first row, second row and score text, and expect() builds the list it is
 * compared with. The affine options give match, mismatch, gap open and gap extend in that order,
 * so with 5 -4 -10 -1 a gap of k columns costs -10 - k.
 */
package br.com.fenreza.fmk.alignment.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import msa.ChildJvm;

import org.junit.Test;

public class MainProgramsTest {

    /** The two rows and the score that MainQuad or MainLinear print. */
    private static List<String> result(ChildJvm run) {
        // A nonzero exit fails here, with the child's standard error as the message, before any
        // row is read.
        assertEquals(run.err, 0, run.exitCode);
        String[] lines = run.out.split("\n");
        List<String> result = new ArrayList<String>();
        for (int i = 0; i < lines.length; i++) {
            // A header line starting with "Sequence" is taken to come just before its aligned row,
            // so it must never be the last line; rows and score are collected in output order.
            if (lines[i].startsWith("Sequence")) {
                result.add(lines[i + 1]);
            } else if (lines[i].startsWith("Max score=")) {
                // Keeps only the text after the prefix, such as 4.0.
                result.add(lines[i].substring("Max score=".length()));
            }
        }
        return result;
    }

    private static List<String> expect(String first, String second, String score) {
        List<String> expected = new ArrayList<String>();
        expected.add(first);
        expected.add(second);
        expected.add(score);
        return expected;
    }

    private static String table() throws Exception {
        // The table lives in a temporary file that is removed when the test JVM exits; only its
        // path goes to the child.
        File file = File.createTempFile("table", ".txt");
        file.deleteOnExit();
        // Open and extend gap, the alphabet, then the lower triangle: match 5, mismatch -4.
        Files.write(file.toPath(), "table\n\n-3 -1\n\nACGT\n\n5\n-4 5\n-4 -4 5\n-4 -4 -4 5\n".getBytes("UTF-8"));
        return file.getPath();
    }

    @Test
    public void mainQuadAlignsInEachModeWithAffineGaps() throws Exception {
        String acgt = ChildJvm.fasta("x", "ACGT");
        String agt = ChildJvm.fasta("y", "AGT");
        String affine = "-a 5 -4 -10 -1";

        // Global mode: three matches at 5 and one gap of one column at -10 - 1 give 15 - 11 = 4.
        assertEquals(expect("ACGT", "A-GT", "4.0"), result(ChildJvm.run(MainQuad.class.getName(),
                ("-m G " + affine + " -f " + acgt + " " + agt).split(" "))));
        // A gap right after the free overhang pays its opening: AC-GT over --AGT would earn 9
        // without it.
        assertEquals(expect("ACGT", "-AGT", "6.0"), result(ChildJvm.run(MainQuad.class.getName(),
                ("-m S " + affine + " -f " + acgt + " " + agt).split(" "))));
        // Semi-global -AGT above earns C over A at -4 plus G and T at 5 each, 6; local mode keeps
        // only GT over GT, 10.
        assertEquals(expect("GT", "GT", "10.0"), result(ChildJvm.run(MainQuad.class.getName(),
                ("-m L " + affine + " -f " + acgt + " " + agt).split(" "))));
    }

    @Test
    public void mainQuadWithSimpleGapsAndWithATable() throws Exception {
        String acgt = ChildJvm.fasta("x", "ACGT");
        String agt = ChildJvm.fasta("y", "AGT");

        assertEquals(expect("ACGT", "A-GT", "2.0"), result(ChildJvm.run(MainQuad.class.getName(),
                "-s", "1", "-1", "-1", "-f", acgt, agt)));
        // The table's scores: three matches at 5, one gap at -3 - 1.
        assertEquals(expect("ACGT", "A-GT", "11.0"), result(ChildJvm.run(MainQuad.class.getName(),
                "-t", table(), "-f", acgt, agt)));
    }

    @Test
    public void aTableFileThatCannotBeReadStopsMainQuad() throws Exception {
        ChildJvm run = ChildJvm.run(MainQuad.class.getName(), "-t", "no-such-table", "-f",
                ChildJvm.fasta("x", "ACGT"), ChildJvm.fasta("y", "AGT"));

        // An unreadable table file must end MainQuad with exit code 1 before any score line is
        // printed.
        assertEquals(1, run.exitCode);
        assertFalse(run.out.contains("Max score="));
    }

    @Test
    public void mainLinearAlignsGloballyInLinearSpace() throws Exception {
        String long8 = ChildJvm.fasta("x", "ACGATAGT");
        String tg = ChildJvm.fasta("y", "TG");

        // The run of seven gaps costs -10 - 7 = -17, T over T earns 5 and the last one-column gap
        // costs -11, so -23.
        assertEquals(expect("ACGATAGT-", "-------TG", "-23.0"), result(ChildJvm.run(MainLinear.class.getName(),
                "-p", "5", "-4", "-10", "-1", "-f", long8, tg)));
        // The shipped configuration's scores: match 1, mismatch -1, gaps -2 then -3 each; ten
        // alignments reach -22.
        List<String> defaults = result(ChildJvm.run(MainLinear.class.getName(), "-f", long8, tg));
        // Only residues and score are compared, since the equally scored alignments put TG's gaps
        // in different places.
        assertEquals("ACGATAGT", defaults.get(0));
        assertEquals("TG", defaults.get(1).replace("-", ""));
        assertEquals("-22.0", defaults.get(2));
        // With the table's scores the gap runs of four, one and one columns cost -7, -4 and -4,
        // and the two matches earn 10, giving -5.
        assertEquals(expect("ACGATAGT", "----T-G-", "-5.0"), result(ChildJvm.run(MainLinear.class.getName(),
                "-t", table(), "-f", long8, tg)));
    }
}

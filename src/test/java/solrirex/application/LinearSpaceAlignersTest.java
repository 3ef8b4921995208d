package solrirex.application;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import msa.ChildJvm;

import org.junit.Test;

public class LinearSpaceAlignersTest {

    /** The score and the two rows that the program prints last, checked to keep the residues. */
    private static List<String> align(String program, String first, String second, String... scores) throws Exception {
        String[] args = new String[scores.length + 2];
        args[0] = ChildJvm.fasta("first", first);
        args[1] = ChildJvm.fasta("second", second);
        System.arraycopy(scores, 0, args, 2, scores.length);
        ChildJvm run = ChildJvm.run(program, args);
        assertEquals(run.err, 0, run.exitCode);
        String[] lines = run.out.trim().split("\n");
        List<String> result = Arrays.asList(lines[lines.length - 3].replace("Alignment result: ", ""),
                lines[lines.length - 2], lines[lines.length - 1]);
        assertEquals(first, result.get(1).replace("-", ""));
        assertEquals(second, result.get(2).replace("-", ""));
        assertEquals(result.get(1).length(), result.get(2).length());
        return result;
    }

    @Test
    public void globalAlignmentWithLinearAndAffineGaps() throws Exception {
        // gap -2, match 2, mismatch -3, DNA
        assertEquals(Arrays.asList("12", "ACGTACGT", "ACG-ACGT"),
                align(LinearSpaceAligner.class.getName(), "ACGTACGT", "ACGACGT", "-2", "2", "-3", "1"));
        // open -6, extend -1, match 1, mismatch -5, protein: deleting PDW and inserting the
        // other sequence beats any match.
        assertEquals("-26", align(LinearSpaceAligner.class.getName(), "PDW", "SVNLCAHAGKQ", "-6", "-1", "1", "-5", "0").get(0));
    }

    @Test
    public void semiGlobalAlignmentWithLinearAndAffineGaps() throws Exception {
        assertEquals("3", align(LinearSpaceAlignerSemiGlobal.class.getName(), "CTGTTTA", "GTACTAATT", "-2", "2", "-3", "1").get(0));
        // The rows hold no FASTA header, and the gap after the free overhang pays its opening.
        assertEquals(Arrays.asList("2", "---CTGTTTA", "GTACTAATT-"),
                align(LinearSpaceAlignerSemiGlobal.class.getName(), "CTGTTTA", "GTACTAATT", "-10", "-1", "2", "-3", "1"));
    }
}

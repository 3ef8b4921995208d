/*
 * Checks the refinement programs run by RunImprover and the affine scoring in AbstractImprover.
 * Improver runs read an MSF file that is either written by a RunAligner child run or built by
 * hand, and their output is parsed back with ChildJvm.msfRows. The scoring tests call
 * AbstractImprover.scoreAlignment directly with BLOSUM62, gap open -11 and extend -1, so a gap run
 * of k columns costs -11 - k.
 */
package msa.aligner;

import static msa.ChildJvm.assertAlignmentOf;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import msa.ChildJvm;
import msa.methods.refinement.AbstractImprover;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;
import org.junit.Test;

public class RunImproverTest {

    private static final String[] INPUT = {
        "d0", "RARSWKRHGTSYGETLFDPSYPRYGADCCHIYARMRWHT",
        "d1", "RVRRTWAGTSYGFAFDVCMPRYGYEEDCCHGYARMRWHT",
        "d2", "YHVRRHWHHSYGERAFDPCYPRGYATDCCHIYARMRWHT",
        "d3", "RVRRTWCGTSGERLFDICPRYGGASDCWHIYARMWHIT"};

    @Test
    public void improversRefineAnMsfThatRunAlignerWrote() throws Exception {
        // The aligner's whole standard output becomes the MSF file that the improvers read.
        ChildJvm aligned = ChildJvm.run("msa.aligner.RunAligner", "msa.aligner.progressive.PA_AA_1", ChildJvm.fasta(INPUT));
        File msf = File.createTempFile("aligned", ".msf");
        msf.deleteOnExit();
        Files.write(msf.toPath(), aligned.out.getBytes("UTF-8"));

        // Improvers may move gaps, so only residues and a common width are checked; the extra
        // arguments differ by improver: a matrix path, or a matrix path followed by two numbers.
        assertAlignmentOf(ChildJvm.run("msa.aligner.RunImprover", "msa.methods.refinement.WorstSequence",
                msf.getPath()).msfRows(), INPUT);
        assertAlignmentOf(ChildJvm.run("msa.aligner.RunImprover", "msa.methods.refinement.RandomGroupsS2Param",
                msf.getPath(), "home/msa/matrices/BLOSUM62").msfRows(), INPUT);
        assertAlignmentOf(ChildJvm.run("msa.aligner.RunImprover", "msa.methods.refinement.RandomGroupsChangeAlwaysParam",
                msf.getPath(), "home/msa/matrices/BLOSUM62", "-10", "-1").msfRows(), INPUT);
    }

    @Test
    public void badColumnsRebuilderDropsColumnsThatAreGapsInEveryRow() throws Exception {
        File msf = File.createTempFile("gaps", ".msf");
        msf.deleteOnExit();
        // Hand-built MSF: a header, one Name line per row, then the rows after the "//" line,
        // which is where msfRows starts reading.
        StringBuilder text = new StringBuilder("PileUp\n\n MSF: 12  Type: P   Check: 0   ..\n\n");
        for (String name : new String[] {"a", "b", "c"}) {
            text.append(" Name: ").append(name).append("  Len: 12 \tCheck: 0\tWeight: 0\n");
        }
        // Columns three and four are gaps in all three rows, so the 12-column rows should shrink
        // to 10.
        text.append("\n//\n\n\n a  MK--TAYIAKQR \n b  MK--TAYIAKQR \n c  MK--TAYIAKQR \n\n");
        Files.write(msf.toPath(), text.toString().getBytes("UTF-8"));

        Map<String, String> rows = ChildJvm.run("msa.aligner.RunImprover", "msa.methods.refinement.BadColumnsRebuilder",
                msf.getPath()).msfRows();

        // All three rows must remain, each equal to its residues with no gap left.
        assertEquals(3, rows.size());
        for (String row : rows.values()) {
            assertEquals("MKTAYIAKQR", row);
        }
    }

    @Test
    public void affineScoreStartsEveryRowPairWithNoGapOpen() throws Exception {
        SubstitutionMatrix blosum62 = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN,
                Constants.PROTEIN_COST_MATRIX_BLOSUM62);
        // The end gaps of a-b and a-c cost -11 - 1 each and must not be charged again at the start
        // of the next pair: M, K and T score 5 each.
        String[][] alignment = {{"a", "MK-"}, {"b", "MKT"}, {"c", "MKT"}};

        // Three rows give three pairs, a-b, a-c and b-c, whose scores are summed to 11; the last
        // argument is the allowed difference for the double comparison.
        assertEquals(10 - 12 + 10 - 12 + 15, AbstractImprover.scoreAlignment(alignment, blosum62, 0, 0, -11, -1), 0);
    }

    @Test
    public void affineScoreChargesEachGapRunOnceWhereverItLies() throws Exception {
        SubstitutionMatrix blosum62 = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN,
                Constants.PROTEIN_COST_MATRIX_BLOSUM62);
        String[][] leading = {{"a", "--MK"}, {"b", "TTMK"}};
        String[][] trailing = {{"a", "MK--"}, {"b", "MKTT"}};

        // A run of two gaps costs -11 - 2 = -13 at either end, and M and K earn 10.
        assertEquals(10 - 13, AbstractImprover.scoreAlignment(leading, blosum62, 0, 0, -11, -1), 0);
        assertEquals(10 - 13, AbstractImprover.scoreAlignment(trailing, blosum62, 0, 0, -11, -1), 0);
        // A column of two gaps neither opens nor lengthens a run.
        String[][] twoGaps = {{"a", "M--K"}, {"b", "M-TK"}};
        // The single gap run opposite T costs -12, and M and K again earn 10.
        assertEquals(10 - 12, AbstractImprover.scoreAlignment(twoGaps, blosum62, 0, 0, -11, -1), 0);
    }

    @Test
    public void nearestSequenceGroupsKeepsAnAlignmentWhoseSequencesFormOneGroup() throws Exception {
        // Each variant is nearest to n0, so all four fall into one group and nothing is merged.
        String[] oneGroup = {
            "n0", "MKTAYIAKQRQISFVKSHFSRQLEERLGLIEV",
            "n1", "MKTWYIAKQRQISFVKSHFSRQLEERLGLIEV",
            "n2", "MKTAYIAKQRQISFVKSHFSRQLCERLGLIEV",
            "n3", "MKTAYIAKQRQISFVKSHFSRQLEERLGLIEW"};
        File msf = File.createTempFile("aligned", ".msf");
        msf.deleteOnExit();
        // Each variant differs from n0 at exactly one position.
        Files.write(msf.toPath(), ChildJvm.run("msa.aligner.RunAligner", "msa.aligner.progressive.PA_AA_1",
                ChildJvm.fasta(oneGroup)).out.getBytes("UTF-8"));

        // Only residues and a common width are checked on the improver's output.
        assertAlignmentOf(ChildJvm.run("msa.aligner.RunImprover", "msa.methods.refinement.NearestSequenceGroups",
                msf.getPath()).msfRows(), oneGroup);
    }
}

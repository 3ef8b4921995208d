/*
 * Checks the profile-fusion classes: the static AlignmentsGroup.score on a one-column pair of
 * profiles, then groupAlignments of several fusions on two three-row alignments, two
 * logarithmic-gap fusions on single rows, and a consensus fusion called twice on one object. Rows
 * carry their sequence numbers as names, and each weight array has one entry for each number used.
 */
package msa.methods.alignmentsGroup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import msa.definitions.AlignmentsGroupInterface;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;
import org.junit.Test;

public class ProfileScoreTest {

    @Test
    public void aResidueAgainstAGapScoresTheGapValueAndPrintsNothing() throws Exception {
        SubstitutionMatrix blosum62 = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN,
                Constants.PROTEIN_COST_MATRIX_BLOSUM62);
        // One column: profile1 holds an A and profile2 an A and a gap, so the score sums an A/A
        // pair and an A/gap pair.
        String[][] profile1 = {{"0", "A"}};
        String[][] profile2 = {{"1", "A"}, {"2", "-"}};
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        // Standard error is swapped for a buffer so that anything score prints can be checked, and
        // the finally block restores it even if score throws.
        PrintStream systemErr = System.err;
        System.setErr(new PrintStream(err, true));
        double score;
        try {
            score = AlignmentsGroup.score(0, -3, blosum62, -7, profile1, profile2, 1, 1, new double[] {1, 1, 1});
        } finally {
            System.setErr(systemErr);
        }
        // A against A from BLOSUM62 (4), A against the gap from the gap value (-7).
        assertEquals(-3.0, score, 0.0);
        assertEquals("", err.toString());
    }

    /** Three copies of rows, named by their sequence numbers from first on. */
    private static String[][] threeRows(int first, String rows) {
        return new String[][] {{"" + first, rows}, {"" + (first + 1), rows}, {"" + (first + 2), rows}};
    }

    private static void assertGroup(AlignmentsGroupInterface fusion, String[][] alignment1, String[][] alignment2,
            String row1, String row2) throws Exception {
        // There are six weights, one for each sequence number 0 to 5; the first three result rows
        // come from alignment1 and the last three from alignment2.
        String[][] group = fusion.groupAlignments(alignment1, alignment2, new double[] {1, 1, 1, 1, 1, 1});
        assertArrayEquals(new String[] {row1, row1, row1, row2, row2, row2},
                new String[] {group[0][1], group[1][1], group[2][1], group[3][1], group[4][1], group[5][1]});
    }

    @Test
    public void globalProfileFusionsChargeALeadingColumnAgainstGapsForEveryRowPair() throws Exception {
        // Charged once per column instead, the leading overhang cost less than the mismatches.
        assertGroup(ProfileAlignment.getInstance(), threeRows(0, "KAAAA"), threeRows(3, "AAAAK"), "KAAAA", "AAAAK");
        // Here the shorter alignment gets a single trailing gap column, not a leading one.
        assertGroup(new ProfileAlignmentX(), threeRows(0, "AWK"), threeRows(3, "DWGW"), "AWK-", "DWGW");
        // Both affine fusions, the shared-instance one and the new one, must leave these
        // equal-length rows without gaps.
        assertGroup(ProfileAlignmentWithAffineGapModel.getInstance(), threeRows(0, "AGAGD"), threeRows(3, "GAGAW"),
                "AGAGD", "GAGAW");
        assertGroup(new ProfileAlignmentWithAffineGapModelX(), threeRows(0, "AGAGD"), threeRows(3, "GAGAW"),
                "AGAGD", "GAGAW");
    }

    @Test
    public void logarithmicGapFusionsWithoutGivenCostsChargeGaps() throws Exception {
        String[][] alignment1 = {{"0", "MKTAYDIAKQR"}};
        String[][] alignment2 = {{"1", "MKTAYWIAKQR"}};
        double[] weight = {1, 1};

        // With free gaps D and W were each set against a gap.
        String[][] group = ProfileAlignmentWithLogarithmGapMMX.getInstance().groupAlignments(alignment1, alignment2, weight);
        // Row 1 of the result is alignment2's row, and its being unchanged means W stayed aligned
        // against D as a mismatch instead of both going against gaps.
        assertEquals("MKTAYWIAKQR", group[1][1]);
        group = ProfileAlignmentSemiGlobalWithLogarithmGapMMX.getInstance().groupAlignments(alignment1, alignment2, weight);
        assertEquals("MKTAYWIAKQR", group[1][1]);
    }

    @Test
    public void semiGlobalAffineConsensusKeepsItsOwnGapCostsAfterAMergeWithDistances() throws Exception {
        // The same object serves both calls, so anything the first call stores is still there for
        // the second.
        ConsensusAlignmentSemiGlobalWithAffineGapModel fusion = ConsensusAlignmentSemiGlobalWithAffineGapModel.getInstance();
        String[][] full = {{"0", "MKTAYIAKQRQISFVKSHFSRQ"}};
        String[][] shorter = {{"1", "MKTAYQISFVKSHFSRQ"}};
        double[] weight = {1, 1, 1, 1};

        // The group costs for these lengths (PMB distances from protdist) differ from the defaults.
        fusion.groupAlignments(new String[][] {{"2", "MKTAYIAKQRQISFVKSHFSRQLEERLGLIEVQAPILSRVGDGTQDNLSGAEKAVQV"}},
                new String[][] {{"3", "MKTAYIAKQRQISF"}}, weight, null);

        // The five residues IAKQR missing from the shorter row become one run of five gaps after
        // MKTAY.
        assertEquals("MKTAY-----QISFVKSHFSRQ", fusion.groupAlignments(full, shorter, weight)[1][1]);
    }
}

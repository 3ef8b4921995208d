package msa.methods.alignmentsGroup;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;
import org.junit.Test;

public class ProfileScoreTest {

    @Test
    public void aResidueAgainstAGapScoresTheGapValueAndPrintsNothing() throws Exception {
        SubstitutionMatrix blosum62 = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN,
                Constants.PROTEIN_COST_MATRIX_BLOSUM62);
        String[][] profile1 = {{"0", "A"}};
        String[][] profile2 = {{"1", "A"}, {"2", "-"}};
        ByteArrayOutputStream err = new ByteArrayOutputStream();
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
}

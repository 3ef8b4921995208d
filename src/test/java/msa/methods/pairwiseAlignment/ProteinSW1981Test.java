/*
 * Checks ProteinSW1981 local alignment with BLOSUM62: the rows under the labels query and subject,
 * the score, and the four positions AlignmentIndex reads from the alignment string. A last test
 * covers the case where no residue pair scores above zero.
 */
package msa.methods.pairwiseAlignment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import msa.util.AlignmentIndex;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.Alignment;
import org.junit.Test;

public class ProteinSW1981Test {

    private final ProteinSW1981 aligner;

    public ProteinSW1981Test() throws Exception {
        aligner = new ProteinSW1981(AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN,
                Constants.PROTEIN_COST_MATRIX_BLOSUM62));
    }

    /**
     * getAlignment runs first so that the alignment string read next belongs to this pair; the
     * result holds the 1-based query start, subject start, query end and subject end.
     */
    private int[] index(String query, String subject) throws Exception {
        aligner.getAlignment(query, subject);
        return new AlignmentIndex().ReturnIndex(aligner.getAlignmentString(), query.length(), subject.length());
    }

    @Test
    public void localAlignmentKeepsOnlyItsRowsAndItsOneBasedEnds() throws Exception {
        String query = "WWWKKACDEFGHIKPP";
        String subject = "ACDEFGHIKLLLL";

        Alignment alignment = aligner.getAlignment(query, subject);

        assertEquals("ACDEFGHIK", alignment.symbolListForLabel("query").seqString());
        assertEquals("ACDEFGHIK", alignment.symbolListForLabel("subject").seqString());
        // BLOSUM62 diagonal of A C D E F G H I K.
        assertEquals(53.0, aligner.getAlignmentScore(query, subject), 0.0);
        // A is the 6th residue of the query, so its end is 6 + 9 - 1 = 14; in the subject the nine
        // residues span 1 to 9.
        assertArrayEquals(new int[] {6, 1, 14, 9}, index(query, subject));
    }

    @Test
    public void localAlignmentWithAGapInside() throws Exception {
        String query = "PPPPWWWKKACDEFGHIKLMNPQRSTPP";
        String subject = "ACDEFGHIKRRRRLMNPQRST";

        Alignment alignment = aligner.getAlignment(query, subject);

        assertEquals("ACDEFGHIK----LMNPQRST", alignment.symbolListForLabel("query").seqString());
        assertEquals("ACDEFGHIKRRRRLMNPQRST", alignment.symbolListForLabel("subject").seqString());
        // 53 + 41 for the matches, less 2 + 4 x 1 for the gap.
        assertEquals(88.0, aligner.getAlignmentScore(query, subject), 0.0);
        // Query residues 10 to 26 hold the 17 aligned residues, and the subject is used whole, 1
        // to 21.
        assertArrayEquals(new int[] {10, 1, 26, 21}, index(query, subject));
    }

    @Test
    public void noPositiveLocalAlignmentIsReportedAsAnEdgeCase() throws Exception {
        // W against P scores below zero in BLOSUM62, so no local alignment scores above zero.
        assertEquals(0.0, aligner.getAlignmentScore("WWW", "PPP"), 0.0);
        // Start after end in both sequences: ProteinSW1981 then aligns the pair globally.
        assertArrayEquals(new int[] {3, 3, -1, -1}, index("WWW", "PPP"));
        Alignment alignment = aligner.getAlignmentRecursivo("WWW", "PPP");
        assertEquals("WWW", alignment.symbolListForLabel("query").seqString().replace("-", ""));
        assertEquals("PPP", alignment.symbolListForLabel("subject").seqString().replace("-", ""));
    }
}

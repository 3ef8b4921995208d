/*
 * Runs the pairwise aligner programs on FASTA records through ChildJvm and checks the rows they
 * print, read from the MSF output as a map from record name to row.
 */
package msa.aligner.pairwise;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import msa.ChildJvm;

import org.junit.Test;

public class PairwiseAlignersTest {

    @Test
    public void globalAlignerSetsTheMissingResidueAgainstAGap() throws Exception {
        Map<String, String> rows = ChildJvm.run("msa.aligner.pairwise.GlobalAligner",
                ChildJvm.fasta("a", "MKTAYIAKQR", "b", "MKTAYAKQR")).msfRows();

        assertEquals("MKTAYIAKQR", rows.get("a"));
        // b lacks the I, so its gap falls in the sixth column.
        assertEquals("MKTAY-AKQR", rows.get("b"));
    }

    @Test
    public void globalAlignerAlignsTheFirstTwoOfThreeRecords() throws Exception {
        Map<String, String> rows = ChildJvm.run("msa.aligner.pairwise.GlobalAligner",
                ChildJvm.fasta("a", "MKTAYIAKQR", "b", "MKTAYAKQR", "c", "MKSAYIAKR")).msfRows();

        // Only the first two records are aligned, and c never appears in the output.
        assertEquals(2, rows.size());
        assertEquals("MKTAY-AKQR", rows.get("b"));
    }

    @Test
    public void semiGlobalAffineAlignerLeavesTheOverhangsFree() throws Exception {
        Map<String, String> rows = ChildJvm.run("msa.aligner.pairwise.SemiGlobalAlignerWithAffineGapModel",
                ChildJvm.fasta("long", "MKTAYIAKQRWLSFVKSHFSRQ", "short", "AKQRWLSFV")).msfRows();

        assertEquals("MKTAYIAKQRWLSFVKSHFSRQ", rows.get("long"));
        // The short sequence matches columns 7 to 15 of the long one, so it gets 6 leading and 7
        // trailing gaps: 6 + 9 + 7 = 22 columns, the long row's length.
        assertEquals("------AKQRWLSFV-------", rows.get("short"));
    }
}

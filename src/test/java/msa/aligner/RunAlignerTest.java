/*
 * Runs RunAligner in child JVMs with several aligner classes on FASTA input and checks the MSF
 * each prints on standard output. Every run passes through ChildJvm.msfRows, which also requires
 * exit code 0, and then assertAlignmentOf, which checks each row's residues and a common width.
 * For the three-sequence INPUT the rows are also compared exactly, since the expected result has
 * one gap opposite W and nothing else.
 */
package msa.aligner;

import static msa.ChildJvm.assertAlignmentOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import msa.ChildJvm;

import org.junit.Test;

public class RunAlignerTest {

    /**
     * Relative path, resolved against the working directory that the child JVM inherits from the
     * test.
     */
    private static final String MATRIX = "home/msa/matrices/BLOSUM62";

    /** short is full without its W, so every aligner must set one gap against that W. */
    private static final String[] INPUT = {
        "full", "MKTAYIAKQRWLSFVKSHFSRQ", "short", "MKTAYIAKQRLSFVKSHFSRQ", "full2", "MKTAYIAKQRWLSFVKSHFSRQ"};

    private static void assertAligned(ChildJvm run) {
        // Fails here first if RunAligner exited with a nonzero code.
        Map<String, String> rows = run.msfRows();
        assertAlignmentOf(rows, INPUT);
        assertEquals("MKTAYIAKQRWLSFVKSHFSRQ", rows.get("full"));
        // The gap sits in column 11, opposite the W of full and full2; no other column holds a
        // gap.
        assertEquals("MKTAYIAKQR-LSFVKSHFSRQ", rows.get("short"));
        assertEquals("MKTAYIAKQRWLSFVKSHFSRQ", rows.get("full2"));
    }

    @Test
    public void progressiveAlignerWithProtdistDistancesAndAnRTree() throws Exception {
        // ProtDistJTT through clustalw and protdist, a neighbour joining tree from R's ape and the
        // local consensus fusion.
        assertAligned(ChildJvm.run("msa.aligner.RunAligner", "msa.aligner.progressive.PA_MA_189", ChildJvm.fasta(INPUT)));
    }

    @Test
    public void progressiveAlignerWithPDistanceAndUpgma() throws Exception {
        // Same input and expected rows as above, with the PA_AA_1 class.
        assertAligned(ChildJvm.run("msa.aligner.RunAligner", "msa.aligner.progressive.PA_AA_1", ChildJvm.fasta(INPUT)));
    }

    @Test
    public void localConsensusAlignmentStaysAsShortAsAGlobalOne() throws Exception {
        // LDistance and ConsensusAlignmentLocal rest on the Smith-Waterman port: alignments of
        // these seven related sequences (76 to 84 residues) take about 90 columns.
        String[] input = {
            "s0", "FFPCDVENVCTHCDSQDQDVQCFEIWCWWACICSVQFFQFWMWLVEWYIHNEDVCCYLHDNQMRWDNLIGIDWLTGMLYDET",
            "s1", "WFPCDVRENCTKNCDQQTIDVNCWEIRCWWPCINVFLQFDWLYKEWWHNECDWCYHSVQMWRRLMGINALTSMRLYPDT",
            "s2", "MFPCDVENWCGHCTQPAIDVQQWEHWCLHWPCICSVFLQFVHDFVAEWWHREVDWCYHSFQMRWRNLIGIDWLTSMAYDET",
            "s3", "MFPDDVENWITHTVQPDIDCWEIKRCLWPCICVFLRFVEWLVGERWFHNEVDWFYHGVQMRYTNFYIKTWLTSRMYDET",
            "s4", "MFPCDVENECTNPDQRDRDVIQCQWEIWDWEWPAYCICVFLQDVEWLVGEWWHNEVHCTHSVQMRWWILIGQDRLTSMRLYDLT",
            "s5", "MFTCDVFENWPTHCDQQDPDKKQKWTLWIWWPQNCVYCLHVEWLVGEWWHNETVDWCYSEKMRWRNLIIDMWLSMRLYDET",
            "s6", "DFVCDFENWCTTFCQQDICVQCWEIIWWCICVIFLQFIEWSVGEWWHNEVDWCYHSVQVDKRNIGDWLTSMRLDET"};

        // The seven sequences reach the aligner through one temporary FASTA file.
        Map<String, String> rows = ChildJvm.run("msa.aligner.RunAligner", "msa.aligner.progressive.PA_MA_217",
                ChildJvm.fasta(input)).msfRows();

        // Here only residues and width are checked, plus an upper bound on the width.
        assertAlignmentOf(rows, input);
        int length = rows.get("s0").length();
        // The longest input has 84 residues, so any width from 84 to 100 passes; the failure
        // message reports the width.
        assertTrue("alignment of " + length + " columns", length <= 100);
    }

    @Test
    public void blockAligner() throws Exception {
        // The block aligner is held to the same exact rows as the progressive aligners.
        assertAligned(ChildJvm.run("msa.aligner.RunAligner", "msa.aligner.blocks.BlockAligner1", ChildJvm.fasta(INPUT)));
    }

    @Test
    public void blockAlignerExtendsTheBlocksOfTheOtherSequencesToTheLongestFlanks() throws Exception {
        String[] input = {
            "seq1", "MSDKPLTVEELAKRLGISRQTVYRHLKEG", "seq2", "MSEKPLSVEELAKRLGVSRQTIYRWLKEGK",
            "seq3", "MTDRPLTIEELSKRLGISRQTVYRHL", "seq4", "MSDKPLTVDELAKKLGISRSTVYRHLKEGT"};

        Map<String, String> rows = ChildJvm.run("msa.aligner.RunAligner", "msa.aligner.blocks.BlockAligner5",
                ChildJvm.fasta(input)).msfRows();

        // The four share one gapless frame.
        assertAlignmentOf(rows, input);
        // 30 is the length of seq2 and seq4, the longest inputs, so no column beyond them is
        // added; seq1 (29 residues) and seq3 (26) are filled out with gaps.
        assertEquals(30, rows.get("seq1").length());
    }

    @Test
    public void alignersBuiltFromTheirArguments() throws Exception {
        // One FASTA file serves all three runs; the arguments after it are handed to the aligner
        // class.
        String input = ChildJvm.fasta(INPUT);
        // gop gep matrix
        assertAligned(ChildJvm.run("msa.aligner.RunAligner", "msa.aligner.msps.MSA1", input, "-10", "-1", MATRIX));
        // match mismatch gap matrix
        assertAligned(ChildJvm.run("msa.aligner.RunAligner", "msa.aligner.progressive.PA_MA_51x", input, "1", "-1", "-2", MATRIX));
        // match mismatch gop gep matrix
        assertAligned(ChildJvm.run("msa.aligner.RunAligner", "msa.aligner.progressive.PA_MA_353x", input, "1", "-1", "-5", "-1", MATRIX));
    }

    @Test
    public void anArgumentCountWithoutAConstructorIsRefused() throws Exception {
        // PA_AA_1 gets one extra argument after the FASTA file, a count for which, per this test,
        // the class has no constructor.
        ChildJvm run = ChildJvm.run("msa.aligner.RunAligner", "msa.aligner.progressive.PA_AA_1", ChildJvm.fasta(INPUT), "1");

        // The child must stop with exit code 1, write the message to standard error and print
        // nothing on standard output, so no partial MSF appears.
        assertEquals(1, run.exitCode);
        assertTrue(run.err.contains("Invalid parameters."));
        assertEquals("", run.out);
    }
}

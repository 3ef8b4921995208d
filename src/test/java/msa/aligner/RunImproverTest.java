package msa.aligner;

import static msa.ChildJvm.assertAlignmentOf;

import java.io.File;
import java.nio.file.Files;

import msa.ChildJvm;

import org.junit.Test;

public class RunImproverTest {

    private static final String[] INPUT = {
        "d0", "RARSWKRHGTSYGETLFDPSYPRYGADCCHIYARMRWHT",
        "d1", "RVRRTWAGTSYGFAFDVCMPRYGYEEDCCHGYARMRWHT",
        "d2", "YHVRRHWHHSYGERAFDPCYPRGYATDCCHIYARMRWHT",
        "d3", "RVRRTWCGTSGERLFDICPRYGGASDCWHIYARMWHIT"};

    @Test
    public void improversRefineAnMsfThatRunAlignerWrote() throws Exception {
        ChildJvm aligned = ChildJvm.run("msa.aligner.RunAligner", "msa.aligner.progressive.PA_AA_1", ChildJvm.fasta(INPUT));
        File msf = File.createTempFile("aligned", ".msf");
        msf.deleteOnExit();
        Files.write(msf.toPath(), aligned.out.getBytes("UTF-8"));

        assertAlignmentOf(ChildJvm.run("msa.aligner.RunImprover", "msa.methods.refinement.WorstSequence",
                msf.getPath()).msfRows(), INPUT);
        assertAlignmentOf(ChildJvm.run("msa.aligner.RunImprover", "msa.methods.refinement.RandomGroupsS2Param",
                msf.getPath(), "home/msa/matrices/BLOSUM62").msfRows(), INPUT);
        assertAlignmentOf(ChildJvm.run("msa.aligner.RunImprover", "msa.methods.refinement.RandomGroupsChangeAlwaysParam",
                msf.getPath(), "home/msa/matrices/BLOSUM62", "-10", "-1").msfRows(), INPUT);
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
        Files.write(msf.toPath(), ChildJvm.run("msa.aligner.RunAligner", "msa.aligner.progressive.PA_AA_1",
                ChildJvm.fasta(oneGroup)).out.getBytes("UTF-8"));

        assertAlignmentOf(ChildJvm.run("msa.aligner.RunImprover", "msa.methods.refinement.NearestSequenceGroups",
                msf.getPath()).msfRows(), oneGroup);
    }
}

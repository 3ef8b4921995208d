/*
 * Runs two small programs through ChildJvm without arguments and checks their exit and output.
 */
package tests;

import static org.junit.Assert.assertEquals;

import msa.ChildJvm;

import org.junit.Test;

public class SmallProgramsTest {

    @Test
    public void nwPairAlignerPrintsTheGlobalPairAndItsCost() throws Exception {
        ChildJvm run = ChildJvm.run("tests.BioJava.NWPairAligner");

        assertEquals(run.err, 0, run.exitCode);
        // The first two lines are the aligned pair and the third is the cost.
        String[] lines = run.out.split("\n");
        assertEquals("WGYGKHNGPEHWHKDFPIAKG--QSPVDIDTHTAKYDPSLKPLSVSYDQA", lines[0]);
        assertEquals("WGYGKHNGPEHWHKDFPIAKGERQSPVDIDTHTAKYDPSLKPLSVSYDQA", lines[1]);
        // The cost is the negated score: 278 on BLOSUM62's diagonal, less 2 + 2 x 1 for the gap.
        assertEquals("-274.0", lines[2]);
    }

    @Test
    public void treeProgramBuildsItsNeighbourJoiningTree() throws Exception {
        ChildJvm run = ChildJvm.run("tests.tree.Test");

        // Only a clean exit and empty error output are checked; the tree itself is not read.
        assertEquals(0, run.exitCode);
        assertEquals("", run.err);
    }
}

package msa.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MatrixUtilTest {

    @Test
    public void distancesAreScaledByTheirMaximumAndSimilaritiesTurnedIntoDistances() {
        double[][] distances = {{0, 0}, {4, 0}};

        assertEquals(4.0, MatrixUtil.getMaximum(distances), 0.0);
        double[][] normalized = MatrixUtil.normalize(distances, 8);
        assertArrayEquals(new double[] {0.5, 0}, normalized[1], 0.0);
        // A new matrix: the one that ProtDist read stays as it was.
        assertEquals(4.0, distances[1][0], 0.0);

        // protdist's similarity table: 1.0 for a sequence against itself.
        double[][] similarity = {{1.0, 0.75}, {0.75, 1.0}};
        assertArrayEquals(new double[] {0.0, 0.25}, MatrixUtil.similarity2Distance(similarity)[0], 0.0);
    }
}

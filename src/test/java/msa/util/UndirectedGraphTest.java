/*
 * Checks UndirectedGraph on a Double adjacency matrix in which null means no edge: floydWarshall
 * path sums and nulls, and leavesCount on a seven-node tree hung from different nodes.
 */
package msa.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class UndirectedGraphTest {

    /** Leaves 0 and 1 join at 4, 2 and 3 at 6, and 4 and 6 at 5, as in msa.util.Test. */
    private static Double[][] tree() {
        Double[][] tree = UndirectedGraph.createDisconnectedGraph(7, null);
        UndirectedGraph.addEdge(tree, 0, 4, 4.0);
        UndirectedGraph.addEdge(tree, 1, 4, 3.0);
        UndirectedGraph.addEdge(tree, 2, 6, 2.0);
        UndirectedGraph.addEdge(tree, 3, 6, 1.0);
        UndirectedGraph.addEdge(tree, 4, 5, 5.0);
        UndirectedGraph.addEdge(tree, 6, 5, 6.0);
        return tree;
    }

    @Test
    public void floydWarshallSumsTheTreePathAndLeavesTheDiagonalNull() {
        Double[][] tree = tree();
        Double[][] distances = UndirectedGraph.floydWarshall(tree);

        // The path from 0 to 3 runs 0-4-5-6-3, so 4 + 5 + 6 + 1 = 16, the same both ways; 0 to 1
        // through 4 is 4 + 3 = 7.
        assertEquals(16.0, distances[0][3], 0.0);
        assertEquals(16.0, distances[3][0], 0.0);
        assertEquals(7.0, distances[0][1], 0.0);
        for (int i = 0; i < distances.length; i++) {
            assertNull(distances[i][i]);
        }
        // The graph itself is left as it was.
        assertNull(tree[0][3]);
    }

    @Test
    public void floydWarshallLeavesUnreachablePairsNull() {
        // Node 2 has no edge, so every pair that includes it stays null.
        Double[][] graph = UndirectedGraph.createDisconnectedGraph(3, null);
        UndirectedGraph.addEdge(graph, 0, 1, 2.0);

        Double[][] distances = UndirectedGraph.floydWarshall(graph);

        assertEquals(2.0, distances[1][0], 0.0);
        assertNull(distances[0][2]);
        assertNull(distances[2][1]);
    }

    @Test
    public void leavesCountCountsTheLeavesUnderEachNodeFromTheRoot() {
        // Rooted at node 5, nodes 4 and 6 each hold two leaves and node 5 all four, while each
        // leaf counts one.
        assertArrayEquals(new int[] {1, 1, 1, 1, 2, 4, 2}, UndirectedGraph.leavesCount(tree(), 4, 5));
        // Hung from node 4, node 5 lies below it and carries leaves 2 and 3.
        assertArrayEquals(new int[] {1, 1, 1, 1, 4, 2, 2}, UndirectedGraph.leavesCount(tree(), 4, 4));
    }
}

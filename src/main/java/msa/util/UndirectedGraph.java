package msa.util;

/**
 * A tree or graph kept as a symmetric adjacency matrix: graph[a][b] holds the length of the edge
 * between a and b, or null where there is no edge.
 */
public class UndirectedGraph {

	private UndirectedGraph() {
	}

	/**
	 * Returns an n x n graph with every cell set to value.
	 */
	public static Double[][] createDisconnectedGraph(int n, Double value) {
		Double[][] graph = new Double[n][n];
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < n; j++) {
				graph[i][j] = value;
			}
		}
		return graph;
	}

	/**
	 * Joins a and b by an edge of the given length, in both directions.
	 */
	public static void addEdge(Double[][] graph, int a, int b, double length) {
		graph[a][b] = length;
		graph[b][a] = length;
	}

	/**
	 * Returns a new matrix with the length of the shortest path between every two different
	 * nodes. The diagonal and the pairs that no path joins stay null.
	 */
	public static Double[][] floydWarshall(Double[][] graph) {
		int n = graph.length;
		Double[][] distances = createDisconnectedGraph(n, null);
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < n; j++) {
				if (i != j) {
					distances[i][j] = graph[i][j];
				}
			}
		}
		for (int k = 0; k < n; k++) {
			for (int i = 0; i < n; i++) {
				for (int j = 0; j < n; j++) {
					if (i != j && distances[i][k] != null && distances[k][j] != null
							&& (distances[i][j] == null || distances[i][k] + distances[k][j] < distances[i][j])) {
						distances[i][j] = distances[i][k] + distances[k][j];
					}
				}
			}
		}
		return distances;
	}

	/**
	 * For every node of the tree hung from root, the number of leaves (nodes 0 to leafNumber-1)
	 * at or under it. A leaf counts itself.
	 */
	public static int[] leavesCount(Double[][] tree, int leafNumber, int root) {
		int[] count = new int[tree.length];
		countLeaves(tree, leafNumber, root, -1, count);
		return count;
	}

	private static int countLeaves(Double[][] tree, int leafNumber, int node, int father, int[] count) {
		count[node] = node < leafNumber ? 1 : 0;
		for (int child = 0; child < tree.length; child++) {
			if (child != node && child != father && tree[node][child] != null) {
				count[node] += countLeaves(tree, leafNumber, child, node, count);
			}
		}
		return count[node];
	}

	public static void printMatrix(Double[][] graph) {
		MatrixUtil.printMatrix(graph);
	}
}

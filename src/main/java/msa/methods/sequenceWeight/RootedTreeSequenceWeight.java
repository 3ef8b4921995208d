package msa.methods.sequenceWeight;

import msa.datatypes.RootedTree;
import msa.datatypes.Tree;
import msa.definitions.SequenceWeightInterface;
import msa.util.UndirectedGraph;

public class RootedTreeSequenceWeight implements SequenceWeightInterface {
	private static RootedTreeSequenceWeight instance = null;

	private RootedTreeSequenceWeight() {
	}

	public static RootedTreeSequenceWeight getInstance() {
		if (instance == null) {
			instance = new RootedTreeSequenceWeight();
		}
		return instance;
	}

	@Override
	public double[] weightComputation(String[][] sequences,
			double[][] distanceMatrix, Tree tree) {
		// tree must be a RootedTree or the cast throws ClassCastException. The leaf count is taken
		// from sequences.length.
		return calcSequenceWeight(tree.getTree(), ((RootedTree) tree).getRoot(),
				sequences.length);
	}

	/*
	 * this function calculates the weight of every sequence
	 */
	private static double[] calcSequenceWeight(Double[][] tree, int root,
			int leafNumber) {
		// Nodes 0 to leafNumber-1 are the leaves, one per sequence and in the same order. Higher
		// indices are inner nodes.
		double[] weight = new double[leafNumber];
		int[] count = UndirectedGraph.leavesCount(tree, leafNumber, root);

		for (int i = 0; i < leafNumber; i++) {
			weight[i] = calcWeight(tree, root, i, leafNumber, count);
		}

		return weight;
	}

	/* This function calculates the weight of individual sequences */
	private static double calcWeight(Double[][] tree, int root, int leaf,
			int leafNumber, int[] count) {
		double weight = 0.0;
		int father;
		int node = leaf;
		boolean[] validNode = new boolean[tree.length];

		/*
		 * Start with every node as a valid node, except the leaves
		 */


		for (int i = 0; i < validNode.length; i++) {
			if (i < leafNumber) {
				validNode[i] = false;
			} else {
				validNode[i] = true;
			}
		}

		// Walks from the leaf up to root, adding each edge length divided by count of the lower
		// node. For example, an edge of 0.6 above a node with count 3 adds 0.2.
		while (node != root) {
			father = getFather(tree, node, root, validNode);
			weight += tree[node][father] / count[node];

			/* Mark the visited node */
			validNode[node] = false;
			node = father;

		}

		return weight;
	}

	/**
	 * Returns the lowest-index adjacent node that is not a leaf, not yet visited and on the way to
	 * root, or -1. On -1 the caller's tree[node][father] throws.
	 */
	private static int getFather(Double[][] tree, int node, int root, boolean[] validNode) {
		int i;

		for (i = 0; i < tree.length; i++) {
			if (i != node && validNode[i] == true && tree[node][i] != null
					&& leadsTo(tree, i, node, root)) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Whether target is node itself or lies beyond it, walking the tree away from prev.
	 */
	private static boolean leadsTo(Double[][] tree, int node, int prev, int target) {
		if (node == target) {
			return true;
		}
		for (int i = 0; i < tree.length; i++) {
			if (i != node && i != prev && tree[node][i] != null
					&& leadsTo(tree, i, node, target)) {
				return true;
			}
		}
		return false;
	}
}

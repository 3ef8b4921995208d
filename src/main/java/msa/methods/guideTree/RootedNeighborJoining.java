/*
 * Builds a rooted guide tree in four steps. R's ape computes a neighbor-joining tree and writes it
 * in Newick form to a temporary file. An external retree script runs in the temporary directory,
 * and R then reads the tree it leaves in outtree. The edges are copied into an undirected
 * adjacency matrix as in the unrooted builder, and the root is the node that never appears as a
 * child.
 */
package msa.methods.guideTree;

import java.io.File;

import msa.datatypes.RootedTree;
import msa.datatypes.Tree;
import msa.definitions.GuideTreeInterface;
import msa.util.Constants;
import msa.util.UndirectedGraph;
import msa.util.r.InterfaceWithR;

import org.rosuda.JRI.REXP;
import org.rosuda.JRI.Rengine;

public class RootedNeighborJoining
	implements GuideTreeInterface {
	private static String UNROOTED_TREE_FILE = Constants.TEMPORARY_DIR + "/" + "unrootedtree.tre";
	private static String ROOTED_TREE_FILE = Constants.TEMPORARY_DIR + "/" + "outtree";
	
	private Rengine rengine;
	private static RootedNeighborJoining instance = null;

	private RootedNeighborJoining() {
		rengine = InterfaceWithR.getInstance().getEngine();
	}

	public static RootedNeighborJoining getInstance() {
		if (instance == null) {
			instance = new RootedNeighborJoining();
		}
		return instance;
	}

	@Override
	public Tree computeTree(double[][] distanceMatrix) throws Exception {
		int matrixDimension = distanceMatrix.length;
		
		rengine.eval("library(ape)");
		rengine.eval("M <- matrix(0," + matrixDimension + "," + matrixDimension + ")");
		
		StringBuffer sList = new StringBuffer();
		for (int i=0; i<matrixDimension; i++) {
			for (int j=0; j<matrixDimension; j++) {
				sList.append(distanceMatrix[j][i]);
				sList.append(",");
			}
		}
		sList.deleteCharAt(sList.length()-1);
		rengine.eval("M[,] <- c(" + sList.toString() + ")");
		rengine.eval("utr <- nj(M)");
		
		rengine.eval("write.tree(utr, file = \"" + UNROOTED_TREE_FILE + "\")");
		
		Process process = new ProcessBuilder(Constants.HOME_DIR+"/msa/scripts/retree").directory(new File(Constants.TEMPORARY_DIR))
				.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		// Closes the script's input and blocks until it exits, so read.tree below runs only after
		// the script has finished; its output is discarded.
		process.getOutputStream().close();
		process.waitFor();
		
		rengine.eval("tr <- read.tree(file = \"" + ROOTED_TREE_FILE + "\")");
		
		REXP rEdge = rengine.eval("tr$edge");
		int[] vEdge = rEdge.asIntArray();
		
		REXP rLength = rengine.eval("tr$edge.length");
		double[] vLength = rLength.asDoubleArray();
		
		REXP rLabel = rengine.eval("tr$tip");
		String[] vLabel = rLabel.asStringArray();
		
		// Every node starts as a candidate root and each edge clears its child. A tree with e
		// edges has e+1 nodes, so one node is left; the first one left is taken as root, or -1 if
		// none is.
		boolean[] orphanNodes = new boolean[vEdge.length/2 + 1];
		for (int i=0; i<orphanNodes.length; i++) {
			orphanNodes[i] = true;
		}
		
		Double[][] tree = UndirectedGraph.createDisconnectedGraph(vEdge.length/2+1, null);
		int index;
		for (int i=0; i<vEdge.length/2; i++) {
			index = vEdge[i + vEdge.length/2] - 1;
			// A tip child is renumbered by its numeric 1-based label, so a label that isn't a
			// number throws NumberFormatException.
			if (index < vLabel.length) {
				index = Integer.parseInt(vLabel[vEdge[i + vEdge.length/2] - 1]) - 1;
			}
			UndirectedGraph.addEdge(tree, vEdge[i] - 1, index, vLength[i]);
			orphanNodes[index] = false;
		}
		rengine.end();
		
		int root = -1;
		for (int i=0; i<orphanNodes.length; i++) {
			if (orphanNodes[i]) {
				root = i;
				break;
			}
		}
		
		return new RootedTree(tree, root);
	}
}

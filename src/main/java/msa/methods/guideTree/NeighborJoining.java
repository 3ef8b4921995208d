/*
 * Builds a neighbor-joining guide tree with R's ape package through a JRI engine, then copies the
 * edge list that R returns into an undirected adjacency matrix. Each computeTree call leaves M and
 * tr in the R session and then ends the engine.
 */
package msa.methods.guideTree;

import msa.datatypes.Tree;
import msa.definitions.GuideTreeInterface;
import msa.util.UndirectedGraph;
import msa.util.r.InterfaceWithR;

import org.rosuda.JRI.REXP;
import org.rosuda.JRI.Rengine;

public class NeighborJoining
	implements GuideTreeInterface {
	private Rengine rengine;
	private static NeighborJoining instance = null;

	private NeighborJoining() {
		rengine = InterfaceWithR.getInstance().getEngine();
	}

	public static NeighborJoining getInstance() {
		if (instance == null) {
			instance = new NeighborJoining();
		}
		return instance;
	}

	@Override
	public Tree computeTree(double[][] distanceMatrix) {
		int matrixDimension = distanceMatrix.length;
		
		rengine.eval("library(ape)");
		rengine.eval("M <- matrix(0," + matrixDimension + "," + matrixDimension + ")");
		
		StringBuffer sList = new StringBuffer();
		// Filled column by column to match R's column-major order, so M[j,i] equals
		// distanceMatrix[j][i]; for [[0,a],[b,0]] the list is 0,b,a,0.
		for (int i=0; i<matrixDimension; i++) {
			for (int j=0; j<matrixDimension; j++) {
				sList.append(distanceMatrix[j][i]);
				sList.append(",");
			}
		}
		sList.deleteCharAt(sList.length()-1);
		rengine.eval("M[,] <- c(" + sList.toString() + ")");
		rengine.eval("tr <- nj(M)");
		
		REXP rEdge = rengine.eval("tr$edge");
		int[] vEdge = rEdge.asIntArray();
		
		REXP rLength = rengine.eval("tr$edge.length");
		double[] vLength = rLength.asDoubleArray();
		
		REXP rLabel = rengine.eval("tr$tip");
		String[] vLabel = rLabel.asStringArray();
		
		Double[][] tree = UndirectedGraph.createDisconnectedGraph(vEdge.length/2+1, null);
		int index;
		// tr$edge flattens column-major, with parents in the first half and their children in the
		// second, all 1-based; a child numbered within the tip count is renumbered from its label,
		// parsed as a 1-based integer.
		for (int i=0; i<vEdge.length/2; i++) {
			index = vEdge[i + vEdge.length/2] - 1;
			if (index < vLabel.length) {
				index = Integer.parseInt(vLabel[vEdge[i + vEdge.length/2] - 1]) - 1;
			}
			UndirectedGraph.addEdge(tree, vEdge[i] - 1, index, vLength[i]);
		}
		rengine.end();
		
		return new Tree(tree);
	}
}

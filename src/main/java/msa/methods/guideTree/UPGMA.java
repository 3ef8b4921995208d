/*
 * Builds a UPGMA guide tree in R. The matrix becomes a dist object, is clustered with hclust using
 * average linkage, and ape's as.phylo turns the result into a tree whose edges are copied into an
 * undirected adjacency matrix. Each call ends the R engine after reading the result.
 */
package msa.methods.guideTree;

import msa.datatypes.Tree;
import msa.definitions.GuideTreeInterface;
import msa.util.UndirectedGraph;
import msa.util.r.InterfaceWithR;

import org.rosuda.JRI.REXP;
import org.rosuda.JRI.Rengine;

public class UPGMA
	implements GuideTreeInterface {
	private Rengine rengine;
	private static UPGMA instance = null;

	private UPGMA() {
		rengine = InterfaceWithR.getInstance().getEngine();
	}

	public static UPGMA getInstance() {
		if (instance == null) {
			instance = new UPGMA();
		}
		return instance;
	}

	@Override
	public Tree computeTree(double[][] distanceMatrix) {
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
		// as.dist reads only the lower triangle of M, so entries above the diagonal don't affect
		// the tree.
		rengine.eval("d <- as.dist(M)");
		rengine.eval("hd <- hclust(d, 'average')");
		rengine.eval("tr <- as.phylo(hd)");
		
		REXP rEdge = rengine.eval("tr$edge");
		// Edge numbers arrive as doubles and are rounded before use, so 4.0 becomes node index 3
		// after the 1-based shift.
		double[] vEdge = rEdge.asDoubleArray();
		
		REXP rLength = rengine.eval("tr$edge.length");
		double[] vLength = rLength.asDoubleArray();
		
		REXP rLabel = rengine.eval("tr$tip");
		String[] vLabel = rLabel.asStringArray();
		
		Double[][] tree = UndirectedGraph.createDisconnectedGraph(vEdge.length/2+1, null);
		int index;
		for (int i=0; i<vEdge.length/2; i++) {
			index = (int)Math.round(vEdge[i + vEdge.length/2]) - 1;
			if (index < vLabel.length) {
				index = Integer.parseInt(vLabel[(int)Math.round(vEdge[i + vEdge.length/2]) - 1]) - 1;
			}
			UndirectedGraph.addEdge(tree, (int)Math.round(vEdge[i]) - 1, index, vLength[i]);
		}
		rengine.end();
		
		return new Tree(tree);
	}
}

/*
 * Loads ape in R, fills an 8 by 8 matrix column-major from a literal list, runs nj on it and ends
 * the engine.
 */
package msa.methods.guideTree;

import msa.util.r.InterfaceWithR;

import org.rosuda.JRI.Rengine;

public class Test {
	public static void main(String[] args) {
		Rengine engine = InterfaceWithR.getInstance().getEngine();
		
		engine.eval("library(ape)");
		engine.eval("M <- matrix(0, 8, 8)");
		engine.eval("M[,] <- c(0,7,8,11,13,16,13,17,0,0,5,8,10,13,10,14,0,0,0,5,7,10,7,11,0,0,0,0,8,11,8,12,0,0,0,0,0,5,6,10,0,0,0,0,0,0,9,13,0,0,0,0,0,0,0,8,0,0,0,0,0,0,0,0)");
		engine.eval("tr <- nj(M)");
		// Ends R's thread, which would otherwise keep the JVM alive.
		engine.end();
	}
}

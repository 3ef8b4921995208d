/*
 * Computes protein distances with external programs that work in Constants.TEMPORARY_DIR. The
 * sequences are written to sequences.fasta, and clustalw aligns them into a PHYLIP file named
 * infile. The protdist-cm script then runs in the same directory, and its outfile is read back
 * into a matrix that follows the input order. The file names are fixed, so the steps must run in
 * this order and each call overwrites the previous call's files. normalize is a separate step for
 * callers.
 */
package msa.methods.distance;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;

import msa.definitions.ProteinDistance;
import msa.util.Constants;
import msa.util.MatrixUtil;
import msa.util.SequenceUtil;

import org.biojava.bio.alignment.Alignment;

public class ProtDistCM extends ProteinDistance {
	private static ProtDistCM instance = null;

	private ProtDistCM() throws Exception {
	}

	public static ProtDistCM getInstance() throws Exception {
		if (instance == null) {
			instance = new ProtDistCM();
		}

		return instance;
	}
	
	protected double getDistance(Alignment alignment) throws Exception {
		return -1;
	}
	
	public double[][] distanceMatrixComputation(String[][] sequences) throws Exception {
		int numberOfSequences = sequences.length;
		double[][] dMatrix = new double[numberOfSequences][numberOfSequences];
		for (int i = 0; i < numberOfSequences; i++) {
			for (int j = 0; j < numberOfSequences; j++) {
				dMatrix[i][j] = 0;
			}
		}
		
		SequenceUtil.writeFasta(sequences, Constants.TEMPORARY_DIR+"/sequences.fasta");		
		
		Process process = new ProcessBuilder("/usr/bin/clustalw", "-infile=sequences.fasta", "-output=phylip", "-outfile=infile").directory(new File(Constants.TEMPORARY_DIR)).redirectErrorStream(true).start();
		// Closing stdin gives the child end-of-input. Draining its merged output below keeps it
		// from stalling on a full pipe before waitFor.
		process.getOutputStream().close();
		InputStream stdout = process.getInputStream();
		InputStreamReader reader = new InputStreamReader(stdout);
		BufferedReader bufferedReader = new BufferedReader (reader);
		while (bufferedReader.readLine() != null) ;
		bufferedReader.close();
		// A nonzero clustalw exit stops the run before the script reads an infile that is missing
		// or left from an earlier call.
		if (process.waitFor() != 0) {
			throw new Exception("clustalw exited with status " + process.exitValue());
		}
		
		
		
		process = new ProcessBuilder(Constants.HOME_DIR+"/msa/scripts/protdist-cm").directory(new File(Constants.TEMPORARY_DIR)).redirectErrorStream(true).start();
		process.getOutputStream().close();
		stdout = process.getInputStream();
		reader = new InputStreamReader(stdout);
		bufferedReader = new BufferedReader (reader);		
		while (bufferedReader.readLine() != null) ;
		bufferedReader.close();
		// Waiting here lets the script finish writing outfile before it is read.
		process.waitFor();

		dMatrix = SequenceUtil.readDistanceMatrixFile(sequences,Constants.TEMPORARY_DIR+"/outfile");		
		
		return dMatrix;
	}
	
	public double[][] normalize(double[][] distanceMatrix){
		double max = MatrixUtil.getMaximum(distanceMatrix);

		// Divisor floor: the larger of this factor and the matrix maximum is passed to
		// MatrixUtil.normalize. A maximum of 40 uses 129.792995, and a maximum of 150 uses 150.
		// Every matrix whose maximum stays below the factor therefore shares one scale.
		double maxFactor = 129.792995;

		if (maxFactor > max) {
			distanceMatrix = MatrixUtil.normalize(distanceMatrix, maxFactor);
		} else {
			distanceMatrix = MatrixUtil.normalize(distanceMatrix, max);
		}
		
		return distanceMatrix;
	}
}

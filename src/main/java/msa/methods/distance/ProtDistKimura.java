/*
 * Produces Kimura-labelled protein distances with external tools run in Constants.TEMPORARY_DIR.
 * The sequences are written as sequences.fasta, clustalw aligns them into infile, the
 * protdist-kimura script runs next, and its outfile is parsed in input order. Each step depends on
 * the previous step's file, and the fixed names are overwritten on every call. Unlike the classes
 * that expose normalize, this one scales the result inside the computation.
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

public class ProtDistKimura extends ProteinDistance {
	private static ProtDistKimura instance = null;

	private ProtDistKimura() throws Exception {
	}

	public static ProtDistKimura getInstance() throws Exception {
		if (instance == null) {
			instance = new ProtDistKimura();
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
		// With stdin closed and output drained to the end, the child cannot stall waiting on
		// either pipe before waitFor returns.
		process.getOutputStream().close();
		InputStream stdout = process.getInputStream();
		InputStreamReader reader = new InputStreamReader(stdout);
		BufferedReader bufferedReader = new BufferedReader (reader);
		while (bufferedReader.readLine() != null) ;
		bufferedReader.close();
		// Stops the run if clustalw fails, before protdist-kimura reads infile.
		if (process.waitFor() != 0) {
			throw new Exception("clustalw exited with status " + process.exitValue());
		}
		
		process = new ProcessBuilder(Constants.HOME_DIR+"/msa/scripts/protdist-kimura").directory(new File(Constants.TEMPORARY_DIR)).redirectErrorStream(true).start();
		process.getOutputStream().close();
		stdout = process.getInputStream();
		reader = new InputStreamReader(stdout);
		bufferedReader = new BufferedReader (reader);		
		while (bufferedReader.readLine() != null) ;
		bufferedReader.close();
		// Waits so that outfile is fully written before it is read.
		process.waitFor();
		
		dMatrix = SequenceUtil.readDistanceMatrixFile(sequences,Constants.TEMPORARY_DIR+"/outfile");
		
		/* Normalize the distances */
		double max = MatrixUtil.getMaximum(dMatrix);
		dMatrix = MatrixUtil.normalize(dMatrix, max);
		
		return dMatrix;
	}
}

/*
 * Gives every sequence the same weight, 1.0, ignoring the distance matrix and tree. The interface
 * method delegates to the static method, and callers share one instance created on the first
 * getInstance call.
 */
package msa.methods.sequenceWeight;

import msa.datatypes.Tree;
import msa.definitions.SequenceWeightInterface;

public class BasicSequenceWeight implements SequenceWeightInterface {
	private static BasicSequenceWeight instance = null;

	private BasicSequenceWeight() {
	}

	public static BasicSequenceWeight getInstance() {
		if (instance == null) {
			instance = new BasicSequenceWeight();
		}
		return instance;
	}

	public static double[] defaultWeightComputation(String[][] sequences,
			double[][] distanceMatrix, Tree tree) {

		// One weight per row of sequences; an empty sequences array yields an empty result.
		double[] vWeight = new double[sequences.length];

		for (int i = 0; i < sequences.length; i++) {
			vWeight[i] = 1.0;
		}

		return vWeight;
	}

	@Override
	public double[] weightComputation(String[][] sequences,
			double[][] distanceMatrix, Tree tree) {
		return defaultWeightComputation(sequences, distanceMatrix, tree);
	}
}

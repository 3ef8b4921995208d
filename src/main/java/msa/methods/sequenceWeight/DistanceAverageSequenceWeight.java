/*
 * Weights each sequence by its mean distance to every other sequence, reading only the lower
 * triangle of the distance matrix. One instance is shared through getInstance.
 */
package msa.methods.sequenceWeight;

import msa.datatypes.Tree;
import msa.definitions.SequenceWeightInterface;

public class DistanceAverageSequenceWeight implements SequenceWeightInterface {
	private static DistanceAverageSequenceWeight instance = null;

	private DistanceAverageSequenceWeight() {
	}

	public static DistanceAverageSequenceWeight getInstance() {
		if (instance == null) {
			instance = new DistanceAverageSequenceWeight();
		}
		return instance;
	}

	@Override
	public double[] weightComputation(String[][] sequences,
			double[][] distanceMatrix, Tree tree) {

		double[] vWeight = new double[sequences.length];

		double weight;
		int e1;
		int e2;

		for (int i = 0; i < vWeight.length; i++) {
			weight = 0.0;
			for (int j = 0; j < vWeight.length; j++) {
				if (i != j) {
					/* the distance matrix is read from its lower triangle */
					e1 = i;
					e2 = j;
					if (j > i) {
						e1 = j;
						e2 = i;
					}
					weight += distanceMatrix[e1][e2];

				}
			}
			// Divides by the n-1 other sequences. For example, distances 2 and 4 to the other two
			// of three sequences give 3.0. With a single sequence this is 0.0/0, which yields NaN.
			vWeight[i] = weight / (vWeight.length - 1);

		}

		return vWeight;
	}
}

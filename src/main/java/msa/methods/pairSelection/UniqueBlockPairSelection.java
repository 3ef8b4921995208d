/*
 * Yields pairs that grow one block around a centroid sequence. Each call adds the outside sequence
 * with the smallest summed distance to the whole block and pairs it with the centroid, which also
 * serves as father. Only the lower triangle of the distance matrix is read, through [larger
 * index][smaller index]. A run yields one pair fewer than the number of sequences.
 */
package msa.methods.pairSelection;

import java.util.ArrayList;

import msa.datatypes.SelectedPair;
import msa.datatypes.SelectedPairWithFather;
import msa.definitions.PairSelectionInterface;

public class UniqueBlockPairSelection
	implements PairSelectionInterface {
	private double[][] distanceMatrix;
	int numberOfSequences;
	int remainingSequences;
	ArrayList<Integer> block;

	public UniqueBlockPairSelection(double[][] distanceMatrix, String[][] sequences) {
		this.distanceMatrix = distanceMatrix;
		this.numberOfSequences = sequences.length;

		/* Identifica a sequência de menor distância (centróide).
		 */
		block = new ArrayList<Integer>();
		int centralSequence = getCentralSequence(distanceMatrix);
		block.add(centralSequence);

		this.remainingSequences = numberOfSequences - 1;
	}

	/* Identifica a sequência que possui a menor distância total para as demais sequências. É a sequência centróide.
	 */
	public int getCentralSequence(double[][] distanceMatrix) {
		int returnSequence = -1;
		double distance[] = new double[distanceMatrix.length];
		for (int i = 0; i < distance.length; i++) {
			distance[i] = 0;
		}

		for (int i = 0; i < distance.length; i++) {
			for (int j = 0; j < distance.length; j++) {
				if (i != j) {
					if (i > j) {
						distance[i] += distanceMatrix[i][j];
					}
					else {
						distance[i] += distanceMatrix[j][i];
					}
				}
			}
		}

		// Ties keep the lowest index. With d(1,0)=2, d(2,0)=5 and d(2,1)=4, the sums are 7, 6 and
		// 9, so sequence 1 is the centroid.
		returnSequence = 0;
		double minDistance = distance[0];

		for (int i = 1; i < distance.length; i++) {

			if (minDistance > distance[i]) {
				minDistance = distance[i];
				returnSequence = i;
			}
		}

		return returnSequence;
	}

	public int getCloserSequence(ArrayList<Integer> block, double[][] distanceMatrix) {
		Double minDistance = null;
		int returnSequence = -1;

		for (int i = 0; i < distanceMatrix.length; i++) {
			if (block.indexOf(i) == -1) {

				double distance = 0;

				for (int j = 0; j < block.size(); j++) {
					int blockItem = block.get(j);

					if (i > blockItem) {
						distance += distanceMatrix[i][blockItem];
					}
					else {
						distance += distanceMatrix[blockItem][i];
					}
				}

				// Ties keep the lowest index, and -1 comes back when every sequence is already in
				// the block. Continuing the example, block {1} picks 0 (2 against 4), then block
				// {1,0} gives sequence 2 a sum of 9.
				if (minDistance == null || minDistance > distance) {
					minDistance = distance;
					returnSequence = i;
				}
			}
		}

		return returnSequence;

	}

	@Override
	public SelectedPair next() {
		int closerSequence = getCloserSequence(block, distanceMatrix);
		block.add(closerSequence);
		remainingSequences--;

		SelectedPair selectedPair = new SelectedPairWithFather(block.get(0), closerSequence, block.get(0));

		return selectedPair;
	}

	@Override
	public boolean hasNext() {
		return remainingSequences > 0;
	}

}

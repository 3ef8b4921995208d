package msa.aligner.iterative.ga.parameter.operator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import msa.aligner.iterative.ga.Chromosome;
import msa.aligner.iterative.ga.SPScoreStringArray;
import msa.aligner.iterative.ga.StringArrayChromosome;
import msa.util.AlignmentUtil;

/**
 * Change the position of a gap block.
 */
public class ChangeGapBlockMutation implements Mutation {

	/**
	 * Class that include the sequence position and the position of the
	 * begin/end of a gap block.
	 */
	private class PosicaoGap {

		// sequence position
		private int sequence;
		// begin of gap block
		private int positionFirst;
		// end of gap block
		private int positionLast;

		public PosicaoGap(int sequence, int positionFirst, int positionLast) {
			this.sequence = sequence;
			this.positionFirst = positionFirst;
			this.positionLast = positionLast;
		}
	}

	/**
	 * Returns a list with the positions of gap blocks in a string alignment
	 * 
	 * @param alignment
	 * @return the gap blocks found
	 */
	private List<PosicaoGap> getListGaps(String[] alignment) {
		List<PosicaoGap> gaps = new ArrayList<PosicaoGap>();
		// sequences
		for (int j = 0; j < alignment.length; j++) {
			// get one sequence
			String s = alignment[j];
			// search for gap blocks
			for (int i = 0; i < s.length(); i++) {
				if (s.charAt(i) == '-') {
					int positionFirst = i;
					// Leaves i on the first non-gap character, so positionLast is i - 1,
					// inclusive. The outer i++ then skips a character that is not a gap.
					while (i < s.length() && s.charAt(i) == '-') {
						i++;
					}
					gaps.add(new PosicaoGap(j, positionFirst, i - 1));
				}
			}
		}
		return gaps;
	}

	@Override
	public List<Chromosome> executeOperator(List<Chromosome> parents) {
		if (parents.size() != 1) {
			throw new IllegalArgumentException(
					"Deve ser passado somente um pai para a mutação");
		}

		// get parent
		Chromosome parent = parents.get(0).clone();
		// get alignment
		String[] alignment = parent.getAlignment();
		// get gap blocks positions
		List<PosicaoGap> gaps = getListGaps(alignment);
		// without gap blocks there is nothing to move
		if (!gaps.isEmpty()) {
			Random r = new Random();
			int gap = r.nextInt(gaps.size());
			// get the choosen sequence to change the gaps position
			efetuaTroca(alignment, gaps.get(gap));
		}
		// Set even when nothing moved, in which case the child has the parent's alignment.
		parent.setValue(alignment);
		List<Chromosome> result = new ArrayList<Chromosome>();
		result.add(parent);
		return result;
	}

	/**
	 * Change the position of a gap block to the left or the right
	 * 
	 * @param alignment
	 * @param p
	 */
	private void efetuaTroca(String[] alignment, PosicaoGap p) {
		String sequence = alignment[p.sequence];
		// if the gap block covers the whole sequence, dont change the position
		if (p.positionFirst == 0 && p.positionLast == sequence.length() - 1) {
			return;
		}
		// randomly changes a gap block to the left or to the right
		boolean left = true;
		// A block at the start can only move right, a block at the end only left, any other block
		// goes either way with equal chance.
		if (p.positionFirst == 0) {
			// block gap in the begin of string
			left = false;
		} else if (p.positionLast != sequence.length() - 1) {
			// if the block gap is not in the end
			left = (Math.random() < .5);
		}
		String newSequence = "";
		// choose the way to change the gap block (to the left or the right)
		if (left) {
			// The character before the block moves to just after it, keeping the length: "AB--C"
			// with the block at 2..3 becomes "A--BC".
			newSequence = sequence.substring(0, p.positionFirst - 1)
					+ sequence.substring(p.positionFirst, p.positionLast + 1)
					+ sequence.charAt(p.positionFirst - 1)
					+ sequence.substring(p.positionLast + 1);
		} else {
			// The character after the block moves before it, e.g. "AB--C" becomes "ABC--";
			// positionLast + 1 exists because the block is not at the end.
			newSequence = sequence.substring(0, p.positionFirst)
					+ sequence.charAt(p.positionLast + 1)
					+ sequence.substring(p.positionFirst, p.positionLast + 1)
					+ sequence.substring(p.positionLast + 2);
		}
		alignment[p.sequence] = newSequence;
	}

	public static void main(String[] args) {

		String[][] parent1 = { { "", "MKKLKKHPDF--PKKPLTPYFRFFM" },
				{ "", "M--LKKHPDF--PKKPLTPYFRFFM" },
				{ "", "MKKLKKHPDFPPP--PLTPYFRFFM" },
				{ "", "MKKLKKHPDF--PKKPLTPYF-FFM" } };

		List<Chromosome> parents = new ArrayList<Chromosome>();
		parents.add(new StringArrayChromosome(parent1,
				new SPScoreStringArray()));
		ChangeGapBlockMutation opc = new ChangeGapBlockMutation();
		List<Chromosome> result = opc.executeOperator(parents);
		AlignmentUtil.printCromossomo(result.get(0));
	}

}

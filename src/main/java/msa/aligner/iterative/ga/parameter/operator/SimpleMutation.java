/*
 * Mutates one alignment by sliding residues leftward into gaps. A clone of the single parent gets
 * between 2 and rows/2 + 1 moves. Each move swaps a residue with the gap just before it in a
 * randomly chosen row.
 */
package msa.aligner.iterative.ga.parameter.operator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import msa.aligner.iterative.ga.Chromosome;
import msa.aligner.iterative.ga.SPScoreStringArray;
import msa.aligner.iterative.ga.StringArrayChromosome;
import msa.util.AlignmentUtil;

public class SimpleMutation implements Mutation {

	@Override
	public List<Chromosome> executeOperator(List<Chromosome> parents) {
		// Exactly one parent is accepted; any other count throws.
		if (parents.size() != 1) {
			throw new IllegalArgumentException(
					"Deve ser passado somente um pai para a mutação");
		}
		Chromosome child = parents.get(0).clone();
		Random r = new Random();
		int numeroTrocas =  2 + r.nextInt(child.getAlignment().length / 2);
		while (numeroTrocas > 0) {
			efetuaTroca(child);
			numeroTrocas--;
		}
		// The swaps change the rows in place; handing them back updates the score and canonical form.
		child.setValue(child.getAlignment());
		List<Chromosome> result = new ArrayList<Chromosome>();
		result.add(child);
		return result;
	}

	/**
	 * Each attempt starts at a random column, scans right to a gap and then past the gap run to
	 * the next residue. That residue trades places with the gap just before it, so the row length
	 * is unchanged. From column 0, "M--L" becomes "M-L-". If five attempts fail, the alignment is
	 * left as it was.
	 */
	private void efetuaTroca(Chromosome parent) {
		String[] alignment = parent.getAlignment();
		Random r = new Random();
		for (int i = 0; i < 5; i++) { // tentar fazer a troca 5 vezes, caso não consiga, deixar os genes no mesmo lugar
			int iSequence = r.nextInt(alignment.length);
			String sequence = alignment[iSequence];
			int position = r.nextInt(sequence.length());
			// procura por um gap
			while (position < sequence.length() && sequence.charAt(position) != '-') {
				position ++;
			}
			// se encontrou um gap, pega a próxima letra
			if(position < sequence.length()){
				while (position < sequence.length() && sequence.charAt(position) == '-') {
					position ++;
				}
				if (position < sequence.length()) {
					alignment[iSequence] = sequence.substring(0, position - 1) + sequence.charAt(position) + '-' + sequence.substring(position + 1);
					return;
				}
			}
		}
	}

	/**
	 * Mutates a four-row sample and prints the child.
	 */
	public static void main(String[] args) {
		String[][] parent1 = { { "", "MKKLKKHPDF--PKKPLTPYFRFFM" }, { "", "M--LKKHPDF--PKKPLTPYFRFFM" },
		{ "", "MKKLKKHPDFPPP--PLTPYFRFFM" }, { "", "MKKLKKHPDF--PKKPLTPYF-FFM" } };
		List<Chromosome> parents = new ArrayList<Chromosome>();
		parents.add(new StringArrayChromosome(parent1, new SPScoreStringArray()));	
		SimpleMutation opc = new SimpleMutation();

		List<Chromosome> result = opc.executeOperator(parents);

		AlignmentUtil.printCromossomo(result.get(0));
	}
}

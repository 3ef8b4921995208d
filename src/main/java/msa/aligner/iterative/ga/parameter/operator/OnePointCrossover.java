/*
 * Crosses two alignments of the same sequences at one point. The first parent is cut at a random
 * column. Each row of the second parent is cut just after as many residues as the matching
 * first-parent row holds up to that column. Child one joins the first parent's left pieces to the
 * second's right pieces, and child two does the reverse. merge pads with gaps so that all rows of
 * a child have equal length.
 */
package msa.aligner.iterative.ga.parameter.operator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import msa.aligner.iterative.ga.Chromosome;
import msa.aligner.iterative.ga.SPScoreStringArray;
import msa.aligner.iterative.ga.StringArrayChromosome;
import msa.util.AlignmentUtil;

public class OnePointCrossover extends Crossover {
	
	/**
	 * Returns the column of the i-th non-gap character, counting from 1. It returns -1 for i = 0,
	 * so the split gives an empty left part, and the row length when the row holds fewer than i
	 * letters. For "M-KL" with i = 2 it returns 2.
	 */
	private int getPositionIthLetter(String sequence, int i){
		if(i == 0){
			return -1;
		}
		for(int j = 0; j < sequence.length(); j++){
			if(sequence.charAt(j) != '-'){
				i--;
				if(i == 0){
					return j;
				}
			}
		}
		return sequence.length();
	}
	
	private String [] splitSequence(String sequence, int cut){
		if(cut == -1){
			return new String[]{"", sequence};
		}
		// The cut column goes to the left part: cut 2 on "MKKL" gives "MKK" and "L".
		return new String[]{sequence.substring(0, cut + 1), sequence.substring(cut + 1)};
	}
	
	private String [][] splitSequences (String [] sequences, int [] cut){
		String [][]result = new String [sequences.length][];
		for(int i = 0; i < sequences.length; i++){
			result[i] = splitSequence(sequences[i], cut[i]);
		}
		return result;
	}
	
	private int [] getCutPoints(String [] sequences, int [] elements){
		int [] cutPoints = new int[sequences.length];
		for(int i = 0; i < sequences.length; i++){	
			cutPoints[i] = getPositionIthLetter(sequences[i], elements[i]);
		}
		return cutPoints;
	}
	
	/**
	 * Counts letters in columns 0 through cut inclusive, matching splitSequence, which keeps the
	 * cut column on the left; cut must be below the row length.
	 */
	private int getPositionLetterLessThan (String sequence, int cut){
		int totalLetras = 0;
		for(int i = 0; i <= cut; i++){
			if(sequence.charAt(i) != '-'){
				totalLetras++;
			}
		}
		return totalLetras;
	}
	
	private int[] getPositionLetters (String [] alignment, int cut){
		int [] positions = new int[alignment.length];
		for(int i = 0 ; i < positions.length; i++){
			positions[i] = getPositionLetterLessThan(alignment[i], cut);
		}
		return positions;
	}
	
	private String [][] splitSequences (String [] alignment, int cut){
		int [] cutPoints = new int[alignment.length];
		for (int i = 0; i < alignment.length; i++) {
			cutPoints[i] = cut;
		}
		return splitSequences(alignment, cutPoints);
	}
	
	/**
	 * Left pieces get gaps on their right up to the longest left piece, and right pieces get gaps
	 * on their left up to the longest right piece, so every row is maxP1 + maxP2 long. Example:
	 * left lengths 2 and 3 with right lengths 4 and 2 give rows 2+1+0+4 and 3+0+2+2, both 7.
	 */
	public String [] merge(String [][]parent1Split, String [][]parent2Split){
		int maxP1;
		int maxP2;
		maxP1 = parent1Split[0][0].length();
		maxP2 = parent2Split[0][1].length();
		for (int i = 1; i < parent1Split.length; i++) {
			if(parent1Split[i][0].length() > maxP1){
				maxP1 = parent1Split[i][0].length();
			}
			if(parent2Split[i][1].length() > maxP2){
				maxP2 = parent2Split[i][1].length();
			}
		}
		String [] result = new String[parent1Split.length];
		for (int i = 0; i < result.length; i++) {
			result[i] = parent1Split[i][0];
			for (int j = parent1Split[i][0].length(); j < maxP1; j++) {
					result[i] += '-';
			}
			for (int j = parent2Split[i][1].length(); j < maxP2; j++) {
				result[i] += '-';
			}
			result[i] += parent2Split[i][1];
		}
		return result;
	}	

	@Override
	public List<Chromosome> crossover(Chromosome  parent1, Chromosome parent2) {
		Random r = new Random();
		String []p1 = parent1.getAlignment().clone();
		String []p2 = parent2.getAlignment().clone();
		
		// The draw runs from 1 to length - 1, so the left part holds at least two columns, and the
		// right part is empty when the last column is drawn.
		int cutPoint = 1 + r.nextInt(p1[0].length() - 1);
		String [][] p1Separado = splitSequences(p1, cutPoint);
		String [][] p2Separado = null;
		try {
			// Both halves of a child row then hold the same residues in order; any exception here
			// ends the process.
			p2Separado = splitSequences(p2, getCutPoints(p2, getPositionLetters(p1, cutPoint)));
		} catch (Exception e) {
			System.exit(0);
		}
		
		String [] merge1 = merge(p1Separado, p2Separado);
		// Swapping the arguments gives the complementary child.
		String [] merge2 = merge(p2Separado, p1Separado);
		
		Chromosome child1 = parent1.clone();
		child1.setValue(merge1);
		Chromosome child2 = parent2.clone();
		child2.setValue(merge2);
		
		List<Chromosome> children = new ArrayList<Chromosome>();
		children.add(child1);
		children.add(child2);
		return children;
	}
	
	/**
	 * Runs one crossover on two hand-written four-row parents and prints both children.
	 */
	public static void main(String[] args) {
		String [][] parent1 = {{"", "MKK--LKKHPDF--PKKPLTPYF-RFFM"}, {"", "MLKKHPDFPKKPLTPYFRFFM-------"}, {"", "-----MKKLKKHPDFPPPPLTPYFRFFM"}, {"", "MKKLKKHP------DFPKKPLTPYFFFM"}};
		String [][] parent2 = {{"", "MKKLKKHPDF--PKKPLTPYFRFFM"}, {"", "MLK--KHPDF--PKKPLTPYFRFFM"}, {"", "MKKLKKHPDFPPP--PLTPYFRFFM"}, {"", "MKKLKKHPDF--PKKPLTPYFFF-M"}};
		
		List<Chromosome> parents = new ArrayList<Chromosome>();
		parents.add(new StringArrayChromosome(parent1, new SPScoreStringArray()));	
		parents.add(new StringArrayChromosome(parent2, new SPScoreStringArray()));
		
		OnePointCrossover opc = new OnePointCrossover();
		
		List<Chromosome> result = opc.executeOperator(parents);
		
		AlignmentUtil.printCromossomo(result.get(0));
		AlignmentUtil.printCromossomo(result.get(1));
	}
}

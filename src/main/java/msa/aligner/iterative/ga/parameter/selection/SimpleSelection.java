/*
 * Roulette-wheel selection that favours low scores. Each chromosome weighs the highest score minus
 * its own, and the weights become cumulative probabilities. Random draws are mapped to indices by
 * binary search until half the population is picked.
 */
package msa.aligner.iterative.ga.parameter.selection;

import java.util.ArrayList;
import java.util.List;

import msa.aligner.iterative.ga.Chromosome;
import msa.aligner.iterative.ga.parameter.Selection;

public class SimpleSelection implements Selection {
	/*
	 * Calcula a probabilidade de seleção de cada alinhamento
	 * utilizando o método de roleta
	 */
	private List<Double> calculateProbability(List<Chromosome> population){
		List<Double> probabilidadeAcumulada = new ArrayList<Double>();
		Double total = 0d;
		// Despite the name, pior ends as the chromosome with the highest score, which gets weight
		// zero.
		Chromosome pior = population.get(0);
		for(int i = 1; i < population.size(); i++){
			Chromosome c = population.get(i);
			if(pior.getScore() < c.getScore()){
				pior = c;
			}
		}
		for(int i = 0; i < population.size(); i++){
			total += (pior.getScore() - population.get(i).getScore());
			probabilidadeAcumulada.add(pior.getScore() - population.get(i).getScore());
		}
		// Example: scores 1, 3, 5 give weights 4, 2, 0 over a total of 6, and cumulative values
		// 0.667, 1.0, 1.0.
		probabilidadeAcumulada.set(0, probabilidadeAcumulada.get(0)/total);
		for(int i = 1; i < population.size(); i++){
			probabilidadeAcumulada.set(i, probabilidadeAcumulada.get(i - 1) + probabilidadeAcumulada.get(i)/total);
		}
		return probabilidadeAcumulada;
	}
	
	/*
	 *  Busca binária para selecionar um alinhamento
	 */
	private int selectedCromossomo(List<Double> probabilidadeAcumulada, Double sorteado){
		// Finds the first index whose cumulative value is at least sorteado, so zero-weight
		// entries that repeat the previous value are passed over.
		int i = 0;
		int f = probabilidadeAcumulada.size() - 1;
		while(i < f){
			int m = (i + f)/2;
			if(probabilidadeAcumulada.get(m) == sorteado){
				return m; // comparação de ponto flutuante dificilmente será satisfeita
			}
			if(probabilidadeAcumulada.get(m) < sorteado){
				i = m + 1;
			}else{
				f = m;
			}
		}
		return i;
	}
	
	@Override
	public List<Chromosome> selection(List<Chromosome> population) {
		List<Double> probabilidadeAcumulada = calculateProbability(population);
		List<Chromosome> selecao = new ArrayList<Chromosome>();
		// Draws with replacement, so a chromosome may appear several times; population.size() / 2
		// rounds down.
		while(selecao.size() < population.size() / 2){
			double random = Math.random();
			int iSelected = selectedCromossomo(probabilidadeAcumulada, random);
			selecao.add(population.get(iSelected));
		}
		return selecao;
	}
}

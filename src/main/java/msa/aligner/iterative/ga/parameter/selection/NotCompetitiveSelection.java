package msa.aligner.iterative.ga.parameter.selection;

import java.util.ArrayList;
import java.util.List;

import msa.aligner.iterative.ga.Chromosome;
import msa.aligner.iterative.ga.parameter.Selection;

public class NotCompetitiveSelection implements Selection {
	/**
	 * Gives a chance per chromosome, not a cumulative one: (score - worst)/(best - worst). The
	 * highest score is always kept and the lowest never. When all scores are equal, every one is
	 * the highest and is kept, so the population never dies out.
	 */
	private List<Double> calculateProbability(List<Chromosome> population){
		List<Double> probabilidadeAcumulada = new ArrayList<Double>();
		Chromosome worst = population.get(0);
		Chromosome best = population.get(0);
		for(int i = 1; i < population.size(); i++){
			Chromosome c = population.get(i);
			if(c.getScore() < worst.getScore()){
				worst = c.clone();
			}
			if(c.getScore() > best.getScore()){
				best = c.clone();
			}
		}
		double scoreMax = best.getScore();
		double scoreMin = worst.getScore();
		double gapScore = Math.abs(scoreMax - scoreMin);
		for(int i = 0; i < population.size(); i++){
			if(worst.getScore() == best.getScore()){
				probabilidadeAcumulada.add(1.0);
			}else {
				double prob = Math.abs(population.get(i).getScore() - worst.getScore())/gapScore;
				probabilidadeAcumulada.add(prob);
			}
		}
		return probabilidadeAcumulada;
	}
	
	@Override
	public List<Chromosome> selection(List<Chromosome> population) {
		List<Double> probabilidade = calculateProbability(population);
		List<Chromosome> selecao = new ArrayList<Chromosome>();
		for(int i = 0; i < population.size(); i++){
			if(Math.random() < probabilidade.get(i)){
				selecao.add(population.get(i));
			}
		}
		
		return selecao;
	}
}

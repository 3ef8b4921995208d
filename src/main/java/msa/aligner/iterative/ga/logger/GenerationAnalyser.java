/*
 * Summarises one generation's chromosomes as an XML fragment: the highest, lowest and mean score,
 * then one entry per population type from a map of Distribution counts. generateSummary recomputes
 * these statistics on each call before rendering them, so the analyser needs only the generation
 * number and member list given at construction.
 */
package msa.aligner.iterative.ga.logger;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import msa.aligner.iterative.ga.Chromosome;

public class GenerationAnalyser {

  int generationNo = 0;
  List<Chromosome> population = null;

  double bestScore = Double.MIN_VALUE;
  String bestType = null;
  double worstScore = Double.MIN_VALUE;
  String worstType = null;
  double mediumScore = 0;

  HashMap<String, Distribution> populationDistribution;

  public GenerationAnalyser(int generation, List<Chromosome> members) {
    population = members;
    generationNo = generation;
    populationDistribution = new HashMap<String, Distribution> ();
  }

  /**
   * Best starts at negative infinity and worst at positive infinity so the first score replaces
   * both; for scores 2, 5 and 8 this yields best 8, worst 2 and mean 5.
   */
  private void updateStatus() {
    bestScore = Double.NEGATIVE_INFINITY;
    worstScore = Double.POSITIVE_INFINITY;

    bestType = null;
    worstType = null;

    double sum = 0;
    double numberOfElements = 0;

    for(Chromosome c: population){
        sum += c.getScore();
        numberOfElements++;
        if(c.getScore() > bestScore)
          bestScore = c.getScore();
        if(c.getScore() < worstScore)
          worstScore = c.getScore();
    }

    // An empty list leaves the mean at its previous value, zero on first use, and best and worst
    // at their infinite starts, which print as -Infinity and Infinity.
    if(numberOfElements > 0)
      mediumScore = sum/numberOfElements;
  }

  public String generateSummary() {
    updateStatus();
    updatePopulationDistribution();

    StringBuilder buffer = new StringBuilder();
    buffer.append("<generation number=\"" + generationNo + "\" >\n");
    buffer.append("<best value=\"" + bestScore + "\" type=\"" + bestType + "\" />\n");
    buffer.append("<worst value=\"" + worstScore + "\" type=\"" + worstType + "\" />\n");
    buffer.append("<medium value=\"" + mediumScore + "\" />\n");

    buffer.append("<population>\n");
    // HashMap iteration order is unspecified, so type entries may appear in any order.
    Collection<Distribution> distribution = populationDistribution.values();
    for (Distribution d : distribution) {
        buffer.append("<type id = \"" + d.getId() +
                      "\" ");
        buffer.append("population = \"" + d.getNumber() + "\" />\n");
    }
    buffer.append("</population>\n");

    buffer.append("</generation>\n");

    return buffer.toString();
  }

  public void updatePopulationDistribution(){
      // no per-type counts are collected yet
      for(Chromosome c: population){
      }
  }

}

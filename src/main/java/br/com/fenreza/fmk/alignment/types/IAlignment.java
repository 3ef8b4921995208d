package br.com.fenreza.fmk.alignment.types;

import br.com.fenreza.fmk.alignment.datatypes.AlignmentResult;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Defines the interface whose objective is 
 * to implement the algorithms for pairwise sequence alignment
 */
public interface IAlignment {

  /*
     * Update the weight table from a file
     */
  public void setScoreValues(String filename) throws FileNotFoundException, IOException;

  /*
     * Update the weight table using the given values
     */
  public void setScoreValues(int match, int mismatch, int opengap, int extendedgap);

  /*
     * Compute the alignment between sequences s1 and s2 using
  * a dynamic programming strategy
     */
  public AlignmentResult getGlobalAlignment(String str1, String str2);

   /*
     * Compute the local alignment between sequences s1 and s2 using
  * a dynamic programming strategy
     */
  public AlignmentResult getLocalAlignment(String str1, String str2);

   /*
     * D.o. for semi-global alignment
     */
  public AlignmentResult getSemiGlobalAlignment(String str1, String str2);
}

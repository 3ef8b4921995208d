/*
 * Derives pairwise gap penalties for aligning two single protein sequences. setParameters picks a
 * fixed matrix file by family name and packs its lower triangle with setMatrix. getMatrix unpacks
 * that triangle into a 24x24 integer table and sets matAvscore, and the results combine into
 * pairGop and pairGep. One lazily created instance holds all state, and each call overwrites it.
 */
package msa.methods.parameters;

import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

public class DeterminingPairParameters
{
  private static DeterminingPairParameters instance = null;
  private double matAvscore = 0;
  private String MATRIX_FILENAME;
  
  private double initialGop;
  private double initialGep = 0.0D;
  private double pairGop;
  private double pairGep;
  private int[][] matrix;
  private SubstitutionMatrix substitutionMatrix;
  
  private DeterminingPairParameters() throws Exception
  {
    this.initialGop = 0.0D;
    this.pairGep = 0.0D;
    this.pairGop = 0.0D;
    this.matrix = new int[24][24];
  }
  
  public static DeterminingPairParameters getInstance() throws Exception
  {
    if (instance == null) {
      instance = new DeterminingPairParameters();
    }
    return instance;
  }
  
  /**
   * Integer version of the packed unpacking: matPtr is read row by row for index pairs whose xRef
   * entries are not -1. With all 24 diagonals filled, the average divisor is (23 * 23 - 23) / 2 =
   * 253.
   */
  public void getMatrix(int[] matPtr, int[] xRef, boolean flag, int scale)
    throws Exception
  {
    int maxres = 0;
    int aa = 24;
    
    for (int i = 0; i < aa; i++) {
      for (int j = 0; j < aa; j++) {
        this.matrix[i][j] = 0;
      }
    }
    int ix = 0;
    maxres = 0;
    for (int i = 0; i < aa; i++)
    {
      int ti = xRef[i];
      for (int j = 0; j <= i; j++)
      {
        int tj = xRef[j];
        if ((ti != -1) && (tj != -1))
        {
          int k = matPtr[(ix++)];
          if (ti == tj)
          {
            this.matrix[ti][ti] = (k * scale);
            maxres++;
          }
          else
          {
            this.matrix[ti][tj] = (k * scale);
            this.matrix[tj][ti] = (k * scale);
          }
        }
      }
    }
    // average of the off-diagonal scores
    int av = 0;
    for (int i = 0; i < aa; i++) {
      for (int j = 0; j <= i; j++) {
        if (i != j) {
          av += this.matrix[i][j];
        }
      }
    }
    maxres--;
    av = (int)(av / ((maxres * maxres - maxres) / 2.0F));
    
    int max = this.matrix[0][0];
    int min = this.matrix[0][0];
    for (int i = 0; i < aa; i++) {
      for (int j = 1; j <= i; j++)
      {
        if (this.matrix[i][j] < min) {
          min = this.matrix[i][j];
        }
        if (this.matrix[i][j] > max) {
          max = this.matrix[i][j];
        }
      }
    }
    // shift the matrix so that no score is negative
    if ((!flag) && (min < 0)) {
      for (int i = 0; i < aa; i++)
      {
        int ti = xRef[i];
        if (ti != -1) {
          for (int j = 0; j < aa; j++)
          {
            int tj = xRef[j];
            if (tj != -1) {
              this.matrix[ti][tj] -= min;
            }
          }
        }
      }
    }
    this.matAvscore = (-av);
    
    maxres += 2;
  }
  
  /**
   * Example: for blosum, matAvscore 0 and a shorter sequence of 16 residues, pairGop = 2 * (0 + 4)
   * * 100 = 800. initialGop and initialGep are only ever 0 here, so pairGep comes out 0.
   */
  public void setParameters(String query, String subject, String matrixName)
    throws Exception
  {
    int intScale = 100;
    
    if (matrixName.equals("blosum"))
    {
      this.MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM30;
    }
    else if (matrixName.equals("pam"))
    {
      this.MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_PAM250;
    }
    else if (matrixName.equals("gonnet"))
    {
      this.MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_GONNET250;
      // Gonnet scores are scaled by 10 instead of 100.
      intScale /= 10;
    }
    int[] matXref = setXref();
    this.substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, this.MATRIX_FILENAME);
    int[] matPtr = setMatrix(this.substitutionMatrix);
    // flag is true, so negative scores stay unshifted.
    getMatrix(matPtr, matXref, true, intScale);
    if (this.matAvscore <= 0.0D) {
      this.pairGop = (2.0D * (this.initialGop + Math.log(Math.min(query.length(), subject.length())) / Math.log(2.0D)) * intScale);
    } else {
      this.pairGop = (2.0D * this.matAvscore * (this.initialGop + Math.log(Math.min(query.length(), subject.length())) / Math.log(2.0D)));
    }
    this.pairGep = (this.initialGep * intScale);
  }
  
  public double getMatAvscore()
  {
    return this.matAvscore;
  }
  
  public double getPairGep()
  {
    return this.pairGep;
  }
  
  public double getPairGop()
  {
    return this.pairGop;
  }
  
  /**
   * Packs the lower triangle, diagonal included: row i of the text contributes tokens 1 to i. A
   * header plus 24 rows gives 25 lines and 25 * 24 / 2 = 300 slots, exactly 1 + 2 + ... + 24. Each
   * token is also printed.
   */
  int[] setMatrix(SubstitutionMatrix substitutionMatrix)
  {
    String[] subMatrix = substitutionMatrix.stringnifyMatrix().split("\n");
    int[] matrixNum = new int[subMatrix.length * (subMatrix.length - 1) / 2];
    int indice = 0;
    // first line and first column of each row are residue labels
    for (int i = 1; i < subMatrix.length; i++)
    {
      String[] aux_matrix = subMatrix[i].split(" ");
      for (int j = 1; j < aux_matrix.length && j <= i; j++)
      {
        System.out.println(aux_matrix[j]);
        matrixNum[indice] = Integer.parseInt(aux_matrix[j]);
        indice++;
      }
    }
    return matrixNum;
  }
  
  public void setMatrix()
  {
    this.matrix = new int[24][24];
  }
  
  /**
   * Indices 0 to 23 map to themselves, and indices 24 to 31 stay -1; getMatrix reads only the
   * first 24.
   */
  public int[] setXref()
  {
    int NUMRES = 32;
    int[] matRef = new int[NUMRES];
    String amino_acid_order = "ARNDCQEGHILKMFPSTWYVBZX*";
    for (int i = 0; i < NUMRES; i++) {
      matRef[i] = -1;
    }
    for (int i = 0; i < amino_acid_order.length(); i++)
    {
      String c1 = amino_acid_order.substring(i, i + 1);
      for (int j = 0; j < amino_acid_order.length(); j++)
      {
        String c2 = amino_acid_order.substring(j, j + 1);
        if (c1.equals(c2))
        {
          matRef[i] = j;
          break;
        }
      }
    }
    return matRef;
  }
}

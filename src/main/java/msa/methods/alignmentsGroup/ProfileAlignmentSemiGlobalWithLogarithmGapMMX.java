package msa.methods.alignmentsGroup;

import java.util.ArrayList;

import msa.datatypes.CostsLogarithmMM;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

/**
 * Profile-to-profile semiglobal alignment. Every gap score comes from scoreGapLog over a span of
 * columns, so a gap is charged as a whole rather than column by column. The candidate gap starts
 * for each row and column are held in a CostsLogarithmMM object.
 */
public class ProfileAlignmentSemiGlobalWithLogarithmGapMMX extends AlignmentsGroup {

  private CostsLogarithmMM costs;
  private int[][] matrix_caminho;
  private int[][] matrix_indice;
  private double match;
  private double mismatch;
  private double gap;
  private double log;
  private SubstitutionMatrix substitutionMatrix;


  private static ProfileAlignmentSemiGlobalWithLogarithmGapMMX instance = null;

  private ProfileAlignmentSemiGlobalWithLogarithmGapMMX () {
    this.match = 4;
    this.mismatch = -1;
    this.gap = -5;
    this.log = -3;
  }

  /**
   * The instance built here comes from the private constructor. It scores with match 4, mismatch
   * -1, gap -5 and log -3, and substitutionMatrix stays null.
   */
  public static ProfileAlignmentSemiGlobalWithLogarithmGapMMX getInstance()
	{
		if (instance == null)
		{
			instance = new ProfileAlignmentSemiGlobalWithLogarithmGapMMX();
		}
		return instance;
  }

  public ProfileAlignmentSemiGlobalWithLogarithmGapMMX (double match, double mismatch, double gap,
                                   double log, String costsMatrix)
    throws Exception {
    this.match = match;
    this.mismatch = mismatch;
    this.gap = gap;
    this.log = log;
    substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, costsMatrix);
  }

  public double[][] group(double match, double mismatch, double gap, double log,
    SubstitutionMatrix substitutionMatrix, String[][] alignment1,
    String[][] alignment2, double[] weight
  ) throws Exception {

    double M;
    int i, j;

    // Column counts are read from the string at [0][1] of each profile. Every row is expected to
    // have that same length.
    int tam1 = alignment1[0][1].length();
    int tam2 = alignment2[0][1].length();

    double Seq1AndGap;    // best ending with a gap along row i
    double Seq2AndGap;    // best ending with a gap along column j
    double SeqM;          // best aligning column i with column j
    double scoreAlign;    // score of column i against column j

    // A new costs object is made on every call, so getRrecList and getSrecList only describe the
    // latest group call. Its dimensions are given as (tam2 + 1, tam1 + 1), the reverse of matrix.
    costs = new CostsLogarithmMM(tam2 + 1, tam1 + 1);

    double matrix[][] = new double[tam1 + 1][tam2 + 1];

    // boundry conditions
    for (i = 0; i <= tam1; i++)	{
      matrix[i][0] = 0;
    }
    for (j = 0; j <= tam2; j++)	{
      matrix[0][j] = 0;
    }

    for (i = 1; i <= tam1; i++) {

      for (j = 1; j <= tam2; j++) {

        // Starting at negative infinity means the first candidate always replaces M.
        M = Double.NEGATIVE_INFINITY;

        // dupdate1 must run before the head of getSList(j) is read. That head plus 1 is the gap
        // start passed to scoreGapLog.
        costs.dupdate1(costs.getSList(j), j, i, tam1, matrix, gap, log, alignment1, alignment2, weight, this);
        Seq2AndGap = costs.dcost(i, j, ((Integer)costs.getSList(j).get(0)).intValue(), matrix,
                                 scoreGapLog(gap, log, alignment1, alignment2,
                                     ((Integer)costs.getSList(j).get(0)).intValue() + 1, i, weight));

        // One entry is appended per cell. getGroup later reads these lists to rebuild the column
        // gaps.
        costs.getSrecList(j).add(new Integer(((Integer)costs.getSList(j).get(0)).intValue() + 1));

        if (M < Seq2AndGap) M = Seq2AndGap;

        scoreAlign = score(match, mismatch, substitutionMatrix, gap, alignment1, alignment2, i, j, weight);
        SeqM = matrix[i - 1][j - 1] + scoreAlign;
        // See just if there is an alignment between t1[i], t2[j]
        if (M < SeqM) M = SeqM;

        // Same step for row i, with the two alignments passed in swapped order.
        costs.iupdate1(costs.getRList(i), i, j, tam2, matrix, gap, log, alignment2, alignment1,weight, this);
        Seq1AndGap = costs.icost(i, j, ((Integer)costs.getRList(i).get(0)).intValue(), matrix,
                                 scoreGapLog(gap, log, alignment2, alignment1,
                                     ((Integer)costs.getRList(i).get(0)).intValue() + 1, j, weight));

        costs.getRrecList(i).add(new Integer(((Integer)costs.getRList(i).get(0)).intValue() + 1));

        if (M < Seq1AndGap) M = Seq1AndGap;
        matrix[i][j] = M;
      }
    }

    return (matrix);
  }

  /**
   * Groups two alignments performing a semiglobal alignment with a logarithm gap cost.
   * @return the group alignment in String format.
   */
  @Override
  public String[][] groupAlignments(String[][] alignment1, String[][] alignment2, double[] weight) throws Exception {


    // Scores with the costsMatrix given to the constructor, or BLOSUM62 when none was given.
    SubstitutionMatrix matrix = substitutionMatrix != null ? substitutionMatrix
                              : AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN,
                                                        Constants.PROTEIN_COST_MATRIX_BLOSUM62);

    //Pega o grupamento do maximo
    double[][] groupMatrix = group(match, mismatch, gap, log, matrix, alignment1, alignment2, weight);

    // The rec lists passed here must come from the group call just above, because costs is
    // replaced on each call.
    return AlignmentsGroup.getGroup(match, mismatch, matrix, gap, log, alignment1, alignment2, weight, groupMatrix, 
      costs.getRrecList(), costs.getSrecList(), true);
  }

  public int[][] getMatrixCaminho()
  {
    return matrix_caminho;
  }
  public int[][] getMatrixIndice()
  {
    return matrix_indice;
  }

  /**
    * Get the array wich stores the list of indexes "i" and how many gaps cost 
    * should be used at each row 
    * @return an ArrayList with one entry per row "i".
    */
  public ArrayList getRrecList(){
    return costs.getRrecList();
  }

  /**
    * Get the array wich stores the list of indexes "j" and how many gaps cost 
    * should be used at each column
    * @return an ArrayList with one entry per column "j".
    */
  public ArrayList getSrecList(){
    return costs.getSrecList();
  }  

  @Override
  public String[][] groupAlignments(String[][] alignment1, String[][] alignment2, double[] weight, double[][] distanceMatrix) throws Exception {
    throw new UnsupportedOperationException("Not supported yet.");
  }

}

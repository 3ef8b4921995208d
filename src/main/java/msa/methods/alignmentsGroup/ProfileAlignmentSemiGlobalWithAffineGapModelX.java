package msa.methods.alignmentsGroup;

import msa.datatypes.AffineGapMatrixSet;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

/**
 * Classe que realiza o alinhamento de dois grupos (perfil), utilizando a técnica de programação dinâmica, do tipo <i>Semiglobal</i>.
 * <br>Utiliza na matriz da PD <i>gap</i> afim.<br>
 * Esta versão da classe <code>ProfileAlignmentSemiGlobalWithAffineGapModel</code> utiliza valores para o alinhamento preestabelecidos
 */
public class ProfileAlignmentSemiGlobalWithAffineGapModelX extends AlignmentsGroup
{
	/**
	 * Each instance keeps its own scores, so instances with different parameters can coexist,
	 * unlike the singleton classes.
	 */
	private double match;
	private double mismatch;
	private double gop;
	private double gep;
	private SubstitutionMatrix charData;

	/**
	 * Construtor da classe, utiliza valores preestabelecidos.
	 * @throws Exception	Erro ao utilizar a matriz de substituição BLOSUM62
	 */
	public ProfileAlignmentSemiGlobalWithAffineGapModelX() throws Exception
	{
		// These defaults are the same ones used by the three-argument overload of
		// ProfileAlignmentSemiGlobalWithAffineGapModel.
		match = 0;
		mismatch = -3;
		gop = -12;
		gep = -3;
                
		charData = AlignmentUtil.getMatrix(
       			Constants.SEQUENCE_TYPE_PROTEIN, Constants.PROTEIN_COST_MATRIX_BLOSUM62);
	}
	
	/**
	 * Construtor da classe, recebe os valores para o alinhamento.
	 * 
	 * @param match		<i>Score</i> para <i>match</i>
	 * @param mismatch	<i>Score</i> para <i>mismatch</i>
	 * @param gop		<i>Score</i> para uma abertura de <i>gap</i>
	 * @param gep		<i>Score</i> para uma extensão de <i>gap</i>
	 * @param matrixFilename	Nome do arquivo com a matriz de substituição
	 * @throws Exception	Erro ao utilizar a matriz de substituição
	 */
	public ProfileAlignmentSemiGlobalWithAffineGapModelX(double match, double mismatch, double gop, double gep, String matrixFilename) throws Exception
	{
		this.match = match;
		this.mismatch = mismatch;
		this.gop = gop;
		this.gep = gep;
		// The matrix is loaded once here and reused by every groupAlignments call; any failure
		// from getMatrix propagates out of the constructor.
		charData = AlignmentUtil.getMatrix(
       			Constants.SEQUENCE_TYPE_PROTEIN, matrixFilename);	
	}

	/**
	 * Método que realiza o alinhamento entre os grupos, utilizando a técnica de programação dinâmica, do tipo <i>Semiglobal</i>, utilizando o modelo de
	 * <i>gap</i> afim. Utiliza uma matriz de substituição para calcular os valores no caso de haver <i>match</i> e <i>mismatch</i>
	 * 
	 * @param match		<i>Score</i> para <i>match</i>
	 * @param mismatch	<i>Score</i> para <i>mismatch</i>
	 * @param gop		<i>Score</i> para abertura de um <i>gap</i>
	 * @param gep		<i>Score</i> para extensão de um <i>gap</i>
	 * @param charData	Matriz de substituição
	 * @param alignment1	Primeira matriz
	 * @param alignment2	Segunda matriz
	 * @param seq_weight	Pesos das sequências
	 * @return <code>AffineGapMatrixSet</code>
	 * @throws Exception	Erro ao alinhar os grupos
	 */
	public AffineGapMatrixSet group(double match, double mismatch, double gop, Double gep, SubstitutionMatrix charData, String[][] alignment1, String[][] alignment2, double seq_weight[]) throws Exception
	{
            // Both sizes are read from the first row of each group; all rows are assumed equally
            // long.
            int l1 = alignment1[0][1].length();
            int l2 = alignment2[0][1].length();

            // These are boxed Double cells, so every cell read below must already have been
            // written.
            Double[][] M = new Double[l1+1][l2+1];//matriz M
            Double[][] Ix = new Double[l1+1][l2+1];//matriz Ix (insertion X)
            Double[][] Iy = new Double[l1+1][l2+1];//matriz Iy (insertion Y)

            // Only M may start at the origin; the gap states start at minus infinity.
            M[0][0] = (double)0;
            Ix[0][0] = Double.NEGATIVE_INFINITY;
            Iy[0][0] = Double.NEGATIVE_INFINITY;

            //inicializando a primeira coluna
            for (int i = 1;i <= l1;i++){
                // Leading columns of alignment1 against gaps are free through Iy; M and Ix are
                // unreachable here.
                M[i][0] = Double.NEGATIVE_INFINITY;
                Ix[i][0] = Double.NEGATIVE_INFINITY;
                Iy[i][0] = (double) 0;
            }

            //inicializando a primeira linha
            for (int j = 1;j <= l2;j++){
                // Leading columns of alignment2 against gaps are free through Ix.
                M[0][j] = Double.NEGATIVE_INFINITY;
                Ix[0][j] = (double) 0;
                Iy[0][j] = Double.NEGATIVE_INFINITY;
            }

            for(int i = 1;i < (l1 + 1);i++)
                for(int j = 1;j < (l2 + 1);j++) {
                    getColumnSymbols(alignment1, i);
                    getColumnSymbols(alignment2, j);

                    // *** CALCULA M[i][j] ***

                    double scoreAlign = score(match, mismatch, charData, 0, alignment1, alignment2, i, j, seq_weight);
                    // The diagonal may come from any of the three states; score gets 0 as its gap
                    // argument.
                    double m = M[i-1][j-1] + scoreAlign;
                    Double ix = Ix[i-1][j-1] + scoreAlign;
                    Double iy = Iy[i-1][j-1] + scoreAlign;

                    // The match state is kept only when strictly greater; ties between ix and iy
                    // go to iy.
                    if(m > ix)
                        if(m > iy)
                            M[i][j] = m;
                        else
                            M[i][j] = iy;
                    else if(ix > iy)
                        M[i][j] = ix;
                    else
                        M[i][j] = iy;

                    // *** CALCULA Ix[i][j] ***

                    double scoreAlign2WithGop = scoreGap(gop, alignment2, alignment1, j, seq_weight);
                    // A new gap run costs gop, and continuing one costs gep. With the defaults, a
                    // run of 3 before weighting costs -12 - 3 - 3 = -18.
                    double scoreAlign2WithGep = scoreGap(gep, alignment2, alignment1, j, seq_weight);

                    double xm = M[i][j-1] + scoreAlign2WithGop;
                    Double xix = Ix[i][j-1] + scoreAlign2WithGep;
                    // Moving from Iy to Ix is charged as a new opening, not an extension.
                    Double xiy = Iy[i][j-1] + scoreAlign2WithGop;

                    if(xm > xix)
                        if(xm > xiy)
                            Ix[i][j] = xm;
                        else
                            Ix[i][j] = xiy;
                    else if(xix > xiy)
                        Ix[i][j] = xix;
                    else
                        Ix[i][j] = xiy;

                    // *** CALCULA Iy[i][j] ***
                    double scoreAlign1WithGop = scoreGap(gop, alignment1, alignment2, i, seq_weight);
                    double scoreAlign1WithGep = scoreGap(gep, alignment1, alignment2, i, seq_weight);

                    // This mirrors Ix for column i of alignment1 against gaps.
                    double ym = M[i-1][j] + scoreAlign1WithGop;
                    Double yix = Ix[i-1][j] + scoreAlign1WithGop;
                    Double yiy = Iy[i-1][j] + scoreAlign1WithGep;

                    if(ym > yix)
                        if(ym > yiy)
                            Iy[i][j] = ym;
                        else
                            Iy[i][j] = yiy;
                    else if(yix > yiy)
                        Iy[i][j] = yix;
                    else
                        Iy[i][j] = yiy;
                }
		
            AffineGapMatrixSet matrixSet = new AffineGapMatrixSet(M, Ix, Iy);
            return matrixSet;
	}
	
	/**
	 * Realiza o alinhamento <i>Semiglobal</i> entre os dois grupos, utilizando a técnica da programação dinâmica com os valores da instância.
	 * 
	 * @param alignment1	Primeira matriz
	 * @param alignment2	Segunda matriz
	 * @param seq_weight	Pesos das sequências
	 * @return	As duas matrizes alinhadas em uma nova matriz
	 * @throws Exception	Erro ao alinhar os grupos
	 */
	@Override
	public String[][] groupAlignments(String[][] alignment1, String[][] alignment2, double[] seq_weight) throws Exception
	{
		// group reads only its parameters, which shadow the fields; the instance fields are passed
		// in here, and the same values go to getGroup.
		AffineGapMatrixSet matrices = group(match, mismatch, gop, gep, charData, alignment1, alignment2, seq_weight);
		return AlignmentsGroup.getGroup(match, mismatch, charData, gop, gep, alignment1, alignment2, seq_weight, matrices, true);
                
	}
	
    @Override
    public String[][] groupAlignments(String[][] alignment1, String[][] alignment2, double[] weight, double[][] distanceMatrix) throws Exception {
        return null;
    }
}

package msa.methods.alignmentsGroup;

import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

/**
 * Classe que realiza o alinhamento de dois grupos (perfil), utilizando a técnica de programação dinâmica.
 * <br>Utiliza na matriz da PD <i>gap</i> constante.
 */
public class ProfileAlignment extends AlignmentsGroup
{
    /**
     * The only instance, created on the first call to getInstance; the private constructor means
     * no other instance can exist.
     */
    private static ProfileAlignment instance = null;

	/**
	 * Construtor da classe.
	 */
    private ProfileAlignment()
    {
    }

	/**
	 * Cria uma nova instância da classe se, e somente se, a instância for <i>null</i>
	 * @return	Uma instância da classe <code>ProfileAlignment</code>
	 */
    public static ProfileAlignment getInstance()
    {
        if(instance == null)
            instance = new ProfileAlignment();
        return instance;
    }

	/**
	 * Faz o alinhamento progressivo entre os grupos, utilizando a técnica de programação dinâmica.
	 * 
	 * @param match	<i>Score</i> para <i>match</i>
	 * @param mismatch	<i>Score</i> para <i>mismatch</i>
	 * @param gap	<i>Score</i> para <i>gap</i>
	 * @param SubstitutionMatrix	<i>Score</i> para <i>match</i> e <i>mismatch</i>
	 * @param alignment1	Primeira matriz
	 * @param alignment2	Segunda matriz
	 * @param weight	Pesos das sequências
	 * @return		Matriz da PD preenchida
	 * @throws Exception	Erro ao alinhar os grupos
	 */
	public double[][] group(double match, double mismatch, double gap, SubstitutionMatrix SubstitutionMatrix, String[][] alignment1, String[][] alignment2, double weight[]) throws Exception
	{
		// The column count is read from the string at [0][1] of each group only, so the DP size
		// assumes every row of a group has this length; an empty group fails here.
		int Length1 = alignment1[0][1].length();
		int Length2 = alignment2[0][1].length();

                //criando matriz da PD
		double[][] matrix = new double[Length1 + 1][Length2 + 1];
        
                //inicializando a primeira coluna
		for (int i = 1; i <= Length1; i++)
			matrix[i][0] = matrix[i-1][0] + scoreGap(gap, alignment1, alignment2, i, weight);

                //inicializando a primeira linha
		for (int j = 1; j <= Length2; j++)
			matrix[0][j] = matrix[0][j-1] + scoreGap(gap, alignment2, alignment1, j, weight);

		// The borders charge each leading column against gaps as the inner cells do (global
		// alignment). Filling row by row means the diagonal, up and left cells are always ready.
		for (int i = 1; i <= Length1; i++) {
			for (int j = 1; j <= Length2; j++) {
                            
                                //Calcula o score do alinhamento das colunas
				double scoreAlign = score(match, mismatch, SubstitutionMatrix, gap,  alignment1, alignment2, i, j, weight);
                        	//Calcula o score do alinhamento dos gaps
                                double scoreAlign1WithGaps = scoreGap(gap, alignment1, alignment2, i, weight);
				// The arguments are swapped on purpose: the first call scores column i of
				// alignment1 against a gap (move up), this one scores column j of alignment2
				// against a gap (move left).
				double scoreAlign2WithGaps = scoreGap(gap, alignment2, alignment1, j, weight);
                         
				//verifica o score para alinhamentos
				double M = matrix[i-1][j-1] + scoreAlign;//aponta pra diagonal
				double Seq1AndGap = matrix[i-1][j] + scoreAlign1WithGaps;//aponta pra cima
				double Seq2AndGap = matrix[i][j-1] + scoreAlign2WithGaps;//aponta pra esquerda
				
                                //salva a matriz com o valor maior
                                if(M > Seq2AndGap)
					if(M > Seq1AndGap){
						// The diagonal is kept only when strictly greater than both gap moves; any
						// tie goes to the up move, and a tie between the two gap moves also goes
						// to up.
						matrix[i][j] = M;
					}else{
						matrix[i][j] = Seq1AndGap;
					}
				else if(Seq2AndGap > Seq1AndGap)
					matrix[i][j] = Seq2AndGap;
				else
					matrix[i][j] = Seq1AndGap;
			}
		}

		return matrix;
	}

        /**
         * Faz a chamada ao método para realizar o alinhamento entre os grupos, inicializa as variáveis de <i>match, mismatch, 
         * gap e matriz de substituição</i>, chama o método para preencher a matriz da PD e chama o método para fazer o alinhamento a partir da matriz.
         * 
         * @param alignment1        Primeira matriz
         * @param alignment2        Segunda matriz
         * @param weight            Pesos das sequências
         * @return  As duas matrizes alinhadas em uma nova matriz
         * @throws  Exception       Erro ao fazer grupo
         */
	@Override
	public String[][] groupAlignments(String[][] alignment1, String[][] alignment2, double[] weight) throws Exception {
		// The gap cost is linear: each gapped column costs gap, and there is no separate opening
		// cost.
		double match = 4;
		double mismatch = -1;
		double gap = -5;
   
		//matriz de substituição utilizada
		SubstitutionMatrix SSR = AlignmentUtil.getMatrix(
       			Constants.SEQUENCE_TYPE_PROTEIN, Constants.PROTEIN_COST_MATRIX_BLOSUM62);

		ProfileAlignment grouper = ProfileAlignment.getInstance();
		double[][] matrix = grouper.group(match, mismatch, gap, SSR, alignment1, alignment2, weight);
		// getGroup rebuilds the alignment from matrix, so it must get the same match, mismatch,
		// matrix and gap used to fill it.
		return AlignmentsGroup.getGroup(match, mismatch, SSR, gap, alignment1, alignment2, weight, matrix);
	}

        @Override
        public String[][] groupAlignments(String[][] alignment1, String[][] alignment2, double[] weight, double[][] distanceMatrix) throws Exception {
            throw new UnsupportedOperationException("Not supported yet.");
        }
}

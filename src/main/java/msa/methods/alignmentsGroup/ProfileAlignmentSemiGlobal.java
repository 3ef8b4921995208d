package msa.methods.alignmentsGroup;

import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

/**
 * Classe que realiza o alinhamento de dois grupos (perfil), utilizando a técnica de programação dinâmica, do tipo <i>Semiglobal</i>.
 * <br>Utiliza na matriz da PD <i>gap</i> constante.
 */
public class ProfileAlignmentSemiGlobal extends AlignmentsGroup
{

	/**
	 * The only instance, created on the first call to getInstance.
	 */
	private static ProfileAlignmentSemiGlobal instance = null;

	/**
	 * Construtor da classe.
	 */
	private ProfileAlignmentSemiGlobal()
	{
	}

	/**
	 * Cria uma nova instância se, e somente se, a instância for <i>null</i>
	 * @return	Uma instância da classe <code>ProfileAlignmentSemiGlobal</code>
	 */
	public static ProfileAlignmentSemiGlobal getInstance()
	{
		if (instance == null)
			instance = new ProfileAlignmentSemiGlobal();
		return instance;
	}

	/**
	 * Realiza um alinhamento do tipo <i>Semiglobal</i>, utilizando a técnica de programação dinâmica com <i>gap</i> constante.
	 * 
	 * @param match	<i>Score</i> para <i>match</i>
	 * @param mismatch	<i>Score</i> para <i>mismatch</i>
	 * @param gap	<i>Score</i> para <i>gap</i>
	 * @param SubstitutionMatrix	<i>Score</i> para <i>match</i> e <i>mismatch</i>
	 * @param alignment1	Primeira matriz a ser alinhada
	 * @param alignment2	Segunda matriz a ser alinhada
	 * @param seq_weight	Pesos das sequências
	 * @return	Matriz completa com os valores referentes ao alinhamento
	 * @throws Exception	Erro ao alinhar os grupos
	 */
	public double[][] group(double match, double mismatch, double gap, SubstitutionMatrix SubstitutionMatrix, String[][] alignment1, String[][] alignment2, double seq_weight[]) throws Exception
	{
		// The column count comes from the first row of each group; all rows are assumed to have
		// this length.
		int Length1 = alignment1[0][1].length();
		int Length2 = alignment2[0][1].length();

		//criando matriz da PD
		double[][] matrix = new double[Length1 + 1][Length2 + 1];

		//inicializando a primeira coluna
		for (int i = 0; i <= Length1; i++)
			matrix[i][0] = 0;

		//inicializando a primeira linha
		for (int j = 0; j <= Length2; j++)
			matrix[0][j] = 0;

		// The borders are all zero, so gaps before the first column of either group cost nothing;
		// this is what makes the fill semiglobal rather than global.
		for (int i = 1; i <= Length1; i++) {
			for (int j = 1; j <= Length2; j++) {

				//Calcula o score do alinhamento das colunas
				double scoreAlign = score(match, mismatch, SubstitutionMatrix, gap, alignment1, alignment2,
						i, j, seq_weight);
				//Calcula o score do alinhamento dos gaps
				double scoreAlign1WithGaps = scoreGap(gap, alignment1, alignment2, i, seq_weight);
				// Column j of alignment2 is scored against a gap for the left move; column i of
				// alignment1 is scored for the up move.
				double scoreAlign2WithGaps = scoreGap(gap, alignment2, alignment1, j, seq_weight);

				//verifica o score para alinhamentos
				double M = matrix[i-1][j-1] + scoreAlign;//aponta pra diagonal
				double Seq1AndGap = matrix[i-1][j] + scoreAlign1WithGaps;//aponta pra cima
				double Seq2AndGap = matrix[i][j-1] + scoreAlign2WithGaps;//aponta pra esquerda

				//salva a matriz com o valor maior
				if(M > Seq2AndGap)
					if(M > Seq1AndGap){
						// The diagonal wins only when strictly greater; ties go to the up move
						// (Seq1AndGap).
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
	 * Faz a chamada ao método para realizar o alinhamento <i>Semiglobal</i> entre os grupos, inicializa as variáveis de <i>match, mismatch, gap e matriz de substituição</i>,
	 * chama o método para preencher a matriz da PD e chama o método para fazer o alinhamento a partir da matriz.
	 * 
	 * @param alignment1	Primeira matriz
	 * @param alignment2	Segunda matriz
	 * @param seq_weight	Pesos das sequências
	 * @return	As duas matrizes alinhadas em uma nova matriz
	 * @throws Exception	Erro ao fazer grupo
	 */
	@Override
	public String[][] groupAlignments(String[][] alignment1, String[][] alignment2, double[] seq_weight) throws Exception {
		double match = 4;
		double mismatch = -1;
		// This class uses a smaller gap and BLOSUM45, where the global class uses -5 and BLOSUM62.
		double gap = -2;

		//Esta lendo a matriz blossum
		SubstitutionMatrix SSR = AlignmentUtil.getMatrix(
				Constants.SEQUENCE_TYPE_PROTEIN, Constants.PROTEIN_COST_MATRIX_BLOSUM45);

		ProfileAlignmentSemiGlobal grouper = ProfileAlignmentSemiGlobal.getInstance();
		double[][] matrix = grouper.group(match, mismatch, gap, SSR, alignment1, alignment2, seq_weight);
		// The scores must equal the ones used in group, since the path is rebuilt from matrix. The
		// trailing true is passed by the semiglobal classes only.
		return AlignmentsGroup.getGroup(match, mismatch, SSR, gap, alignment1, alignment2, seq_weight, matrix, true);
	}

    @Override
    public String[][] groupAlignments(String[][] alignment1, String[][] alignment2, double[] weight, double[][] distanceMatrix) throws Exception {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}

package msa.methods.alignmentsGroup;

import java.util.ArrayList;

import msa.datatypes.CostsLogarithmMM;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

/**
 * Classe que realiza o alinhamento de dois grupos (perfil), utilizando a técnica de programação dinâmica, do tipo <i>Semiglobal</i>.
 * <br>Utiliza na matriz da PD <i>gap</i> com custo logarítmico.
 */
public class ProfileAlignmentSemiGlobalWithLogarithmGapMM extends AlignmentsGroup
{
	private static ProfileAlignmentSemiGlobalWithLogarithmGapMM instance = null;
	/**
	 * costs is replaced on every call to group, so its lists describe only the latest fill.
	 */
	private CostsLogarithmMM costs;
	private int[][] matrix_caminho;
	private int[][] matrix_indice;
	private ProfileAlignmentSemiGlobalWithLogarithmGapMM()
	{
	}

	/**
	 * Cria uma nova instância se, e somente se, a instância for <i>null</i>
	 * @return	Uma instância da classe <code>ProfileAlignmentSemiGlobalWithLogarithmGapMM</code>
	 */
	public static ProfileAlignmentSemiGlobalWithLogarithmGapMM getInstance()
	{
		if (instance == null)
			instance = new ProfileAlignmentSemiGlobalWithLogarithmGapMM();
		return instance;
	}

	/**
	 * Realiza um alinhamento do tipo <i>Semiglobal</i>, utilizando a técnica de programação dinâmica com <i>gap</i> com custo logarítmico.
	 * 
	 * @param match	<i>Score</i> para <i>match</i>
	 * @param mismatch	<i>Score</i> para <i>mismatch</i>
	 * @param gap	<i>Score</i> para <i>gap</i>
	 * @param log	Valor do custo logarítmico
	 * @param SubstitutionMatrix	<i>Score</i> para <i>match</i> e <i>mismatch</i>
	 * @param alignment1	Primeira matriz a ser alinhada
	 * @param alignment2	Segunda matriz a ser alinhada
	 * @param seq_weight	Pesos das sequências
	 * @return	Matriz completa com os valores referentes ao alinhamento
	 * @throws Exception	Erro ao alinhar os grupos
	 */
	public double[][] group(double match, double mismatch, double gap, double log, SubstitutionMatrix SubstitutionMatrix, String[][] alignment1, String[][] alignment2, double seq_weight[]) throws Exception
	{
		int Length1 = alignment1[0][1].length();
		int Length2 = alignment2[0][1].length();
		// The sizes are passed columns first (Length2 + 1) and rows second (Length1 + 1).
		costs = new CostsLogarithmMM(Length2 + 1,Length1 + 1);
		//criando matriz da PD
		double[][] matrix = new double[Length1 + 1][Length2 + 1];

		//inicializando a primeira coluna
		for (int i = 0; i <= Length1; i++)
			matrix[i][0] = 0;

		//inicializando a primeira linha
		for (int j = 0; j <= Length2; j++)
			matrix[0][j] = 0;

		for (int i = 1; i <= Length1; i++) {
			for (int j = 1; j <= Length2; j++) {
				// M starts at minus infinity so the first candidate always replaces it. With
				// strict comparisons, ties keep the earlier candidate: the gap in sequence 2, then
				// the diagonal, then the gap in sequence 1.
				double M = Double.NEGATIVE_INFINITY;
				
				//gap na sequência 2: custo a partir do melhor índice candidato da coluna j
				costs.dupdate1(costs.getSList(j),j,i,Length1,matrix,gap,log,alignment1,alignment2,seq_weight,this);								
				// dupdate1 must run first, and must leave getSList(j) non-empty, or get(0) throws.
				// The head of that list chooses the start index: head + 1 and i are passed to
				// scoreGapLog.
				double Seq2AndGap = costs.dcost(i,j,(Integer)costs.getSList(j).get(0),matrix,scoreGapLog(gap,log,alignment1,alignment2,((Integer)costs.getSList(j).get(0)).intValue()+1,i,seq_weight));
				// One entry is appended per cell of column j, in row order, and getGroup later
				// reads these lists.
				costs.getSrecList(j).add(Integer.valueOf(((Integer)costs.getSList(j).get(0)).intValue()+1));
				
				if(M < Seq2AndGap){
					M = Seq2AndGap;
				}
				
				//Calcula o score do alinhamento das colunas
				double scoreAlign = score(match, mismatch, SubstitutionMatrix, gap,  alignment1, alignment2, i, j, seq_weight);

				double SeqM = matrix[i-1][j-1] + scoreAlign;//aponta pra diagonal
				
				if(M < SeqM){
					M = SeqM;
				}
				
				//gap na sequência 1: custo a partir do melhor índice candidato da linha i
				costs.iupdate1(costs.getRList(i),i,j,Length2,matrix,gap,log,alignment2,alignment1,seq_weight,this);
				// This mirrors the step above for row i: iupdate1 fills getRList(i) before its
				// head is read.
				double Seq1AndGap = costs.icost(i,j,(Integer)costs.getRList(i).get(0),matrix,scoreGapLog(gap,log,alignment2,alignment1,((Integer)costs.getRList(i).get(0)).intValue()+1,j,seq_weight));
				costs.getRrecList(i).add(Integer.valueOf(((Integer)costs.getRList(i).get(0)).intValue()+1));

				if(M < Seq1AndGap){
					M = Seq1AndGap;
				}
				
				matrix[i][j] = M;	
			}
		}       

		return matrix;
	}

	/**
	 * Faz a chamada ao método para realizar o alinhamento entre os grupos, inicializa as variáveis de <i>match, mismatch, gap e matriz de substituição</i>,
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
		double gap = -5;
		// The logarithmic gap uses both gap and log; the same pair must go to getGroup.
		double log = -3;

		//Esta lendo a matriz blossum
		SubstitutionMatrix SSR = AlignmentUtil.getMatrix(
				Constants.SEQUENCE_TYPE_PROTEIN, Constants.PROTEIN_COST_MATRIX_BLOSUM62);

		ProfileAlignmentSemiGlobalWithLogarithmGapMM grouper = ProfileAlignmentSemiGlobalWithLogarithmGapMM.getInstance();
		double[][] matrix = grouper.group(match, mismatch, gap, log, SSR, alignment1, alignment2, seq_weight);
		// costs is this object's field; since the constructor is private, this is the same
		// instance as grouper, so the lists come from the group call just made.
		return AlignmentsGroup.getGroup(match, mismatch, SSR, gap, log, alignment1, alignment2, seq_weight, matrix,costs.getRrecList(),costs.getSrecList(), true);
	}

	/**
	 * Retorna os caminhos percorridos em cada célula.
	 * @return	Matriz de caminho
	 */
	public int[][] getMatrixCaminho(){
		return matrix_caminho;
	}

	/**
	 * Retorna o melhor valor para alinhar os grupos.
	 * @return	Matriz de índice
	 */
	public int[][] getMatrixIndice(){
		return matrix_indice;
	}
	
    /**
     * The list is returned from costs as it is; before the first group call costs is null and this
     * throws.
     */
    public ArrayList getRrecList() {
        return costs.getRrecList();
    }

    public ArrayList getSrecList() {
        return costs.getSrecList();
    }

    @Override
    public String[][] groupAlignments(String[][] alignment1, String[][] alignment2, double[] weight, double[][] distanceMatrix) throws Exception {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}

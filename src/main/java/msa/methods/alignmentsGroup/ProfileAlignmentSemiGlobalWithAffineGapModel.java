package msa.methods.alignmentsGroup;

import msa.datatypes.AffineGapMatrixSet;
import msa.methods.parameters.DeterminingGroupParameters;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

/**
 * Classe que realiza o alinhamento de dois grupos (perfil), utilizando a técnica de programação dinâmica, do tipo <i>Semiglobal</i>.
 * <br>Utiliza na matriz da PD <i>gap</i> afim.
 */
public class ProfileAlignmentSemiGlobalWithAffineGapModel extends AlignmentsGroup
{
	private static ProfileAlignmentSemiGlobalWithAffineGapModel instance = null;

	/**
	 * Construtor da classe.
	 */
	private ProfileAlignmentSemiGlobalWithAffineGapModel()
	{
	}

	/**
	 * Cria uma nova instância se, e somente se, a instância for <i>null</i>
	 * @return	Uma instância da classe <code>ProfileAlignmentSemiGlobalWithAffineGapModel</code>
	 */
	public static ProfileAlignmentSemiGlobalWithAffineGapModel getInstance()
	{
		if (instance == null)
			instance = new ProfileAlignmentSemiGlobalWithAffineGapModel();
		return instance;
	}

	/**
	 * Método que realiza o alinhamento entre os grupos, utilizando a técnica de programação dinâmica, do tipo <i>Semiglobal</i>,
	 * utilizando o modelo de <i>gap</i> afim.
	 * 
	 * @param match	<i>Score</i> para <i>match</i>
	 * @param mismatch	<i>Score</i> para<i>mismatch</i>
	 * @param gop	<i>Score</i> na abertura de um <i>gap</i>
	 * @param gep	<i>Score</i> na extensão de um <i>gap</i>
	 * @param charData	Custo de substituição
	 * @param alignment1	Primeira matriz
	 * @param alignment2	Segunda matriz
	 * @param seq_weight	Pesos das sequências
	 * @return	Um <code>AffineGapMatrixSet</code> com as três matrizes da PD preenchidas
	 * @throws Exception	Erro ao alinhar os grupos
	 */
	public AffineGapMatrixSet group(double match, double mismatch, double gop, Double gep, SubstitutionMatrix charData, String[][] alignment1, String[][] alignment2, double seq_weight[]) throws Exception
	{
		int l1 = alignment1[0][1].length();
		int l2 = alignment2[0][1].length();

		// The matrices use boxed Double, so every cell must be written before it is read, or
		// unboxing throws. M ends with two columns aligned, Ix ends with a column of alignment2
		// against gaps, and Iy ends with a column of alignment1 against gaps.
		Double[][] M = new Double[l1+1][l2+1];
		Double[][] Ix = new Double[l1+1][l2+1];
		Double[][] Iy = new Double[l1+1][l2+1];
        
		// Only M may start at the origin; at minus infinity the gap states can never be the start
		// of a path.
		M[0][0] = (double)0;
		Ix[0][0] = Double.NEGATIVE_INFINITY;
		Iy[0][0] = Double.NEGATIVE_INFINITY;

                //inicializando a primeira coluna
		for (int i = 1;i <= l1;i++){
			// Down the first column only Iy is reachable, and at zero cost, so leading gaps
			// against alignment1 are free.
			M[i][0] = Double.NEGATIVE_INFINITY;
			Ix[i][0] = Double.NEGATIVE_INFINITY;
			Iy[i][0] = (double) 0;
		}

		//inicializando a primeira linha
		for (int j = 1;j <= l2;j++){
			M[0][j] = Double.NEGATIVE_INFINITY;
			// Along the first row only Ix is reachable, and at zero cost.
			Ix[0][j] = (double) 0;
			Iy[0][j] = Double.NEGATIVE_INFINITY;
		}

		for(int i = 1;i < (l1 + 1);i++)
			for(int j = 1;j < (l2 + 1);j++)
			{
				getColumnSymbols(alignment1, i);
				getColumnSymbols(alignment2, j);

				// *** CALCULA M[i][j] ***

				double scoreAlign = score(match, mismatch, charData, 0, alignment1, alignment2, i, j, seq_weight);

				// score gets 0 for the gap argument here, while the linear-gap classes pass gap.
				double m = M[i-1][j-1] + scoreAlign;
                                Double ix = Ix[i-1][j-1] + scoreAlign;
                                Double iy = Iy[i-1][j-1] + scoreAlign;

				// A strictly greater m is needed to keep the match state; ties between ix and iy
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
                                // Entering Ix from M or Iy opens a gap run and costs gop, while
                                // staying in Ix costs gep. Before scoreGap weighting, a run of 3
                                // with gop -10 and gep -1 costs -10 - 1 - 1 = -12.
                                double scoreAlign2WithGep = scoreGap(gep, alignment2, alignment1, j, seq_weight);
				
                                              
				double xm = M[i][j-1] + scoreAlign2WithGop;
				Double xix = Ix[i][j-1] + scoreAlign2WithGep;
				// Switching straight from Iy to Ix counts as a new opening.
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
				
				// This mirrors Ix: column i of alignment1 against gaps, with gep only when staying
				// in Iy.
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
	 * Alinha os grupos de sequências do tipo <i>Semiglobal</i> com <i>gap</i> afim, determinando os valores de abertura e
	 * extensão de <i>gap</i> e a matriz de substituição a partir da matriz de distância.
	 * 
	 * @param alignment1	Primeira matriz
	 * @param alignment2	Segunda matriz
	 * @param seq_weight Pesos das sequências
	 * @param distanceMatrix	Matriz de distância
	 * @return	A matriz com os dois grupos alinhados 
	 * @throws Exception	Erro ao fazer grupo
	 */
	@Override
	public String[][] groupAlignments(String[][] alignment1, String[][] alignment2, double[] seq_weight, double[][] distanceMatrix) throws Exception
	{
		// match and mismatch stay fixed. gop, gep and the BLOSUM45 matrix are only starting values
		// and are replaced below.
		double match = 0;
		double mismatch = -3;
		double gop = -10;
		double gep = -1;
                
                SubstitutionMatrix matrix = AlignmentUtil.getMatrix(
       			Constants.SEQUENCE_TYPE_PROTEIN, Constants.PROTEIN_COST_MATRIX_BLOSUM45);
                
		// setParameters must run before the getters, which return the values derived from the two
		// groups and the distance matrix.
		DeterminingGroupParameters parameters = DeterminingGroupParameters.getInstance(gop, gep);
		parameters.setParameters(alignment1, alignment2, distanceMatrix, "blosum");
		gop = parameters.getGroupGop();
		gep = parameters.getGroupGep();
		// The substitution matrix is reloaded from the file chosen by parameters, replacing the
		// one loaded above.
		matrix = AlignmentUtil.getMatrix(
				Constants.SEQUENCE_TYPE_PROTEIN, parameters.getMatrixFileName());
                
		ProfileAlignmentSemiGlobalWithAffineGapModel grouper = ProfileAlignmentSemiGlobalWithAffineGapModel.getInstance();
		
                // The derived gop, gep and matrix must also go to getGroup so the traceback uses
                // the same scores.
                AffineGapMatrixSet matrices = grouper.group(match, mismatch, gop, gep, matrix, alignment1, alignment2, seq_weight);
		
                //utiliza o método de alinhar grupos da classe pai
		return AlignmentsGroup.getGroup(match, mismatch, matrix, gop, gep, alignment1, alignment2, seq_weight, matrices, true);
	}

    @Override
    public String[][] groupAlignments(String[][] alignment1, String[][] alignment2, double[] weight) throws Exception {
        double match = 0;
        double mismatch = -3;
        double gop = -12;
        double gep = -3;
                
        SubstitutionMatrix matrix = AlignmentUtil.getMatrix(
       			Constants.SEQUENCE_TYPE_PROTEIN, Constants.PROTEIN_COST_MATRIX_BLOSUM62);
                
        // Without a distance matrix, the fill uses ProfileAlignmentWithAffineGapModel with fixed
        // -12/-3 and BLOSUM62, and getGroup is called without the trailing true.
        ProfileAlignmentWithAffineGapModel grouper = ProfileAlignmentWithAffineGapModel.getInstance();
		
        AffineGapMatrixSet matrices = grouper.group(match, mismatch, gop, gep, matrix, alignment1, alignment2, weight);
		
        //utiliza o método de alinhar grupos da classe pai
        return AlignmentsGroup.getGroup(match, mismatch, matrix, gop, gep, alignment1, alignment2, weight, matrices);

    }
}

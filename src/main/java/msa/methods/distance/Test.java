/*
 * Runs one hand-made case. Two protein sequences are each wrapped as a one-row group of {label,
 * sequence}, ConsensusAlignmentLocalNew aligns the two groups with equal weights, and the result
 * is printed. Exceptions are caught and their stack traces printed, so main never throws.
 */
package msa.methods.distance;

import msa.methods.alignmentsGroup.ConsensusAlignmentLocalNew;
import msa.util.AlignmentUtil;
import msa.util.Constants;

public class Test {
	public static void main(String[] args) {
		try {
			// Loads the BLOSUM62 protein matrix before aligning; the returned value is not kept
			// here.
			AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, Constants.PROTEIN_COST_MATRIX_BLOSUM62);

			String query = "MDSHQELSAGSPISYDFLDPDWCFKRYLTKDALHSIETGKGAAYFVPDGFTPILIPNSQSYLLDGNSAQLPRPQPISFTLDQCKVPGYILKSLRKDTTSTERTPRPPNAFILYRKEKHATLLKSNPSINNSQVSKLVGEMWRNESKEVRMRYFKMSEFYKAQHQKMYPGYKYQPRKNKVKR";
			String subject = "MHIKKPLNAFMLYMKEMRANVVAESTLKESAAINQILGRRWHALSREEQAKYYELARKERQLHMQLYPGWSARDNYGKKKKRKREK";
			
			double[] weight = new double[2];
			// One weight per group, both set to 1.0.
			weight[1] = (double)1.0;
			weight[0] = (double)1.0;
	
			String[][] alignment1 = new String[1][2];
			alignment1[0][0] = "0";
			alignment1[0][1] = query;
			
			String[][] alignment2 = new String[1][2];
			alignment2[0][0] = "1";
			alignment2[0][1] = subject;
			
			// Each argument is a group with a single {label, sequence} row.
			String[][] align = ConsensusAlignmentLocalNew.getInstance().groupAlignments(alignment1, alignment2, weight);
			
			AlignmentUtil.printAlignment(align);
			
			String[][] aux = new String[2][2];
			aux[0][0] = alignment1[0][0];
			aux[1][0] = alignment2[0][0];
			aux[0][1] = alignment1[0][1];
			aux[1][1] = alignment2[0][1];
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

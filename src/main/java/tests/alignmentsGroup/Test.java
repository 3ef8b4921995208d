/*
 * Merges a four-row and a two-row alignment with ProfileAlignment and prints the result. The merge
 * is given sequence weights that BasicSequenceWeight computes for a six-row array. Each alignment
 * row holds an id in column 0 and aligned residues in column 1, with "-" marking gaps.
 */
package tests.alignmentsGroup;

import msa.definitions.AlignmentsGroupInterface;
import msa.methods.alignmentsGroup.ProfileAlignment;
import msa.methods.sequenceWeight.BasicSequenceWeight;
import msa.util.AlignmentUtil;

/**
 * Test the profile alignment of two alignments
 * 
 */
public class Test {

	public static void main(String[] args) {


		String [][] alignment1 = new String[4][2];
		alignment1[0][0] = "1";
		alignment1[1][0] = "2";
		alignment1[2][0] = "3";
		alignment1[3][0] = "4";
		alignment1[0][1] = "SAPANAVAADNATAIALKYNQDATKSERVAAARPGLPPEEQHCADCQFMQADAAGATDEWKGCQLFPGKLINVNGWCASWTLKAG";
		alignment1[1][1] = "EDLPHVDAATNPIAQSLHYIEDANASERNPVTKTELPGSEQFCHNCSFIQADSGA----WRPCTLYPGYTVSEDGWCLSWAHKTA";
		alignment1[2][1] = "AAPLVAETDAN--AKSLGYVADTTKADK---TKYPKHTKDQSCSTCALYQ----GKTAPQGACPLFAGKEVVAKGWCSAWA-KKA";
		alignment1[3][1] = "MERLSED---DPAAQALEYRHDAS------SVQHPAYEEGQTCLNC-LLYTDASAQ--DWGPCSVFPGKLVSANGWCTAWVAR--";
		
		String [][] alignment2 = new String[2][2];
		alignment2[0][0] = "1";
		alignment2[1][0] = "2";
		alignment2[0][1] = "QDLPPLDPSAEQAQALNYVKDTAEAADHPAHQEGEQCDNCMFF-QADSQGCQL-----FPQNSVEPAGWCQSWTAQN";
		alignment2[1][1] = "------EPRAEDGHAHDYVNEAADASGHPRYQEGQLCENCAFWGEAVQDGWGRCTHPDFDEVLVKAEGWCSVYAPAS";
		
		//Use some sequence weights
		String [][] sequences = new String[6][2];
		// The array has one row for each of the 4 + 2 sequences being merged, but its entries stay
		// null, and the other two arguments are null too.
		double [] weightMatrix = BasicSequenceWeight.getInstance().weightComputation(sequences, (double[][])null, null);
		
		//Compute profile alignment
		AlignmentsGroupInterface profileAlignment = ProfileAlignment.getInstance();
		
		String [][] newAlignment = null;
		try {
			newAlignment = profileAlignment.groupAlignments(alignment1, alignment2, weightMatrix);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// If groupAlignments throws, newAlignment is still null when it is printed.
		AlignmentUtil.printAlignment(newAlignment);
	}

}

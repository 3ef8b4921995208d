/*
 * Derives group-to-group gap penalties for aligning two existing alignments of protein sequences.
 * setParameters merges both alignments, computes normalized pairwise distances, takes the highest
 * percent identity, and uses it to choose a BLOSUM, PAM or Gonnet matrix file and a scale. The
 * chosen matrix is loaded into the shared 24x24 score table by getMatrix, which also sets
 * matAvscore. That average then combines with the initial gap values and the ungapped sequence
 * lengths to give groupGop and groupGep. All state lives in one lazily created instance, so each
 * setParameters call overwrites the previous results.
 */
package msa.methods.parameters;

import msa.methods.distance.ProtDistPMB;
import msa.util.AlignmentUtil;
import msa.util.Constants;

import org.biojava.bio.alignment.SubstitutionMatrix;

public class DeterminingGroupParameters
{
	 /**
	  * Shared singleton. Whichever getInstance overload runs first fixes initialGop and
	  * initialGep; a later call to getInstance(gop, gep) returns the existing object and ignores
	  * its arguments.
	  */
	 private static DeterminingGroupParameters instance = null;
	  private double matAvscore = 0;
	  private double initialGop;
	  private double initialGep;
	  private double groupGop;
	  private double groupGep;
	  /**
	   * Scaled substitution scores, indexed by residue position in the order
	   * ARNDCQEGHILKMFPSTWYVBZX*; each getMatrix call refills it completely.
	   */
	  private double[][] matrix;
	  private String MATRIX_FILENAME;
	  private SubstitutionMatrix substitutionMatrix;
	  
	  private DeterminingGroupParameters() throws Exception
	  {
	    initialGep = 0.0D;
	    initialGop = 0.0D;
	    groupGep = 0.0D;
	    groupGop = 0.0D;
	    matrix = new double[24][24];
	  }
	  
	  private DeterminingGroupParameters(double gop, double gep)
	    throws Exception
	  {
	    initialGep = gep;
	    initialGop = gop;
	    groupGep = 0.0D;
	    groupGop = 0.0D;
	    matrix = new double[24][24];
	  }
	  
	public static DeterminingGroupParameters getInstance()
			throws Exception
	{
		// Lazy creation with no synchronization, so concurrent first calls could each build an
		// instance.
		if (instance == null) {
			instance = new DeterminingGroupParameters();
		}
		return instance;
	}

	public static DeterminingGroupParameters getInstance(double gop, double gep) throws Exception
	{
		if (instance == null) {
			instance = new DeterminingGroupParameters(gop, gep);
		}
		return instance;
	}
	
	/**
	 * Unpacks matPtr, a lower triangle stored row by row, into the full symmetric table, scaling
	 * each score. Only pairs whose xRef entries are both not -1 consume an entry, so matPtr must
	 * hold exactly that many values in that order. The method also counts diagonal cells, averages
	 * the off-diagonal scores into matAvscore and, when flag is false, shifts the table.
	 */
	public void getMatrix(int[] matPtr, int[] xRef, boolean flag, double scale)
			throws Exception
	{
		int maxres = 0;
		int aa = 23;

		for (int i = 0; i <= aa; i++) {
			for (int j = 0; j <= aa; j++) {
				this.matrix[i][j] = 0;
			}
		}
		int ix = 0;
		maxres = 0;
		for (int i = 0; i <= aa; i++) {
			int ti = xRef[i];
			for (int j = 0; j <= i; j++) {
				int tj = xRef[j];
				if ((ti != -1) && (tj != -1)) {
					// ix advances only on pairs that are used, keeping it in step with the packed
					// triangle.
					int k = matPtr[(ix++)];
					if (ti == tj) {
						this.matrix[ti][ti] = (k * scale);
						maxres++;
					} else {
						this.matrix[ti][tj] = (k * scale);
						this.matrix[tj][ti] = (k * scale);
					}
				}
			}
		}
		// average of the off-diagonal scores
		int av = 0;
		for (int i = 0; i <= aa; i++) {
			for (int j = 0; j <= i; j++) {
				if (i != j) {
					av = (int) (av + this.matrix[i][j]);
				}
			}
		}
		// With all 24 diagonal cells filled, maxres becomes 23 and the divisor is (529 - 23) / 2 =
		// 253. For example, an off-diagonal sum of -506 gives av = -2.
		maxres--;
		av = (int) (av / ((maxres * maxres - maxres) / 2.0F));

		double max = this.matrix[0][0];
		double min = this.matrix[0][0];
		for (int i = 0; i <= aa; i++) {
			for (int j = 1; j <= i; j++) {
				if (this.matrix[i][j] < min) {
					min = this.matrix[i][j];
				}
				if (this.matrix[i][j] > max) {
					max = this.matrix[i][j];
				}
			}
		}
		// shift the matrix so that no score is negative
		if ((!flag) && (min < 0.0D)) {
			for (int i = 0; i <= aa; i++) {
				int ti = xRef[i];
				if (ti != -1) {
					for (int j = 0; j <= aa; j++) {
						int tj = xRef[j];
						if (tj != -1) {
							// Subtracting the negative minimum raises the lowest used score to 0;
							// the table keeps its shape and only shifts.
							this.matrix[ti][tj] -= min;
						}
					}
				}
			}
		}
		// The sign is flipped, so a matrix with mostly negative off-diagonal scores gives a
		// positive matAvscore.
		this.matAvscore = (-av);

		maxres += 2;
	}
	  
	  /**
	   * Parses the text form of a BioJava substitution matrix rather than a packed array. The
	   * first line and the first token of each row are skipped, and row i - 1 gets the integers.
	   * Every cell is then scaled, and matAvscore is set the same way as in the packed overload.
	   * The table is never shifted here, whatever flag holds.
	   */
	  public void getMatrix(SubstitutionMatrix substitutionMatrix, boolean flag, double scale) throws Exception{
		    int maxres = 0;
		    int aa = 23;
		    
		    String [] subMatrix = substitutionMatrix.stringnifyMatrix().split("\n");
		    int [] matrixNum = new int[500];
		    int [][] matrixN = new int[24][24];
		    String [] aux_matrix = null;
		    int size = 0;

		    for (int i = 0; i <= aa; i++){
			      for (int j = 0; j <= aa; j++){
			        this.matrix[i][j] = 0.0D;
			      }
			    }
		      // first line and first column of each row are residue labels
		      for (int i = 1; i < subMatrix.length; i++){
		        // Tokens must be separated by single spaces and must be integers, or parseInt
		        // throws NumberFormatException. More than 24 rows or columns overflows matrixN.
		        aux_matrix = subMatrix[i].split(" ");

		        for (int j = 1; j < aux_matrix.length; j++){
		          matrixN[(i - 1)][(j - 1)] = Integer.parseInt(aux_matrix[j]);
		        }
		      }
		      for (int i = 0; i <= aa; i++){
			        for (int j = 0; j <= i; j++){
			          if (i == j){
			            this.matrix[i][j] = (matrixN[i][j] * scale);
			            maxres++;
			          } 
			          else {
			            this.matrix[i][j] = (matrixN[i][j] * scale);
			            this.matrix[j][i] = (matrixN[i][j] * scale);
			          }
			        }
			      }

		    int av = 0;
		    for (int i = 0; i <= aa; i++){
		      for (int j = 0; j <= i; j++){
		        if (i != j) {
		          av += this.matrix[i][j];
		        }
		      }
		    }
		    maxres--;
		    // Same divisor as the packed overload: 24 diagonal cells give 253. Each += into the
		    // int av drops fractions, which with scale 100 or 10 on integer scores loses nothing.
		    av = (int)(av / ((maxres * maxres - maxres) / 2.0F));
		    
		    double max = this.matrix[0][0];
		    double min = this.matrix[0][0];
		    for (int i = 0; i <= aa; i++){
		      for (int j = 1; j <= i; j++){
		        if (this.matrix[i][j] < min)
		          min = this.matrix[i][j];
		        if (this.matrix[i][j] > max) {
		          max = this.matrix[i][j];
		        }
		      }
		    }
		    maxres += 2;
		    this.matAvscore = (-av);
	  }
	  
	  /**
	   * Turns normalized distances into percent similarities. The result is 1-indexed: row 0 and
	   * column 0 stay 0, so it has numberOfSequences + 1 rows. For example, a distance of 0.2
	   * becomes 80.
	   */
	  public double[][] calcSimilarities(int numberOfSequences, double[][] distanceMatrix){

			double[][] similarityMatrix = new double[numberOfSequences + 1][numberOfSequences + 1];
			for (int i = 0; i < numberOfSequences; i++){
				similarityMatrix[(i + 1)][(i + 1)] = 0.0D;
				for (int j = 0; j < i; j++)
				{
					similarityMatrix[(i + 1)][(j + 1)] = (100.0D - distanceMatrix[i][j] * 100.0D);
					similarityMatrix[(j + 1)][(i + 1)] = similarityMatrix[(i + 1)][(j + 1)];
				}
			}
			return similarityMatrix;
		}
	  
	  /**
	   * The distanceMatrix argument is replaced by a matrix computed from both alignments. Each
	   * alignment row is {name, sequence}, and sequences may contain '-' gaps.
	   */
	  public void setParameters(String[][] alignment1, String[][] alignment2, double[][] distanceMatrix, String matrixName) throws Exception{
			double pcid = 0.0D;
			double intScale = 100.0D;
			double scale = 0.75D;
			boolean neg_matrix = false;
			int numberOfSequences = alignment1.length + alignment2.length;
			
			ProtDistPMB distance = ProtDistPMB.getInstance();
			// Sequences of alignment1 come first, followed by those of alignment2 at offset
			// alignment1.length.
			String[][] sequences = new String[numberOfSequences][2];
			for (int i = 0; i < alignment1.length; i++)
			{
				sequences[i][0] = alignment1[i][0];
				sequences[i][1] = alignment1[i][1];
			}
			for (int i = 0; i < alignment2.length; i++)
			{
				sequences[(i + alignment1.length)][0] = alignment2[i][0];
				sequences[(i + alignment1.length)][1] = alignment2[i][1];
			}
			
			distanceMatrix = distance.distanceMatrixComputation(sequences);
			distanceMatrix = distance.normalize(distanceMatrix);
			double[][] similarityMatrix = calcSimilarities(numberOfSequences, distanceMatrix);
			
			// highest percent identity among all sequence pairs
			int count = 0;
			// Diagonal cells are 0 and pcid starts at 0, so pcid is the best similarity between
			// two different sequences, and never below 0.
			for (int i = 0; i < numberOfSequences; i++) {
				for (int j = 0; j < numberOfSequences; j++){
					if (pcid < similarityMatrix[(i + 1)][(j + 1)]) {
						pcid = similarityMatrix[(i + 1)][(j + 1)];
					}
				}
			}
			// Example: pcid 85 selects BLOSUM80 with scale 0.5 * (-3.5 + 85 / 20) = 0.375. pcid 70
			// selects BLOSUM62 with 0.5 * (-2.5 + 3.5) = 0.5.
			if (matrixName.equals("blosum")){
				if (pcid > 80.0D)
				{
					scale = 0.5D;
	                 
					MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM80;
					scale *= (-3.5D + pcid / 20.0D);
					
				}
				else if (pcid > 60.0D)
				{
					scale = 0.5D;
					MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM62;
					scale *= (-2.5D + pcid / 20.0D);
				}
				else if (pcid > 30.0D)
				{
					scale = 0.5D;
					MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM45;
					scale *= (-0.4D + pcid / 30.0D);
				}
				else if (pcid > 10.0D)
				{
					// Here scale keeps its starting 0.75, so pcid 20 gives 0.75 * 1 = 0.75.
					MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM30;
					scale *= (pcid / 20.0D);
				}
				else
				{
					MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_BLOSUM30;
					scale *= 0.5D;
				}
				setXref();
			}
			else if (matrixName.equals("pam"))
			{
				// PAM choices never change scale, so it stays 0.75.
				if (pcid > 80.0D)
				{
					MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_PAM20;
				}
				else if (pcid > 60.0D)
				{
					MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_PAM60;
				}
				else if (pcid > 40.0D)
				{
					MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_PAM120;
				}
				else
				{
					MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_PAM350;
				}
				setXref();
			}
			else if (matrixName.equals("gonnet"))
			{
				// Example: pcid 50 selects GONNET80 with scale 0.75 * (-1.5 + 2.5) = 0.75. Gonnet
				// also cuts intScale to 10.
				if (pcid > 65.0D)
				{
					MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_GONNET40;
					scale *= (-0.5D + pcid / 65.0D);
				}
				else if (pcid > 45.0D)
				{
					MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_GONNET80;
					scale *= (-1.5D + pcid / 20.0D);
				}
				else if (pcid > 35.0D)
				{
					MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_GONNET120;

					scale *= (-2.5D + pcid / 10.0D);
				}
				else if (pcid > 25.0D)
				{
					MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_GONNET160;
					scale *= (-1.5D + pcid / 10.0D);
				}
				else if (pcid > 15.0D)
				{
					MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_GONNET250;
					scale *= (-0.5D + pcid / 10.0D);
				}
				else
				{
					MATRIX_FILENAME = Constants.PROTEIN_COST_MATRIX_GONNET300;
					scale *= 0.5D;
				}
				setXref();
				intScale /= 10.0D;
			}

			// Only the table's scale factor intScale reaches getMatrix; the pcid-based scale is
			// used later, for groupGop.
			this.substitutionMatrix = AlignmentUtil.getMatrix(Constants.SEQUENCE_TYPE_PROTEIN, MATRIX_FILENAME);
			getMatrix(this.substitutionMatrix, neg_matrix, intScale);
			
			// longest ungapped sequence length in each alignment
			int m = 0;
			int n = 0;
			// m and n are the longest sequence lengths in each alignment, counting only non-'-'
			// characters.
			for (int i = 0; i < alignment1.length; i++){
				int size = 0;
				for (int j = 0; j < alignment1[i][1].length(); j++){

					if (alignment1[i][1].substring(j, j+1).equals("-"))
						continue;
					else
						size++;
				}
				if (m < size)
					m = size;
			}
			for (int i = 0; i < alignment2.length; i++){
				int size = 0;
				for (int j = 0; j < alignment2[i][1].length(); j++){

					if (alignment2[i][1].substring(j, j+1).equals("-"))
						continue;
					else
						size++;
				}
				if (n < size)
					n = size;
			}
			
			// logdiff is log2 of the length ratio plus 1, rounded half down. Here it only appears
			// in the printed line.
			double logdiff;
			if (m < n)
				logdiff = (1.0 - Math.log((float)m / n) / Math.log(2.0));
			else
				logdiff = (1.0 - Math.log((float)n / m) / Math.log(2.0));
			
			if (logdiff - (int)logdiff > 0.5) {
				logdiff = Math.ceil(logdiff);
			} else {
				logdiff = Math.floor(logdiff);
			}
			// Example: min(m, n) = 128 gives logmin = 7.
			double logmin = Math.log(Math.min(m, n))/Math.log(2.0);
			double log;
			if (neg_matrix)
			{
				if (this.matAvscore <= 0.0D) {
					this.groupGop = (200.0D * (this.initialGop + logmin));
				}
				else {
					this.groupGop = (200.0D * (this.initialGop + logmin));
				}
				this.groupGep = (200.0D * this.initialGep);
			}
			else
			{
				if (this.matAvscore <= 0.0D) {
					// Example: initialGop 3 and logmin 7 give 100 * 10 = 1000. getGroupGop then
					// returns 10.
					this.groupGop = (100.0F * (float)(this.initialGop + logmin));
				}
				else {
					this.groupGop = (scale * this.matAvscore * (float)(this.initialGop + logmin));
				}
				// m / n is integer division before the cast, so m = 150 and n = 100 give log2(1) =
				// 0. A zero length in either alignment makes this throw ArithmeticException.
				if (m > n)
					log = Math.log((double)(m / n)) / Math.log(2.0);
				else {
					log = Math.log((double)(n / m)) / Math.log(2.0);
				}
				// Example: log 1 and initialGep 0.2 give (100 + 100) * 0.2 = 40, and getGroupGep
				// returns 0.4.
				this.groupGep = ((100.0D + log * 100.0D) * this.initialGep);
				System.out.println(logdiff + " " + this.matAvscore + " " + logmin + " " + scale + " " + this.groupGop + " " + this.groupGep + " " + m + " " + n + " " + (double)(m / n) + " " + (double)(n / m) + " " + log);
			}
		}
	  
	  public double getSiminarityMatrixAvscore(){
		  return this.matAvscore;
	  }

	/**
	 * Values are stored multiplied by 100, and both getters divide that back out.
	 */
	public double getGroupGep() {
		return groupGep/100.0D;
	}

	public double getGroupGop() {
		return groupGop/100.0D;
	}
	
	public String getMatrixFileName(){
		return this.MATRIX_FILENAME;
	}
	
	/**
	 * Parses the matrix text like getMatrix and flattens its lower triangle row by row into a
	 * 500-slot array. size ends as the token count of the last row, labels included, so 24 value
	 * columns give rows 0 to 23 and 300 filled entries. The remaining slots stay 0.
	 */
	public int[] setSimilarityMatrix(SubstitutionMatrix substitutionMatrix){
	    String [] subMatrix = substitutionMatrix.stringnifyMatrix().split("\n");
	    int [] matrixNum = new int[500];
	    int [][] matrixN = new int[24][24];
	    String [] aux_matrix = null;
	    int indice = 0;
	    int size = 0;
	    
	    for (int i = 1; i < subMatrix.length; i++){
	        aux_matrix = subMatrix[i].split(" ");
	        for (int j = 1; j < aux_matrix.length; j++){
	          matrixN[(i - 1)][(j - 1)] = Integer.parseInt(aux_matrix[j]);
	        }
	        size = aux_matrix.length;
	      }
	      // flatten the lower triangle row by row
	      for (int i = 0; i < size - 1; i++){
	        for (int j = 0; j <= i; j++){
	          matrixNum[indice] = matrixN[i][j];
	          indice++;
	        }
	      }
		return matrixNum;
	}

	public void setMatrix(){
		this.matrix = new double[24][24];
	}
	
	/**
	 * Every character of amino_acid_order is distinct, so each index maps to itself, giving 0 to
	 * 23. In setParameters the returned array is not used.
	 */
	public int[] setXref(){
		int[] matRef = new int[24];
		int NUMRES = 24;
		String amino_acid_order = "ARNDCQEGHILKMFPSTWYVBZX*";
		for (int i = 0; i < NUMRES; i++)
		{
			matRef[i] = -1;
		}
		for (int i = 0; i < amino_acid_order.length(); i++)
		{
			String c1 = amino_acid_order.substring(i, i + 1);
			for (int j = 0; j < amino_acid_order.length(); j++) {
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

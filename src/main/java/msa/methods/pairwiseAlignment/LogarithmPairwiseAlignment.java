/*
 * Scores and builds protein pairwise alignments under a logarithmic gap cost, where a run of n
 * residues facing gaps costs the opening penalty plus log times log2(n-1). The instance
 * getAlignment fills a dynamic-programming matrix. Through the static costs object it also
 * records, for each inner cell, where the best vertical and horizontal gap runs start. The static
 * getAlignment walks that matrix back from the bottom-right corner using those records, so it must
 * follow a fill over the same sequences and parameters. getDistance applies the same gap model as
 * a sum-of-pairs score over a finished multiple alignment.
 */
package msa.methods.pairwiseAlignment;

import msa.datatypes.CostsLogarithmMM;

import org.biojava.bio.alignment.SubstitutionMatrix;
import org.biojava.bio.seq.ProteinTools;
import org.biojava.bio.symbol.Symbol;
import org.biojava.bio.symbol.SymbolList;

public class LogarithmPairwiseAlignment extends PairwiseAlignment {
	
	
	
    private static LogarithmPairwiseAlignment instance = null;
    
    protected static Symbol GAP_SYMBOL = ProteinTools.getAlphabet().getGapSymbol(); //simbolo de gap
    
    /**
     * Shared by every instance and by the static traceback; each call to the instance getAlignment
     * replaces it, so a traceback reads the lists of the most recent fill.
     */
    private static CostsLogarithmMM costs; //contendo os shortest paths para o Algorimo Minimo
    
    
    
    
    /**
     * Lazily creates the shared instance on the first call; later calls return the same object.
     */
    public static LogarithmPairwiseAlignment getInstance() {
        if (instance == null) {
            instance = new LogarithmPairwiseAlignment();
        }
        return instance;
    }
    
    
    /***************************************************
     * Calcula o escore para alinhamento, com gap. 
     * Usada tambem para gerar o alinhamento
     *
     *************************************************/
    
    public static double scoreGapLog(int gap, int log, String baseAlignment, String secondAlignment, int iniIntervaloposition, int fimIntervaloposition) throws Exception {
        // Delegates with a zero cost for each gap position inside the range.
        return scoreGapLog(gap, log, 0, baseAlignment,  secondAlignment, iniIntervaloposition, fimIntervaloposition);
    }
    
    /**
     * Scores a gap run over positions ini..fim (1-based, inclusive) of baseAlignment. The first
     * non-gap symbol adds gap, each further one raises sizeGop, and the run closes on a gap symbol
     * or at the end by adding log times log2(sizeGop). Example: five residues with gap=-10 and
     * log=-2 give -10 + -2*log2(4) = -14. A single residue adds only gap. An empty range (ini >
     * fim) scores 0.
     */
    public static double scoreGapLog(int gap, int log, double gapgap, String baseAlignment, String secondAlignment, int iniIntervaloposition, int fimIntervaloposition) throws Exception {
        double columnScore = 0;
        double pairScore = 0;
        boolean open_gap = false;
        int sizeGop = 0;
        open_gap = false;
        pairScore = 0;
        for (int k = iniIntervaloposition; k <= fimIntervaloposition; k++) {
            Symbol base = getSymbol(baseAlignment, k);
            // Symbols are compared by reference to the alphabet's gap symbol.
            if (base != GAP_SYMBOL) {
                if (open_gap){
		    sizeGop++;
		}else{
                    pairScore += gap;
                    open_gap = true;
                }
            } else {
                if (open_gap){
		    // The guard keeps log2 away from zero, which would add negative infinity for a
		    // one-residue run.
		    if(sizeGop>0){
			pairScore += (log*(Math.log(sizeGop)/Math.log(2)));
			sizeGop = 0;
		    }
			open_gap = false;
		}
                // Each gap position adds gapgap whether or not a run just closed.
                pairScore += gapgap;
            }
        }
        // A run reaching fim is still open here and gets its log term now.
        if ((open_gap) && (sizeGop>0)) {
            pairScore += (log*(Math.log(sizeGop)/Math.log(2)));
        }
        columnScore += pairScore;
        return columnScore;
    }
    
    
    
    public static Symbol getSymbol(String alignment, int ition) throws Exception {
        // Positions are 1-based, so ition 1 reads the first character, which is parsed as a
        // one-character token of the protein alphabet.
        String sSymbol = alignment.substring(ition - 1, ition);
        return ProteinTools.getAlphabet().getTokenization("token").parseToken(sSymbol);
    }
    
    public static Symbol getSymbol(String[][] alignment, int k, int ition) throws Exception {
        // Reads row k's aligned text from column 1 of the array; column 0 holds the sequence id.
        String sSymbol = alignment[k][1].substring(ition - 1, ition);
	return ProteinTools.getAlphabet().getTokenization("token").parseToken(sSymbol);
    }
    
    
    
    /**
     * Fills matrix[i][j] with the best score for aligning the first i residues of sequence1 with
     * the first j of sequence2. Each cell takes the maximum of a diagonal step and gap runs ending
     * at that cell.
     */
    public double[][] getAlignment(int match, int mismatch, int gap, int log, SubstitutionMatrix substitutionMatrix, String sequence1, String sequence2) throws Exception {
        int length1 = sequence1.length();
	int length2 = sequence2.length();
        SymbolList symbolList1 = ProteinTools.createProtein(sequence1);
	SymbolList symbolList2 = ProteinTools.createProtein(sequence2);
	double[] weight = new double[2];
	weight[0] =1; weight[1] =1;
	
	double[][] matrix = new double[length1+1][length2+1]; //matriz de alinhamento
	// Replaces the shared costs object; below, its R lists are taken per row i and its S lists per
	// column j.
	costs = new CostsLogarithmMM(length2+1,length1+1); //contem os shortest paths para o algoritmo minimo
	
        matrix[0][0] = 0; //inicializacao da matriz M
        //inicializacao das linhas e colunas zero da matriz M
	for (int j=1; j<=length2; j++){
		// Row 0 is a leading horizontal run: icost gets the head of row 0's R list and the gap
		// score of sequence2 positions head+1..j.
		costs.iupdate1(costs.getRList(0),0,j,length2,matrix,gap,log,sequence2,sequence1, weight,this);
		matrix[0][j] = costs.icost(0,j,costs.getRList(0).get(0),matrix,scoreGapLog(gap,log, sequence2, sequence1,costs.getRList(0).get(0)+1,j));
	}
	for (int i=1; i<=length1; i++){
		// Column 0 mirrors row 0 with the S list of column 0 and sequence1 positions head+1..i.
		costs.dupdate1(costs.getSList(0),0,i,length1,matrix,gap,log,sequence1,sequence2, weight,this);
		matrix[i][0] = costs.dcost(i,0,costs.getSList(0).get(0),matrix,scoreGapLog(gap,log,sequence1,sequence2,costs.getSList(0).get(0)+1,i));
	}
	
	for (int i=1; i<=length1; i++){
		for (int j=1; j<=length2; j++){
			double M = Double.NEGATIVE_INFINITY,Seq1AndGap,Seq2AndGap,SeqM,scoreAlign;
			// Vertical candidate: after dupdate1, the head of column j's S list is the row just
			// before the run, so the run covers sequence1 positions head+1..i.
			costs.dupdate1(costs.getSList(j),j,i,length1,matrix,gap,log,sequence1,sequence2, weight, this);
			Seq2AndGap = costs.dcost(i,j,costs.getSList(j).get(0),matrix,scoreGapLog(gap,log,sequence1,sequence2,costs.getSList(j).get(0)+1,i));
			// Stores the run start for this cell; entries are added in i order from 1, so the
			// traceback finds cell (i,j) at index i-1.
			costs.getSrecList(j).add(costs.getSList(j).get(0)+1);
			// M starts at negative infinity, so the vertical candidate is always taken first;
			// later candidates replace it only if strictly larger.
			if (M<Seq2AndGap){ M= Seq2AndGap;}
			scoreAlign = score(match,mismatch,substitutionMatrix, symbolList1.symbolAt(i), symbolList2.symbolAt(j));
			SeqM = matrix[i-1][j-1] + scoreAlign;
			if (M<SeqM){ M= SeqM; }
			costs.iupdate1(costs.getRList(i),i,j,length2,matrix,gap,log,sequence2,sequence1,weight, this);
			Seq1AndGap = costs.icost(i,j,costs.getRList(i).get(0),matrix,scoreGapLog(gap,log,sequence2,sequence1,costs.getRList(i).get(0)+1,j));
			// Same bookkeeping for rows: index j-1 of row i's list belongs to cell (i,j).
			costs.getRrecList(i).add(costs.getRList(i).get(0)+1);
			if (M<Seq1AndGap){ M=Seq1AndGap; }
			matrix[i][j] = M;
		}
	}
	
	return matrix;
    }
    
    /**
     * Sums a pair score over every pair of rows i<j. Each row holds [id, aligned text], and the
     * parsed id indexes weight. Columns are read up to the length of row i, so rows must be
     * equally long. open_gap and sizeGop track runs where row i has gaps against residues in row
     * j; open_gapS and sizeGopS track the reverse.
     */
    public static double getDistance(double match, double mismatch, double gap, double log, String[][] baseAlignment, double[] weight, SubstitutionMatrix substitutionMatrix) throws Exception {
        double columnScore = 0;
        double pairScore = 0;
	boolean open_gap = false;
	boolean open_gapS = false;
	for (int i=0; i<baseAlignment.length; i++){
            for (int j=i+1; j<baseAlignment.length; j++){
                int seq1 = Integer.parseInt(baseAlignment[i][0]);
		int seq2 = Integer.parseInt(baseAlignment[j][0]);
		int sizeGop = 0;
		open_gap = false;
		int sizeGopS = 0;
		open_gapS = false;
		pairScore = 0;
		for (int k = 0;k<baseAlignment[i][1].length();k++){
                    Symbol base = getSymbol(baseAlignment, i, k+1);
                    Symbol second = getSymbol(baseAlignment, j, k+1);
                    // Identical residues add the matrix value, or match when the lookup throws;
                    // any open run in either direction is closed.
                    if ((base != GAP_SYMBOL) && (base == second)) {
                        try {
                            pairScore += substitutionMatrix.getValueAt(base, second);
                        } catch (Exception e) {
                            pairScore += match;
                        }
                        if (open_gap){
			    if(sizeGop>0){
				pairScore += (log*(Math.log(sizeGop)/Math.log(2)))*weight[seq1]*weight[seq2];
				sizeGop = 0;
			    }
			    open_gap = false;
			}
			if (open_gapS){
			    if(sizeGopS>0){
				pairScore += (log*(Math.log(sizeGopS)/Math.log(2)))*weight[seq1]*weight[seq2];
				sizeGopS = 0;
			    }
			    open_gapS = false;
			}
                    }else{
                        // Differing residues add the matrix value, or mismatch when the lookup
                        // throws, and also close both runs.
                        if ((base != GAP_SYMBOL) && (second != GAP_SYMBOL) && (base != second)) {
			    try {
				pairScore += substitutionMatrix.getValueAt(base, second);
			    } catch (Exception e) {
				pairScore += mismatch;
			    }
			    if (open_gap){
				if(sizeGop>0){
				    pairScore += (log*(Math.log(sizeGop)/Math.log(2)))*weight[seq1]*weight[seq2];
				    sizeGop=0;
				}
				open_gap = false;
			    }
			    if (open_gapS){
				if(sizeGopS>0){
				    pairScore += (log*(Math.log(sizeGopS)/Math.log(2)))*weight[seq1]*weight[seq2];
				    sizeGopS=0;
				}
				open_gapS = false;
			    }
			}else{
                            // A column with two gaps adds nothing but still closes both runs, so a
                            // later gap in the same row opens a new run and pays gap again.
                            if ((base == GAP_SYMBOL) && (base == second)) {
				
				pairScore += 0*weight[seq1]*weight[seq2];
				if (open_gap){
				    if(sizeGop>0){
					pairScore += (log*(Math.log(sizeGop)/Math.log(2)))*weight[seq1]*weight[seq2];
					sizeGop=0;
				    }
				    open_gap = false;
				}
				if (open_gapS){
				    if(sizeGopS>0){
					pairScore += (log*(Math.log(sizeGopS)/Math.log(2)))*weight[seq1]*weight[seq2];
					sizeGopS=0;
				    }
				    open_gapS = false;
				}
			    }else{
				// Row i gapped: the opposite run closes first, then this run opens or grows.
				// Example: three such columns add gap*w1*w2 and leave sizeGop at 2, later adding
				// log*1*w1*w2.
				if ((base == GAP_SYMBOL) && (second != GAP_SYMBOL) ) {
				    if (open_gapS){
					if(sizeGopS>0){
					    pairScore += (log*(Math.log(sizeGopS)/Math.log(2)))*weight[seq1]*weight[seq2];
					    sizeGopS=0;
					}
					open_gapS = false;
				    }
                                    if (open_gap){
					sizeGop++;
				    }else{
					pairScore += gap*weight[seq1]*weight[seq2];
					open_gap = true;
                                    }
				}else{
                                    if  ((second == GAP_SYMBOL) && (base != GAP_SYMBOL)){
					if (open_gap){
					    if(sizeGop>0){
						pairScore += (log*(Math.log(sizeGop)/Math.log(2)))*weight[seq1]*weight[seq2];
						sizeGop=0;
					    }
					    open_gap = false;
					}
					if (open_gapS){
					    sizeGopS++;
					}else{
					    pairScore += gap*weight[seq1]*weight[seq2];
					    open_gapS = true;
					}
				    }
				}
			    }
			}
		}
                }
		// Runs still open after the last column are closed here.
		if ((open_gap) && (sizeGop>0)) {
		    pairScore += (log*(Math.log(sizeGop)/Math.log(2)))*weight[seq1]*weight[seq2];
		}
		if ((open_gapS) && (sizeGopS>0)) {
		    pairScore += (log*(Math.log(sizeGopS)/Math.log(2)))*weight[seq1]*weight[seq2];
                }
		columnScore += pairScore;
            }
	}
	return columnScore;
    }
    
    
    
    /**
     * Traces back from (len1, len2) into a two-row result with ids "0" and "1". Each cell tries
     * the vertical run first, then the diagonal, then the horizontal, the same order in which the
     * fill took its maximum.
     */
    public static String[][] getAlignment(int match, int mismatch, int gap, int log, SubstitutionMatrix substitutionMatrix, String sequence1, String sequence2, double[][] alignmentMatrix) throws Exception {
        SymbolList symbolList1 = ProteinTools.createProtein(sequence1);
	SymbolList symbolList2 = ProteinTools.createProtein(sequence2);
	String[][] alignment = new String[2][2];
	alignment[0][0]= "0";
	alignment[1][0]= "1";
	StringBuffer alignedSequence1 = new StringBuffer();
	StringBuffer alignedSequence2 = new StringBuffer();
	int i = sequence1.length();
	int j = sequence2.length();
	while ((i > 0) && (j > 0)) { //enquanto não atingir o inicio da matriz
            double scoreAlign;
            // Rebuilds the fill's vertical candidate: the recorded start minus 1 is the head the
            // fill passed to dcost, and the gap score spans start..i, so equality means the cell
            // came from that run.
            if (alignmentMatrix[i][j] == costs.dcost(i,j,costs.getSrecList(j).get(i-1)-1,alignmentMatrix,scoreGapLog(gap,log,sequence1,sequence2,costs.getSrecList(j).get(i-1),i))){
		int indice= i;
                // Example: i=7 with recorded start 5 emits 3 columns of sequence1 against '-' and
                // leaves i at 4.
                int consecutivegap = i-costs.getSrecList(j).get(i-1)+1;
                for (int p=0; p<consecutivegap; p++) {
                    alignedSequence1.append(sequence1.charAt(i-1));
                    alignedSequence2.append('-');
                    i--;
                }
            }else{
		scoreAlign = score(match,mismatch,substitutionMatrix, symbolList1.symbolAt(i), symbolList2.symbolAt(j));
		if (alignmentMatrix[i][j] == alignmentMatrix[i-1][j-1] + scoreAlign) {
                    alignedSequence1.append(sequence1.charAt(i-1));
                    alignedSequence2.append(sequence2.charAt(j-1));
                    i--;
                    j--;
                }
                else { 
                    // Horizontal run, rebuilt the same way from row i's recorded start and
                    // sequence2 positions start..j.
                    if (alignmentMatrix[i][j] == costs.icost(i,j,costs.getRrecList(i).get(j-1)-1,alignmentMatrix,scoreGapLog(gap,log,sequence2,sequence1,costs.getRrecList(i).get(j-1),j))) { 
			int indice= j;
                        int consecutivegap = j-costs.getRrecList(i).get(j-1)+1;
                        for (int p=0; p<consecutivegap; p++){
                            alignedSequence1.append("-");
                            alignedSequence2.append(sequence2.charAt(j-1));
                            j--;
                        }
                    }
                }
	    }
	}
        // Once one sequence is used up, the rest of the other is emitted against gaps.
        while (i > 0 || j > 0) {
            if (i > 0) {
                alignedSequence1.append(sequence1.charAt(i-1));
                alignedSequence2.append('-');
                i--;
            }
            else {
                alignedSequence1.append("-");
                alignedSequence2.append(sequence2.charAt(j - 1));
		j--;
            }
        }
	// Characters were appended from the end backwards, so reversing restores left-to-right order.
	alignment[0][1] = alignedSequence1.reverse().toString();
	alignment[1][1] = alignedSequence2.reverse().toString();
	return alignment;
    }

    @Override
    public double[][] getAlignment(double match, double mismatch, double gap, SubstitutionMatrix substitutionMatrix, String sequence1, String sequence2) throws Exception {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public double getDistance(double match, double mismatch, double gap, SubstitutionMatrix substitutionMatrix, String sequence1, String sequence2) throws Exception {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
    
}

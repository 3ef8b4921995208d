package br.com.fenreza.fmk.alignment.impl;

import br.com.fenreza.fmk.alignment.datatypes.AlignmentResult;
import br.com.fenreza.fmk.alignment.impl.table.MatrixWeightTable;
import br.com.fenreza.fmk.alignment.impl.table.SimpleWeightTable;
import br.com.fenreza.fmk.alignment.impl.table.WeightTable;
import br.com.fenreza.fmk.alignment.types.ISimpleLinearSpaceAlignment;
import br.com.fenreza.fmk.jcm.IManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 
 * <b>SimpleLinearSpaceAlignment</b></br>
 * </br>
 * Sequence alignment in linear space.
 * 
 *
 */
public class SimpleLinearSpaceAlignment extends Aligner implements ISimpleLinearSpaceAlignment{
	
	/**
	 * Gap symbol
	 */
	private static String GAP = "-";
	
	/**
	 * Alignment step type: gap in the second sequence
	 */
	private static int SPACE = 1;
	
	/**
	 * Alignment step type: symbol against symbol
	 */
	private static int SYMBOL = 2;
	
	/**
	 * Global alignment mode
	 */
	private static int GLOBAL = 3;
	
	/**
	 * Semi-global alignment mode
	 */
	private static int SEMI_GLOBAL = 4;
	
	/**
	 * Local alignment mode
	 */
	private static int LOCAL = 5;
	
	/**
	 * Weight table
	 */
	WeightTable wt;
	
	/**
	 * Internal configuration
	 */
	private AlignerInternalConfiguration config;
	
	/**
	 * Constructor
	 * 
	 * @param aManager Instance of manager
	 */
	SimpleLinearSpaceAlignment(IManager aManager){
		setManager(aManager);
		// The configuration manager must be an AlignerInternalConfiguration, or the cast throws
		// ClassCastException.
		this.config = (AlignerInternalConfiguration)aManager.getConfigurationManager();
	}

	/**
	 * Aligns the ranges of a and b recursively, using linear space.
	 * Positions are 1-based; the end positions are exclusive.
	 * 
	 * @param a First sequence
	 * @param ia Start of the range in a
	 * @param fa End of the range in a
	 * @param b Second sequence
	 * @param ib Start of the range in b
	 * @param fb End of the range in b
	 * @param score Work array for the forward scores
	 * @param scoreRev Work array for the reverse scores
	 * @return The two aligned sequences
	 */	
	private StringBuffer [] align(String a, int ia, int fa, String b,
			int ib, int fb, double [] score,double [] scoreRev){
		StringBuffer[] result = new StringBuffer[2];
		
		int a_len = fa - ia;
		int b_len = fb - ib;
		
		// The recursion ends here. While a_len >= 1, each call halves the range of a.
		if ((a_len == 0) || (b_len == 0)){
			
			if ((a_len == 0) && (b_len == 0)){				
				result[0] = new StringBuffer("");
				result[1] = new StringBuffer("");
				
				return result;
			}
			
			if (a_len == 0) { // caso exista somente B
				
				StringBuffer gaps = new StringBuffer();
				for(int i=0; i < b_len; i++){
					gaps.append(GAP); // insiro o gap em A
				}
				
				result[0] = gaps;
				result[1] = new StringBuffer(b.substring(ib-1, fb-1));
				
				return result;
			}
			else { // caso exista somente A
				
				StringBuffer gaps = new StringBuffer();
				for(int i=0; i < a_len; i++){
					gaps.append(GAP); // insiro o gap em B
				}
				
				result[0] = new StringBuffer( a.substring(ia-1, fa-1));
				result[1] = gaps;
				
				return result;
			}
		}
		
		// Pego o valor do gap equivalente, definindo o modo de calculo do valor
		double gap = wt.getExtendedGapValue();
		
		// Row middle is left out of both passes and placed explicitly below. For ia=1, fa=6 the
		// forward pass covers positions 1..2, the reverse pass 4..5, and position 3 is decided
		// here.
		int middle = ( ia + fa ) / 2 ;
		
		// Both passes overwrite the shared work arrays. The values they leave are read before any
		// recursive call reuses the arrays, which need at least fb cells.
		bestScore(a, ia, middle, b, ib, fb, score);
		bestScoreRev(a, middle + 1, fa, b, ib, fb, scoreRev);
		
		// Definir o valor, posicao e tipo de alinhamento
		// SPACE = insercao de gap; SYMBOL = match
		int posmax = ib - 1;
		int typemax = SPACE;
		
		// Cell ib-1 stands for an empty prefix of the b range, so a[middle] faces a gap and all of
		// b goes to the reverse half. Each later j pairs score[j] (a[ia..middle-1] against
		// b[ib..j]) with scoreRev[j] (a[middle+1..fa-1] against b[j+1..fb-1]).
		double vmax = score[ib - 1] + gap + scoreRev[ib - 1];
		
		for(int j = ib; j < fb; j++){
			
			double w;
			double sg1 = score[j] + gap + scoreRev[j];
			// When a[middle] is paired with b[j], the forward part must end before b[j], hence
			// score[j - 1].
			double sg2 = score[j - 1] + p(a.charAt(middle - 1), b.charAt(j - 1)) + scoreRev[j];
			
			// On a tie the symbol step beats a gap at the same j, and a later symbol replaces an
			// earlier one of equal value. A gap step replaces the best only when strictly greater.
			if ( sg2 >= vmax ) {
				w = sg2;
				posmax = j;
				typemax = SYMBOL;
				vmax = w;
			}
			
			if ( sg1 > vmax ) {
				w = sg1;
				posmax = j;
				typemax = SPACE;
				vmax = w;
			}
		}
		
		if ( typemax == SYMBOL ) {
			
			// End positions are exclusive, so b[posmax] is left out of both halves and appended
			// between them.
			StringBuffer [] c1 = align(a, ia, middle, b, ib, posmax, score, scoreRev);
			StringBuffer [] c2 = align(a, middle + 1, fa, b, posmax + 1, fb, score, scoreRev);
			
			result[0] = c1[0].append(a.charAt(middle - 1)).append(c2[0]);
			result[1] = c1[1].append(b.charAt(posmax - 1)).append(c2[1]);
			
			return result;
		}
		
		// With a gap, b[posmax] stays in the left half, so that half ends at posmax + 1.
		StringBuffer [] c1 = align(a, ia, middle, b, ib, posmax + 1, score, scoreRev);
		StringBuffer [] c2 = align(a, middle + 1, fa, b, posmax + 1, fb, score, scoreRev);
		
		result[0] = c1[0].append(a.charAt(middle - 1)).append(c2[0]);
		result[1] = c1[1].append(GAP).append(c2[1]);
		
		return result;		
	}

	/**
	 * Best score, computed forwards over the ranges; the last row is left in score.
	 * 
	 * @param a First sequence
	 * @param ia Start of the range in a
	 * @param fa End of the range in a
	 * @param b Second sequence
	 * @param ib Start of the range in b
	 * @param fb End of the range in b
	 * @param score Array that receives the scores
	 */
	private void bestScore(String a, int ia, int fa, String b, int ib, int fb, 
			double [] score){
		
		double aux;
		double gap = wt.getExtendedGapValue();
		
		aux = 0;
		
		// Row 0: cell ib-1+k holds k gaps. With a gap of -2 the cells read 0, -2, -4, -6.
		for(int i=ib-1; i < fb; i++){
			score[i] = aux;
			aux += gap;
		}
		
		aux = gap;
		
		for(int i = ia; i < fa; i++) {
			
			// old holds the previous row's value of the left cell (the diagonal predecessor). temp
			// saves the current cell before it is overwritten.
			double old = score[ib - 1];
			score[ib - 1] = aux;
			aux += gap;
			
			for(int j = ib; j < fb; j++) {
				double temp = score[j];
				score[j] = max(score[j] + gap, 
						old + p(a.charAt(i - 1), b.charAt(j - 1)), 
						score[j - 1] + gap);				
				old = temp;
			}
		}
	}

	/**
	 * Best score rev, computed backwards over the ranges; the last row is left in score.
	 * 
	 * @param a First sequence
	 * @param ia Start of the range in a
	 * @param fa End of the range in a
	 * @param b Second sequence
	 * @param ib Start of the range in b
	 * @param fb End of the range in b
	 * @param score Array that receives the scores
	 */
	private void bestScoreRev(String a, int ia, int fa, String b, int ib, int fb, 
			double [] score){
		
		double aux;
		double gap = wt.getExtendedGapValue();
		
		aux = 0;
		
		// This mirrors bestScore: cell fb-1 is the empty suffix. Indices here are 0-based, so
		// a.charAt(i) is position i+1.
		for(int i = fb-1; i >= ib-1; i--){
			score[i] = aux;
			aux += gap;
		}
		
		aux = gap;
		
		for(int i = fa-2; i >= ia-1; i--) {
			
			double old = score[fb - 1];
			score[fb - 1] = aux;
			aux += gap;
			
			for(int j = fb-2; j >= ib-1; j--) {
				double temp = score[j];
				score[j] = max(score[j] + gap, old + p(a.charAt(i), b.charAt(j)),
								score[j + 1] + gap);
				old = temp;
			}
		}
	}

	/**
	 * Find best semi global score
	 * 
	 * @param a First sequence
	 * @param b Second sequence
	 * @param initMode Initialization mode (SEMI_GLOBAL or GLOBAL)
	 * @return Line and column of the best score
	 */
	private int [] findBestSemiGlobalScore(String a, String b, int initMode){
		
		int [] result = new int[2];
		
		double gap = wt.getExtendedGapValue();
		double [] score = new double[b.length() + 1];
		
		// SEMI_GLOBAL leaves leading symbols of b free, while GLOBAL charges one gap per symbol.
		if ( initMode == SEMI_GLOBAL ) {
			for(int i=0; i < score.length; i++){
				score[i] = 0;
			}
		}
		else {
			for(int i=0; i < score.length; i++){
				score[i] = gap*i;
			}
		}
		
		double maxv = score[b.length()];
		int line = 0;
		int column = b.length();
		
		double aux;
		
		// With aux 0 the first column stays 0, so leading symbols of a are free as well. With a
		// gap, each row adds one more gap.
		if ( initMode == SEMI_GLOBAL ){
			aux = 0;
		}
		else {
			aux = gap;
		}
		
		for(int i = 1; i <= a.length(); i++) {
			
			double old = score[0];
			score[0] += aux;
			
			for(int j = 1; j <= b.length(); j++) {				
				double temp = score[j];
				score[j] = max(score[j] + gap, 
						old + p(a.charAt(i - 1), b.charAt(j - 1)), 
						score[j - 1] + gap);
				old = temp;
				
				// Only cells on the last row or last column are candidates, so only one sequence
				// can keep unaligned trailing symbols. Strict > keeps the first best cell in scan
				// order.
				if ( ( j == b.length() || i == a.length() ) && ( score[j] > maxv ) ) {
					maxv = score[j];
					line = i;
					column = j;
				}				
			}
		}
		
		// Cell (a.length(), 0) is checked after the loop because the loop never tests column 0.
		if ( score[0] > maxv ) {
			maxv = score[0];
			line = a.length();
			column = 0;
		}
		
		result[0] = line;
		result[1] = column;
		
		return result;		
	}
	
	/**
	 * Find best local score
	 * 
	 * @param a First sequence
	 * @param b Second sequence
	 * @param initMode Initialization mode (LOCAL or GLOBAL)
	 * @return Line and column of the best score
	 */
	private int[]findBestLocalScore(String a, String b, int initMode){
		int [] result = new int[2];
				
		double gap = wt.getExtendedGapValue();
		double [] score = new double[b.length() + 1];
		
		if ( initMode == LOCAL ) {
			for(int i=0; i < score.length; i++){
				score[i] = 0;
			}
		}
		else {
			for(int i=0; i < score.length; i++){
				score[i] = gap*i;
			}
		}
		
		// If no cell rises above 0, line and column stay 0 and both sequences are trimmed to
		// empty, giving an empty alignment.
		double maxv = 0;
		int line = 0;
		int column = 0;
		
		double aux;
		
		if ( initMode == LOCAL ){
			aux = 0;
		}
		else {
			aux = gap;
		}
		
		for(int i = 1; i <= a.length(); i++) {
			
			double old = score[0];
			score[0] += aux;
			
			for(int j = 1; j <= b.length(); j++) {
				
				double temp = score[j];
				score[j] = max(score[j] + gap, 
						old + p(a.charAt(i - 1), b.charAt(j - 1)),
						score[j - 1] + gap);
				// Clamping at 0 lets an alignment restart at any cell. The clamp applies in both
				// modes.
				if ( score[j] < 0 ) {
					score[j] = 0;
				}
				
				old = temp;
				
				if ( score[j] > maxv ) {
					maxv = score[j];
					line = i;
					column = j;
				}				
			}
		}
		
		result[0] = line;
		result[1] = column;
		
		return result;		
	}
	
	/**
	 * Get the max value
	 * 
	 * @param v1 Value 1
	 * @param v2 Value 2
	 * @param v3 Value 3
	 * @return The greatest of the three values
	 */
	private double max(double v1, double v2, double v3){		
		double max = v1;
		if (v2 > max){			
			max = v2;			
		}
		if (v3 > max){			
			max = v3;			
		}
		return max;
	}
	
	/**
	 * Returns the weight of the characters
	 * 
	 * @param c1 Character 1
	 * @param c2 Character 2
	 * @return Value
	 */
	private double p(char c1, char c2){
		// Every scoring step needs a table set by setScoreValues or configure.
		if (wt == null) {
			throw new NullPointerException("Tabela de pesos nao definida");
		}
		return wt.getWeight(c1,c2);
	}
	
	/**
	 * Returns the String reverse
	 * 
	 * @param a String a
	 * @return String reverse
	 */
	private String reverse(String a){		
		StringBuffer b = new StringBuffer();
		
		for(int i = a.length() - 1; i >= 0; i--) 
			b.append(a.charAt(i));
		
		return b.toString();
	}
	
	/**
	 * Returns the score of a StringBuffer 
	 * 
	 * @param align StringBuffer
	 * @return Value
	 */
	private double score(StringBuffer [] align){		
		
		double score = 0;
		
		double gap = wt.getExtendedGapValue();
		
		for(int j = 0; j < align[0].length(); j++)
		{
			char char_a = align[0].charAt(j);
			char char_b = align[1].charAt(j);
			
			if(char_a == '-')
				score += gap;
			if(char_b == '-')
				score += gap;
			if((char_a != '-') && (char_b != '-'))
				score += wt.getWeight(char_a,char_b);
		}
		
		return score;
	}
	
	@Override
	public void setScoreValues(int match, int mismatch, int gap) {
		
		SimpleWeightTable table = new SimpleWeightTable(match, mismatch, 0, gap);
		
		this.setTable(table);
	}
	
	@Override
	public void setScoreValues(String filename)
			throws FileNotFoundException, IOException {
		
		MatrixWeightTable table = new MatrixWeightTable(new File(filename));
		
		this.setTable(table);
		
	}
	
	/**
	 * Set table weight
	 * 
	 * @param aTable Table
	 */
	private void setTable(WeightTable aTable){
		this.wt = aTable;
	}
	
	@Override
	public AlignmentResult getGlobalAlignment(String str1, String str2) {
		
		StringBuffer [] result = new StringBuffer [2]; 
		
		// The longer sequence is the one split in halves, so the work arrays are sized by the
		// shorter one. With equal lengths, str2 is split.
		if (str1.length() > str2.length()){
			
			double [] score = new double [str2.length() + 1];
			double [] scoreRev = new double[str2.length() + 1];
			result = align(str1, 1,str1.length() + 1,str2, 1, str2.length() + 1, score, scoreRev);
			
			return new AlignmentResult(result[0].toString(), result[1].toString(), score(result));
		}				
		double [] score = new double [str1.length() + 1];
		double [] scoreRev = new double[str1.length() + 1];
		result = align(str2, 1, str2.length() + 1, str1, 1, str1.length() + 1, score, scoreRev);
		
		// result[0] holds str2 here, so the rows are swapped to match the argument order.
		return new AlignmentResult(result[1].toString(), result[0].toString(), score(result));
	}
	
	@Override
	public AlignmentResult getSemiGlobalAlignment(String str1, String str2) {
		boolean inverted = false;
		StringBuffer [] result = new StringBuffer[2];
		
		String A1;
		String B1;
		
		if (str1.length() > str2.length()){
			A1 = new String(str1);
			B1 = new String(str2);
		}
		else {
			inverted = true;
			A1 = new String(str2);
			B1 = new String(str1);
		}
		
		StringBuffer left0 = new StringBuffer();
		StringBuffer left1 = new StringBuffer();
		
		StringBuffer right0 = new StringBuffer();
		StringBuffer right1 = new StringBuffer();
		
		int [] trimPosition = findBestSemiGlobalScore(A1, B1, SEMI_GLOBAL);
		
		// The best end cell lies on the last row or column, so at most one sequence loses a tail,
		// which goes into the right flank.
		if (trimPosition[0] != A1.length() || trimPosition[1] != B1.length()){
				
			if (trimPosition[0] == A1.length()){
				
				right1.append(B1.substring(trimPosition[1]));
				
				B1= B1.substring(0, trimPosition[1]);
			}
			else {
				right0.append(A1.substring(trimPosition[0]));
				
				A1 = A1.substring(0, trimPosition[0]);
				
			}
		}
		
		// The reversed pass with GLOBAL init anchors the end found above and picks where the
		// alignment starts. The cut prefix goes into the left flank.
		trimPosition = findBestSemiGlobalScore(reverse(A1), reverse(B1), GLOBAL);
		
		if (trimPosition[0] != A1.length() || trimPosition[1] != B1.length()){
			
			if (trimPosition[0] == A1.length()){
				
				left1.append(B1.substring(0, B1.length() - trimPosition[1]));
				
				B1 = B1.substring(B1.length() - trimPosition[1]);
			}
			else {
				left0.append(A1.substring(0, A1.length() - trimPosition[0]));
				
				A1 = A1.substring(A1.length() - trimPosition[0]);
				
			}
		}
		
		double [] score = new double [B1.length() + 1];
		double [] scoreRev = new double[B1.length() + 1];
		
		result =  align(A1, 1, A1.length() + 1, B1, 1, B1.length() + 1, score, scoreRev);
		
		// The flanks are padded with gaps to equal length so the output rows line up. Flank
		// symbols are not counted in alignScore.
		if (left0.length() > left1.length()){
			int dif = left0.length() - left1.length();
			
			for(int i=0; i < dif; i++){
				left1.append("-");
			}
		}
		else {
			int dif = left1.length() - left0.length();
			
			for(int i=0; i < dif; i++){
				left0.append("-");
			}
		}
		
		if (right0.length() > right1.length()){
			int dif = right0.length() - right1.length();
			
			for(int i=0; i < dif; i++){
				right1.append("-");
			}
		}
		else {
			int dif = right1.length() - right0.length();
			
			for(int i=0; i < dif; i++){
				right0.append("-");
			}
		}
		
		double alignScore = score(result);
		
		// inverted means A1 came from str2, so the rows are swapped back.
		if (inverted){
			return (new AlignmentResult(left1.append(result[1]).append(right1).toString(),
					left0.append(result[0]).append(right0).toString(),alignScore));
		}
		else {
			return (new AlignmentResult(left0.append(result[0]).append(right0).toString(),
					left1.append(result[1]).append(right1).toString(),alignScore));
		}
	}
	
	@Override
	public AlignmentResult getLocalAlignment(String str1, String str2) {
		boolean inverted = false;
		StringBuffer [] result = new StringBuffer[2];
		
		String A1;
		String B1;
		
		if (str1.length() > str2.length()){
			A1 = new String(str1);
			B1 = new String(str2);
		}
		else {
			inverted = true;
			A1 = new String(str2);
			B1 = new String(str1);
		}
		
		int [] trimPosition = findBestLocalScore(A1, B1, LOCAL);
		
		// The first pass fixes where the local alignment ends. The reversed pass below fixes where
		// it starts, counted from the end.
		if (trimPosition[0] != A1.length()){
			A1 = A1.substring(0, trimPosition[0]);
		}
		
		if (trimPosition[1] != B1.length()){
			B1 = B1.substring(0, trimPosition[1]);
		}
		
		trimPosition = findBestLocalScore(reverse(A1), reverse(B1), GLOBAL);
		
		if (trimPosition[0] != A1.length()){
			A1 = A1.substring(A1.length() - trimPosition[0]);
		}
		
		if (trimPosition[1] != B1.length()){
			B1 = B1.substring(B1.length() - trimPosition[1]);
		}		
		
		double [] score = new double [B1.length() + 1];
		double [] scoreRev = new double[B1.length() + 1];
		
		result =  align(A1, 1, A1.length() + 1, B1, 1, B1.length() + 1, score, scoreRev);
		
		double alignScore = score(result);
		
		if (inverted){
			return new AlignmentResult(result[1].toString(), result[0].toString(), alignScore);			
		}
		return new AlignmentResult(result[0].toString(), result[1].toString(), alignScore);
	}
	
	@Override
	public void configure() {
		
		// A matrix file that can't be read stops the configuration with an exception.
		if (config.isUseFile()){				
			
			try {								
				this.setScoreValues(config.getMatFile());								
			} 
			catch (FileNotFoundException e) {				
				throw new IllegalStateException("Matrix file not found", e);
			}
			catch (IOException e){
				throw new IllegalStateException("Matrix file could not be read", e);
			}
		}
		else {
			
			this.setScoreValues(config.getMatch(),
					config.getMismatch(),
					config.getGap());
		}
		
		
	}
}

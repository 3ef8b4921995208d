package br.com.fenreza.fmk.alignment.impl;

import br.com.fenreza.fmk.jcm.InternalConfiguration;

/**
 * This class represents an configuration of Alignment component
 */

public class AlignerInternalConfiguration extends InternalConfiguration {
	
	/* Strategies - Alignment Space */
	public static final String AFFINE_LINEAR_SPACE = "AFFINE_LINEAR";
	public static final String SIMPLE_LINEAR_SPACE = "SIMPLE_LINEAR";
	public static final String AFFINE_QUADRATIC_SPACE = "AFFINE_QUADRATIC";
	public static final String SIMPLE_QUADRATIC_SPACE = "SIMPLE_QUADRATIC";
	
	/* Star Alignment Algorithms */
	public static final String GLOBAL_ALGORITHM = "GLOBAL";
	public static final String SEMI_GLOBAL_ALGORITHM = "SEMI_GLOBAL";

	/* Global Alignment Parameters */
	private int match = 1;
	private int mismatch = -1;
	/**
	 * Not read by the affine aligner, which uses opengap and extendgap instead.
	 */
	private int gap = -1;
	
	/* Score Matrix Parameters */
	private int opengap = -2;
	/**
	 * Penalties are negative and added to scores, which the aligners maximise. With these defaults
	 * the first gap character costs -5 and each further one -3.
	 */
	private int extendgap = -3;
	/**
	 * The affine aligner reads this name only when useFile is true.
	 */
	private String matFile = "";
	/**
	 * False by default, so the aligner starts from the simple match, mismatch and gap values.
	 */
	private boolean useFile = false;
	
	/* Star Alignment Parameters */
	private String starAlignerAlgorithm = SEMI_GLOBAL_ALGORITHM;
	/**
	 * Accepted values for starAlignerAlgorithm; the default is the first entry. The setter stores
	 * any string as given.
	 */
	public static String[] ALLOWED_starAlignerAlgorithm = new String[] 
	                                                    {
		SEMI_GLOBAL_ALGORITHM,
		GLOBAL_ALGORITHM
	                                                    }; 
	                                                    
	private String starAlignerStrategy = AFFINE_LINEAR_SPACE;
	/**
	 * Accepted values for starAlignerStrategy; the default is the first entry.
	 */
	public static String[] ALLOWED_starAlignerStrategy = new String[] 
	                                                    {         
		AFFINE_LINEAR_SPACE,
		AFFINE_QUADRATIC_SPACE,
		SIMPLE_LINEAR_SPACE,
		SIMPLE_QUADRATIC_SPACE
	};                                                

	/**
	 * Accessor Method to obtain the gap extension penalty for affine model
	 * @return an integer with extended gap penalty for Affine Model
	 */
	public int getExtendgap() {
		return extendgap;
	}

	/**
	 * Mutator Method to set the gap extension penalty for affine model
	 * @param extendgap
	 */
	public void setExtendgap(int extendgap) {
		this.extendgap = extendgap;
	}

	/**
	 * Accessor Method to obtain the match score
	 * @return an integer with the match score
	 */
	public int getMatch() {
		return match;
	}

	/**
	 * Mutator Method to set the match score
	 * @param match
	 */
	public void setMatch(int match) {
		this.match = match;
	}

	/**
	 * Accessor Method to obtain the mismatch penalty into score matrix
	 * @return an integer with mismatch penalty into score matrix
	 */
	public int getMismatch() {
		return mismatch;
	}

	/**
	 * Mutator Method to set mismatch penalty into score matrix
	 * @param mismatch
	 */
	public void setMismatch(int mismatch) {
		this.mismatch = mismatch;
	}

	/**
	 * Accessor Method to obtain the score parameter for a gap opening 
	 * for adjacent sequence elements  
	 * @return an integer with the score parameter for a gap opening
	 */
	public int getOpengap() {
		return opengap;
	}

	/**
	 * Mutator Method to set the score parameter for a gap opening 
	 * for adjacent sequence elements.
	 * @param opengap
	 */
	public void setOpengap(int opengap) {
		this.opengap = opengap;
	}

	/**
	 * Accessor method to obtain the matrix file with weight scores for the 
	 * given alphabet
	 * @return an String with the matrix file name
	 */
	public String getMatFile() {
		return matFile;
	}

	/**
	 * Mutator method to set the matrix file with weight scores for the given
	 * alphabet
	 * @param matFile
	 */
	public void setMatFile(String matFile) {
		this.matFile = matFile;
	}

	/**
	 * Accessor method to check if the algorithm use a matrix file with weight
	 * scores
	 * @return true if the algorithm use a matrix file with weight
	 * scores, false otherwise
	 */
	public boolean isUseFile() {
		return useFile;
	}

	/**
	 * Mutator method to set if the algorithm use a matrix file with weight
	 * scores
	 * @param useFile
	 */
	public void setUseFile(boolean useFile) {
		this.useFile = useFile;
	}

	/**
	 * Accessor Method to obtain the gap penalty for global align a sequence
	 * with '-'
	 * @return an integer with the gap penalty
	 */
	public int getGap() {
		return gap;
	}

	/**
	 * Mutator method to set the gap penalty for global align a sequence
	 * with '-'
	 * @param gap integer with the gap penalty
	 */
	public void setGap(int gap) {
		this.gap = gap;
	}
	
	/**
	 * Accessor method to obtain the star alignment algorithm used for align N sequences
	 * @return a String with the algorithm name(GLOBAL_ALGORITHM or SEMI_GLOBAL_ALGORITHM)
	 */
	public String getStarAlignerAlgorithm() {
		return starAlignerAlgorithm;
	}

	/**
	 * Mutator method to set star alignment algorithm used for align N sequences
	 * @param starAlignerAlgorithm the algorithm name(GLOBAL_ALGORITHM or SEMI_GLOBAL_ALGORITHM)
	 */
	public void setStarAlignerAlgorithm(String starAlignerAlgorithm) {
		this.starAlignerAlgorithm = starAlignerAlgorithm;
	}
	
	/**
	 * Accessor method to obtain the space complexity algorithm used for align N sequences
	 * @return a String with the algorithm name
	 */
	public String getStarAlignerStrategy() {
		return starAlignerStrategy;
	}

	/**
	 * Mutator method to set space complexity algorithm used for align N sequences
	 * @param starAlignerStrategy the algorithm name
	 */
	public void setStarAlignerStrategy(String starAlignerStrategy) {
		this.starAlignerStrategy = starAlignerStrategy;
	}

}

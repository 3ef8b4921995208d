/*
 * Mutable static settings shared by the tools: alphabet names passed to
 * AlphabetManager.alphabetForName by AlignmentUtil.getMatrix and IO, a temporary directory, and
 * paths to substitution-matrix files under the user's home directory.
 */
package msa.util;

/**
 * This class holds some constants with paths and formats
 * that are used by the MSA tools.
 * 
 */

public class Constants {
	/**
	 * The private constructor prevents instances; the class only holds static fields.
	 */
	private Constants() {

	}

	/**
	 * These strings are BioJava alphabet names. The protein one selects the alphabet for reading
	 * protein FASTA and for loading matrices in validateInputImprover.
	 */
	public static String SEQUENCE_TYPE_PROTEIN = "PROTEIN-TERM";
	public static String SEQUENCE_TYPE_DNA = "DNA";
	public static String SEQUENCE_TYPE_RNA = "RNA";

	/**
	 * Read once when the class is initialised. The matrix paths below are concatenated at that
	 * same moment, so assigning HOME_DIR later does not change them.
	 */
	public static String HOME_DIR = System.getProperty("user.home");
	/**
	 * Ends with a slash, so a file name can be appended directly.
	 */
	public static String TEMPORARY_DIR = "/tmp/";

	/**
	 * Each matrix path names a file in msa/matrices under the home directory; the file has to
	 * exist there for getMatrix to read it.
	 */
	public static String DNA_COST_MATRIX_NUC_4_4 = HOME_DIR + "/msa/matrices/NUC.4.4";

	public static String PROTEIN_COST_MATRIX_BLOSUM45 = HOME_DIR + "/msa/matrices/BLOSUM45";
	public static String PROTEIN_COST_MATRIX_BLOSUM50 = HOME_DIR + "/msa/matrices/BLOSUM50";
	public static String PROTEIN_COST_MATRIX_BLOSUM55 = HOME_DIR + "/msa/matrices/BLOSUM55";
	public static String PROTEIN_COST_MATRIX_BLOSUM60 = HOME_DIR + "/msa/matrices/BLOSUM60";
	public static String PROTEIN_COST_MATRIX_BLOSUM62 = HOME_DIR + "/msa/matrices/BLOSUM62";
	public static String PROTEIN_COST_MATRIX_BLOSUM65 = HOME_DIR + "/msa/matrices/BLOSUM65";
	public static String PROTEIN_COST_MATRIX_BLOSUM70 = HOME_DIR + "/msa/matrices/BLOSUM70";
	public static String PROTEIN_COST_MATRIX_BLOSUM75 = HOME_DIR + "/msa/matrices/BLOSUM75";
	public static String PROTEIN_COST_MATRIX_BLOSUM80 = HOME_DIR + "/msa/matrices/BLOSUM80";
	public static String PROTEIN_COST_MATRIX_PAM250 = HOME_DIR + "/msa/matrices/PAM250";
	public static String PROTEIN_COST_MATRIX_BLOSUM62_INV = HOME_DIR + "/msa/matrices/BLOSUM62inv";
	
	public static String PROTEIN_COST_MATRIX_BLOSUM30 = HOME_DIR + "/msa/matrices/BLOSUM30";
	public static String PROTEIN_COST_MATRIX_GONNET250 = HOME_DIR + "/msa/matrices/GONNET250";
	public static String PROTEIN_COST_MATRIX_BLOSUM40 = HOME_DIR + "/msa/matrices/BLOSUM40";
	
	public static String PROTEIN_COST_MATRIX_PAM120 = HOME_DIR + "/msa/matrices/PAM120";
	public static String PROTEIN_COST_MATRIX_PAM20 = HOME_DIR + "/msa/matrices/PAM20";
	public static String PROTEIN_COST_MATRIX_PAM60 = HOME_DIR + "/msa/matrices/PAM60";
	public static String PROTEIN_COST_MATRIX_PAM350 = HOME_DIR + "/msa/matrices/PAM350";
	public static String PROTEIN_COST_MATRIX_GONNET120 = HOME_DIR + "/msa/matrices/GONNET120";
	public static String PROTEIN_COST_MATRIX_GONNET40 = HOME_DIR + "/msa/matrices/GONNET40";
	public static String PROTEIN_COST_MATRIX_GONNET80 = HOME_DIR + "/msa/matrices/GONNET80";
	public static String PROTEIN_COST_MATRIX_GONNET160 = HOME_DIR + "/msa/matrices/GONNET160";
	public static String PROTEIN_COST_MATRIX_GONNET300 = HOME_DIR + "/msa/matrices/GONNET300";
}

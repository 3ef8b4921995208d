package solrirex.datatypes;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A named sequence with a protein or DNA flag. toString renders it as a FASTA record.
 */
public class Sequence implements Serializable {

    /** The serial version UID. */
    private static final long serialVersionUID = -8150045454266508224L;

    /** The DNA sequence pattern. */
    public static final Pattern DNA = Pattern.compile("^[ACGTURYKMSWBDHVNX\\-acgturykmswbdhvnx]+$");
    /** The protein sequence pattern. */
    public static final Pattern PROTEIN = Pattern.compile("^[ABCDEFGHIKLMNOPQRSTUVWYZX\\*\\-abcdefghiklmnopqrstuvwyzx]+$");

    /** The sequence name. */
    private String name;
    /** The sequence letters. */
    private String sequence;
    /** If it is a protein or DNA sequence. */
    private boolean protein;

    /**
     * Constructor.
     * @param name The sequence name.
     * @param sequence The sequence.
     * @param protein If it is a protein sequence.
     */
    public Sequence(String name, String sequence, boolean protein) {
        // Nothing is validated here. A null sequence gives length 0 but prints as "null" in
        // toString.
        this.name = name;
        this.sequence = sequence;
        this.protein = protein;
    }

    /**
     * Return the sequence name.
     * @return The sequence name;
     */
    public String getName() {
        return name;
    }

    /**
     * Return the sequence letters (aligned or non-aligned depending on which alignment result is used).
     * @return The sequence letters (aligned or non-aligned depending on which alignment result is used).
     */
    public String getSequence() {
        return sequence;
    }

    /**
     * Return if sequence is protein or DNA.
     * @return If sequence is protein or DNA.
     */
    public boolean isProtein() {
        return protein;
    }

    /**
     * Return the sequence formatted as FASTA file.
     * @return The sequence formatted as FASTA file.
     */
    public String toString() {
        // A header line, then all letters on one line, with no trailing newline.
        return ">" + name + "\n" + sequence;
    }

    /**
     * Return the sequence length.
     * @return The sequence length.
     */
    public int getLength() {
        if(sequence!=null) {
            return sequence.length();
        }
        return 0;
    }

    /*
     * Return true if the sequence is a DNA one.
     * @return True if the sequence is a DNA one.
     */
    public static boolean isDNASequence(String sequence) {
        // Null returns false instead of throwing.
        if(sequence!=null) {
            Matcher matcher = Sequence.DNA.matcher(sequence);
            return matcher.matches();
        }
        return false;
    }

    /*
     * Return true if the sequence is a protein one.
     * @return True if the sequence is a protein one.
     */
    public static boolean isProteinSequence(String sequence) {
        if(sequence!=null) {
            Matcher matcher = Sequence.PROTEIN.matcher(sequence);
            return matcher.matches();
        }
        return false;
    }

}

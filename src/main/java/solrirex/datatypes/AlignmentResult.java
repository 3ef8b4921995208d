package solrirex.datatypes;

import solrirex.exceptions.AlignmentException;

/**
 * Holds two aligned sequences and their score. Both sequences get the same protein or DNA flag,
 * because only one flag is passed in.
 */
public class AlignmentResult {

    private Sequence firstSequence;
    private Sequence secondSequence;
    private int score;

    /**
     * Constructor.
     * @param firstSequenceName     The first sequence name.
     * @param firstSequenceAlignment The first sequence alignment output.
     * @param secondSequenceName    The second sequence name.
     * @param secondSequenceAlignment The second sequence alignment output.
     * @param proteinSequences      If the sequences are protein or DNA sequences.
     * @param score The alignment score.
     * @throws AlignmentException Parameters are missing or wrong.
     */
    public AlignmentResult(String firstSequenceName, String firstSequenceAlignment, String secondSequenceName, String secondSequenceAlignment, boolean proteinSequences, int score) throws AlignmentException {
        // Names are checked before alignments, so if several are null the message names the first
        // missing name. Only null is rejected. Empty strings pass, and letters are not checked
        // against Sequence.DNA or Sequence.PROTEIN.
        if(firstSequenceName==null) {
            throw new AlignmentException("Missing first sequence's name (null).");
        } else if(secondSequenceName==null) {
            throw new AlignmentException("Missing second sequence's name (null).");
        } else if(firstSequenceAlignment==null) {
            throw new AlignmentException("Missing first sequence's alignment (null).");
        } else if(secondSequenceAlignment==null) {
            throw new AlignmentException("Missing second sequence's alignment (null).");
        }

        // The alignment strings are stored as given, gap characters included.
        firstSequence = new Sequence(firstSequenceName, firstSequenceAlignment, proteinSequences);
        secondSequence = new Sequence(secondSequenceName, secondSequenceAlignment, proteinSequences);

        this.score = score;
    }

    /**
     * The alignment score.
     * @return The alignment score.
     */
    public int getScore() {
        return score;
    }

    /**
     * The first aligned sequence.
     * @return The first aligned sequence.
     */
    public Sequence getFirstSequence() {
        return firstSequence;
    }

    /**
     * The second aligned sequence.
     * @return The second aligned sequence.
     */
    public Sequence getSecondSequence() {
        return secondSequence;
    }

}

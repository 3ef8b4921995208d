package br.com.fenreza.fmk.datatypes.impl;

public final class Repeat extends RepeatAbst {

    /**
     * Creates a instance of this class with all information available.
     * 
     * @param id The repeat id
     * @param period The repeat period
     * @param similarity The similarity of the repetition
     * @param numberOfRepetitions The number of repetitions
     * @param initialPosition The repeat initial position
     * @param finalPosition The repeat final position
     * @param sequenceId The sequence id
     * @param leftFlank The left flank
     * @param rightFlank The right flank
     * @param isPolymorphic If the repeat is polymorphic
     */
    public Repeat(int id, String period, float similarity, float numberOfRepetitions,
            int initialPosition, int finalPosition, int sequenceId, String leftFlank,
            String rightFlank, boolean isPolymorphic) {
        super(id, period, similarity, numberOfRepetitions, initialPosition, finalPosition,
                sequenceId, leftFlank, rightFlank, isPolymorphic);
    }

    /**
     * Creates a instance of this class with all information available except
     * repeat id and sequence id.
     * 
     * @param period The repeat period
     * @param similarity The similarity of the repetition
     * @param numberOfRepetitions The number of repetitions
     * @param initialPosition The repeat initial position
     * @param finalPosition The repeat final position
     * @param leftFlank The left flank
     * @param rightFlank The right flank
     * @param isPolymorphic If the repeat is polymorphic
     */
    public Repeat(String period, float similarity, float numberOfRepetitions, int initialPosition,
            int finalPosition, String leftFlank, String rightFlank, boolean isPolymorphic) {
        super(-1, period, similarity, numberOfRepetitions, initialPosition, finalPosition, -1,
                leftFlank, rightFlank, isPolymorphic);
    }

    /**
     * Creates a instance of this class with all information available except
     * the flanks and the polymorphic property.
     * 
     * @param id The repeat id
     * @param period The repeat period
     * @param similarity The similarity of the repetition
     * @param numberOfRepetitions The number of repetitions
     * @param initialPosition The repeat initial position
     * @param finalPosition The repeat final position
     * @param sequenceId The sequence id
     */
    public Repeat(int id, String period, float similarity, float numberOfRepetitions,
            int initialPosition, int finalPosition, int sequenceId) {
        super(id, period, similarity, numberOfRepetitions, initialPosition, finalPosition,
                sequenceId);
    }

    /**
     * Creates a instance of this class with all information available except
     * repeat id, sequence id, the flanks and the polymorphic property.
     * 
     * @param period The repeat period
     * @param similarity The similarity of the repetition
     * @param numberOfRepetitions The number of repetitions
     * @param initialPosition The repeat initial position
     * @param finalPosition The repeat final position
     */
    public Repeat(String period, float similarity, float numberOfRepetitions, int initialPosition,
            int finalPosition) {
        super(-1, period, similarity, numberOfRepetitions, initialPosition, finalPosition, -1);
    }

}

/*
 * Tracks, for one fixed substring, which occurrence of it is chosen in each sequence and how far
 * the match around that occurrence reaches left and right. buildStructure starts every sequence at
 * its first listed occurrence with no extension, and next then steps through every combination of
 * occurrences, odometer style, across the sequences in sorted id order. For the current
 * combination, expand grows each side one character at a time while at least two sequences agree
 * on the next character. expand2 widens the shorter extensions toward the longest ones while each
 * K_VALUE-character window stays within BlockAligner4.ACCEPTED_DIFFS mismatches of a reference.
 * calcScore sums the resulting span lengths.
 */
package msa.datatypes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import msa.aligner.blocks.BlockAligner;
import msa.aligner.blocks.BlockAligner4;
import msa.aligner.blocks.Util;
import msa.util.AlignmentUtil;

public class SubstringPositions {

    /**
     * The key under which each sequence's list of occurrence offsets is stored in seqHash; its
     * length is the base span that the shifts extend.
     */
    private String substring;
    /**
     * Per sequence id: position is an index into that sequence's occurrence list, and the shifts
     * are counted outward from the substring's first and last characters.
     */
    private Map<String, SubstringPosition> substringPositions;
    /**
     * Sequence ids in ascending order, taken from the TreeMap keys; every loop and the order in
     * which next advances follow this list.
     */
    private List<String> seqIds;
    /**
     * Sequence id, then substring, to the list of start offsets where that substring occurs;
     * getPosition indexes into it.
     */
    private Map<String, Map<String, ArrayList<Integer>>> seqHash;
    /**
     * Sequence id to raw sequence text; expand2 and print read this field, while expand works on
     * its own map argument.
     */
    private Map<String, String> sequencesToAlign;

    private SubstringPositions(String substring, List<String> seqIds, Map<String, SubstringPosition> substringPositions, Map<String, Map<String, ArrayList<Integer>>> seqHash, Map<String, String> sequencesToAlign) {
        this.substring = substring;
        this.substringPositions = substringPositions;
        this.seqIds = seqIds;
        this.seqHash = seqHash;
        this.sequencesToAlign = sequencesToAlign;
    }

    /**
     * Duplicate entries in seqs collapse into one key. Each id must have an entry for hashKey in
     * seqHash before getPosition or next is called.
     */
    public static SubstringPositions buildStructure(String hashKey, ArrayList<String> seqs, Map<String, Map<String, ArrayList<Integer>>> seqHash, Map<String, String> sequencesToAlign) {

        Map<String, SubstringPosition> substringPositions = new TreeMap<>();

        Iterator<String> itSeqs = seqs.iterator();
        while ( itSeqs.hasNext() ) {
            String seq = itSeqs.next();
            // Index 0 selects the first listed occurrence, and shifts of 0 mean no extension yet.
            substringPositions.put(seq, new SubstringPosition(0, 0, 0));
        }

        // Copied from the TreeMap key set, so the ids come out sorted and unique.
        List<String> seqIds = new ArrayList<>(substringPositions.keySet());

        return new SubstringPositions(hashKey, seqIds, substringPositions, seqHash, sequencesToAlign);

    }

    public void setSeqHash(Map<String, Map<String, ArrayList<Integer>>> seqHash) {
        this.seqHash = seqHash;
    }

    public void setSeqIds(List<String> seqIds) {
        this.seqIds = seqIds;
    }

    public String getSubstring() {
        return substring;
    }

    public void setSubstring(String substring) {
        this.substring = substring;
    }

    public Map<String, SubstringPosition> getSubstringPositions() {
        return substringPositions;
    }

    public void setSubstringPositions(Map<String, SubstringPosition> substringPositions) {
        this.substringPositions = substringPositions;
    }

    public void addSubstringPosition(String seqId, SubstringPosition substringPosition) {
        substringPositions.put(seqId, substringPosition);
    }

    public SubstringPosition getSubstringPosition(String seqId) {
        return substringPositions.get(seqId);
    }

    /**
     * Turns the stored occurrence index into an actual offset in the sequence; for example, index
     * 1 with the occurrence list [4, 17] gives 17.
     */
    public int getPosition(String seqId) {
        int positionIndex = getSubstringPosition(seqId).getPosition();
        return seqHash.get(seqId).get(substring).get(positionIndex);
    }

    public List<String> getSeqIds() {
        return seqIds;
    }

    // Extends the shift on one side step by step while at least two sequences share the most frequent next character
    private void expandSide(Map<String,String> sequencesToAlign, boolean leftShift) {

        // Characters are read from the form returned by AlignmentUtil.getConvertedSequences, not
        // from the raw text.
        Map<String,String> convertedSequences = AlignmentUtil.getConvertedSequences(sequencesToAlign);

        // Only the side being expanded is reset, so expanding right keeps the left shifts found
        // earlier.
        for ( int i = 0; i < seqIds.size(); i++ ) {
            String seqId = seqIds.get(i);
            if ( leftShift ) {
                getSubstringPosition(seqId).setLeftShift(0);
            } else {
                getSubstringPosition(seqId).setRightShift(0);
            }

        }

        boolean isComputing = true;
        // inc is the step direction, -1 leftward and +1 rightward. shift is the offset tested in
        // this round, and shift + incPrior is the offset reached in the previous round.
        int inc = -1;
        if ( ! leftShift ) {
            inc = 1;
        }
        int shift = inc;
        int incPrior = inc * -1;

        while ( isComputing ) {
            Map<Character, Integer> countClass = new TreeMap<>();
            List<String> seqsToExpand = new ArrayList<>();
            for (int i = 0; i < seqIds.size(); i++) {

                String seqId = seqIds.get(i);

                int curPos = getSubstringPosition(seqId).getLeftShift();
                if ( ! leftShift ) {
                    curPos = getSubstringPosition(seqId).getRightShift();
                }
                // Only sequences that matched at every earlier step still carry the previous
                // round's shift, which is 0 for all of them in the first round. A sequence that
                // dropped out keeps its last shift and is never tested again.
                if (curPos == shift + incPrior) {
                    // Leftward, this is the character shift places before the substring start.
                    // Rightward, the base is the substring's last character, so shift 1 reads the
                    // character just after the end.
                    int position = getPosition(seqId) + shift;
                    if (!leftShift) {
                        position = position + substring.length() - 1;
                    }
                    // A sequence whose next character would fall outside the sequence stops
                    // extending.
                    if (position >= 0 && position < convertedSequences.get(seqId).length()) {
                        seqsToExpand.add(seqId);
                        char curChar = convertedSequences.get(seqId).charAt(position);
                        if (!countClass.containsKey(curChar)) {
                            countClass.put(curChar, 1);
                        } else {
                            countClass.put(curChar, countClass.get(curChar) + 1);
                        }
                    }
                }
            }

            isComputing = false;
            // With no candidate characters the loop ends, since isComputing stays false.
            if ( countClass.keySet().size() > 0 ) {
                List<Integer> occurrences = new ArrayList<>();
                Iterator<Character> itCountClass = countClass.keySet().iterator();
                while (itCountClass.hasNext()) {
                    occurrences.add(countClass.get(itCountClass.next()));
                }
                Collections.sort(occurrences);
                int maxOccur = occurrences.get(occurrences.size() - 1);
                // A character needs at least two sequences behind it, so if every candidate is
                // unique the loop ends. Example: next characters A, A, C give A a count of 2, so
                // both A sequences advance and the C sequence stops.
                if (maxOccur >= 2) {

                    // The TreeMap iterates in ascending character order, so a tie for the highest
                    // count goes to the smallest character.
                    char selectedChar = ' ';
                    itCountClass = countClass.keySet().iterator();
                    while ( itCountClass.hasNext() ) {
                        char curChar = itCountClass.next();
                        if ( countClass.get(curChar) == maxOccur ) {
                            selectedChar = curChar;
                            break;
                        }
                    }

                    Iterator<String> itSeqs = seqsToExpand.iterator();
                    while ( itSeqs.hasNext() ) {
                        String seqId = itSeqs.next();
                        int position = getPosition(seqId) + shift;
                        if (!leftShift) {
                            position = position + substring.length() - 1;
                        }
                        // This index was range-checked when the sequence was added to
                        // seqsToExpand, so charAt stays inside the sequence.
                        char curChar = convertedSequences.get(seqId).charAt(position);
                        if (curChar == selectedChar) {
                            if ( leftShift ) {
                                getSubstringPosition(seqId).setLeftShift(shift);
                            } else {
                                getSubstringPosition(seqId).setRightShift(shift);
                            }
                            isComputing = true;
                        }

                    }
                    // shift moves on only after a round in which some sequences advanced, which
                    // keeps shift + incPrior equal to their new shift.
                    shift = shift + inc;

                }
            }

        }

    }

    private void expandLeft(Map<String,String> sequencesToAlign) {
        expandSide(sequencesToAlign, true);
    }

    private void expandRight(Map<String,String> sequencesToAlign) {
        expandSide(sequencesToAlign, false);
    }

    /**
     * Each side is reset and regrown from its own shift field, so running left before right does
     * not change either result.
     */
    public void expand(Map<String,String> sequencesToAlign) {
        expandLeft(sequencesToAlign);
        expandRight(sequencesToAlign);
    }

    /**
     * Takes the most negative left shift and the largest right shift (ties keep the first such
     * sequence in seqIds order) as sources of reference strings. Every other sequence is then
     * extended toward those limits one window at a time.
     */
    public void expand2() {

        Map<String,String> convertedSequences = AlignmentUtil.getConvertedSequences(sequencesToAlign);

        String leftString = "";
        String rightString = "";
        int minLeftShift = 0;
        int maxRightShift = 0;
        // Both extremes start at 0, so when nothing is extended the reference strings stay empty
        // and both loops below run zero times.
        for ( int i = 0; i < seqIds.size(); i++ ) {
            String seqId = seqIds.get(i);
            int pos = getPosition(seqId);
            int leftShift = getSubstringPosition(seqId).getLeftShift();
            int rightShift = getSubstringPosition(seqId).getRightShift();
            if ( leftShift < minLeftShift ) {
                minLeftShift = leftShift;
                leftString = convertedSequences.get(seqId).substring(pos+leftShift, pos);
            }
            if ( rightShift > maxRightShift ) {
                maxRightShift = rightShift;
                // Reads the rightShift characters that follow the first K_VALUE characters of the
                // occurrence, which lines up with the right extension when the substring is
                // K_VALUE characters long.
                rightString = convertedSequences.get(seqId).substring(pos+BlockAligner.K_VALUE, pos + BlockAligner.K_VALUE + rightShift);
            }
        }

        for ( int i = 0; i < seqIds.size(); i++ ) {

            String seqId = seqIds.get(i);

            int pos = getPosition(seqId);
            int leftShift = getSubstringPosition(seqId).getLeftShift();
            // Each step tries to grow this sequence's left shift by one, from j to j-1. It stops
            // at the first failing window or on reaching minLeftShift.
            for ( int j = leftShift; j > minLeftShift; j-- ) {
                int lPos = pos+j-1;
                if ( lPos < 0 ) {
                    break;
                }
                // The window is K_VALUE characters long and starts at the candidate new left end.
                int rPos = lPos+BlockAligner.K_VALUE;
                String subsequence = convertedSequences.get(seqId).substring(lPos, rPos);

                // leftString has length -minLeftShift and j > minLeftShift, so lRef is at least 0.
                // Example: minLeftShift -3 and j -1 give lRef 1 and rRef 3, so two characters come
                // from leftString and the rest from the substring's start.
                int lRef = leftString.length()+j-1;
                int rRef = leftString.length();
                if ( rRef - lRef > BlockAligner.K_VALUE ) {
                    rRef = lRef + BlockAligner.K_VALUE;
                }
                String ref = leftString.substring(lRef, rRef);

                // When the window reaches past the end of leftString, the reference is completed
                // with the start of the substring itself.
                if ( ref.length() < BlockAligner.K_VALUE ) {
                    int diff = BlockAligner.K_VALUE-ref.length();
                    ref = ref + substring.substring(0, diff);
                }

                int diffs = 0;
                for ( int k = 0; k < BlockAligner.K_VALUE; k++ ) {
                    if ( subsequence.charAt(k)  != ref.charAt(k) ) {
                        diffs++;
                    }
                }

                // One window with too many mismatches ends extension on this side for this
                // sequence; wider shifts are not tried.
                if ( diffs > BlockAligner4.ACCEPTED_DIFFS ) {
                    break;
                }
                getSubstringPosition(seqId).setLeftShift(j-1);
            }

            int rightShift = getSubstringPosition(seqId).getRightShift();
            // Each step grows the right shift from j to j+1 while it is below maxRightShift.
            for ( int j = rightShift; j < maxRightShift; j++ ) {
                // The window ends at the candidate new last character, pos + K_VALUE + j, and
                // starts K_VALUE-1 characters before it.
                int lPos = pos+j+1;
                int rPos = lPos+BlockAligner.K_VALUE;
                // Extension stops once the window would end at or past the sequence's last
                // character, since rPos equal to the length already breaks.
                if ( rPos >= convertedSequences.get(seqId).length() ) {
                    break;
                }
                String subsequence = convertedSequences.get(seqId).substring(lPos, rPos);

                // Example: j 0 gives rRef 1 and lRef 0, so the last K_VALUE-1 characters of the
                // substring are followed by one character of rightString.
                int rRef = j+1;
                int lRef = rRef - BlockAligner.K_VALUE;
                if ( lRef < 0 ) {
                    lRef = 0;
                }

                // Example with K_VALUE 4 and j 2: rRef 3 and lRef 0 take three characters of
                // rightString, and the padding below prepends the substring's last character.
                String ref = rightString.substring(lRef, rRef);

                if ( ref.length() < BlockAligner.K_VALUE ) {
                    int diff = BlockAligner.K_VALUE-ref.length();
                    ref = substring.substring(BlockAligner.K_VALUE-diff, BlockAligner.K_VALUE) + ref;
                }

                int diffs = 0;
                for ( int k = 0; k < BlockAligner.K_VALUE; k++ ) {
                    if ( subsequence.charAt(k)  != ref.charAt(k) ) {
                        diffs++;
                    }
                }

                if ( diffs > BlockAligner4.ACCEPTED_DIFFS ) {
                    break;
                }

                // Set only after the window passes, so rightShift stays at the last accepted
                // extension.
                getSubstringPosition(seqId).setRightShift(j+1);
            }

        }

    }

    /**
     * Same lookup as getPosition, but with the map, id and key passed in instead of taken from the
     * fields.
     */
    private int getPositionFromIndex(int posIndex, Map<String, Map<String, ArrayList<Integer>>> seqHash, String seq, String hashKey) {
        return seqHash.get(seq).get(hashKey).get(posIndex);
    }

    /**
     * For each sequence, prints to standard error a summary line, then the occurrence in Dayhoff
     * form with up to ten characters of context on each side. Positions come from this object's
     * own fields.
     */
    public void print(Map<String, Map<String, ArrayList<Integer>>> seqHash, String hashKey) {
        for ( int i = 0; i < seqIds.size(); i++ ) {
            String seqId = seqIds.get(i);
            int position = getPosition(seqId);
            int leftShift = getSubstringPosition(seqId).getLeftShift();
            int rightShift = getSubstringPosition(seqId).getRightShift();
            int length = sequencesToAlign.get(seqId).length();

            System.err.print(seqId);
            System.err.print(": ");
            System.err.print(position);
            System.err.print(", ");
            System.err.print(leftShift);
            System.err.print(", ");
            System.err.print(rightShift);
            System.err.print(", ");
            System.err.print(sequencesToAlign.get(seqId).length());
            System.err.println();

            String convertedSequence = Util.toDayhoff(sequencesToAlign.get(seqId));
            // The context start is clipped at 0; for example, position 4 gives leftPos 0 and four
            // characters before the core.
            int leftPos = position-10;
            if ( leftPos < 0 ) {
                leftPos = 0;
            }
            // rightPos is inclusive, hence the +1 in the substring call below, and it is clipped
            // to the last index.
            int rightPos = position+substring.length()+9;
            if ( rightPos >= length ) {
                rightPos = length-1;
            }
            String core = convertedSequence.substring(position, position+substring.length());
            String priorSeq = convertedSequence.substring(leftPos, position);
            String nextSeq = convertedSequence.substring(position+substring.length(), rightPos+1);
            System.err.println(core + " " + priorSeq + " " + nextSeq);

        }
    }

    /**
     * Sums each sequence's extended span, -leftShift + substring length + rightShift. For example,
     * shifts of -2 and 3 around a 5-character substring add 10.
     */
    public int calcScore() {
        int total = 0;
        Iterator<String> itSeqIds = seqIds.iterator();
        while ( itSeqIds.hasNext() ) {
            String seqId = itSeqIds.next();
            SubstringPosition substringPosition = substringPositions.get(seqId);
            total+= substringPosition.getLeftShift() * -1 + substring.length() + substringPosition.getRightShift();
        }
        return total;
    }

    /**
     * Copies the positions and the id list, and rebuilds both map levels of seqHash as TreeMaps.
     */
    public SubstringPositions clone() throws CloneNotSupportedException {

        String substring = this.substring;

        Map<String, SubstringPosition> substringPositions = new TreeMap<>();
        List<String> seqIds = new ArrayList<>();
        Map<String, Map<String, ArrayList<Integer>>> seqHash =  new TreeMap<>();
        Map<String, String> sequencesToAlign = new TreeMap<>();

        Iterator<String> itSeqs = this.substringPositions.keySet().iterator();
        while ( itSeqs.hasNext() ) {
            String seq = itSeqs.next();
            substringPositions.put(seq, this.substringPositions.get(seq).clone());
        }

        Iterator<String> itSeqIds = this.seqIds.iterator();
        while ( itSeqIds.hasNext() ) {
            seqIds.add(itSeqIds.next());
        }

        Iterator<String> itId1 = this.seqHash.keySet().iterator();
        while( itId1.hasNext() ) {
            String id1 = itId1.next();
            Map<String,ArrayList<Integer>> value1 = this.seqHash.get(id1);
            Map<String,ArrayList<Integer>> copyValue1 =  new TreeMap<>();
            Iterator<String> itId2 = value1.keySet().iterator();
            while ( itId2.hasNext() ) {
                String id2 = itId2.next();
                // The occurrence list itself is shared rather than copied, so a change to it
                // through either instance shows in both.
                copyValue1.put(id2, value1.get(id2));
            }
            seqHash.put(id1, copyValue1);
        }

        itSeqs = this.sequencesToAlign.keySet().iterator();
        while ( itSeqs.hasNext() ) {
            String seqId = itSeqs.next();
            String sequence = this.sequencesToAlign.get(seqId);
            sequencesToAlign.put(seqId, sequence);
        }

        return new SubstringPositions(substring, seqIds, substringPositions, seqHash,  sequencesToAlign);

    }

    /**
     * Advances the occurrence indices like an odometer, with the first id in seqIds as the fastest
     * digit. Example with two sequences having 2 and 3 occurrences: (0,0), (1,0), (0,1), (1,1),
     * (0,2), (1,2), then false, which gives six combinations counting the start. Shifts are not
     * reset.
     */
    public boolean next() {

        int numberOfSequences = seqIds.size();
        for ( int i = 0; i < numberOfSequences; i++ ) {
            int posIndex = substringPositions.get(seqIds.get(i)).getPosition();
            int numberOfPositions = seqHash.get(seqIds.get(i)).get(substring).size();
            if ( (posIndex+1) < numberOfPositions ) {
                substringPositions.get(seqIds.get(i)).setPosition(posIndex+1);
                // After a carry, every faster digit restarts at its first occurrence.
                for ( int k = 0; k < i; k++ ) {
                    substringPositions.get(seqIds.get(k)).setPosition(0);
                }
                return true;
            }
        }

        // Reached only when every index is at its last occurrence; the indices are left there, not
        // reset.
        return false;

    }

}

package msa.aligner.blocks;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * This class contains static methods for manipulating proteins sequences aligment data
 *
 */
public class Util {

    /**
     * Converts data from Map to an array of strings of two dimensions.
     * <br><b>Example</b><br>
     * BB11001:AEFREKGGI<br>
     * SA45678:AELLDKPPI<br>
     * The corresponding array is: <br>
     * a[0][0]="BB11001", a[0][1]="AEFREKGGI", a[1][0]="SA45678", a[1][1]="AELLDKPPI" <br>
     * @param sequences Map that contains sequences data. The identifiers are the keys and the sequences are the values
     * @param filter If it is not null the sequences will be filtered according to the list
     * @return The sequences as an array of strings
     */
    public static String[][] convertToMatrix(Map<String, String> sequences, Set<String> filter) {
        // Rows are sized for every map entry; when the filter drops ids, the trailing rows stay
        // null, so readers must stop at the first null row.
        String[][] toReturn = new String[sequences.size()][2];
        int i = 0;
        Iterator<String> itIds;
        itIds = sequences.keySet().iterator();
        while (itIds.hasNext()) {
            String id = itIds.next();

            // Kept rows follow the key iteration order of the given map, and a null filter keeps
            // every entry.
            if (filter == null || (filter != null && filter.contains(id))) {
                toReturn[i][0] = id;
                toReturn[i][1] = sequences.get(id);

                i++;
            }
        }
        return toReturn;
    }

    /**
     * Converts data from Map to an array of strings of two dimensions.
     * <br><b>Example</b><br>
     * BB11001:AEFREKGGI<br>
     * SA45678:AELLDKPPI<br>
     * The corresponding array is: <br>
     * a[0][0]="BB11001", a[0][1]="AEFREKGGI", a[1][0]="SA45678", a[1][1]="AELLDKPPI" <br>
     * @param sequences Map that contains sequences data. The identifiers are the keys and the sequences are the values
     * @return The sequences as an array of strings
     */
    public static String[][] convertToMatrix(Map<String, String> sequences) {
        return convertToMatrix(sequences, null);
    }

    /**
     * Converts sequences data from an array of strings of two dimensions to a Map
     * <br><b>Example</b><br>
     * a[0][0]="BB11001", a[0][1]="AEFREKGGI", a[1][0]="SA45678", a[1][1]="AELLDKPPI"
     * The corresponding Map is: <br>
     * BB11001:AEFREKGGI<br>
     * SA45678:AELLDKPPI<br>
     * @param input The sequences as an array of strings
     * @return The sequences as an Map
     */
    public static Map<String, String> convertToMap(String[][] input) throws Exception {
        // A TreeMap sorts entries by id, so row order is not kept; a duplicate id keeps the
        // sequence of its last row.
        Map<String, String> toReturn = new TreeMap<String, String>();
        for (int i = 0; i < input.length; i++) {
            toReturn.put(input[i][0], input[i][1]);

        }
        return toReturn;
    }

    /**
     * Gets the aligments of a sequence from global aligments
     * @param sequenceAlignment Map of aligments with sequence id as the key and the sequence as the value
     * @param id Sequence identifier
     * @return Aligment of the sequence
     */
    public static String[][] getSequenceAlignment(Map<String, String> sequenceAlignment, String id) {
        String[][] toReturn = new String[1][2];
        // String.valueOf turns a null id into "null"; the sequence is null when the id is not in
        // the map.
        toReturn[0][0] = String.valueOf(id);
        toReturn[0][1] = sequenceAlignment.get(id);
        return toReturn;
    }

    /**
     * Gets the identifier of the sequences from its position in the list of sequences
     * @param idPosition Map with the sequence identifier as the key and the sequence position as the value
     * @param pos Sequence position
     * @return Identificador de Secuencia
     */
    public static String getId(Map<String, Integer> idPosition, int pos) {
        // Linear scan that returns the first id, in key order, whose position equals pos, or null
        // when none does.
        Iterator<String> itId;
        itId = idPosition.keySet().iterator();
        while (itId.hasNext()) {
            String id = itId.next();
            // The Integer value is unboxed, so this compares numbers, not references; a null
            // position value would throw NullPointerException.
            if (idPosition.get(id) == pos) {
                return id;
            }
        }
        return null;
    }

    /*
     * Converts a one letter amino acid code to the corresponding
     * six letter Dayhoff code.
     * @param c Amino acid code, in uppercase.
     * "AGPST" -> 'A', "C" -> 'B', "DEQN" -> 'C', "WYF" -> 'D',
     * "HKR" -> 'E', "-" -> '-', any other -> 'F'
     * @return Six letter Dayhoff code character
     */
    public static char am2d6(char c) {
        // Only uppercase letters match, so a lowercase residue falls through to 'F'; S and T join
        // A, G and P in group 'A'.
        switch (c) {
            case 'W':
            case 'Y':
            case 'F':
                return 'D';
            case 'D':
            case 'E':
            case 'Q':
            case 'N':
                return 'C';
            case 'H':
            case 'K':
            case 'R':
                return 'E';
            case 'S':
            case 'T':
                return 'A';
            case 'A':
            case 'G':
            case 'P':
                return 'A';
            case 'C':
                return 'B';
            case '-':
                return '-';
            default:
                return 'F';
        }
    }

    /*
     * Converts an amino sequence to six letter Dayhoff code.
     * @param seq Amino acid sequence. Any character not identified by am2d6
     * is treated as OTHER.
     * @return Six letter Dayhoff code sequence.
     * @see am2d6
     */
    public static String toDayhoff(String seq) {
        String toReturn = "";
        // Uppercasing first keeps lowercase residues out of the 'F' default in am2d6.
        seq = seq.toUpperCase();
        for (int i = 0; i < seq.length(); ++i) {
            toReturn += am2d6(seq.charAt(i));
        }
        return toReturn;
    }

    /**
     * Returns, sorted, the ids of biggerSet that are not in smallerSet; a null smallerSet copies
     * all of biggerSet, and smallerSet need not be a subset.
     */
    public static Set<String> diffList(Set<String> biggerSet, Set<String> smallerSet) {
        Set<String> toReturn = new TreeSet<String>();
        Iterator<String> itSeqs = biggerSet.iterator();
        while (itSeqs.hasNext()) {
            String id = itSeqs.next();
            if (!(smallerSet != null && smallerSet.contains(id))) {
                toReturn.add(id);
            }
        }
        return toReturn;
    }
}

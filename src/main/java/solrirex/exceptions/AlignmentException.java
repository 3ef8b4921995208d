/*
 * A checked exception carrying only a message, thrown for null alignment result inputs.
 */
package solrirex.exceptions;

public class AlignmentException extends Exception {

    private static final long serialVersionUID = 190139420567081790L;

    public AlignmentException(String message) {
        super(message);
    }

}

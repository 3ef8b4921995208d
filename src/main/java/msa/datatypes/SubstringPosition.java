/*
 * Holds one sequence's chosen occurrence index, together with how far the match around that
 * occurrence extends to the left (zero or negative) and to the right (zero or positive).
 */
package msa.datatypes;

public class SubstringPosition {

    private int position;
    private int leftShift;
    private int rightShift;

    public SubstringPosition(int position, int leftShift, int rightShift) {
        this.position = position;
        this.leftShift = leftShift;
        this.rightShift = rightShift;
    }

    public int getLeftShift() {
        return leftShift;
    }

    public void setLeftShift(int leftShift) {
        this.leftShift = leftShift;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getRightShift() {
        return rightShift;
    }

    public void setRightShift(int rightShift) {
        this.rightShift = rightShift;
    }

    /**
     * Copies the three ints into a new, independent instance; nothing here throws the declared
     * exception.
     */
    public SubstringPosition clone() throws CloneNotSupportedException {
        return new SubstringPosition(position, leftShift, rightShift);
    }

}

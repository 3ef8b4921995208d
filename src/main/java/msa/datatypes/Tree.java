/*
 * Wraps a two-dimensional Double array; getTree returns that same array.
 */
package msa.datatypes;

public class Tree {

    private Double[][] tree;

    public Tree(Double[][] tree) {
        this.tree = tree;
    }

    public Double[][] getTree() {
        return tree;
    }

}

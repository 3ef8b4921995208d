/*
 * A Tree built from a Double matrix, plus a fixed root index.
 */
package msa.datatypes;

public class RootedTree extends Tree
{
	private int root;

	public RootedTree(Double[][] tree, int root)
	{
		super(tree);
		this.root = root;
	}

	public int getRoot()
	{
		return root;
	}
}

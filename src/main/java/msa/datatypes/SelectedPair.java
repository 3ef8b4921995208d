package msa.datatypes;

/**
 * The two nodes that a pair selection chooses to align next.
 */
public class SelectedPair
{
	private int node1;
	private int node2;

	public SelectedPair(int node1, int node2)
	{
		this.node1 = node1;
		this.node2 = node2;
	}

	public int getNode1()
	{
		return node1;
	}

	public int getNode2()
	{
		return node2;
	}
}

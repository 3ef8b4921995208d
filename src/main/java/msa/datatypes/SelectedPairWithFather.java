package msa.datatypes;

public class SelectedPairWithFather extends SelectedPair
{
	private Integer father;
	
	/**
	 * Constructor of SelectedPairWithFather, saves the two nodes and the father.
	 */
	public SelectedPairWithFather(int node1, int node2,Integer father)
	{
		super( node1,  node2);
		this.father=father;
	}
	
	/**
	 * Copies both node numbers from an existing pair; father is stored as given, including null.
	 */
	public SelectedPairWithFather(SelectedPair pair,Integer father)
	{
		super( pair.getNode1(), pair.getNode2());
		this.father=father;
	}
	
	public Integer getFather()
	{
		return father;
	}
}

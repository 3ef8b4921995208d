/*
 * Yields pairs from a guide tree: on each call, the two valid leaves that share a neighbor and lie
 * closest in path length, with that neighbor as father. Path lengths come from Floyd-Warshall over
 * the tree. Chosen nodes are marked invalid and the father becomes a leaf, so a later call can
 * pair it.
 */
package msa.methods.pairSelection;

import msa.datatypes.SelectedPair;
import msa.datatypes.SelectedPairWithFather;
import msa.datatypes.Tree;
import msa.definitions.PairSelectionInterface;
import msa.util.UndirectedGraph;

public class NearestPairSelection
	implements PairSelectionInterface {
	private Tree tree = null;
	private String[][] sequences = null;
	int numberOfSequences;
	int validNodes;
	
	
	Double[][] distances = null;
    boolean[] leafNode = null;
    boolean[] validNode = null;
	
	public NearestPairSelection(Tree tree, String[][] sequences) {
		this.tree = tree;
		this.sequences = sequences;
		this.numberOfSequences = sequences.length;
		this.validNodes = tree.getTree().length;
		
		this.distances = UndirectedGraph.floydWarshall(tree.getTree());
		
		// Only the first numberOfSequences indices, the tips, start as leaves.
		leafNode = new boolean[tree.getTree().length];
        for(int i = 0; i < leafNode.length; i++)
        {
            /* Somente as folhas alcançadas na arvore guia.
            */
            if(i < numberOfSequences)
            {
                leafNode[i] = true;
            }
            else
            {
                leafNode[i] = false;
            }
        }
        
        validNode = new boolean[tree.getTree().length];
        for(int i = 0; i < validNode.length; i++)
        {
            validNode[i] = true;
        }
	}
	
	@Override
	public SelectedPairWithFather next() {
		SelectedPair pair = null;
		Integer father = null;
		if (validNodes > 2) {
			pair = GuideTreeUtil.selectNearestObjects(tree.getTree(), distances, validNode, leafNode, null);
			father = GuideTreeUtil.getFather(tree.getTree(), pair.getNode1(), pair.getNode2());
			
		}
		else {
			// With two valid nodes left, they are paired directly with no father; the second scan
			// resumes past node1. For three sequences on a four-node tree, the first call pairs
			// two tips under node 3, which leaves the third tip and node 3 for this branch.
			if (validNodes == 2) {
				Integer node1 = null;
				Integer node2 = null;
				int i=0;
				boolean searching = true;
				
				for (;i<validNode.length && searching; i++) {
					if (validNode[i]) {
						node1 = i;
						searching = false;
					}
				}
				
				searching = true;
				for (; i<validNode.length && searching; i++) {
					if (validNode[i]) {
						node2 = i;
						searching = false;
					}
				}
				
				pair = new SelectedPair(node1, node2);
			}
			else {
				return null;
			}
		}
		
		validNode[pair.getNode1()] = false;
        validNode[pair.getNode2()] = false;
        // validNodes counts every node, not just leaves, and the father stays valid, so each call
        // lowers it by two.
        validNodes-=2;
        
        if (father!=null) {
        	leafNode[father] = true;
        }
        
        return new SelectedPairWithFather(pair, father);
	}

	@Override
	public boolean hasNext() {
		return validNodes >= 2;
	}

}

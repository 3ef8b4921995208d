/*
 * Helpers that pick pairs of nodes from a guide tree, using an adjacency matrix where null means
 * no edge together with a node-to-node distance matrix. A pair qualifies only when both nodes are
 * valid leaves that share a neighbor found by getFather.
 */
package msa.methods.pairSelection;

import msa.datatypes.SelectedPair;

public class GuideTreeUtil
{
	/* Funcao auxiliar.
	 */
	public static Double getMatrixValue(Double[][] distances, int node1, int node2)
	{
		Double distance;

		// Falls back to the mirrored cell, so a matrix filled in only one triangle reads the same
		// both ways; the result is null when both cells are null.
		distance = distances[node1][node2];
		if(distance == null)
		{
			distance = distances[node2][node1];
		}

		return distance;
	}

	public static SelectedPair selectNearestObjects(Double[][] graph, Double[][] distances, boolean[] validNode, boolean[] leafNode, Integer groupNode)
	{
		int x = -1, y = -1;
		Double minimum = null;

		if(groupNode == null)
		{
			/* Nenhum nó foi selecionado anteriormente.
			*/
			for(int i = 0; i < distances.length; i++)
			{
				for(int j = 0; j < distances.length; j++)
				{
					// Only a strictly smaller distance replaces the minimum, so ties keep the
					// first pair in row-major order; if nothing qualifies the pair is (-1, -1).
					if((distances[i][j] != null && validNode[i] && validNode[j] && leafNode[i] && leafNode[j] && getFather(graph, i, j) != null) && (minimum == null || (minimum != null && minimum > distances[i][j])))
					{
						minimum = distances[i][j];
						x = j;
						y = i;
					}
				}
			}
		}
		else
		{
			/* O grupo já foi formado. Pegamos o nó parceiro.
			*/
			System.err.println("xxx " + minimum);
			for(int i = 0; i < distances.length; i++)
			{
				Double distance = getMatrixValue(distances, i, groupNode);

				if(distance != null)
				{
					System.err.println(":: " + minimum + " " + distance + " " + validNode[i] + " " + leafNode[i] + " " + getFather(graph, i, groupNode) + " " + i + " " + groupNode);
					if(validNode[i] && leafNode[i] && (getFather(graph, i, groupNode) != null) && (minimum == null || (minimum != null && minimum > distance)))
					{
						minimum = distance;
						System.err.println("Opa");
						x = groupNode;
						y = i;
					}
				}
			}
		}

		return new SelectedPair(x, y);
	}

	public static Integer getFather(Double[][] graph, int i, int j)
	{
		// Returns the lowest index adjacent to both nodes, or null when they share no neighbor.
		for(int k = 0; k < graph.length; k++)
		{
			Double valueI = getMatrixValue(graph, i, k);
			Double valueJ = getMatrixValue(graph, j, k);

			if(valueI != null && valueJ != null)
			{
				return k;
			}
		}
		return null;
	}
}

/*
 * Runs a check of the guide-tree helpers on a seven-node weighted tree: leaves 0-3 hang from nodes
 * 4 and 6, which are both joined through node 5. Each round picks a pair, prints it, marks the
 * pair's father as a node and invalidates the pair.
 */
package msa.util;

import msa.datatypes.SelectedPair;
import msa.methods.pairSelection.GuideTreeUtil;

public class Test {
    
    public static void main(String args[]){

        Double[][] m = UndirectedGraph.createDisconnectedGraph(7, null);

        UndirectedGraph.addEdge(m, 0, 4, 4.0);
        UndirectedGraph.addEdge(m, 1, 4, 3.0);
        UndirectedGraph.addEdge(m, 2, 6, 2.0);
        UndirectedGraph.addEdge(m, 3, 6, 1.0);
        UndirectedGraph.addEdge(m, 4, 5, 5.0);
        UndirectedGraph.addEdge(m, 6, 5, 6.0);

        // d holds all-pairs path lengths over m; only m is printed.
        Double[][] d = UndirectedGraph.floydWarshall(m);
       

        UndirectedGraph.printMatrix(m);

        // Only the four leaves start as nodes; every index starts valid.
        boolean node[] = {true,true,true,true,false,false,false};
        boolean valido[] = {true,true,true,true,true,true,true};

        SelectedPair par = GuideTreeUtil.selectNearestObjects(m, d, valido, node, null);
        System.out.println(par.getNode1()+","+par.getNode2());
        Integer father = GuideTreeUtil.getFather(m, par.getNode1(), par.getNode2());
        node[father.intValue()] = true;
        valido[par.getNode1()]=false;
        valido[par.getNode2()]=false;

        par = GuideTreeUtil.selectNearestObjects(m, d, valido, node, null);
        System.out.println(par.getNode1()+","+par.getNode2());
        father = GuideTreeUtil.getFather(m, par.getNode1(), par.getNode2());
        node[father.intValue()] = true;
        valido[par.getNode1()]=false;
        valido[par.getNode2()]=false;

        // The third pair is printed but not merged.
        par = GuideTreeUtil.selectNearestObjects(m, d, valido, node, null);
        System.out.println(par.getNode1()+","+par.getNode2());
    }

}

/*
 * Holds four outer lists of integer index lists, and supplies the candidate-pruning steps used
 * when filling a score matrix with a logarithmic gap score. icost and dcost give the cost of
 * reaching a cell from an earlier column or row of m, plus a gap score. Each iupdate1 or dupdate1
 * overload keeps an ArrayList T of earlier indices and pushes the newest one at the front. It then
 * drops entries whose cost is no higher than that of the neighbour they are compared with. The
 * overloads differ only in which aligner computes scoreGapLog and in whether sequences are String
 * or profile String[][].
 */
package msa.datatypes;

import java.util.ArrayList;

import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithLogarithmGapMM;
import msa.methods.alignmentsGroup.ProfileAlignmentSemiGlobalWithLogarithmGapMMX;
import msa.methods.alignmentsGroup.ProfileAlignmentWithLogarithmGapMM;
import msa.methods.alignmentsGroup.ProfileAlignmentWithLogarithmGapMMX;
import msa.methods.pairwiseAlignment.LogarithmPairwiseAlignment;
import msa.methods.pairwiseAlignment.LogarithmSemiGlobalPairwiseAlignment;

/**
 * The update and cost methods never read R, S, Rrec or Srec; they work only on their arguments, so
 * one instance can serve any matrix.
 */
public class CostsLogarithmMM
{
	/**
	 * les listes R, S, Rrec, Srec vont servir à calculer les query matrix
	 * mais aussi à stocker les indices calculés servant à determiner les alignements
	 */
	ArrayList R;
	ArrayList S;
	ArrayList Rrec;
	ArrayList Srec;

	/**
	 * Each outer list is pre-filled with empty inner lists, so the indexed getters return a list
	 * for every index at once. S and Srec get N1 entries, R and Rrec get N2. With N1=3 and N2=2,
	 * S.size() is 3 and R.size() is 2; a count of zero or less leaves that outer list empty.
	 */
	public CostsLogarithmMM(int N1,int N2)
	{
		/*/ remplissage des listes R, S, Rrec, Srec par des listes vides
		 *  un simple "new ArrayList()" ne suffit pas parce qu'il reste vide donc inutillésable*/
		R = new ArrayList();
		S = new ArrayList();
		Rrec = new ArrayList();
		Srec = new ArrayList();

		for (int i = 0; i < N1; i++)
			S.add(new ArrayList());
		for (int i = 0; i < N2; i++)
			R.add(new ArrayList());
		for (int i = 0; i < N1; i++)
			Srec.add(new ArrayList());
		for (int i = 0; i < N2; i++)
			Rrec.add(new ArrayList());
	}
	/**
	 * Stores the four given lists by reference, so changes made through the getters are seen by
	 * whoever else holds them; sizes are not checked.
	 */
	public CostsLogarithmMM(ArrayList RList, ArrayList SList, ArrayList RrecList, ArrayList SrecList)
	{
		this.R = RList;
		this.S = SList;
		this.Rrec = RrecList;
		this.Srec = SrecList;
	}
	public ArrayList getRList(){
		return R;
	}
	public ArrayList getSList(){
		return S;
	}
	public ArrayList getRrecList(){
		return Rrec;
	}
	public ArrayList getSrecList(){
		return Srec;
	}
	/**
	 * The inner entry is cast to ArrayList<Integer>. An index outside the outer list throws
	 * IndexOutOfBoundsException, and an entry that is not an ArrayList throws ClassCastException.
	 */
	public ArrayList<Integer> getRList(int i){
		return (ArrayList<Integer>)R.get(i);
	}
	public ArrayList<Integer> getSList(int i){
		return (ArrayList<Integer>)S.get(i);
		}
	public ArrayList<Integer> getRrecList(int i){
		return (ArrayList<Integer>)Rrec.get(i);
	}
	public ArrayList<Integer> getSrecList(int i){
		return (ArrayList<Integer>)Srec.get(i);
	}

	/**
	 * Returns the cost of reaching column j from row p: m[p][j] plus the gap score Wip; i is not
	 * read. For example, m[2][5]=7.5 and Wip=1.5 give 9.0.
	 */
	public double dcost(int i, int j, int p, double m[][],double Wip)
	{
		return m[p][j]+ Wip;
	}

		/* cost des indice */
	public double icost(int i, int j, int p, double m[][],double Wjp)
	{
		// Returns the cost of reaching row i from column p: m[i][p] plus Wjp; j is not read. For
		// example, m[4][1]=3 and Wjp=2 give 5.
		return m[i][p]+ Wjp;
	}

	/**
	 * T holds candidate columns p of row i, newest first. When j is 1, T becomes just [0].
	 * Otherwise j-1 is pushed to the front, and two passes compare candidates by icost. Each cost
	 * uses scoreGapLog over the span from candidate+1 to the target column. Ties count as
	 * removable because the tests use >=. An exception from scoreGapLog propagates and can leave T
	 * part way through pruning.
	 */
	public void iupdate1(ArrayList<Integer> T, int i, int j, int N, double [][] m,double gap,
			double log, String [][] alignment2,String [][] alignment1,double[] w,ProfileAlignmentWithLogarithmGapMM pLogGapMM)throws Exception{
		// This is the only place T is reset; any other j keeps what earlier calls left in T.
		if (j==1)
		{
			/*/T.clear() permet de vider completement une liste*/
			T.clear(); 
			/*/T.add(0,0) permet d'ajouter une case à la liste T
			 *  le 0 signifie que l on ajout à cette case;
			 * et comme on a T.clear c'est la première case*/
			T.add(0,0); 
		}
		else
		{
			// Putting j-1 at position 0 keeps T ordered newest first when calls come with rising
			// j.
			T.add(0,j-1);
			// First pass, scored at the last column N. While both front entries are below N and
			// the cost via T[0] is at least the cost via T[1], T[1] is removed. For example, costs
			// of 6 and 6 remove T[1], while costs of 5 and 6 stop the loop.
			while (T.size()>1 && T.get(0)<N && T.get(1)<N && icost(i,N,T.get(0),m,
					pLogGapMM.scoreGapLog(gap,log,alignment2,alignment1,T.get(0)+1,N,w))>= icost(i,N,
							T.get(1),m,pLogGapMM.scoreGapLog( gap,log, alignment2,alignment1,T.get(1)+1,N,w)))
				T.remove(1);
			// Second pass, scored at column j. When the cost via T[k] is at least the cost via
			// T[k-1], k steps back and T[k-1] is removed. The same candidate is then compared with
			// the one before it. Example: with costs [4,5,3], k=1 gives 5>=4, which removes the
			// 4-entry and leaves [5,3]; at k=1 again, 3>=5 fails and the loop ends.
			for (int k=1;k+1<=T.size();k++)
				while (k>0 && T.get(k)<j && T.get(k-1)<j &&icost(i,j,T.get(k),m,
						pLogGapMM.scoreGapLog(gap,log,alignment2,alignment1,T.get(k)+1,j,w))>= icost(i,j,
								T.get(k-1),m,pLogGapMM.scoreGapLog( gap,log, alignment2,alignment1,T.get(k-1)+1,j,w)))
				{k--;T.remove(k);}

		}
		;
	}
	/**
	 * Mirrors the column case with candidate rows p of column i, compared by dcost, that is
	 * m[p][i] plus scoreGapLog. Here j and N go in dcost's unread first argument, so they only
	 * bound the candidates and end the gap span.
	 */
	public void dupdate1(ArrayList<Integer> T, int i, int j, int N, double [][] m,double gap,
			double log, String [][] alignment1,String [][] alignment2,double[] w,ProfileAlignmentWithLogarithmGapMM pLogGapMM)throws Exception{
		if (j==1)
		{
			T.clear();
			T.add(0,0);
		}
		else
		{
			T.add(0,j-1);
			while (T.size()>1 && T.get(0)<N && T.get(1)<N && dcost(N,i,T.get(0),m,
					pLogGapMM.scoreGapLog( gap,log, alignment1,alignment2,T.get(0)+1,N,w))>= dcost(N,i,
							T.get(1),m,pLogGapMM.scoreGapLog( gap,log, alignment1,alignment2,T.get(1)+1,N,w)))
				T.remove(1);
			// Same backward sweep as in the column case, with the gap span ending at row j.
			for (int k=1;k+1<=T.size();k++)
				while (k>0 && T.get(k)<j && T.get(k-1)<j &&dcost(j,i,T.get(k),m,
						pLogGapMM.scoreGapLog( gap,log, alignment1,alignment2,T.get(k)+1,j,w))>= dcost(j,i,
								T.get(k-1),m,pLogGapMM.scoreGapLog( gap,log, alignment1,alignment2,T.get(k-1)+1,j,w)))
				{k--;T.remove(k);}
		}
		;
	}  

	/**
	 * Column pruning for the semi-global profile aligner, with the same steps and tie rule as the
	 * global profile version.
	 */
	public void iupdate1(ArrayList<Integer> T, int i, int j, int N, double [][] m,double gap,
			double log, String [][] alignment2,String [][] alignment1,double[] w,ProfileAlignmentSemiGlobalWithLogarithmGapMM pLogGapMM)throws Exception{
		if (j==1)
		{
			T.clear();
			T.add(0,0);
		}
		else
		{
			T.add(0,j-1);
			while (T.size()>1 && T.get(0)<N && T.get(1)<N && icost(i,N,T.get(0),m,
					pLogGapMM.scoreGapLog( gap,log, alignment2,alignment1,T.get(0)+1,N,w))>= icost(i,N,
							T.get(1),m,ProfileAlignmentWithLogarithmGapMM.scoreGapLog( gap,log, alignment2,alignment1,T.get(1)+1,N,w)))
				T.remove(1);
			for (int k=1;k+1<=T.size();k++)
				while (k>0 && T.get(k)<j && T.get(k-1)<j &&icost(i,j,T.get(k),m,
						pLogGapMM.scoreGapLog( gap,log, alignment2,alignment1,T.get(k)+1,j,w))>= icost(i,j,
								T.get(k-1),m,ProfileAlignmentWithLogarithmGapMM.scoreGapLog( gap,log, alignment2,alignment1,T.get(k-1)+1,j,w)))
				{k--;T.remove(k);}
		}
		;
	}
	/**
	 * Row pruning for the semi-global profile aligner, with the same steps as the global row
	 * version.
	 */
	public void dupdate1(ArrayList<Integer> T, int i, int j, int N, double [][] m,double gap,
			double log, String [][] alignment1,String [][] alignment2,double[] w,ProfileAlignmentSemiGlobalWithLogarithmGapMM pLogGapMM)throws Exception{
		if (j==1)
		{
			T.clear();
			T.add(0,0);
		}
		else
		{
			T.add(0,j-1);
			while (T.size()>1 && T.get(0)<N && T.get(1)<N && dcost(N,i,T.get(0),m,
					pLogGapMM.scoreGapLog( gap,log, alignment1,alignment2,T.get(0)+1,N,w))>= dcost(N,i,
							T.get(1),m,ProfileAlignmentWithLogarithmGapMM.scoreGapLog( gap,log, alignment1,alignment2,T.get(1)+1,N,w)))
				T.remove(1);
			for (int k=1;k+1<=T.size();k++)
				while (k>0 && T.get(k)<j && T.get(k-1)<j &&dcost(j,i,T.get(k),m,
						pLogGapMM.scoreGapLog( gap,log, alignment1,alignment2,T.get(k)+1,j,w))>= dcost(j,i,
								T.get(k-1),m,ProfileAlignmentWithLogarithmGapMM.scoreGapLog( gap,log, alignment1,alignment2,T.get(k-1)+1,j,w)))
				{k--;T.remove(k);}
		}
		;
	}

	/**
	 * Pairwise form: sequences are plain Strings, gap and log are ints, and scoreGapLog takes no
	 * weights.
	 */
	public void iupdate1(ArrayList<Integer> T, int i, int j, int N, double [][] m,int gap,
			int log, String  alignment2,String  alignment1,double[] w,LogarithmPairwiseAlignment pLogGapMM)throws Exception{
		if (j==1)
		{
			T.clear();
			T.add(0,0);
		}
		else
		{
			T.add(0,j-1);
			while (T.size()>1 && T.get(0)<N && T.get(1)<N && icost(i,N,T.get(0),m,
					pLogGapMM.scoreGapLog(gap,log,alignment2,alignment1,T.get(0)+1,N))>= icost(i,N,
							T.get(1),m,pLogGapMM.scoreGapLog( gap,log, alignment2,alignment1,T.get(1)+1,N)))
				T.remove(1);
			for (int k=1;k+1<=T.size();k++)
				while (k>0 && T.get(k)<j && T.get(k-1)<j &&icost(i,j,T.get(k),m,
						pLogGapMM.scoreGapLog(gap,log,alignment2,alignment1,T.get(k)+1,j))>= icost(i,j,
								T.get(k-1),m,pLogGapMM.scoreGapLog( gap,log, alignment2,alignment1,T.get(k-1)+1,j)))
				{k--;T.remove(k);}
		}
		;
	}
	/**
	 * Pairwise row pruning over candidate rows, with the same two passes.
	 */
	public void dupdate1(ArrayList<Integer> T, int i, int j, int N, double [][] m,int gap,
			int log, String  alignment1,String  alignment2,double[] w,LogarithmPairwiseAlignment pLogGapMM)throws Exception{
		if (j==1)
		{
			T.clear();
			T.add(0,0);
		}
		else
		{
			T.add(0,j-1);
			while (T.size()>1 && T.get(0)<N && T.get(1)<N && dcost(N,i,T.get(0),m,
					pLogGapMM.scoreGapLog( gap,log, alignment1,alignment2,T.get(0)+1,N))>= dcost(N,i,
							T.get(1),m,pLogGapMM.scoreGapLog( gap,log, alignment1,alignment2,T.get(1)+1,N)))
				T.remove(1);
			for (int k=1;k+1<=T.size();k++)
				while (k>0 && T.get(k)<j && T.get(k-1)<j &&dcost(j,i,T.get(k),m,
						pLogGapMM.scoreGapLog( gap,log, alignment1,alignment2,T.get(k)+1,j))>= dcost(j,i,
								T.get(k-1),m,pLogGapMM.scoreGapLog( gap,log, alignment1,alignment2,T.get(k-1)+1,j)))
				{k--;T.remove(k);}
		}
		;
	}

	/**
	 * Semi-global pairwise column version, in which LogarithmSemiGlobalPairwiseAlignment computes
	 * the gap scores.
	 */
	public void iupdate1(ArrayList<Integer> T, int i, int j, int N, double [][] m,int gap,
			int log, String  alignment2,String  alignment1,double[] w,LogarithmSemiGlobalPairwiseAlignment pLogGapMM)throws Exception{
		if (j==1)
		{
			T.clear();
			T.add(0,0);
		}
		else
		{
			T.add(0,j-1);
			while (T.size()>1 && T.get(0)<N && T.get(1)<N && icost(i,N,T.get(0),m,
					pLogGapMM.scoreGapLog(gap,log,alignment2,alignment1,T.get(0)+1,N))>= icost(i,N,
							T.get(1),m,pLogGapMM.scoreGapLog( gap,log, alignment2,alignment1,T.get(1)+1,N)))
				T.remove(1);
			for (int k=1;k+1<=T.size();k++)
				while (k>0 && T.get(k)<j && T.get(k-1)<j &&icost(i,j,T.get(k),m,
						pLogGapMM.scoreGapLog(gap,log,alignment2,alignment1,T.get(k)+1,j))>= icost(i,j,
								T.get(k-1),m,pLogGapMM.scoreGapLog( gap,log, alignment2,alignment1,T.get(k-1)+1,j)))
				{k--;T.remove(k);}
		}
		;
	}
	/**
	 * Semi-global pairwise row version, with the same steps as the other row forms.
	 */
	public void dupdate1(ArrayList<Integer> T, int i, int j, int N, double [][] m,int gap,
			int log, String  alignment1,String  alignment2,double[] w,LogarithmSemiGlobalPairwiseAlignment pLogGapMM)throws Exception{
		if (j==1)
		{
			T.clear();
			T.add(0,0);
		}
		else
		{
			T.add(0,j-1);
			while (T.size()>1 && T.get(0)<N && T.get(1)<N && dcost(N,i,T.get(0),m,
					pLogGapMM.scoreGapLog( gap,log, alignment1,alignment2,T.get(0)+1,N))>= dcost(N,i,
							T.get(1),m,pLogGapMM.scoreGapLog( gap,log, alignment1,alignment2,T.get(1)+1,N)))
				T.remove(1);
			for (int k=1;k+1<=T.size();k++)
				while (k>0 && T.get(k)<j && T.get(k-1)<j &&dcost(j,i,T.get(k),m,
						pLogGapMM.scoreGapLog( gap,log, alignment1,alignment2,T.get(k)+1,j))>= dcost(j,i,
								T.get(k-1),m,pLogGapMM.scoreGapLog( gap,log, alignment1,alignment2,T.get(k-1)+1,j)))
				{k--;T.remove(k);}
		}
		;
	}


	/**
	 * Column version for ProfileAlignmentWithLogarithmGapMMX, with weights w passed to every
	 * scoreGapLog call.
	 */
	public void iupdate1(ArrayList<Integer> T, int i, int j, int N, double [][] m,double gap,
			double log, String [][] alignment2,String [][] alignment1,double[] w,ProfileAlignmentWithLogarithmGapMMX pLogGapMMX)throws Exception{
		if (j==1)
		{
			/*/T.clear() permet de vider completement une liste*/
			T.clear(); 
			/*/T.add(0,0) permet d'ajouter une case à la liste T
			 *  le 0 signifie que l on ajout à cette case;
			 * et comme on a T.clear c'est la première case*/
			T.add(0,0); 
		}
		else
		{
			T.add(0,j-1);
			while (T.size()>1 && T.get(0)<N && T.get(1)<N && icost(i,N,T.get(0),m,
					pLogGapMMX.scoreGapLog(gap,log,alignment2,alignment1,T.get(0)+1,N,w))>= icost(i,N,
							T.get(1),m,pLogGapMMX.scoreGapLog( gap,log, alignment2,alignment1,T.get(1)+1,N,w)))
				T.remove(1);
			for (int k=1;k+1<=T.size();k++)
				while (k>0 && T.get(k)<j && T.get(k-1)<j &&icost(i,j,T.get(k),m,
						pLogGapMMX.scoreGapLog(gap,log,alignment2,alignment1,T.get(k)+1,j,w))>= icost(i,j,
								T.get(k-1),m,pLogGapMMX.scoreGapLog( gap,log, alignment2,alignment1,T.get(k-1)+1,j,w)))
				{k--;T.remove(k);}

		}
		;
	}
	/**
	 * Row version for ProfileAlignmentWithLogarithmGapMMX, with the same passes and tie rule.
	 */
	public void dupdate1(ArrayList<Integer> T, int i, int j, int N, double [][] m,double gap,
			double log, String [][] alignment1,String [][] alignment2,double[] w,ProfileAlignmentWithLogarithmGapMMX pLogGapMMX)throws Exception{
		if (j==1)
		{
			T.clear();
			T.add(0,0);
		}
		else
		{
			T.add(0,j-1);
			while (T.size()>1 && T.get(0)<N && T.get(1)<N && dcost(N,i,T.get(0),m,
					pLogGapMMX.scoreGapLog( gap,log, alignment1,alignment2,T.get(0)+1,N,w))>= dcost(N,i,
							T.get(1),m,pLogGapMMX.scoreGapLog( gap,log, alignment1,alignment2,T.get(1)+1,N,w)))
				T.remove(1);
			for (int k=1;k+1<=T.size();k++)
				while (k>0 && T.get(k)<j && T.get(k-1)<j &&dcost(j,i,T.get(k),m,
						pLogGapMMX.scoreGapLog( gap,log, alignment1,alignment2,T.get(k)+1,j,w))>= dcost(j,i,
								T.get(k-1),m,pLogGapMMX.scoreGapLog( gap,log, alignment1,alignment2,T.get(k-1)+1,j,w)))
				{k--;T.remove(k);}
		}
		;
	}   
	/**
	 * Semi-global MMX column version, with the same steps as the global MMX one.
	 */
	public void iupdate1(ArrayList<Integer> T, int i, int j, int N, double [][] m,double gap,
			double log, String [][] alignment2,String [][] alignment1,double[] w,ProfileAlignmentSemiGlobalWithLogarithmGapMMX pLogGapMMX)throws Exception{
		if (j==1)
		{
			T.clear();
			T.add(0,0);
		}
		else
		{
			T.add(0,j-1);
			while (T.size()>1 && T.get(0)<N && T.get(1)<N && icost(i,N,T.get(0),m,
					pLogGapMMX.scoreGapLog( gap,log, alignment2,alignment1,T.get(0)+1,N,w))>= icost(i,N,
							T.get(1),m,pLogGapMMX.scoreGapLog( gap,log, alignment2,alignment1,T.get(1)+1,N,w)))
				T.remove(1);
			for (int k=1;k+1<=T.size();k++)
				while (k>0 && T.get(k)<j && T.get(k-1)<j &&icost(i,j,T.get(k),m,
						pLogGapMMX.scoreGapLog( gap,log, alignment2,alignment1,T.get(k)+1,j,w))>= icost(i,j,
								T.get(k-1),m,pLogGapMMX.scoreGapLog( gap,log, alignment2,alignment1,T.get(k-1)+1,j,w)))
				{k--;T.remove(k);}
		}
		;
	}
	/**
	 * Semi-global MMX row version, which closes the set of overloads.
	 */
	public void dupdate1(ArrayList<Integer> T, int i, int j, int N, double [][] m,double gap,
			double log, String [][] alignment1,String [][] alignment2,double[] w,ProfileAlignmentSemiGlobalWithLogarithmGapMMX pLogGapMMX)throws Exception{
		if (j==1)
		{
			T.clear();
			T.add(0,0);
		}
		else
		{
			T.add(0,j-1);
			while (T.size()>1 && T.get(0)<N && T.get(1)<N && dcost(N,i,T.get(0),m,
					pLogGapMMX.scoreGapLog( gap,log, alignment1,alignment2,T.get(0)+1,N,w))>= dcost(N,i,
							T.get(1),m,pLogGapMMX.scoreGapLog( gap,log, alignment1,alignment2,T.get(1)+1,N,w)))
				T.remove(1);
			for (int k=1;k+1<=T.size();k++)
				while (k>0 && T.get(k)<j && T.get(k-1)<j &&dcost(j,i,T.get(k),m,
						pLogGapMMX.scoreGapLog( gap,log, alignment1,alignment2,T.get(k)+1,j,w))>= dcost(j,i,
								T.get(k-1),m,pLogGapMMX.scoreGapLog( gap,log, alignment1,alignment2,T.get(k-1)+1,j,w)))
				{k--;T.remove(k);}
		}
		;
	}    
}

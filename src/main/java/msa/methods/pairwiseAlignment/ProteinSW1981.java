/*
 * Builds a protein alignment by repeated local alignment. getAlignmentRecursivo runs the SW1981
 * local alignment, reads where that region starts and ends in each sequence through
 * AlignmentIndex, aligns the prefixes before it and the suffixes after it by calling itself, and
 * joins the pieces. getAlignmentScoreRecursivo splits the pair the same way and adds up the local
 * scores of the pieces. Both read getAlignmentString, which holds the text of the latest alignment
 * run on this instance, so it must come right after the getAlignment call for the same pair.
 */
package msa.methods.pairwiseAlignment;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import msa.util.AlignmentIndex;
import msa.util.PontuationUtil;

import org.biojava.bio.alignment.SubstitutionMatrix;
import org.biojava.bio.seq.ProteinTools;
import org.biojava.bio.seq.Sequence;
import org.biojava.bio.alignment.Alignment;
import org.biojava.bio.alignment.SimpleAlignment;
import org.biojava.bio.symbol.SymbolList;

/**
 * Esta classe extende SW1981 e fornece os métodos para correta execucao do
 * algoritmo
 * 
 */
public class ProteinSW1981 extends SW1981 {

	public ProteinSW1981(SubstitutionMatrix matrix) {
		super(matrix);
	}

	public ProteinSW1981(SubstitutionMatrix matrix, short match, short mismatch, short gop, short gep) {
		super(matrix, match, mismatch, gop, gep);
	}

	@Override
	protected short getMatch() {
		return super.getMatch();
	}

	@Override
	protected short getMismatch() {
		return super.getMismatch();
	}

	@Override
	protected short getGep() {
		return super.getGep();
	}

	@Override
	protected short getGop() {
		return super.getGop();
	}

	@Override
	protected SubstitutionMatrix getMatrix() {
		return super.getMatrix();
	}
	
	@Override
	public Alignment getAlignment(String query, String subject) throws Exception {
		Sequence sQuery = ProteinTools.createProteinSequence(query, "query");
		Sequence sSubject = ProteinTools.createProteinSequence(subject, "subject");

		return super.getAlignment(sQuery, sSubject);
	}
	
	/**
	 * Empty input ends the recursion: if either string is empty, the other is paired with as many
	 * gaps as it has characters, and two empty strings give two empty rows.
	 */
	public Alignment getAlignmentRecursivo(String query, String subject) throws Exception {
		Alignment alignment;
		AlignmentIndex alignmentIndex = new AlignmentIndex();
		new PontuationUtil();
		GlobalPairwiseAlignmentWithAffineGapModel global_alignment = new GlobalPairwiseAlignmentWithAffineGapModel();
		String sequence1 = "";
		String sequence2 = "";
		String seqName = "";
		String seqName1 = "";
		Map alinhamento_map = new HashMap();
		int ini_fim[] = new int[4];
		
		System.out.println(query);
		System.out.println(subject);
		// This runs before the emptiness check so that getAlignmentString below describes this
		// exact pair.
		alignment = this.getAlignment(query, subject);
		
		if(query.length() != 0 && subject.length() != 0) {
			String line = this.getAlignmentString();
			
			// ini_fim is read as the 1-based start in query, start in subject, end in query and
			// end in subject, in that order.
			ini_fim = alignmentIndex.ReturnIndex(line, query.length(), subject.length());
			
			//Este if eh executado em caso de borda
			if(ini_fim[0] > ini_fim[2] && ini_fim[1] > ini_fim[3]) {
				// When the start lies after the end in both sequences, the whole pair is aligned
				// globally instead. The affine-gap matrices are filled first, then traced back
				// from the bottom-right cell, with match and mismatch as the pair scores and gop
				// and gep as the gap values; rows come back in [0][1] and [1][1].
				String alinhamento[][] = GlobalPairwiseAlignmentWithAffineGapModel.getAlignment(this.getMatch(), this.getMismatch(), 
						this.getGop(), this.getGep(), this.getMatrix(), query, subject, 
						global_alignment.getAlignment(this.getMatch(), this.getMismatch(), 
								this.getGop(), this.getGep(), this.getMatrix(), query, subject));
				
				sequence1 = alinhamento[0][1];
				sequence2 = alinhamento[1][1];
					
			} else {
				Iterator itLabels;
				
				// Each pass takes two labels, so the loop expects exactly two. The swap makes
				// seqName the "query" row whatever order the labels come in.
				for (itLabels = alignment.getLabels().iterator(); itLabels.hasNext();) {
					seqName = (String)itLabels.next();
					seqName1 = (String)itLabels.next();
					
					if(!seqName.equals("query")) {
						String aux_seqName = seqName;
						seqName = seqName1;
						seqName1 = aux_seqName;
					}
					
					SymbolList sequence01 = alignment.symbolListForLabel(seqName);
					SymbolList sequence02 = alignment.symbolListForLabel(seqName1);

					sequence1 = sequence01.seqString();
					sequence2 = sequence02.seqString();
				}
				
				//Lado Esquerdo
				if(ini_fim[0] > 1 || ini_fim[1] > 1) {
					System.out.println("Left");
					Alignment alignment1;
					alignment1 = this.getAlignmentRecursivo(
							query.substring(0, ini_fim[0] - 1), 
							subject.substring(0, ini_fim[1] - 1));
					
					for (itLabels = alignment1.getLabels().iterator(); itLabels.hasNext();) {
						seqName = (String)itLabels.next();
						seqName1 = (String)itLabels.next();
						
						if(!seqName.equals("query")) {
							String aux_seqName = seqName;
							seqName = seqName1;
							seqName1 = aux_seqName;
						}
						
						SymbolList sequence11 = alignment1.symbolListForLabel(seqName);
						SymbolList sequence12 = alignment1.symbolListForLabel(seqName1);
						
						sequence1 = sequence11.seqString().concat(sequence1);
						sequence2 = sequence12.seqString().concat(sequence2);
						
					}
				}
				
				//Lado Direito
				if(query.length()-ini_fim[2] > 0 || subject.length()-ini_fim[3] > 0) {
					System.out.println("Right");
					Alignment alignment2;
					alignment2 = this.getAlignmentRecursivo(
							query.substring(ini_fim[2], query.length()), 
							subject.substring(ini_fim[3], subject.length()));
					
					for (itLabels = alignment2.getLabels().iterator(); itLabels.hasNext();) {
						seqName = (String)itLabels.next();
						seqName1 = (String)itLabels.next();
						
						if(!seqName.equals("query")) {
							String aux_seqName = seqName;
							seqName = seqName1;
							seqName1 = aux_seqName;
						}
						
						SymbolList sequence21 = alignment2.symbolListForLabel(seqName);
						SymbolList sequence22 = alignment2.symbolListForLabel(seqName1);
						
						sequence1 = sequence1.concat(sequence21.seqString());
						sequence2 = sequence2.concat(sequence22.seqString());
					}
				}
			}
		} else {
			sequence1 = query;
			sequence2 = subject;
			
			if(subject.length() != 0) {
				for(int i = 0; i < subject.length(); i++) {
					sequence1 = sequence1.concat("-");
				}
			} else if(query.length() != 0) {
				for(int i = 0; i < query.length(); i++) {
					sequence2 = "-".concat(sequence2); 
				}
			}		
		}
		
		//Remove as colunas em que ambas as sequencias tem gap
		for(int i = 0; i < sequence1.length(); i++) {
			// A column with a gap in both rows is cut from both strings, and i steps back so the
			// character that moves into position i is checked next. At i 0 there is no prefix to
			// keep.
			if(i >= 0 && (sequence1.charAt(i) == '-') && (sequence2.charAt(i) == '-')) {
				if(i >= 1) {
					String aux_sequence = sequence1;
					sequence1 = aux_sequence.substring(0, i).concat(aux_sequence.substring(i+1, aux_sequence.length()));
					
					aux_sequence = sequence2;
					sequence2 = aux_sequence.substring(0, i).concat(aux_sequence.substring(i+1, aux_sequence.length()));
					
					i--;
				} else {
					String aux_sequence = sequence1;
					sequence1 = aux_sequence.substring(i+1, aux_sequence.length());
					
					aux_sequence = sequence2;
					sequence2 = aux_sequence.substring(i+1, aux_sequence.length());
					i--;
				}
			}
		}
		
		SymbolList value1 = ProteinTools.createProtein(sequence1);
		SymbolList value2 = ProteinTools.createProtein(sequence2);
		
		alinhamento_map.put("subject", value2);
		alinhamento_map.put("query", value1);
			
		alignment = new SimpleAlignment(alinhamento_map);
		
		// Aligns the assembled rows again and ignores the result, so afterwards getAlignmentString
		// describes those gapped rows, not the inputs.
		this.getAlignment(sequence1, sequence2);
		return alignment;
	}
	
	@Override
	public double getAlignmentScore(String query, String subject) throws Exception {
		Sequence sQuery = ProteinTools.createProteinSequence(query, "query");
		Sequence sSubject = ProteinTools.createProteinSequence(subject, "subject");

		return super.getAlignmentScore(sQuery, sSubject);
	}
	
	/**
	 * Total is the local score of the whole pair plus the recursive scores of the left and right
	 * remainders. An empty side contributes only its own local score, because the length check
	 * stops further splitting.
	 */
	public double getAlignmentScoreRecursivo(String query, String subject) throws Exception {
		double alignment_score = 0.0;
		double alignment_score_right = 0.0;
		double alignment_score_left = 0.0;
		String sequence1 = "";
		String sequence2 = "";
		String seqName = "";
		String seqName1 = "";
		AlignmentIndex alignmentIndex = new AlignmentIndex();
	
		
		this.getAlignment(query, subject);
		alignment_score = this.getAlignmentScore(query, subject);
		
		if(query.length() != 0 && subject.length() != 0) {
			String line = this.getAlignmentString();
			
			int ini_fim[] = alignmentIndex.ReturnIndex(line, query.length(), subject.length());
			
			//Este if eh executado em caso de borda
			if(ini_fim[0] > ini_fim[2] && ini_fim[1] > ini_fim[3]) {
				alignment_score_left = this.getAlignmentScoreRecursivo(query, "");
				alignment_score_right = this.getAlignmentScoreRecursivo("", subject); 
			} else {
			
				//Lado Esquerdo
				if(ini_fim[0] > 1 || ini_fim[1] > 1) {
					alignment_score_left = this.getAlignmentScoreRecursivo(
							query.substring(0, ini_fim[0] - 1), 
							subject.substring(0, ini_fim[1] - 1));
		
				}
				
				//Lado Direito
				if(query.length()-ini_fim[2] > 0 || subject.length()-ini_fim[3] > 0) {
	
					alignment_score_right = this.getAlignmentScoreRecursivo(
							query.substring(ini_fim[2], query.length()), 
							subject.substring(ini_fim[3], subject.length()));
				}
			}
		} 
	
		return (alignment_score_right + alignment_score + alignment_score_left);
	}
}

package msa.methods.pairwiseAlignment;

import java.util.LinkedHashMap;
import java.util.Map;

import msa.definitions.PairwiseAlignerInterface;

import org.biojava.bio.alignment.AlignmentAlgorithm;
import org.biojava.bio.alignment.AlignmentPair;
import org.biojava.bio.alignment.SmithWaterman;
import org.biojava.bio.alignment.SubstitutionMatrix;
import org.biojava.bio.seq.Sequence;
import org.biojava.bio.alignment.Alignment;
import org.biojava.bio.alignment.SimpleAlignment;
import org.biojava.bio.symbol.SimpleSymbolList;
import org.biojava.bio.symbol.SymbolList;

/**
 * Esta classe abstrata define um aligner de sequencias local.
 * Fornece os metodos basicos para correta alinhamento entre duas
 * sequencias DNA, RNA, proteinas
 *
 */
public abstract class SW1981 implements PairwiseAlignerInterface {
	
	/**
	 * These are the defaults for the one-argument constructor. They are public and not final, so
	 * changing them affects every instance built afterwards.
	 */
	public static short MATCH = 0;
	public static short MISMATCH = 3;
	public static short GOP = 2;
	public static short GEP = 1;
	
	private short match;
	private short mismatch;
	private short gop;
	private short gep;
	private SubstitutionMatrix matrix;
	private AlignmentAlgorithm aligner;
	private String alignmentString = "";
	
	public SW1981(SubstitutionMatrix matrix, short match, short mismatch, short gop, short gep) {
		this.match = match;
		this.mismatch = mismatch;
		this.gop = gop;
		this.gep = gep;
		this.matrix = matrix;
		
		// gop usado tanto para insercao quanto para delecao
		this.aligner = new SmithWaterman(match, mismatch, gop, gop, gep, matrix);
	}
	
	/**
	 * The fields must be assigned first, because the aligner below is built from them.
	 */
	public SW1981(SubstitutionMatrix matrix) {
		this.match = MATCH;
		this.mismatch = MISMATCH;
		this.gop = GOP;
		this.gep = GEP;
		this.matrix = matrix;
		
		// gop usado tanto para insercao quanto para delecao
		this.aligner = new SmithWaterman(match, mismatch, gop, gop, gep, matrix);
	}

	public double getAlignmentScore(Sequence query, Sequence subject) throws Exception {
		return this.align(query, subject).getScore();
	}
	
	public Alignment getAlignment(Sequence query, Sequence subject) throws Exception {
		return this.align(query, subject);
	}
	
	/**
	 * Aligns the pair and keeps only the local alignment's rows, with its score. The pair that
	 * BioJava returns pads the query row with getQueryStart()-1 leading gaps, the subject row with
	 * getSubjectStart()-1, and both with trailing gaps up to one length.
	 */
	private SimpleAlignment align(Sequence query, Sequence subject) throws Exception {
		AlignmentPair pair = this.aligner.pairwiseAlignment(query, subject);
		SymbolList queryRow = localRow(pair, query.getName(), pair.getQueryStart());
		SymbolList subjectRow = localRow(pair, subject.getName(), pair.getSubjectStart());
		
		Map<String, SymbolList> rows = new LinkedHashMap<String, SymbolList>();
		rows.put(query.getName(), queryRow);
		rows.put(subject.getName(), subjectRow);
		SimpleAlignment alignment = new SimpleAlignment(rows);
		alignment.setScore(pair.getScore());
		
		// The lines that msa.util.AlignmentIndex reads: start, row and end of the local alignment
		// in each sequence. An empty local alignment has none.
		this.alignmentString = "";
		if (queryRow.length() > 0) {
			this.alignmentString = "\nQuery: " + pair.getQueryStart() + " " + queryRow.seqString() + " " + pair.getQueryEnd()
				+ " \nTarget: " + pair.getSubjectStart() + " " + subjectRow.seqString() + " " + pair.getSubjectEnd() + " \n";
		}
		return alignment;
	}
	
	private static SymbolList localRow(AlignmentPair pair, String label, int start) {
		SymbolList row = pair.symbolListForLabel(label);
		int end = row.seqString().replaceAll("-+$", "").length();
		// An empty local alignment (score 0) ends before it starts.
		return end < start ? new SimpleSymbolList(row.getAlphabet()) : row.subList(start, end);
	}
	
	/**
	 * Reflects the most recent alignment computed by this instance's aligner, so it depends on
	 * which call ran last.
	 */
	public String getAlignmentString() throws Exception {
		return this.alignmentString;
	}
	
	protected short getMatch() {
		return this.match;
	}

	protected short getMismatch() {
		return this.mismatch;
	}

	protected short getGep() {
		return this.gep;
	}

	protected short getGop() {
		return this.gop;
	}

	protected SubstitutionMatrix getMatrix() {
		return this.matrix;
	}
}

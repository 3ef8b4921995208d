package msa.methods.pairwiseAlignment;

import msa.definitions.PairwiseAlignerInterface;

import org.biojava.bio.alignment.SequenceAlignment;
import org.biojava.bio.alignment.SmithWaterman;
import org.biojava.bio.alignment.SubstitutionMatrix;
import org.biojava.bio.seq.Sequence;
import org.biojava.bio.symbol.Alignment;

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
	private SequenceAlignment aligner;
	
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
		return this.aligner.pairwiseAlignment(query, subject);
	}
	
	public Alignment getAlignment(Sequence query, Sequence subject) throws Exception {
		return this.aligner.getAlignment(query, subject);
	}
	
	/**
	 * Reflects the most recent alignment computed by this instance's aligner, so it depends on
	 * which call ran last.
	 */
	public String getAlignmentString() throws Exception {
		return this.aligner.getAlignmentString();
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

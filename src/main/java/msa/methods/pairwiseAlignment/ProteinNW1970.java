/*
 * Wraps plain strings as BioJava protein sequences named "query" and "subject" and passes them to
 * the sequence-based NW1970 methods, which return the alignment or its score. The constructors
 * only pass the substitution matrix, and optionally match, mismatch, gap opening and gap extension
 * values, up to NW1970.
 */
package msa.methods.pairwiseAlignment;

import org.biojava.bio.alignment.SubstitutionMatrix;
import org.biojava.bio.seq.ProteinTools;
import org.biojava.bio.seq.Sequence;
import org.biojava.bio.alignment.Alignment;

/**
 * Esta classe proteina executa o metodo de NW1970 tendo sequenciais proteinas como argumentos
 *
 */
public class ProteinNW1970 extends NW1970 {
	public ProteinNW1970(SubstitutionMatrix matrix) {
		super(matrix);
	}

	public ProteinNW1970(SubstitutionMatrix matrix, short match, short mismatch, short gop, short gep) {
		super(matrix, match, mismatch, gop, gep);
	}
	
	@Override
	public Alignment getAlignment(String query, String subject) throws Exception {
		Sequence sQuery = ProteinTools.createProteinSequence(query, "query");
		Sequence sSubject = ProteinTools.createProteinSequence(subject, "subject");

		return super.getAlignment(sQuery, sSubject);
	}

	@Override
	public double getAlignmentScore(String query, String subject) throws Exception {
		Sequence sQuery = ProteinTools.createProteinSequence(query, "query");
		Sequence sSubject = ProteinTools.createProteinSequence(subject, "subject");

		return super.getAlignmentScore(sQuery, sSubject);
	}
}

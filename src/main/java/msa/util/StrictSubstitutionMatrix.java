package msa.util;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import org.biojava.bio.BioException;
import org.biojava.bio.alignment.SubstitutionMatrix;
import org.biojava.bio.symbol.FiniteAlphabet;
import org.biojava.bio.symbol.Symbol;

/**
 * A substitution matrix read from a file whose lookup throws a BioException, and prints nothing,
 * for a pair of symbols without an entry (such as a residue and the gap), as BioJava 1.6 did. The
 * callers catch it and fall back on their own match, mismatch or gap values; BioJava 1.9 would
 * print a line and give 0 instead.
 */
public class StrictSubstitutionMatrix extends SubstitutionMatrix {

	private final Map<?, ?> rowSymbols;
	private final Map<?, ?> colSymbols;

	public StrictSubstitutionMatrix( FiniteAlphabet alphabet, File matrixFile ) throws Exception {
		super( alphabet, matrixFile );
		rowSymbols = entries( "rowSymbols" );
		colSymbols = entries( "colSymbols" );
	}

	private Map<?, ?> entries( String fieldName ) throws Exception {
		Field field = SubstitutionMatrix.class.getDeclaredField( fieldName );
		field.setAccessible( true );
		return (Map<?, ?>) field.get( this );
	}

	@Override
	public short getValueAt( Symbol row, Symbol col ) throws BioException {
		if ( !rowSymbols.containsKey( row ) || !colSymbols.containsKey( col ) ) {
			throw new BioException( "No entry for the symbols " + row.getName() + " and " + col.getName() );
		}
		return super.getValueAt( row, col );
	}
}

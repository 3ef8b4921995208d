/*
 * Pairs a BioJava Symbol with the name of its sequence, both fixed at construction and read
 * through getters.
 */
package msa.datatypes;

import org.biojava.bio.symbol.Symbol;

public class ReferencedSymbol
{
	private Symbol symbol;
	private String sequenceName;

	public ReferencedSymbol(Symbol symbol, String sequenceName)
	{
		this.symbol=symbol;
		this.sequenceName=sequenceName;
	}

	public String getSequenceName()
	{
		return sequenceName;
	}
	public Symbol getSymbol()
	{
		return symbol;
	}
}

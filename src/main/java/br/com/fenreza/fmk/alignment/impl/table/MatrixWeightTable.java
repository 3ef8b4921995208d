package br.com.fenreza.fmk.alignment.impl.table;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * The weight table is configured by a matrix. This matrix is readed from a
 * file.
 * 
 */
public class MatrixWeightTable implements WeightTable {
	
	private int opengap;
	private int extendedgap;
	/**
	 * Maps letters A to Z, in either case, to rows of scores. -1 marks a letter that is not in the
	 * file's alphabet.
	 */
	private int[] index = new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
			-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
	private int[][] scores;
	
	public MatrixWeightTable(File file) throws FileNotFoundException, IOException {
		loadFile(file);
	}

	@Override
	public int getWeight(char firstChar, char secondChar) {
		int firstIndex, secondIndex;

		// Characters whose offset falls outside index, or that map to -1, both end in the same
		// RuntimeException.
		try {
			/**
			 * Changes the character to the index accordingly with the indexes
			 * available in the table.
			 */
			if (firstChar >= 97)
				firstIndex = index[(firstChar) - 97];
			else
				firstIndex = index[(firstChar) - 65];

			if (secondChar >= 97)
				secondIndex = index[(secondChar) - 97];
			else
				secondIndex = index[(secondChar) - 65];

			if (firstIndex == -1 || secondIndex == -1)
				throw new RuntimeException("O par (" + firstChar + ","
						+ secondChar
						+ ") nao possui valor na tabela. Verifique o arquivo de configuracao");

		} catch (ArrayIndexOutOfBoundsException e) {
			throw new RuntimeException("O par (" + firstChar + ","
					+ secondChar
					+ ") nao possui valor na tabela. Verifique o arquivo de configuracao");
		}

		return scores[firstIndex][secondIndex];
	}

	/**
	 * Expected layout: two ignored lines, a line with open and extend penalties, one skipped line,
	 * the alphabet line, one skipped line, then one lower-triangular row per symbol, where row i
	 * holds i+1 values.
	 */
	private void loadFile(File file) throws FileNotFoundException, IOException {
		BufferedReader reader = new BufferedReader(new FileReader(file));
		String tempLine;
		StringTokenizer st;
		int auxValue;
		int len;

		try {
			// Initial garbage lines of the file
			reader.readLine();
			reader.readLine();

			// Reads the scores for the gaps.
			st = new StringTokenizer(reader.readLine());
			opengap = Integer.parseInt(st.nextToken());
			extendedgap = Integer.parseInt(st.nextToken());

			// Skips one line and reads the alphabet
			reader.readLine();
			tempLine = reader.readLine();
			String alphabet = tempLine;

			// Mounts the table of values, one row per alphabet symbol
			len = tempLine.length();

			// Each character of the alphabet line is one symbol, so its length sets the matrix
			// size.
			scores = new int[len][len];

			reader.readLine();
			for (int i = 0; i < len; i++) {
				auxValue = Character.toUpperCase(alphabet.charAt(i));
				index[auxValue - 65] = i;

				tempLine = reader.readLine();
				st = new StringTokenizer(tempLine);

				/**
				 * Mounts a lower matrix as it is symmetric. The whole matrix is
				 * not needed.
				 */
				for (int j = 0; j < i + 1; j++) {

					auxValue = Integer.parseInt(st.nextToken());
					scores[i][j] = auxValue;
					// Mirroring fills the upper triangle, so getWeight(a,b) equals getWeight(b,a).
					scores[j][i] = auxValue;
				}
			}

		} catch (NoSuchElementException e) {
			// Rethrown with a message only, without the original exception as cause.
			throw new NoSuchElementException( "Arquivo de configuracao de pesos mal formatado.");
		} catch (NumberFormatException e) {
			throw new NumberFormatException("Arquivo de configuracao de pesos mal formatado.");
		} finally {
			// The reader is closed on every path, including the rethrows.
			reader.close();
		}
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("Weight table:\n");
		buf.append(java.util.Arrays.deepToString(scores) + "\n");
		buf.append("opengap=" + opengap + ", extendedgap=" + extendedgap + "\n");
		return buf.toString();
	}

	/**
	 * Returns the opening gap value.
	 */
	public int getOpenGapValue() {
		return opengap;
	}

	/**
	 * Returns the extending gap value.
	 */
	public int getExtendedGapValue() {
		return extendedgap;
	}

}

/*
 * Moves sequences between a BioJava SequenceDB, String[][] rows of {name, sequence} and FASTA
 * files. It also fills a symmetric distance matrix from a space-separated file whose row names are
 * the names in those rows. The position of a row in the String[][] is the index used in the
 * matrix.
 */
package msa.util;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.biojava.bio.seq.Sequence;
import org.biojava.bio.seq.db.SequenceDB;

public class SequenceUtil {
	
	/**
	 * Rows follow the SequenceDB id iteration order; the stored name is Sequence.getName(), not
	 * the id used for the lookup.
	 */
	public static String[][] convertSequenceDb( SequenceDB sequenceDB ) throws Exception {
		int sequenceNumber = sequenceDB.ids().size();
		String[][] toReturn = new String[sequenceNumber][2];
		
		int i = 0;
		Iterator<String> itIds = sequenceDB.ids().iterator();
		while( itIds.hasNext() ) {
			String id = (String) itIds.next();
			
         	Sequence sequence = sequenceDB.getSequence(id);
         	
         	toReturn[i][0] = sequence.getName();
         	toReturn[i][1] = sequence.seqString();

         	i++;
		}
		
		return toReturn;
	}
	
	/**
	 * Writes each row as a '>' header line with the name and the whole sequence on the next line,
	 * without wrapping; an existing file is overwritten. Bytes use the platform default charset.
	 */
	public static void writeFasta( String[][] sequences, String filename ) throws Exception {

		File file = new File( filename );

		OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file));
		
		for( int i = 0; i < sequences.length; i++ ) {
			byte[] bytes = ( ">" + sequences[i][0] + "\n" ).getBytes();
			
			outputStream.write(bytes, 0, bytes.length);
			
			bytes = ( sequences[i][1] + "\n" ).getBytes();
			
			outputStream.write(bytes, 0, bytes.length);
		}
		
		outputStream.flush();
		outputStream.close();
	}
	
	public static double[][] readDistanceMatrixFile( String[][] sequences, String filename ) throws Exception {
		double[][] distMatrix = new double[sequences.length][sequences.length];
		
		// ZERANDO A MATRIZ
		for( int i = 0; i < distMatrix.length; i++ ) {
			// Java already zero-fills new double arrays, so this loop leaves the values unchanged.
			for( int j = 0; j < distMatrix.length; j++ ) {
				distMatrix[i][j] = 0;
			}
		}
		
		// POSICAO DAS SEQUENCIAS NO ARQUIVO ORIGINAL
		Map<String, Integer> sequencePosition = new HashMap<String, Integer>();
		// Maps each name to its row index in sequences, the index the returned matrix uses; every
		// row name in the file has to appear here.
		for( int i = 0; i < sequences.length; i++ ) {
			sequencePosition.put( sequences[i][0], i );
		}
		
		// POSICAO DAS SEQUENCIAS NO PHYLIP
		// 0, 1, 2, ...
		// P11233, P10983, R333, ...
		Map<Integer, String> sequenceNewPosition = new HashMap<Integer, String>();
		// to extract numeric values from the line
        Pattern pattern = Pattern.compile(" +");
        
        File file = new File( filename );
		BufferedReader reader = new BufferedReader(new FileReader(file));
		
		int pos = 0;
		String line = null;
		// First pass: each line that does not start with a space opens a row, and its first token
		// is stored as the name of column pos, so the columns follow the order of the rows.
		while (( line = reader.readLine() ) != null) {
			if( !line.startsWith( " " ) ) {
            	String[] values = pattern.split( line );

            	sequenceNewPosition.put( pos, values[0] );
            	
            	pos++;
            }
		}
		
		reader.close();
		reader = new BufferedReader(new FileReader(file));
		
		line = null;
		String sequenceName = null;
		int priorCols = 0;
		while (( line = reader.readLine() ) != null) {
			String[] values = null;
			int start = 0;
			if( !line.startsWith( " " ) ) {
            	// start = 1 skips the name token on a line that opens a row.
            	start = 1;
            	
            	values = pattern.split( line );
            	
            	sequenceName = values[0];
            	priorCols = 0;
            } else {
            	Matcher matcher = pattern.matcher( line );
            	
            	// Leading spaces are removed so that split does not produce an empty first token.
            	line = matcher.replaceFirst( "" );
      
				values = pattern.split( line );
            }
			
			if( sequenceName != null && !line.equals("\n") && line.length() != 0) {
            	int lineSeq = sequencePosition.get( sequenceName );
            	
            	for( int i = start; i < values.length; i++ ) {
            		// priorCols counts every token the current row has produced, its name
            		// included. Example: "A 0.1 0.2 0.3" fills columns 0 to 2 (priorCols 0, i from
            		// 1) and leaves priorCols at 4. A continuation line "0.4 0.5" then fills
            		// columns 4 + 0 - 1 = 3 and 4.
            		int curSeq = sequencePosition.get( sequenceNewPosition.get( priorCols + i - 1 ) );
            		
            		// Each value is written to both cells, so the matrix stays symmetric; a value
            		// read later for the same cell replaces the earlier one.
            		distMatrix[lineSeq][curSeq] = Double.parseDouble( values[i] );
            	
            		// copiando para a posicao oposta
            		distMatrix[curSeq][lineSeq] = Double.parseDouble( values[i] );
            	}

            }
			
			priorCols += values.length;
		}

		reader.close();
		return distMatrix;
	}
	
}

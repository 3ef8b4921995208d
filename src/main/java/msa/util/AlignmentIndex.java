/*
 * Reads the start and end coordinates of the query and target from alignment text held in one
 * string, returning them as {query start, target start, query end, target end}. One index walks
 * the string. At each "Query" or "Target" marker not preceded by a space, the number after the
 * marker is read as the start while its slot still holds the default. Then the first number after
 * a space that follows a character other than a digit, space, colon or tab is read as the end.
 * Ends are rewritten at every marker, so they come from the last block.
 */
package msa.util;

/** Esta classe tem como finalidade retornar os valores dos indices relativos ao alinhamento entre duas sequ?ncias
*/
public class AlignmentIndex {
	

/**Construtor
 * 
 */
	public AlignmentIndex()throws Exception{
		
		}
		
public int [] ReturnIndex(String  line,int query_length, int subject_length) {
		
		//this array saves I.Q. I.S. F.Q. F.S.
		int []ini_fim= new int[4];
		// The start slots double as not-yet-read flags: each start is parsed only while its slot
		// still equals the length passed in. A marker that never occurs leaves these defaults, or
		// -1 for an end.
		ini_fim[0]=query_length;
		ini_fim[1]=subject_length;
		ini_fim[2]=-1;
		ini_fim[3]=-1;	
				 
		// Single space, used only to exclude spaces in the target-end copy loop.
		String aux1= new String (" ");
		String aux="";
		
		String faux="";
		String faux1="";
		String aux3="";
		

		// i is also advanced inside the body, so after a marker is handled the scan resumes past
		// the numbers just read.
		for (int i=0;i<line.length();i++){
			
			//find the I.Q. index
			if (i+5<line.length()&&line.substring(i,i+5).equals("Query")&&!line.substring(i-1,i).equals(" ")){
				
				//looking for the I.Q.
				if(ini_fim[0]==query_length){
					
					// read the first index of the query sequence
					
					i+=7;
					// achou records that a digit has been collected, so a space before the number
					// is skipped rather than ending the read.
					int stop=0;
					int achou=0;

					// Example: for "Query: 12 ACGT 15" with Q at k, i starts at k+7 and the
					// character at i-1 is tested. The space at k+6 is skipped, k+7 and k+8 give
					// "12", the space at k+9 stops the loop, and i ends at k+11.
					while (stop!=1){
						if (line.substring(i-1,i).equals("0")||
						line.substring(i-1,i).equals("1")||
						line.substring(i-1,i).equals("2")||
						line.substring(i-1,i).equals("3")||
						line.substring(i-1,i).equals("4")||
						line.substring(i-1,i).equals("5")||
						line.substring(i-1,i).equals("6")||
						line.substring(i-1,i).equals("7")||
						line.substring(i-1,i).equals("8")||
						line.substring(i-1,i).equals("9")){
						aux=aux.concat(line.substring(i-1,i));
						achou =1;
						}
						
						if (!line.substring(i-1,i).equals("0")&&
							!line.substring(i-1,i).equals("1")&&
							!line.substring(i-1,i).equals("2")&&
							!line.substring(i-1,i).equals("3")&&
							!line.substring(i-1,i).equals("4")&&
							!line.substring(i-1,i).equals("5")&&
							!line.substring(i-1,i).equals("6")&&
							!line.substring(i-1,i).equals("7")&&
							!line.substring(i-1,i).equals("8")&&
							!line.substring(i-1,i).equals("9")&&achou==1){
						stop=1;
														  }
						i++;
													}
					
					//since it has found the I.Q. it memorizing this value
					ini_fim[0] = Integer.parseInt(aux);
					// A '0' at position i presets faux, which skips the end search and stores 0 as
					// the query end.
					if (line.substring(i,i+1).equals("0")){
						faux="0";
													}
				   }
				
				//FIND the F.Q.
				while(faux.equals("")){
					// In the example this matches at i=k+14: T, then a space, then the digit '1'.
					if(!line.substring(i-1,i).equals("0")&&
					  !line.substring(i-1,i).equals("1")&&
					  !line.substring(i-1,i).equals("2")&&
					  !line.substring(i-1,i).equals("3")&&
					  !line.substring(i-1,i).equals("4")&&
					  !line.substring(i-1,i).equals("5")&&
					  !line.substring(i-1,i).equals("6")&&
					  !line.substring(i-1,i).equals("7")&&
					  !line.substring(i-1,i).equals("8")&&
					  !line.substring(i-1,i).equals("9")&&
					  !line.substring(i-1,i).equals(" ")&&
					  !line.substring(i-1,i).equals(":")&&
					  !line.substring(i-1,i).equals("\t")&&
					  line.substring(i,i+1).equals(" ")&&
					  (line.substring(i+1,i+2).equals("0")||
					   line.substring(i+1,i+2).equals("1")||
					   line.substring(i+1,i+2).equals("2")||
					   line.substring(i+1,i+2).equals("3")||
					   line.substring(i+1,i+2).equals("4")||
					   line.substring(i+1,i+2).equals("5")||
					   line.substring(i+1,i+2).equals("6")||
					   line.substring(i+1,i+2).equals("7")||
					   line.substring(i+1,i+2).equals("8")||
					   line.substring(i+1,i+2).equals("9"))){

						// i-1 now points at the first digit of the end number, '1' at k+15 in the
						// example.
						i+=2;
	
						//salva o F.Q.
						while(i<=line.length()&&"0123456789".indexOf(line.charAt(i-1))>=0){
							faux=faux.concat(line.substring(i-1,i));
							i++;
															   }

														 }
												 // Advances one position per attempt; the loop stops
												 // only once faux holds a number.
												 i++;
												}

				//Checks to see if it has found the F.Q.
				if(!faux.equals("")){

					// faux is cleared so the next Query marker searches again and overwrites this
					// end.
					ini_fim[2] = Integer.parseInt(faux);
					faux="";
					 
										  }
										


				}// end of search I.Q.
			
			//looking for the subject indexes
			if (i+6<line.length()&&(line.substring(i,i+6).equals("Target")&&!line.substring(i-1,i).equals(" "))){

				//look for the I.S.
				if(ini_fim[1]==subject_length){

					// Skips "Target" and one more character, so the first character tested at i-1
					// is the second after the marker, as with the query.
					i+=8;
				
					int stop=0;
					int achou=0;

					while (stop!=1){

						if (line.substring(i-1,i).equals("0")||line.substring(i-1,i).equals("1")||
							line.substring(i-1,i).equals("2")||line.substring(i-1,i).equals("3")||
							line.substring(i-1,i).equals("4")||line.substring(i-1,i).equals("5")||
							line.substring(i-1,i).equals("6")||line.substring(i-1,i).equals("7")||
							line.substring(i-1,i).equals("8")||line.substring(i-1,i).equals("9")){

							aux3=aux3.concat(line.substring(i-1,i));
							achou =1;

																   }
						else{
							// This nested test stops the read at a non-digit once a digit has been
							// read, the same rule as the query loop.
							if (line.substring(i-1,i).equals("0")||line.substring(i-1,i).equals("1")||
								line.substring(i-1,i).equals("2")||line.substring(i-1,i).equals("3")||
								line.substring(i-1,i).equals("4")||line.substring(i-1,i).equals("5")||
								line.substring(i-1,i).equals("6")||line.substring(i-1,i).equals("7")||
								line.substring(i-1,i).equals("8")||line.substring(i-1,i).equals("9")||
								achou!=1){
							}else{
								stop=1;
								}


							}
						 i++;
					}//while 

					//saves the value of I.S.
					ini_fim[1] = Integer.parseInt(aux3);

					// As with the query, a '0' here skips the end search and stores 0 as the
					// target end.
					if (line.substring(i,i+1).equals("0")){
						faux1="0";

					}

				} //if i.s


				//find the F.S.
				while(faux1.equals("")){
					// Uses the same end-number pattern as the query end search.
					if(!line.substring(i-1,i).equals("0")&&
					   !line.substring(i-1,i).equals("1")&&
					   !line.substring(i-1,i).equals("2")&&
					   !line.substring(i-1,i).equals("3")&&
					   !line.substring(i-1,i).equals("4")&&
					   !line.substring(i-1,i).equals("5")&&
					   !line.substring(i-1,i).equals("6")&&
					   !line.substring(i-1,i).equals("7")&&
					   !line.substring(i-1,i).equals("8")&&
					   !line.substring(i-1,i).equals("9")&&
					   !line.substring(i-1,i).equals(" ")&&
					   !line.substring(i-1,i).equals(":")&&
					   !line.substring(i-1,i).equals("\t")&&
					   line.substring(i,i+1).equals(" ")&&
					   (line.substring(i+1,i+2).equals("0")||
					    line.substring(i+1,i+2).equals("1")||
				   	    line.substring(i+1,i+2).equals("2")||
				   	    line.substring(i+1,i+2).equals("3")||
					    line.substring(i+1,i+2).equals("4")||
					    line.substring(i+1,i+2).equals("5")||
				        line.substring(i+1,i+2).equals("6")||
					    line.substring(i+1,i+2).equals("7")||
					    line.substring(i+1,i+2).equals("8")||
					    line.substring(i+1,i+2).equals("9"))){
							
						i+=2;
	
						// Like the query end, this copy stops at a non-digit or once i
						// passes the line length.
						while((i<=line.length())&&(line.substring(i-1,i).equals(aux1))!=true&&(line.substring(i-1,i).equals("0")||
						 line.substring(i-1,i).equals("1")||
						 line.substring(i-1,i).equals("2")||
						 line.substring(i-1,i).equals("3")||
						 line.substring(i-1,i).equals("4")||
						 line.substring(i-1,i).equals("5")||
						 line.substring(i-1,i).equals("6")||
						 line.substring(i-1,i).equals("7")||
						 line.substring(i-1,i).equals("8")||
						 line.substring(i-1,i).equals("9"))){
							faux1=faux1.concat(line.substring(i-1,i));
							i++;
																					 }

														 }
					i++;



												}//while

					if(!faux1.equals("")){

						// Cleared so each later Target marker replaces this end.
						ini_fim[3] = Integer.parseInt(faux1);
						faux1="";
						 
										}
			}// end of search I.S.
										
	}// for principal
	 
		// Each slot keeps its default where the matching marker was never found.
		return ini_fim;
}


}

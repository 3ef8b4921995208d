/*
 * Compares a mismatch score with a gap score for two sequences, using only their lengths, and
 * returns 0 or 1.
 */
package msa.util;

public class PontuationUtil {
        
        public PontuationUtil() throws Exception {
            
        }        
        
        /**
         * For equal lengths, the mismatch score is length*mismatch and the gap score is 2*gop +
         * (length-2)*gep. With lengths 5 and 5, mismatch -1, gop -10 and gep -1, that gives -5 and
         * -23. The method returns 0 when the gap score is lower, and 1 otherwise, ties included.
         */
        public int CheckPontuation(String query, String subject, short match, short mismatch, short gep, short gop){
            
            int pontuation_gep = 0;
            int pontuation_mismatch = 0;
            
            if(query.length() == subject.length()) {
                pontuation_mismatch = query.length() * mismatch;
                pontuation_gep = 2*gop + (query.length()-2)*gep;
            }
            else {
                int maior, menor;
                if(query.length() > subject.length()) {
                    maior = query.length();
                    menor = subject.length();
                } else {
                    maior = subject.length();
                    menor = query.length();
                }
                // With lengths 5 and 3 and the same values, the mismatch score is 3*-1 - 10 + 1*-1
                // = -14 and the gap score is -20 - 5 - 3 = -28.
                pontuation_mismatch = menor * mismatch + gop + (maior-menor-1)*gep;
                pontuation_gep = 2*gop + query.length()*gep + subject.length()*gep;
            }
            
            if(pontuation_gep < pontuation_mismatch) {
                return 0;
            } else {
                return 1;
            }
           
        }
}

/*
 * Runs RunAligner with the GAAligner class name and one protein multi-FASTA file under the home
 * directory.
 */
package msa.aligner.iterative.ga;

import msa.aligner.RunAligner;
import msa.util.Constants;

public class TesteRunAligner {

    public static void main(String[] args) throws Exception {
            String[] arg = {"msa.aligner.iterative.ga.GAAligner",Constants.HOME_DIR + "/msa/bb3/RVS1/BB11001.tfa"};
            RunAligner.main(arg);
    }
}

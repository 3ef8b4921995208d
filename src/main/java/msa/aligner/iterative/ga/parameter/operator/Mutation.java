/*
 * Marks operators that take part in mutation.
 */
package msa.aligner.iterative.ga.parameter.operator;

import msa.aligner.iterative.ga.parameter.Operator;

public interface Mutation extends Operator {

}

/*
 * Declares an empty package-private class with no fields or methods.
 */
package msa.definitions;

class pairwiseAlignerL {
}

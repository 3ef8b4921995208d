/*
 * Groups three Double matrices, named M, Ix and Iy, into one object so they can be passed around
 * together.
 */
package msa.datatypes;

public class AffineGapMatrixSet {
    
    private Double[][] alignmentMatrixM = null;
    private Double[][] alignmentMatrixIx = null;
    private Double[][] alignmentMatrixIy = null;
    
    /**
     * Stores the arrays as passed, without copying them or checking for null or matching sizes, so
     * the caller and the getters share the same array objects.
     */
    public AffineGapMatrixSet(Double[][] alignmentMatrixM,Double[][] alignmentMatrixIx,Double[][] alignmentMatrixIy){
        this.alignmentMatrixM = alignmentMatrixM;
        this.alignmentMatrixIx = alignmentMatrixIx;
        this.alignmentMatrixIy = alignmentMatrixIy;
    }
    
    public Double[][] getAlignmentMatrixIx(){
        return alignmentMatrixIx;
    }
    
    public Double[][] getAlignmentMatrixIy(){
        return alignmentMatrixIy;
    }
    
    public Double[][] getAlignmentMatrixM(){
        return alignmentMatrixM;
    }

}

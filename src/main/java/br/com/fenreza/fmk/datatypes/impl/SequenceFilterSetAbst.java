package br.com.fenreza.fmk.datatypes.impl;

import br.com.fenreza.fmk.datatypes.types.ISequenceFilterSet;

/**
 * Represents a set o sequence filtering parameters.
 * 
 */
public class SequenceFilterSetAbst implements ISequenceFilterSet {

    // The filter id (could refer to protocols)
    private final String id;

    // Flag for performing quality analysis
    private final boolean qualityAnalysis;

    // Flag for performing vector removal
    private final boolean vectorAnalysis;

    // Flag for performing adaptor removal
    private final boolean adaptorAnalysis;

    // Flag for performing ribosome analysis
    private final boolean ribosomContentAnalysis;

    // Flag for performing poly-A tail removal
    private final boolean polyAAnalysis;

    // Flag for performing poly-T tail removal
    private final boolean polyTAnalysis;

    // Flag for performing poly-T tail removal that is close to left
    private final boolean polyTCloseToLefttAnalysis;

    // Flag for performing big poly-A tail analysis
    private final boolean bigPolyAAnalysis;
    
    // Flag for performing poly-A tail removal that is close to right
    private final boolean polyACloseToRightAnalysis;

    // Flag for performing slippage removal
    private final boolean slippageAnalysis;

    // Flag for contamination check
    private final boolean checkContamination;

    // The vectors to be considered
    private final String[] vectorNames;
    
    // The adaptors to be considered
    private final String[] adaptorNames;

    // The contaminants to be considered
    private final String[] contaminantNames;

    /**
     * Creates a new set of filtering parameters.
     * 
     * @param id
     *            The protocol identifier.
     * @param qualityAnalysis
     *            Flag for performing quality analysis.
     * @param vectorAnalysis
     *            Flag for performing vector removal.
     * @param adaptorAnalysis
     *            Flag for performing adaptor removal.
     * @param ribosomContentAnalysis
     *            Flag for performing ribosome content analysis.
     * @param polyAAnalysis
     *            Flag for performing poly-A tail removal.
     * @param polyTAnalysis
     *            Flag for performing poly-T tail removal.
     * @param polyTCloseToLeftAnalysis
     *            Flag for performing poly-T tail removal that is close to left
     *            analysis.
     * @param bigPolyAAnalysis
     *            Flag for performing big poly-A tail analysis.
     * @param polyACloseToRightAnalysis
     *            Flag for performing poly-A tail analysis that is close to
     *            right analysis.
     * @param slippageAnalysis
     *            Flag for performing slippage removal.
     * @param checkContamination
     *            Flag for performing contamination analysis.
     * @param vectorNames
     *            The list of vectors names.
     * @param adaptorNames
     *            The list of adaptors names.
     * @param contaminantNames
     *            The list of contaminant names.
     */
    public SequenceFilterSetAbst(String id, boolean qualityAnalysis, boolean vectorAnalysis,
            boolean adaptorAnalysis, boolean ribosomContentAnalysis, boolean polyAAnalysis,
            boolean polyTAnalysis, boolean polyTCloseToLeftAnalysis, boolean bigPolyAAnalysis,
            boolean polyACloseToRightAnalysis, boolean slippageAnalysis, boolean checkContamination,
            String[] vectorNames, String[] adaptorNames, String[] contaminantNames) {
        super();
        this.id = id;
        this.qualityAnalysis = qualityAnalysis;
        this.vectorAnalysis = vectorAnalysis;
        this.adaptorAnalysis = adaptorAnalysis;
        this.ribosomContentAnalysis = ribosomContentAnalysis;
        this.polyAAnalysis = polyAAnalysis;
        this.polyTAnalysis = polyTAnalysis;
        this.polyTCloseToLefttAnalysis = polyTCloseToLeftAnalysis;
        this.bigPolyAAnalysis = bigPolyAAnalysis;
        this.polyACloseToRightAnalysis = polyACloseToRightAnalysis;
        this.slippageAnalysis = slippageAnalysis;
        this.checkContamination = checkContamination;
        this.vectorNames = vectorNames;
        this.adaptorNames = adaptorNames;
        this.contaminantNames = contaminantNames;
    }

    public String getId() {
        return this.id;
    }

    /**
     * Returns wether a vector content analysis should be performed.
     * 
     * @return Wether a vector content analysis should be performed.
     */
    public boolean performVectorContentAnalysis() {
        return this.vectorAnalysis && (this.vectorNames != null && this.vectorNames.length > 0);
    }

    /**
     * Returns wether a adaptor content analysis should be performed.
     * 
     * @return Wether a adaptor content analysis should be performed.
     */
    public boolean performAdaptorContentAnalysis() {
        return this.adaptorAnalysis && (this.adaptorNames != null && this.adaptorNames.length > 0);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * br.com.fenreza.fmk.datatypes.types.ISequenceFilterSet#performRibosomContentAnalysis
     * ()
     */
    public boolean performRibosomContentAnalysis() {
        return this.ribosomContentAnalysis;
    }

    /**
     * Returns wether a polyA content analysis should be performed.
     * 
     * @return Wether a polyA content analysis should be performed.
     */
    public boolean performPolyAAnalysis() {
        return this.polyAAnalysis;
    }

    /**
     * Returns wether a polyT analysis should be performed.
     * 
     * @return Wether a polyT analysis should be performed.
     */
    public boolean performPolyTAnalysis() {
        return this.polyTAnalysis;
    }

    /**
     * Returns wether a slippage analysis should be performed.
     * 
     * @return Wether a slippage analysis should be performed.
     */
    public boolean performSlippageAnalysis() {
        return this.slippageAnalysis;
    }

    /**
     * Returns wether a contaminant check should be performed.
     * 
     * @return Wether a contaminant check should be performed.
     */
    public boolean performContaminationCheck() {
        return this.checkContamination && (this.contaminantNames != null && this.contaminantNames.length > 0);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * br.com.fenreza.fmk.datatypes.types.ISequenceFilterSet#getContaminantNames
     * ()
     */
    public String[] getContaminantNames() {
        return this.contaminantNames;
    }

    /*
     * (non-Javadoc)
     * 
     * @see br.com.fenreza.fmk.datatypes.types.ISequenceFilterSet#getVectorNames()
     */
    public String[] getVectorNames() {
        return this.vectorNames;
    }

    /*
     * (non-Javadoc)
     * 
     * @see br.com.fenreza.fmk.datatypes.types.ISequenceFilterSet#getAdaptorNames()
     */
    public String[] getAdaptorNames() {
        return this.adaptorNames;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * br.com.fenreza.fmk.datatypes.types.ISequenceFilterSet#performQualityAnalysis
     * ()
     */
    public boolean performQualityAnalysis() {
        return this.qualityAnalysis;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * br.com.fenreza.fmk.datatypes.types.ISequenceFilterSet#performPolyTCloseToLeftAnalysis
     * ()
     */
    public boolean performPolyTCloseToLeftAnalysis() {
        return this.polyTCloseToLefttAnalysis;
    }

    /*
     * (non-Javadoc)
     * 
     * @see br.com.fenreza.fmk.datatypes.types.ISequenceFilterSet#performBigPolyAAnalysis()
     */
    public boolean performBigPolyAAnalysis() {
        return this.bigPolyAAnalysis;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * br.com.fenreza.fmk.datatypes.types.ISequenceFilterSet#performPolyACloseToRightAnalysis
     * ()
     */
    public boolean performPolyACloseToRightAnalysis() {
        return this.polyACloseToRightAnalysis;
    }

}

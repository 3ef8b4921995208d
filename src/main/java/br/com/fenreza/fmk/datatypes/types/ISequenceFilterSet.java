package br.com.fenreza.fmk.datatypes.types;

/**
 * Flags choosing which checks a filtering run performs; getId names the set.
 */
public interface ISequenceFilterSet{
    
    public String getId();
    
    public boolean performVectorContentAnalysis();
    public boolean performAdaptorContentAnalysis();
    public boolean performRibosomContentAnalysis();
    public boolean performQualityAnalysis();
    /**
     * These flags only choose which steps run; the analyses themselves live elsewhere.
     */
    public boolean performPolyAAnalysis();             // cortar poli A
    public boolean performPolyTAnalysis();             // cortar poli T
    public boolean performPolyTCloseToLeftAnalysis();  // anotar se extremidade esquerda tem poli T
    public boolean performBigPolyAAnalysis();          // anotar se a extremidade direita tem poli A longo
    public boolean performPolyACloseToRightAnalysis(); // anotar se a extremidade direita tem poli A
    public boolean performSlippageAnalysis();          // verificar e anotar dinucleotideos preferenciais
    public boolean performContaminationCheck();
    
    /**
     * Names of the vectors, adaptors and contaminants this set refers to.
     */
    public String[] getVectorNames();
    public String[] getAdaptorNames();
    public String[] getContaminantNames();
    
}

/*
 * Lazily creates one shared R engine, started with --no-save and a TextConsoleR console; later
 * getInstance calls return the same object.
 */
package msa.util.r;

import org.rosuda.JRI.Rengine;

public class InterfaceWithR {
    private Rengine engine;

    private static InterfaceWithR instance = null;

    private InterfaceWithR(){

        // A version mismatch or a failed start ends the JVM with exit code 1 instead of throwing.
        if (!Rengine.versionCheck()) {
            System.err.println("[ERRO] Não foi possível carregar o R devido a incompatibilidade com a versão dos arquivos Java.");
            System.exit(1);
        }
        //Nao cria thea thread interna para o R
        String[] rArgs = {"--no-save"};
        
        engine = new Rengine(rArgs, false, new TextConsoleR());
        if (!engine.waitForR()) {
            System.err.println("[ERRO] Não foi possível carregar o R.");
            System.exit(1);
        }
    }

    /**
     * Creates the engine on the first call only.
     */
    public static InterfaceWithR getInstance(){
        if(instance == null){
            instance = new InterfaceWithR();
        }
        return instance;
    }


    public Rengine getEngine(){
        return engine;
    }

    
}

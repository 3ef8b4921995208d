package tests.rJava;

import org.rosuda.JRI.REXP;
import org.rosuda.JRI.Rengine;

public class Hello {

	public static void main(String[] args) {

		// Check if the current version of JRI (the jar file) corresponds to the version of the .so (or .dll) file
		if (!Rengine.versionCheck()) {
			System.err.println("[ERRO] Não foi possível carregar o R devido a incompatibilidade com a versão dos arquivos Java.");
			System.exit(1);
		}

		String[] rArgs = { "--no-save" };
		// --no-save keeps R from saving its workspace at exit; false starts no R main loop.
		Rengine engine = new Rengine(rArgs, false, new TextConsoleOriginal());

		if (!engine.waitForR()) {
			System.err.println("[ERRO] Não foi possível carregar o R.");
			System.exit(1);
		}
		
		engine.eval("library(ape)");
		engine.eval("M <- matrix(0, 2, 2)");
		// Fills M column-wise, so M becomes [1 3; 2 4].
		engine.eval("M[,] <- c(1,2,3,4)");
		REXP temp = engine.eval("M");
		System.out.println(temp);

		engine.end();
	}
}

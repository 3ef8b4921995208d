package msa.util.r;

import org.rosuda.JRI.RMainLoopCallbacks;
import org.rosuda.JRI.Rengine;

/**
 * R console for the aligners: the aligners write their alignment to standard output, so R's
 * ordinary output is dropped and only its warnings, errors and messages go to standard error.
 * R reads no input from here.
 */
public class TextConsoleR implements RMainLoopCallbacks {

	public void rWriteConsole(Rengine re, String text, int oType) {
		// oType 0 is ordinary output, 1 a warning or an error.
		if (oType != 0) {
			System.err.print(text);
		}
	}

	public void rBusy(Rengine re, int which) {
	}

	public String rReadConsole(Rengine re, String prompt, int addToHistory) {
		return null;
	}

	public void rShowMessage(Rengine re, String message) {
		System.err.println(message);
	}

	public String rChooseFile(Rengine re, int newFile) {
		return null;
	}

	public void rFlushConsole(Rengine re) {
	}

	public void rLoadHistory(Rengine re, String filename) {
	}

	public void rSaveHistory(Rengine re, String filename) {
	}
}

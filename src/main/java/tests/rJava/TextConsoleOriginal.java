package tests.rJava;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.rosuda.JRI.RMainLoopCallbacks;
import org.rosuda.JRI.Rengine;

/**
 * Plain text console for R: R's output goes to standard output and its input is read, line by
 * line, from standard input.
 */
public class TextConsoleOriginal implements RMainLoopCallbacks {

	private BufferedReader input = new BufferedReader(new InputStreamReader(System.in));

	public void rWriteConsole(Rengine re, String text, int oType) {
		System.out.print(text);
	}

	public void rBusy(Rengine re, int which) {
	}

	public String rReadConsole(Rengine re, String prompt, int addToHistory) {
		System.out.print(prompt);
		try {
			String line = input.readLine();
			return line == null ? null : line + "\n";
		} catch (IOException e) {
			return null;
		}
	}

	public void rShowMessage(Rengine re, String message) {
		System.out.println(message);
	}

	public String rChooseFile(Rengine re, int newFile) {
		return null;
	}

	public void rFlushConsole(Rengine re) {
		System.out.flush();
	}

	public void rLoadHistory(Rengine re, String filename) {
	}

	public void rSaveHistory(Rengine re, String filename) {
	}
}

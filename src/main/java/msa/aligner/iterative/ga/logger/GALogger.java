/*
 * Writes a nested XML log of genetic-algorithm runs to one file per test set, through a single
 * shared instance. The open stream and the withinTestRun flag carry state between calls, which
 * must come in the order startTestSet, then for each run startTestRun, any number of addGeneration
 * calls and endTestRun, and finally endTestSet. Each generation's fragment is built by
 * GenerationAnalyser and appended as it arrives.
 */
package msa.aligner.iterative.ga.logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import msa.aligner.iterative.ga.Chromosome;
import msa.util.Constants;

public class GALogger {

  private static GALogger _instance;

  FileOutputStream logFile = null;
  boolean withinTestRun = false;

  private GALogger() {

  }

  public static GALogger getInstance() {
    if (_instance == null)
      _instance = new GALogger();
    return _instance;
  }

  public void startTestSet(String id) throws FileNotFoundException,
      IOException {

    // Starting a new set closes the previous stream without writing its closing testset tag.
    if (logFile != null)
      logFile.close();

    // The path is HOME_DIR/results/ts_<id>.xml; an existing file is overwritten, and a missing
    // results directory raises FileNotFoundException.
    logFile = new FileOutputStream(new File(Constants.HOME_DIR +
                                            "/results/ts_" + id + ".xml"));
    String tag = "<testset id=\"" + id + "\" >\n";
    logFile.write(tag.getBytes());
  }

  public void startTestRun(String id) throws IOException {

    if (withinTestRun) {
      throw new IOException("Please finish a test set before running another one");
    }

    if (logFile != null) {
      withinTestRun = true;
      String tag = "<testrun id=\"" + id + "\" >\n";
      logFile.write(tag.getBytes());
    }
    else {
      throw new IOException("Start a test set before running a test");
    }
  }

  public void endTestRun() throws IOException {
      if (!withinTestRun || logFile == null) {
          throw new IOException("Start a test set before running a test");
      }

      String tag = "</testrun>\n";
      logFile.write(tag.getBytes());

      withinTestRun = false;
  }

  /**
   * Call endTestRun first: this method does not clear withinTestRun, so a set closed mid-run makes
   * the next startTestRun throw.
   */
  public void endTestSet() throws IOException {
    if (logFile != null) {
      String tag = "</testset>\n";
      logFile.write(tag.getBytes());
      logFile.close();
    }
    logFile = null;
  }

  public void addGeneration(int generation, List<Chromosome> generationMembers) throws
      IOException {

    if (!withinTestRun || logFile == null) {
      throw new IOException("Start a test set before running a test");
    }

    GenerationAnalyser analysis = new GenerationAnalyser(generation,
        generationMembers);
    String node = analysis.generateSummary();
    logFile.write(node.getBytes());

  }
}

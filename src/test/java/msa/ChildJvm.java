package msa;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Runs a main class in a child JVM with the settings of ./run (classpath, JRI library, user.home),
 * since the programs call System.exit and R's engine lives once per JVM.
 */
public class ChildJvm {

    public final int exitCode;
    public final String out;
    public final String err;

    private ChildJvm(int exitCode, String out, String err) {
        this.exitCode = exitCode;
        this.out = out;
        this.err = err;
    }

    public static ChildJvm run(String mainClass, String... args) throws Exception {
        List<String> command = new ArrayList<String>(Arrays.asList(
                System.getProperty("java.home") + "/bin/java",
                // The aligners call System.gc() at every group step; the tests need not wait for it.
                "-XX:+DisableExplicitGC",
                "-cp", "target/classes" + File.pathSeparator + "target/lib/*",
                "-Djava.library.path=" + System.getProperty("java.library.path"),
                "-Duser.home=" + System.getProperty("user.home"),
                mainClass));
        command.addAll(Arrays.asList(args));
        File out = File.createTempFile("out", ".txt");
        File err = File.createTempFile("err", ".txt");
        Process process = new ProcessBuilder(command).redirectOutput(out).redirectError(err).start();
        process.getOutputStream().close();
        if (!process.waitFor(5, TimeUnit.MINUTES)) {
            process.destroyForcibly();
            throw new AssertionError(mainClass + " did not end");
        }
        ChildJvm run = new ChildJvm(process.exitValue(), read(out), read(err));
        out.delete();
        err.delete();
        return run;
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** Writes records "name", "sequence", ... as a FASTA file. */
    public static String fasta(String... namesAndSequences) throws Exception {
        File file = File.createTempFile("input", ".fasta");
        file.deleteOnExit();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < namesAndSequences.length; i += 2) {
            text.append('>').append(namesAndSequences[i]).append('\n').append(namesAndSequences[i + 1]).append('\n');
        }
        Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    /** The rows of the MSF printed on standard output, by name, in their order. */
    public Map<String, String> msfRows() {
        Map<String, String> rows = new LinkedHashMap<String, String>();
        assertEquals("exit code, stderr: " + err, 0, exitCode);
        String[] lines = out.split("\n");
        int i = 0;
        while (i < lines.length && !lines[i].trim().equals("//")) {
            i++;
        }
        for (i++; i < lines.length; i++) {
            String[] fields = lines[i].trim().split("\\s+", 2);
            if (fields.length == 2) {
                String row = rows.containsKey(fields[0]) ? rows.get(fields[0]) : "";
                rows.put(fields[0], row + fields[1].replace(" ", "").replace('.', '-'));
            }
        }
        return rows;
    }

    /** Checks that the rows hold every input residue in order, all at one length. */
    public static void assertAlignmentOf(Map<String, String> rows, String... namesAndSequences) {
        assertEquals(namesAndSequences.length / 2, rows.size());
        int length = rows.values().iterator().next().length();
        for (int i = 0; i < namesAndSequences.length; i += 2) {
            String row = rows.get(namesAndSequences[i]);
            assertEquals(namesAndSequences[i], namesAndSequences[i + 1], row.replace("-", ""));
            assertEquals(namesAndSequences[i], length, row.length());
        }
    }
}

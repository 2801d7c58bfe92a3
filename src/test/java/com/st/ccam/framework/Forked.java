package com.st.ccam.framework;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Runs a program's main in its own JVM, as a user runs it, on the test class path. */
public class Forked {
	public final int exit;
	public final String out;

	private Forked(int exit, String out) {
		this.exit = exit;
		this.out = out;
	}

	public static Forked run(File dir, Class main, String... args) throws Exception {
		// This uses the running JVM's java binary and class path, so the child loads the same
		// classes as the test.
		List<String> cmd = new ArrayList<>(Arrays.asList(
				System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), main.getName()));
		cmd.addAll(Arrays.asList(args));
		// stderr is merged into stdout and read to the end before waitFor, so the child never
		// blocks on a full pipe.
		Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		return new Forked(p.waitFor(), out);
	}
}

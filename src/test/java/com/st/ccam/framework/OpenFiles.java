package com.st.ccam.framework;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

/** Counts the handles this JVM holds open on a file, read from /proc/self/fd. */
public class OpenFiles {
	/**
	 * This works only where /proc exists. A link that cannot be read, such as the listing's own
	 * handle once closed, counts as no match.
	 */
	public static long on(File f) throws IOException {
		Path target = f.getAbsoluteFile().toPath();
		try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
			return fds.filter(fd -> {
				try {
					// Links are compared to the absolute path as given. A handle opened through
					// another path to the same file does not match.
					return Files.readSymbolicLink(fd).equals(target);
				} catch (IOException e) {
					return false;
				}
			}).count();
		}
	}
}

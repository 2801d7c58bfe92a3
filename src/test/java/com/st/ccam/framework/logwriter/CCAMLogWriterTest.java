/*
 * Tests three loggers: a log4j-backed writer that looks up message keys and substitutes variables,
 * a debug log filtered by level, and an error log that describes codes read from a file. The
 * writer takes log4j 1 properties, here a root category at INFO with a file appender. Its pattern
 * %p %c %m%n writes one line per message holding the level, the category and the text, which is
 * the form the assertions match.
 */
package com.st.ccam.framework.logwriter;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Test;

public class CCAMLogWriterTest {

	private static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()));
	}

	@Test
	public void levelsMessageKeysAndVariables() throws Exception {
		File log = File.createTempFile("writer", ".log");
		Properties conf = new Properties();
		conf.setProperty("log4j.rootCategory", "INFO, F");
		conf.setProperty("log4j.appender.F", "org.apache.log4j.FileAppender");
		conf.setProperty("log4j.appender.F.File", log.getPath());
		conf.setProperty("log4j.appender.F.layout", "org.apache.log4j.PatternLayout");
		conf.setProperty("log4j.appender.F.layout.ConversionPattern", "%p %c %m%n");
		CCAMLogWriter lw = new CCAMLogWriter("app.job", conf);
		Properties messages = new Properties();
		messages.setProperty("App.Info.001", "Job started");
		messages.setProperty("App.Warn.002", "Loaded COUNT rows from TABLE");
		messages.setProperty("App.Error.003", "Disk full");
		lw.setExternalResource(messages);

		assertFalse(lw.isEnabledFor(CCAMLogWriter.DEBUG));
		lw.debug("hidden debug");
		lw.info("App.Info.001");
		Properties vars = new Properties();
		vars.setProperty("COUNT", "12");
		vars.setProperty("TABLE", "SALES");
		// Each variable name in the text is replaced by its value: Loaded COUNT rows from TABLE
		// becomes Loaded 12 rows from SALES.
		lw.warn("App.Warn.002", vars);
		lw.log(CCAMLogWriter.ERROR, "App.Error.003");
		lw.error("App.Error.999");
		lw.info("plain text");
		lw.setPriority(CCAMLogWriter.DEBUG);
		lw.debug("shown debug");

		// log4j 1's FileAppender flushes after each event by default, so the file already holds
		// every line.
		String text = read(log);
		assertFalse(text.contains("hidden debug"));
		assertTrue(text, text.contains("INFO app.job Job started\n"));
		assertTrue(text, text.contains("WARN app.job Loaded 12 rows from SALES\n"));
		assertTrue(text, text.contains("ERROR app.job Disk full\n"));
		assertTrue("an unknown key is logged as given", text.contains("ERROR app.job App.Error.999\n"));
		assertTrue(text.contains("INFO app.job plain text\n"));
		assertTrue(text.contains("DEBUG app.job shown debug\n"));
	}

	@Test
	public void debugLogWritesOnlyAtOrUnderItsLevel() throws Exception {
		File log = File.createTempFile("debug", ".log");
		// The debug log keeps messages of level 2 and below, so the level 3 message is dropped. A
		// caller name, when given, comes before the message, with two spaces between them.
		CCAMLogDebug debug = new CCAMLogDebug(log.getPath(), 2, false);
		debug.writeToLog("level one", 1, "Caller.run()");
		debug.writeToLog("level two", 2);
		debug.writeToLog("level three", 3);
		String text = debug.getDebugLogContent();
		assertTrue(text, text.contains("  Caller.run()  level one"));
		assertTrue(text, text.contains("  level two"));
		assertFalse(text.contains("level three"));
		// An instance with no file gives unknown for its content.
		assertEquals("unknown", new CCAMLogDebug().getDebugLogContent());
		new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(debug);
	}

	@Test
	public void errorLogDescribesCodesFromItsFile() throws Exception {
		File codes = File.createTempFile("codes", ".txt");
		// The codes file maps each code to its text. The test expects E001's type to come from the
		// E entry.
		Files.write(codes.toPath(), "# error codes\nE=Error\nE001=Disk full\n".getBytes());
		File log = File.createTempFile("errors", ".log");
		CCAMLogError errors = new CCAMLogError();
		errors.setErrorFile(codes.getPath());
		assertEquals("Disk full", errors.getErrorMessage("E001"));
		assertEquals("unknown", errors.getErrorMessage("E999"));
		assertEquals("Error", errors.getErrorType("E001"));
		errors.writeToLog("E001", "Batch.save()");
		// Without an error log set, writeToLog writes nothing to the file.
		assertEquals("nothing is logged before a log file is set", "", read(log));
		errors.setErrorLog(log.getPath());
		errors.writeToLog("E001", "Batch.save()");
		// Each entry is the caller, then a new line, then the code and its text, each preceded by
		// a tab.
		assertTrue(read(log), read(log).contains("Batch.save()\n\tE001\tDisk full"));
		new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(errors);
	}
}

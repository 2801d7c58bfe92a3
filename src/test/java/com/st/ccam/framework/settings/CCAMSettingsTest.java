/*
 * Exercises the settings layer on files written fresh into a temp directory: a properties file and
 * an XML file holding one group of two items. One test loads a base properties file whose include
 * entries pull both in under the names db and ui, with a sourceType entry choosing the XML reader
 * for ui. The other two drive the XML source and the properties source alone through read, child
 * listing, set, remove, save and reload. Keys are dotted paths; for XML sources the first argument
 * of setSetting gives the element name for each level of the key.
 */
package com.st.ccam.framework.settings;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Properties;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

import com.st.ccam.framework.OpenFiles;

public class CCAMSettingsTest {
	private File dir;
	private File xml;
	private File props;

	private static File write(File f, String text) throws Exception {
		Files.write(f.toPath(), text.getBytes("UTF-8"));
		return f;
	}

	/**
	 * Runs before each test, so what one test saves never reaches the files another test reads.
	 */
	@Before
	public void files() throws Exception {
		dir = Files.createTempDirectory("settings").toFile();
		props = write(new File(dir, "db.properties"), "host=localhost\npool.min=1\npool.max=4\n");
		xml = write(new File(dir, "ui.xml"), "<settings name=\"ui\"><group name=\"colors\">"
				+ "<item name=\"bg\" value=\"white\"/><item name=\"fg\" value=\"black\"/></group></settings>");
	}

	@Test
	public void baseFileIncludesAFileAndAnXmlSource() throws Exception {
		File base = write(new File(dir, "app.properties"), "include.db.name=" + props.getPath() + "\n"
				+ "include.ui.name=" + xml.getPath() + "\n"
				+ "include.ui.sourceType=com.st.ccam.framework.settings.CCAMXMLSettings\n");
		CCAMSettings settings = new CCAMSettings();
		settings.load(base.getPath());
		assertEquals("localhost", settings.getSetting("db.host"));
		// The include name comes first, then the XML root's name attribute, so the bg item is
		// reached as ui.ui.colors.bg.
		assertEquals("white", settings.getSetting("ui.ui.colors.bg"));
		Properties pool = settings.getSettings("db.pool");
		assertEquals("1", pool.getProperty("min"));
		assertEquals("4", pool.getProperty("max"));
		assertEquals("black", settings.getSettings("ui.ui.colors").getProperty("fg"));
		// A key set through the aggregate under the db prefix must land in the included db source,
		// where it is read without the prefix.
		settings.setSetting("item", "db.timeout", "30");
		assertEquals("30", settings.getSource("db").getSetting("timeout"));
		assertNull(settings.getSetting("db.none"));
		try {
			// An empty setting path is refused with CCAMSettingsException.
			settings.setSetting("", "db.x", "1");
			fail("empty path accepted");
		} catch (CCAMSettingsException e) {
		}
	}

	@Test
	public void xmlSettingsReadSetRemoveAndSave() throws Exception {
		CCAMXMLSettings ui = new CCAMXMLSettings(xml);
		ui.load();
		assertEquals("white", ui.getSetting("ui.colors.bg"));
		assertNull(ui.getSetting("ui.colors.none"));
		assertEquals(Arrays.asList("colors"), ui.getChildren("ui"));
		assertEquals(Arrays.asList("bg", "fg"), ui.getChildren("ui.colors"));
		assertNull("a leaf has no children", ui.getChildren("ui.colors.bg"));
		assertEquals("black", ui.getSettings("ui.colors").getProperty("fg"));
		// An empty prefix returns every leaf under its full dotted key.
		assertEquals("white", ui.getSettings("").getProperty("ui.colors.bg"));

		// The path settings.group.item names one element for each part of ui.colors.bg; the new
		// key ui.fonts.size makes a fonts group, which the saved output shows below.
		ui.setSetting("settings.group.item", "ui.colors.bg", "grey");
		ui.setSetting("settings.group.item", "ui.fonts.size", "12");
		ui.removeSetting("ui.colors.fg");
		ui.save();

		CCAMXMLSettings again = new CCAMXMLSettings(xml);
		again.load();
		assertEquals("grey", again.getSetting("ui.colors.bg"));
		assertEquals("12", again.getSetting("ui.fonts.size"));
		assertNull(again.getSetting("ui.colors.fg"));
		assertEquals(Arrays.asList("colors", "fonts"), again.getChildren("ui"));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		again.save(out);
		assertTrue(out.toString(), out.toString().contains("<group name=\"fonts\">"));

		try {
			// A two-part path against a three-part key is refused because each key part needs its
			// own element name.
			ui.setSetting("settings.item", "ui.colors.bg", "x");
			fail("path and key of different lengths accepted");
		} catch (CCAMSettingsException e) {
		}
		try {
			ui.getChildren("ui.nothing");
			fail("unknown key");
		} catch (CCAMSettingsException e) {
		}
	}

	@Test
	public void fileSettingsReadSetRemoveAndSave() throws Exception {
		CCAMFileSettings db = new CCAMFileSettings(props);
		db.load();
		assertEquals("localhost", db.getSetting("host"));
		assertEquals(new HashSet(Arrays.asList("host", "pool.min", "pool.max")), new HashSet(db.getChildren("")));
		Vector children = db.getChildren("pool");
		children.sort(null);
		assertEquals(Arrays.asList("max", "min"), children);
		assertNull("a leaf has no children", db.getChildren("host"));
		// getSettings needs a whole dotted segment: pool.min is a leaf and pool.m is only part of
		// a segment, so both give empty Properties.
		assertTrue("a single value is no group", db.getSettings("pool.min").isEmpty());
		assertTrue("nor is a plain prefix", db.getSettings("pool.m").isEmpty());
		db.setSetting("", "pool.max", "8");
		db.removeSetting("host");
		db.save();
		// The saved file must hold exactly these key=value lines, max before min, with no comment
		// line.
		assertEquals("pool.max=8\npool.min=1\n", new String(Files.readAllBytes(props.toPath())));
		try {
			db.getChildren("nothing");
			fail("unknown key");
		} catch (CCAMSettingsException e) {
		}

		// A leading space, backslashes, non-ASCII letters and a newline must come back unchanged
		// after a save to a stream and a reload.
		db.setSetting("", "dir", " C:\\data\\caf\u00e9 \u20ac\nend");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		db.save(out);
		CCAMFileSettings again = new CCAMFileSettings(props);
		again.load(new ByteArrayInputStream(out.toByteArray()));
		assertEquals(db.getSetting("dir"), again.getSetting("dir"));

		// With logging and file logging on, messages go to a file named unknown in the working
		// directory; after a call that logs, OpenFiles must count no open handle on it, and the
		// finally deletes it.
		File log = new File("unknown");
		db.setLogActivated(true);
		db.setFileLogIsSet(true);
		try {
			db.getSettings("pool");
			assertEquals("the log file is closed after each message", 0, OpenFiles.on(log));
		} finally {
			log.delete();
		}
	}
}

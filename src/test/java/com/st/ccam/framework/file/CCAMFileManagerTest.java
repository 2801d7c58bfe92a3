/*
 * Tests the file manager, which has two modes. In the first, a browsing cursor works over its
 * current directory: the refresh methods fill the list, nextFile advances through it, and the
 * getters read the current entry. In the second, operations act directly on paths given to them.
 * Everything runs inside a temporary directory that holds one file and one subdirectory.
 */
package com.st.ccam.framework.file;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class CCAMFileManagerTest {

	private static List names(CCAMFileManager fm) {
		List names = new ArrayList();
		while (fm.nextFile())
			names.add(fm.getFileName());
		Collections.sort(names);
		return names;
	}

	@Test
	public void browseRenameDeleteAndMakeDirectories() throws Exception {
		File root = Files.createTempDirectory("fm").toFile();
		File a = new File(root, "a.txt");
		Files.write(a.toPath(), "12345".getBytes());
		new File(root, "sub").mkdir();
		Files.write(new File(root, "sub/b.txt").toPath(), "b".getBytes());

		CCAMFileManager fm = new CCAMFileManager();
		fm.setRootDirectory(root.getPath());
		// refreshList lists both files and directories, refreshFileList only files, and
		// refreshDirectoryList only directories.
		fm.refreshList();
		assertEquals(2, fm.getNbItems());
		assertEquals(java.util.Arrays.asList("a.txt", "sub"), names(fm));
		fm.refreshFileList();
		assertEquals(java.util.Arrays.asList("a.txt"), names(fm));
		assertEquals("5", fm.getFileSize());
		assertEquals(new Date(a.lastModified()).toString(), fm.getFileTimeStamp());
		assertTrue(fm.isFile());
		fm.refreshDirectoryList();
		assertEquals(java.util.Arrays.asList("sub"), names(fm));
		assertTrue(fm.isDirectory());
		// Writing the manager to an object stream checks that it and the state it holds are
		// serializable.
		new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(fm);

		fm.changeDirectory(new File(root, "sub").getPath());
		assertEquals(new File(root, "sub").getPath(), fm.getCurrentDirectory());
		// Changing to a directory that does not exist leaves the current directory unchanged, with
		// no exception.
		fm.changeDirectory(new File(root, "none").getPath());
		assertEquals("a missing directory is not entered", new File(root, "sub").getPath(), fm.getCurrentDirectory());
		fm.refreshList();
		assertEquals(java.util.Arrays.asList("b.txt"), names(fm));

		String renamed = new File(root, "c.txt").getPath();
		assertTrue(fm.renameTo(a.getPath(), renamed));
		assertFalse(fm.exists(a.getPath()));
		assertEquals("5", fm.getFileSize(renamed));
		assertEquals("unknown", fm.getFileSize(a.getPath()));
		assertFalse(fm.renameTo(a.getPath(), renamed));
		assertTrue(fm.delete(renamed));
		assertFalse(fm.delete(renamed));

		String made = new File(root, "made").getPath();
		assertTrue(fm.newDirectory(made));
		assertTrue(fm.isDirectory(made));
		assertTrue("an existing directory counts as made", fm.newDirectory(made));
		// x does not exist, and newDirectory does not create parents, so it fails.
		assertFalse("only the last level is made", fm.newDirectory(new File(root, "x/y").getPath()));
		assertTrue(fm.getURL(made).startsWith("file:"));
		assertEquals("unknown", fm.getURL(new File(root, "none").getPath()));
	}
}

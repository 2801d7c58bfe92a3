/*
 * Checks the static string helpers: word replacement, keyword lookup, bounded contains, reading a
 * file to a string, colour parsing by name or #RRGGBB hex, and sorting a vector that holds nulls.
 */
package com.st.ccam.framework.string;

import static org.junit.Assert.*;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class CCAMStringUtilsTest {

	@Test
	public void stringHelpersDoTheirJobs() throws Exception {
		// Replacing dog by big cat in "a dog cat" gives "a big cat cat"; a null replacement
		// removes the word and leaves both spaces.
		assertEquals("a big cat cat", CCAMStringUtils.replaceWord("a dog cat", "dog", "big cat"));
		assertEquals("a  cat", CCAMStringUtils.replaceWord("a dog cat", "dog", null));
		assertEquals("abX", CCAMStringUtils.replaceLastChar("abc", "X"));
		// The word is trimmed and matched without regard to case, so " Beta " finds BETA at index
		// 1; no match gives -1.
		assertEquals(1, CCAMStringUtils.findKeyword(" Beta ", new String[] {"alpha", "BETA"}));
		assertEquals(-1, CCAMStringUtils.findKeyword("gamma", new String[] {"alpha"}));
		assertTrue(CCAMStringUtils.contains("abcd", "cd", 0, 3));
		// The last two arguments bound the search: cd lies at positions 2 and 3, so a bound of 3
		// finds it and a bound of 2 does not.
		assertFalse(CCAMStringUtils.contains("abcd", "cd", 0, 2));
		File f = File.createTempFile("str", ".txt");
		Files.write(f.toPath(), "one\ntwo\n".getBytes());
		String sep = System.getProperty("line.separator");
		// Lines come back joined by the platform line separator, and a missing file gives null
		// instead of an exception.
		assertEquals("one" + sep + "two" + sep, CCAMStringUtils.readFileToString(f.getPath()));
		assertNull(CCAMStringUtils.readFileToString(f.getPath() + ".none"));
	}

	@Test
	public void colorsByNameAndHex() {
		assertEquals(Color.lightGray, CCAMStringUtils.stringToColor("LightGray"));
		assertEquals(new Color(255, 128, 0), CCAMStringUtils.stringToColor("#FF8000"));
		assertNull(CCAMStringUtils.stringToColor("#zz0000"));
		assertNull(CCAMStringUtils.stringToColor("purple"));
	}

	@Test
	public void sortPutsNullsFirstAsEmpty() {
		Vector v = new Vector(Arrays.asList("pear", null, "Apple", "apple"));
		CCAMStringUtils.sortStringVector(v);
		// The null becomes an empty string sorted first, and Apple comes before apple.
		assertEquals(Arrays.asList("", "Apple", "apple", "pear"), v);
	}
}

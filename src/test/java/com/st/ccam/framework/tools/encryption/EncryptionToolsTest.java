/*
 * Runs the encrypt and decrypt command-line tools in forked JVMs from the working directory and
 * checks their exit status and printed output. The first test makes a round trip through the hex
 * string the encryptor prints. The second expects exit status 1 and a message for each missing
 * option, a malformed key and input that cannot be decoded.
 */
package com.st.ccam.framework.tools.encryption;

import static org.junit.Assert.*;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import com.st.ccam.framework.Forked;

public class EncryptionToolsTest {
	/**
	 * The key is given as 32 hex digits.
	 */
	private static final String KEY = "0123456789abcdef0123456789abcdef";
	private static final File DIR = new File(".");

	@Test
	public void encryptThenDecryptGivesTheTextBack() throws Exception {
		Forked enc = Forked.run(DIR, CCAMEncrypte.class, "-i", "s3cret pw", "-k", KEY);
		assertEquals(enc.out, 0, enc.exit);
		Matcher m = Pattern.compile("Encoding as Hex string: ([0-9a-f]+)").matcher(enc.out);
		assertTrue(enc.out, m.find());
		// The 9-character input fills two 8-byte blocks, so 16 bytes print as 32 hex digits.
		assertEquals(32, m.group(1).length());
		Forked dec = Forked.run(DIR, CCAMDecrypte.class, "-i", m.group(1), "-k", KEY);
		assertEquals(dec.out, 0, dec.exit);
		// The newline right after the text shows that the block padding is not printed back.
		assertTrue(dec.out, dec.out.contains("DECRYPTE - Decoding :s3cret pw\n"));
	}

	@Test
	public void missingOptionsAndBadHexFail() throws Exception {
		Forked r = Forked.run(DIR, CCAMEncrypte.class, "-k", KEY);
		assertEquals(1, r.exit);
		assertTrue(r.out.contains("Input is mandatory"));
		r = Forked.run(DIR, CCAMDecrypte.class, "-i", "00");
		assertEquals(1, r.exit);
		assertTrue(r.out.contains("Key is mandatory"));
		r = Forked.run(DIR, CCAMEncrypte.class, "-i", "x", "-k", "xyz");
		assertEquals(1, r.exit);
		assertTrue(r.out.contains("Key format not valide"));
		r = Forked.run(DIR, CCAMDecrypte.class, "-i", "nothexatall!", "-k", KEY);
		assertEquals(1, r.exit);
		assertTrue(r.out.contains("Can't decode"));
	}
}

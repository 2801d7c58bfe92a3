package com.st.ccam.framework.security;

import static org.junit.Assert.*;

import org.junit.Test;

public class CCAMTEATest {

	@Test
	public void publishedVectorAllZero() {
		CCAMTEA tea = new CCAMTEA(new byte[16]);
		int[] enc = tea.encode(new byte[8], 8);
		assertEquals("41ea3a0a94baa940", tea.binToHex(enc));
		assertArrayEquals(new byte[8], tea.decode(tea.hexToBin("41ea3a0a94baa940")));
	}

	@Test
	public void roundTripOfSeveralLengthsAsTheToolsUseIt() {
		CCAMTEA tea = new CCAMTEA(new java.math.BigInteger("0123456789abcdef0123456789abcdef", 16).toByteArray());
		for (String text : new String[] {"a", "12345678", "s3cret pw", "a longer pass phrase of 32 bytes"}) {
			String padded = tea.padPlaintext(text);
			assertEquals(0, padded.length() % 8);
			byte[] plain = padded.getBytes();
			String hex = tea.binToHex(tea.encode(plain, plain.length));
			assertEquals(plain.length * 2, hex.length());
			assertEquals(text, new String(tea.decode(tea.hexToBin(hex))).trim());
		}
	}

	@Test
	public void shortKeyAndBadHexRefused() {
		try {
			new CCAMTEA(new byte[15]);
			fail("short key accepted");
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage().contains("16"));
		}
		CCAMTEA tea = new CCAMTEA(new byte[16]);
		for (String bad : new String[] {"zz000000", "1234"}) {
			try {
				tea.hexToBin(bad);
				fail("accepted " + bad);
			} catch (NumberFormatException e) {
			}
		}
	}
}

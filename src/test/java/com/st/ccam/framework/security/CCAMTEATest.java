/*
 * Checks the block cipher helper: an eight-byte block encodes under a 16-byte key to an expected
 * hex string and decodes back to the same bytes, while a 15-byte key and a non-hex digit are both
 * refused.
 */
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
	public void shortKeyAndBadHexRefused() {
		try {
			new CCAMTEA(new byte[15]);
			fail("short key accepted");
		} catch (IllegalArgumentException e) {
			// The refusal message must name the required key length of 16.
			assertTrue(e.getMessage().contains("16"));
		}
		try {
			new CCAMTEA(new byte[16]).hexToBin("zz000000");
			fail("accepted a non-hex digit");
		} catch (NumberFormatException e) {
		}
	}
}

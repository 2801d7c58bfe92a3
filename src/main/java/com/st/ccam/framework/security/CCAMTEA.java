package com.st.ccam.framework.security;

/**
 * Tiny Encryption Algorithm (TEA): 64-bit blocks, a 128-bit key, 32 cycles.
 * Used by the encryption tools to encode passwords as hex strings and back.
 */
public class CCAMTEA
{
	private final static int DELTA = 0x9E3779B9;
	private final static int CYCLES = 32;

	private int[] _key = new int[4];

	/**
	 * Creates a cipher on the first 16 bytes of the given key.
	 * @param key the key bytes, 16 at least.
	 * @throws IllegalArgumentException if the key is shorter than 16 bytes.
	 */
	public CCAMTEA(byte[] key)
	{
		// Only the first 16 bytes are used, and extra bytes are ignored. Null and short keys are
		// reported with their length, 0 for null.
		if (key == null || key.length < 16)
			throw new IllegalArgumentException("TEA key needs 16 bytes, got "
				+ (key == null ? 0 : key.length));
		// Each key word is read big-endian from 4 bytes: bytes 0-3, 4-7, 8-11 and 12-15.
		for (int i = 0; i < 4; i++)
			_key[i] = toInt(key, i * 4);
	}

	/**
	 * Pads the text with spaces to a whole number of 8-byte blocks.
	 * @param str the text to pad.
	 * @return the padded text.
	 */
	public String padPlaintext(String str)
	{
		StringBuffer sb = new StringBuffer(str);
		// The padding counts bytes in the platform charset, not chars. For 13 bytes, (8 - 5) % 8 =
		// 3 spaces are added, making 16. For 16 bytes the outer % 8 turns 8 into 0, so no empty
		// block is added.
		int padding = (8 - str.getBytes().length % 8) % 8;
		for (int i = 0; i < padding; i++)
			sb.append(' ');
		return sb.toString();
	}

	/**
	 * Enciphers the first length bytes of data, block by block (a last part block is zero filled).
	 * @param data the bytes to encode.
	 * @param length how many bytes of data to encode.
	 * @return the enciphered blocks, two ints a block.
	 */
	public int[] encode(byte[] data, int length)
	{
		// For example, length 13 gives 2 blocks and a 16-byte buffer whose last 3 bytes stay zero.
		// Length 0 gives an empty result. data must hold at least length bytes.
		int blocks = (length + 7) / 8;
		byte[] buf = new byte[blocks * 8];
		System.arraycopy(data, 0, buf, 0, length);
		int[] out = new int[blocks * 2];
		for (int i = 0; i < out.length; i += 2) {
			// i counts ints, so the block starting at int i starts at byte i * 4.
			int y = toInt(buf, i * 4), z = toInt(buf, i * 4 + 4), sum = 0;
			for (int n = 0; n < CYCLES; n++) {
				sum += DELTA;
				// The logical shift >>> treats the words as unsigned. Int overflow in sum and in
				// the additions wraps, which decode relies on.
				y += ((z << 4) + _key[0]) ^ (z + sum) ^ ((z >>> 5) + _key[1]);
				z += ((y << 4) + _key[2]) ^ (y + sum) ^ ((y >>> 5) + _key[3]);
			}
			out[i] = y;
			out[i + 1] = z;
		}
		return out;
	}

	/**
	 * Deciphers blocks made by encode.
	 * @param data the enciphered blocks, two ints a block.
	 * @return the plain bytes.
	 */
	public byte[] decode(int[] data)
	{
		byte[] out = new byte[data.length * 4];
		// A trailing odd int has no partner and is skipped, so its 4 bytes in out stay zero.
		// Output keeps encode's zero fill and any space padding.
		for (int i = 0; i + 1 < data.length; i += 2) {
			// DELTA * CYCLES wraps to the same int that encode's sum reaches after 32 additions,
			// so the rounds undo in step.
			int y = data[i], z = data[i + 1], sum = DELTA * CYCLES;
			for (int n = 0; n < CYCLES; n++) {
				// This undoes encode's steps in reverse: z first, then y, and sum is lowered only
				// after both.
				z -= ((y << 4) + _key[2]) ^ (y + sum) ^ ((y >>> 5) + _key[3]);
				y -= ((z << 4) + _key[0]) ^ (z + sum) ^ ((z >>> 5) + _key[1]);
				sum -= DELTA;
			}
			fromInt(y, out, i * 4);
			fromInt(z, out, i * 4 + 4);
		}
		return out;
	}

	/**
	 * Writes each int as 8 hex digits.
	 * @param data the ints to write.
	 * @return the hex string.
	 */
	public String binToHex(int[] data)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < data.length; i++)
			sb.append(String.format("%08x", data[i]));
		return sb.toString();
	}

	/**
	 * Reads a hex string written by binToHex.
	 * @param hex the hex string, 8 digits an int.
	 * @return the ints.
	 * @throws NumberFormatException if the string is not such hex.
	 */
	public int[] hexToBin(String hex)
	{
		if (hex.length() % 8 != 0)
			throw new NumberFormatException("Hex length is not a multiple of 8: " + hex);
		int[] out = new int[hex.length() / 8];
		for (int i = 0; i < out.length; i++)
			out[i] = (int) Long.parseLong(hex.substring(i * 8, i * 8 + 8), 16);
		return out;
	}

	private static int toInt(byte[] b, int off)
	{
		return ((b[off] & 0xff) << 24) | ((b[off + 1] & 0xff) << 16)
			| ((b[off + 2] & 0xff) << 8) | (b[off + 3] & 0xff);
	}

	private static void fromInt(int v, byte[] b, int off)
	{
		b[off] = (byte) (v >>> 24);
		b[off + 1] = (byte) (v >>> 16);
		b[off + 2] = (byte) (v >>> 8);
		b[off + 3] = (byte) v;
	}
}

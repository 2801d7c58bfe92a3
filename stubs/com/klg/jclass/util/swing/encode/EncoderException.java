/*
 * Stand-in for the JClass encoder exception (the commercial library cannot be had).
 */
package com.klg.jclass.util.swing.encode;

/** Raised when a component cannot be encoded as an image. */
public class EncoderException extends Exception {
	public EncoderException(String message) {
		super(message);
	}
}

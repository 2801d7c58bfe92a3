/*
 * Stand-in for the JClass page-layout text macro (the commercial library cannot be had).
 */
package com.klg.jclass.page;

/** Text worked out when a page is written out. */
public class TextMacro {
	/** The number of the page the macro is written on. */
	public static final TextMacro PAGE_NUMBER = new TextMacro();

	private TextMacro() {
	}
}

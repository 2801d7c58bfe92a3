/*
 * Stand-in for the JClass legend item (the commercial library cannot be had).
 */
package com.klg.jclass.util.legend;

import java.awt.Color;

/** One entry of a legend: a text and its colour (none for a title). */
public class JCLegendItem {
	final String text;
	final Color color;

	public JCLegendItem(String text, Color color) {
		this.text = text;
		this.color = color;
	}
}

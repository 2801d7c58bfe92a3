/*
 * Stand-in for the JClass axis title (the commercial library cannot be had).
 */
package com.klg.jclass.chart;

/** The title of an axis. */
public class JCAxisTitle {
	private String text;

	public JCAxisTitle(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public void setRotation(int rotation) {
	}
}

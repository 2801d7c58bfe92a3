/*
 * Stand-in for the JClass page-layout line style (the commercial library cannot be had): only
 * the constructor this project calls; the printers draw plain borders.
 */
package com.klg.jclass.page;

import java.awt.Color;

/** How a border line looks. */
public class JCDrawStyle {
	private String name;
	private Color color;
	private int lineType;
	private JCUnit.Measure width;

	public JCDrawStyle(String name, Color color, int fill, int lineType, JCUnit.Measure width,
			JCUnit.Measure spacing, JCUnit.Measure dashSpacing, boolean fillBackground) {
		this.name = name;
		this.color = color;
		this.lineType = lineType;
		this.width = width;
	}
}

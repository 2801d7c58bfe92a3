/*
 * Stand-in for the JClass page-layout line style (the commercial library cannot be had): only
 * the constructor this project calls; the printers draw plain borders.
 */
package com.klg.jclass.page;

import java.awt.Color;

/** How a border line looks. */
public class JCDrawStyle {
	public JCDrawStyle(String name, Color color, int fill, int lineType, JCUnit.Measure width,
			JCUnit.Measure spacing, JCUnit.Measure dashSpacing, boolean fillBackground) {
	}
}

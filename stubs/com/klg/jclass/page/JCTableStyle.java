/*
 * Stand-in for the JClass page-layout table style (the commercial library cannot be had): only
 * the members this project calls. The printers use its background and its header style's.
 */
package com.klg.jclass.page;

import java.awt.Color;

/** How a table looks. */
public class JCTableStyle {
	public static final JCTableStyle STYLE_DEFAULT = new JCTableStyle("STYLE_DEFAULT");
	public static final JCTableStyle STYLE_0 = new JCTableStyle("STYLE_0");
	public static final JCTableStyle STYLE_1 = new JCTableStyle("STYLE_1");
	public static final JCTableStyle STYLE_2 = new JCTableStyle("STYLE_2");
	public static final JCTableStyle STYLE_3 = new JCTableStyle("STYLE_3");
	public static final JCTableStyle STYLE_4 = new JCTableStyle("STYLE_4");
	public static final JCTableStyle STYLE_5 = new JCTableStyle("STYLE_5");
	public static final JCTableStyle STYLE_6 = new JCTableStyle("STYLE_6");
	public static final JCTableStyle STYLE_7 = new JCTableStyle("STYLE_7");
	public static final JCTableStyle STYLE_8 = new JCTableStyle("STYLE_8");
	public static final JCTableStyle STYLE_9 = new JCTableStyle("STYLE_9");
	public static final JCTableStyle STYLE_10 = new JCTableStyle("STYLE_10");
	public static final JCTableStyle STYLE_11 = new JCTableStyle("STYLE_11");
	public static final JCTableStyle STYLE_12 = new JCTableStyle("STYLE_12");
	public static final JCTableStyle STYLE_13 = new JCTableStyle("STYLE_13");
	public static final JCTableStyle STYLE_14 = new JCTableStyle("STYLE_14");
	public static final JCTableStyle STYLE_15 = new JCTableStyle("STYLE_15");
	public static final JCTableStyle STYLE_16 = new JCTableStyle("STYLE_16");
	public static final JCTableStyle STYLE_17 = new JCTableStyle("STYLE_17");

	private Color background;
	private JCTableStyle headerStyle;

	public JCTableStyle(String name) {
	}

	public void setBackground(Color color) {
		background = color;
	}

	public Color getBackground() {
		return background;
	}

	public void setHeaderStyle(JCTableStyle style) {
		headerStyle = style;
	}

	public JCTableStyle getHeaderStyle() {
		return headerStyle;
	}

	/**
	 * This stub ignores the text style, as it does the alternate and every border setter below,
	 * while JClass applies them when it draws the table.
	 */
	public void setTextStyle(JCTextStyle style) {
	}

	public void setAlternate(JCAlternate alternate) {
	}

	public void setTopBorder(JCDrawStyle style) {
	}

	public void setBottomBorder(JCDrawStyle style) {
	}

	public void setLeftBorder(JCDrawStyle style) {
	}

	public void setRightBorder(JCDrawStyle style) {
	}

	public void setRowBorder(JCDrawStyle style) {
	}

	public void setColumnBorder(JCDrawStyle style) {
	}

	public void setHeaderBorder(JCDrawStyle style) {
	}
}

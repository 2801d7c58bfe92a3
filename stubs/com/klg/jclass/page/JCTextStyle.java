/*
 * Stand-in for the JClass page-layout text style (the commercial library cannot be had):
 * only the members this project calls. The printers write text in its font, size, colour and
 * alignment (1 none, 2 left, 3 right, 4 centre, 5 justified).
 */
package com.klg.jclass.page;

import java.awt.Color;
import java.awt.Font;

/** How a run of text looks. */
public class JCTextStyle implements Cloneable {
	public static final JCTextStyle DEFAULT_TEXT = new JCTextStyle("DEFAULT_TEXT", "Serif", Font.PLAIN, 10);
	public static final JCTextStyle DEFAULT_HEADER = new JCTextStyle("DEFAULT_HEADER", "SansSerif", Font.BOLD, 10);
	public static final JCTextStyle NORMAL = new JCTextStyle("NORMAL", "Serif", Font.PLAIN, 10);
	public static final JCTextStyle PLAIN = new JCTextStyle("PLAIN", "Serif", Font.PLAIN, 10);
	public static final JCTextStyle BOLD = new JCTextStyle("BOLD", "Serif", Font.BOLD, 10);
	public static final JCTextStyle ITALIC = new JCTextStyle("ITALIC", "Serif", Font.ITALIC, 10);
	public static final JCTextStyle BOLD_ITALIC = new JCTextStyle("BOLD_ITALIC", "Serif", Font.BOLD | Font.ITALIC, 10);
	public static final JCTextStyle INDENTED = new JCTextStyle("INDENTED", "Serif", Font.PLAIN, 10);
	public static final JCTextStyle CODE = new JCTextStyle("CODE", "Monospaced", Font.PLAIN, 10);
	public static final JCTextStyle CODE_INDENTED = new JCTextStyle("CODE_INDENTED", "Monospaced", Font.PLAIN, 10);
	public static final JCTextStyle HEADING = new JCTextStyle("HEADING", "SansSerif", Font.PLAIN, 14);
	public static final JCTextStyle HEADING_BOLD = new JCTextStyle("HEADING_BOLD", "SansSerif", Font.BOLD, 14);
	public static final JCTextStyle HEADING1 = new JCTextStyle("HEADING1", "SansSerif", Font.BOLD, 20);
	public static final JCTextStyle HEADING2 = new JCTextStyle("HEADING2", "SansSerif", Font.BOLD, 18);
	public static final JCTextStyle HEADING3 = new JCTextStyle("HEADING3", "SansSerif", Font.BOLD, 16);
	public static final JCTextStyle HEADING4 = new JCTextStyle("HEADING4", "SansSerif", Font.BOLD, 14);
	public static final JCTextStyle HEADING5 = new JCTextStyle("HEADING5", "SansSerif", Font.BOLD, 12);
	public static final JCTextStyle HEADING6 = new JCTextStyle("HEADING6", "SansSerif", Font.BOLD, 11);
	public static final JCTextStyle HEADING7 = new JCTextStyle("HEADING7", "SansSerif", Font.BOLD, 10);

	private String name;
	private Color color = Color.black;
	private String fontFamily;
	private int fontStyle;
	private double pointSize;
	private int underlining;
	private int alignment = 1;

	private JCTextStyle(String name, String fontFamily, int fontStyle, double pointSize) {
		this.name = name;
		this.fontFamily = fontFamily;
		this.fontStyle = fontStyle;
		this.pointSize = pointSize;
	}

	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	/** @return the AWT font of this style */
	public Font getFont() {
		return new Font(fontFamily, fontStyle, (int) Math.round(pointSize));
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public String getFontFamily() {
		return fontFamily;
	}

	public void setFontFamily(String fontFamily) {
		this.fontFamily = fontFamily;
	}

	/** @return the AWT font style (plain, bold, italic bits) */
	public int getFontStyle() {
		return fontStyle;
	}

	public void setFontStyle(int fontStyle) {
		this.fontStyle = fontStyle;
	}

	public double getPointSize() {
		return pointSize;
	}

	public void setPointSize(double pointSize) {
		this.pointSize = pointSize;
	}

	/** @return 0 for none, otherwise underlined */
	public int getUnderlining() {
		return underlining;
	}

	public void setUnderlining(int underlining) {
		this.underlining = underlining;
	}

	public int getAlignment() {
		return alignment;
	}

	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}
}

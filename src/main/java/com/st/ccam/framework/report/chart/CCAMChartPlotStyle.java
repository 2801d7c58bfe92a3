package com.st.ccam.framework.report.chart;

import com.st.ccam.framework.report.CCAMReportObject;

import java.awt.Color;

/**
 * Plot Style manages data related to the style in which data series
 * are plotted on the chart.
 *
 */
public class CCAMChartPlotStyle extends CCAMReportObject {

	// FILL STYLE
	public static final int SOLID = 0;
	public static final int HORIZ_STRIPE = 1;   // horizontal stripes filling style
	public static final int VERT_STRIPE = 2;   // vertical stripes filling style
	public static final int CROSS_HATCHED = 3;
	public static final int DIAG_HATCHED = 4;
	public static final int STRIPE_135 = 5;
	public static final int STRIPE_45 = 6;

	// LINE STYLE
	public static final int SOLID_LINE = 0;    // solid line drawing style
	public static final int LONG_DASH = 1;     // long dash line drawing style
	public static final int SHORT_DASH = 2;    // short dash line drawing style
	public static final int LSL_DASH = 3;      // Long-Short-Long dashed line drawing style
	public static final int DASH_DOT = 4;		// dashed line drawing style

	// SYMBOL TYPE
	public static final int NONE = 0;         // none symbol drawing style
	public static final int DOT = 1;          // dot symbol drawing style
	public static final int BOX = 2;
	public static final int TRIANGLE = 3;     // triangle-shaped symbol drawing style
	public static final int DIAMOND = 4;      // diamond-shaped symbol drawing style
	public static final int STAR = 5;         // star-shaped symbol drawing style
	public static final int VERT_LINE = 6;    // vertical line drawing style
	public static final int HORIZ_LINE =7;   // horizontal line drawing style
	public static final int CROSS = 8;
	public static final int CIRCLE = 9;
	public static final int SQUARE = 10;

	/**
	 * Colours start as null and the setters accept null, so readers must handle a missing fill,
	 * line or symbol colour.
	 */
	private Color fillColor = null;
	/**
	 * Fill, line and symbol codes share numbers, since each group starts at 0; SOLID and
	 * SOLID_LINE are both 0.
	 */
	private int fillPattern = SOLID;
	private Color lineColor  = null;
	private int linePattern = SOLID_LINE;
	private int lineWidth = 1;

	private Color symbolColor = null;
	private int symbolShape = NONE;
	private int symbolSize = 1;


	public void setFillColor(Color color) {
		this.fillColor = color;
	}

	public Color getFillColor() {
		return this.fillColor;
	}

	/**
	 * Stored as given, with no range check against the FILL STYLE constants.
	 */
	public void setFillPattern(int fp) {
		this.fillPattern = fp;
	}

	public int getFillPattern() {
		return this.fillPattern;
	}

	public void setLineColor(Color color) {
		this.lineColor = color;
	}

	public Color getLineColor() {
		return this.lineColor;
	}

	/**
	 * Stored as given, with no range check against the LINE STYLE constants.
	 */
	public void setLinePattern(int fp) {
		this.linePattern = fp;
	}

	public int getLinePattern() {
		return this.linePattern;
	}

	/**
	 * Width and size are stored unchecked, so zero or negative values pass through to the reader.
	 */
	public void setLineWidth(int lw) {
		this.lineWidth = lw;
	}

	public int getLineWidth() {
		return this.lineWidth;
	}

	/**
	 *	Establish the symbol type.
	 *
	 * @param st symbol type
	 */
	public void setSymbolShape(int st) {
		// Stored as given, with no range check against the SYMBOL TYPE constants; the default NONE
		// means no symbol.
		this.symbolShape = st;
	}

	public int getSymbolShape() {
		return this.symbolShape;
	}

	public void setSymbolColor(Color color) {
		this.symbolColor = color;
	}

	public Color getSymbolColor() {
		return this.symbolColor;
	}

	public void setSymbolSize(int sz) {
		this.symbolSize = sz;
	}

	public int getSymbolSize() {
		return this.symbolSize;
	}


}

/*
 * Holds the display settings of a chart legend: text style, position, orientation, and foreground
 * and background colours. Each setting has a getter and a setter. The setters for text style,
 * orientation and colours ignore invalid input and keep the previous value, while setPosition
 * stores any int. When the debug flag is set, every accessor logs its call through
 * printDebugMessage.
 */
package com.st.ccam.framework.report.chart;

import com.st.ccam.framework.report.CCAMReportObject;
import com.st.ccam.framework.report.text.CCAMTextStyle;

import java.awt.Color;

public class CCAMChartLegend extends CCAMReportObject {

	// orientation
	public static final int VERTICAL = 0;
	public static final int HORIZONTAL = 1;

	// position
	public static final int EAST = 0;
	/**
	 * Position codes overlap orientation codes (SOUTH and HORIZONTAL are both 1), so an int alone
	 * does not tell which kind it is.
	 */
	public static final int SOUTH = 1;
	public static final int NORTH = 2;
	public static final int WEST = 3;

	private CCAMTextStyle legendTextStyle = CCAMTextStyle.NORMAL8;
	private int legendPosition = CCAMChartLegend.EAST;
	private int legendOrientation = CCAMChartLegend.VERTICAL;

	private Color foregroundColor = Color.black;
	private Color backgroundColor = Color.white;


	public void setTextStyle(CCAMTextStyle textStyle) {
		if (debug)
			printDebugMessage("CCAMChartLegend.setTextStyle()");

		// A null argument keeps the current style.
		if (textStyle != null)
			this.legendTextStyle = textStyle;
	}

	public CCAMTextStyle getTextStyle() {
		if (debug)
			printDebugMessage("CCAMChartLegend.getTextStyle()");

		return this.legendTextStyle;
	}

	public void setOrientation(int orientation) {
		if (debug)
			printDebugMessage("CCAMChartLegend.setOrientation() - orientation=" + orientation);

		// Any other value, such as 2, leaves the current orientation unchanged.
		if ((orientation == CCAMChartLegend.VERTICAL) || (orientation == CCAMChartLegend.HORIZONTAL))
			this.legendOrientation = orientation;
	}

	public int getOrientation() {
		if (debug)
			printDebugMessage("CCAMChartLegend.getOrientation() ");
		
		return this.legendOrientation;
	}

	public void setPosition(int pos) {
		if (debug)
			printDebugMessage("CCAMChartLegend.setPosition() - position=" + pos);

		// There is no range check: any int, including one outside EAST..WEST, is stored as given.
		this.legendPosition = pos;
	}

	public int getPosition() {
		if (debug)
			printDebugMessage("CCAMChartLegend.getPosition() ");
		
		return this.legendPosition;
	}

	public void setBackgroundColor(Color color) {
			// This null check only keeps the log line from calling toString on null; the
			// assignment below has its own check.
			if (debug && color!=null)
			printDebugMessage("CCAMChartLegend.setBackgroundColor() - color : " + color.toString());

		if (color != null)
			this.backgroundColor = color;
	}

	public Color getBackgroundColor() {
		if (debug)
			printDebugMessage("CCAMChartLegend.getBackgroundColor()");

		return this.backgroundColor;
	}

	public void setForegroundColor(Color color) {
		if (debug && color!=null)
			printDebugMessage("CCAMChartLegend.setForegroundColor() - color : " + color.toString());

		if (color != null)
			this.foregroundColor = color;
	}

	public Color getForegroundColor() {
		if (debug)
			printDebugMessage("CCAMChartLegend.getForegroundColor()");

		return this.foregroundColor;
	}
}

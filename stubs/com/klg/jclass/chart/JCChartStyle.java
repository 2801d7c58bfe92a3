/*
 * Stand-in for the JClass chart style (the commercial library cannot be had): only the members
 * this project calls. The chart paints a series in its fill colour.
 */
package com.klg.jclass.chart;

import java.awt.Color;

/** How a series is drawn. */
public class JCChartStyle {
	private Color fillColor;
	private int fillPattern = 1;
	private Color lineColor;
	private int linePattern = 1;
	private int lineWidth = 1;
	private int symbolShape = 1;
	private Color symbolColor;
	private int symbolSize = 6;

	/** @return a style with the default settings, for the given chart */
	public static JCChartStyle makeDefault(JCChart chart) {
		return new JCChartStyle();
	}

	public Color getFillColor() {
		return fillColor;
	}

	public void setFillColor(Color color) {
		fillColor = color;
	}

	public int getFillPattern() {
		return fillPattern;
	}

	public void setFillPattern(int pattern) {
		fillPattern = pattern;
	}

	public Color getLineColor() {
		return lineColor;
	}

	public void setLineColor(Color color) {
		lineColor = color;
	}

	public int getLinePattern() {
		return linePattern;
	}

	public void setLinePattern(int pattern) {
		linePattern = pattern;
	}

	public int getLineWidth() {
		return lineWidth;
	}

	public void setLineWidth(int width) {
		lineWidth = width;
	}

	public int getSymbolShape() {
		return symbolShape;
	}

	public void setSymbolShape(int shape) {
		symbolShape = shape;
	}

	public Color getSymbolColor() {
		return symbolColor;
	}

	public void setSymbolColor(Color color) {
		symbolColor = color;
	}

	public int getSymbolSize() {
		return symbolSize;
	}

	public void setSymbolSize(int size) {
		symbolSize = size;
	}
}

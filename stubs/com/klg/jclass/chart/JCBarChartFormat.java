/*
 * Stand-in for the JClass bar chart format (the commercial library cannot be had).
 */
package com.klg.jclass.chart;

/** Bar chart settings. */
public class JCBarChartFormat {
	private int clusterWidth = 80;

	/** @param width the share of a point's slot its bars fill, in percent */
	public void setClusterWidth(int width) {
		clusterWidth = width;
	}

	public int getClusterWidth() {
		return clusterWidth;
	}
}

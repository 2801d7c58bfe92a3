/*
 * Stand-in for the JClass bar chart format (the commercial library cannot be had).
 */
package com.klg.jclass.chart;

/** Bar chart settings. */
public class JCBarChartFormat {
	/** Kept for the caller; the chart gives bars a fixed share of a point's slot. */
	public void setClusterWidth(int width) {
	}
}

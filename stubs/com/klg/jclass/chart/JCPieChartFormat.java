/*
 * Stand-in for the JClass pie chart format (the commercial library cannot be had): the settings
 * are kept; this stand-in plots pie views as bars.
 */
package com.klg.jclass.chart;

/** Pie chart settings. */
public class JCPieChartFormat {
	private String otherLabel;
	private int minSlices;
	private double thresholdValue;
	private int thresholdMethod;

	public void setOtherLabel(String label) {
		otherLabel = label;
	}

	public void setMinSlices(int slices) {
		minSlices = slices;
	}

	public void setThresholdValue(double value) {
		thresholdValue = value;
	}

	public void setThresholdMethod(int method) {
		thresholdMethod = method;
	}
}

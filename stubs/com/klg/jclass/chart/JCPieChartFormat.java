/*
 * Stand-in for the JClass pie chart format (the commercial library cannot be had): the settings
 * are taken and not used; this stand-in plots pie views as bars.
 */
package com.klg.jclass.chart;

/** Pie chart settings. */
public class JCPieChartFormat {
	public void setOtherLabel(String label) {
	}

	public void setMinSlices(int slices) {
	}

	public void setThresholdValue(double value) {
	}

	public void setThresholdMethod(int method) {
	}
}

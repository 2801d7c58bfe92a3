/*
 * Stand-in for the JClass chart label manager (the commercial library cannot be had).
 */
package com.klg.jclass.chart;

import java.util.ArrayList;
import java.util.List;

/** The labels of a chart. */
public class JCChartLabelManager {
	private List labels = new ArrayList();

	public void addChartLabel(JCChartLabel label) {
		labels.add(label);
	}

	/** @return the labels, JCChartLabel each */
	public List getChartLabels() {
		return labels;
	}
}

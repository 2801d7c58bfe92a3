/*
 * Stand-in for the JClass labelled chart data model (the commercial library cannot be had).
 */
package com.klg.jclass.chart;

/** Chart data with point and series labels. */
public interface LabelledChartDataModel {
	String[] getPointLabels();

	String[] getSeriesLabels();

	String getDataSourceName();
}

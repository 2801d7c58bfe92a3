/*
 * Stand-in for the JClass chart data model (the commercial library cannot be had).
 */
package com.klg.jclass.chart;

/** Chart data: series of x and y values. */
public interface ChartDataModel {
	int getNumSeries();

	double[] getXSeries(int series);

	double[] getYSeries(int series);
}

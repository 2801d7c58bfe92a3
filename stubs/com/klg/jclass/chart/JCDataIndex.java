/*
 * Stand-in for the JClass chart data index (the commercial library cannot be had).
 */
package com.klg.jclass.chart;

/** A point of a series of a data view. */
public class JCDataIndex {
	final ChartDataView view;
	final int series;
	final int point;

	public JCDataIndex(ChartDataView view, ChartDataViewSeries dataSeries, int series, int point) {
		this.view = view;
		this.series = series;
		this.point = point;
	}
}

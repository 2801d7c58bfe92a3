/*
 * Stand-in for the JClass chart series (the commercial library cannot be had): only the members
 * this project calls, read from the view's data model.
 */
package com.klg.jclass.chart;

/** One series of a data view. */
public class ChartDataViewSeries {
	private ChartDataView view;
	private int series;

	ChartDataViewSeries(ChartDataView view, int series) {
		this.view = view;
		this.series = series;
	}

	private double[] values() {
		double[] y = view.getDataSource() == null ? null : view.getDataSource().getYSeries(series);
		return y == null ? new double[0] : y;
	}

	/** @return the y value of a point */
	public double getY(int point) {
		return values()[point];
	}

	/** @return the index of the last point, -1 when there is none */
	public int getLastPoint() {
		return values().length - 1;
	}
}

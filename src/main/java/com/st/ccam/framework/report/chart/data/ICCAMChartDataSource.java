/*
 * Read-only view of chart data: X and Y series, series count, labels.
 */
package com.st.ccam.framework.report.chart.data;

public interface ICCAMChartDataSource {
	public double[] getXSeries(int index);
	public double[] getYSeries(int seriesInd);
	public int getNumSeries();
	public String[] getPointLabels();
	public String[] getSeriesLabels();
}

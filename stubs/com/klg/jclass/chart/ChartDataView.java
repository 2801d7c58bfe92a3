/*
 * Stand-in for the JClass chart data view (the commercial library cannot be had): only the
 * members this project calls. A view holds a data model, its chart type and its series styles.
 */
package com.klg.jclass.chart;

import java.util.HashMap;
import java.util.Map;

/** One set of data plotted in a chart. */
public class ChartDataView {
	private ChartDataModel dataSource;
	private int chartType;
	private Map styles = new HashMap();
	private JCBarChartFormat barFormat = new JCBarChartFormat();
	private JCPieChartFormat pieFormat = new JCPieChartFormat();

	public void setDataSource(ChartDataModel dataSource) {
		this.dataSource = dataSource;
	}

	public ChartDataModel getDataSource() {
		return dataSource;
	}

	/** @param type 9 bar, 11 pie; the others are plotted as points */
	public void setChartType(int type) {
		chartType = type;
	}

	public int getChartType() {
		return chartType;
	}

	/** @return the format of the current chart type */
	public Object getChartFormat() {
		return getChartFormat(chartType);
	}

	/** @return the bar format for type 9, the pie format for type 11, else null */
	public Object getChartFormat(int type) {
		return type == 9 ? (Object) barFormat : type == 11 ? (Object) pieFormat : null;
	}

	public void setChartStyle(int series, JCChartStyle style) {
		styles.put(Integer.valueOf(series), style);
	}

	/** @return the style of a series, or null */
	public JCChartStyle getChartStyle(int series) {
		return (JCChartStyle) styles.get(Integer.valueOf(series));
	}

	public void setInverted(boolean inverted) {
	}

	public void setXAxis(JCAxis axis) {
	}

	public void setYAxis(JCAxis axis) {
	}

	public int getNumSeries() {
		return dataSource == null ? 0 : dataSource.getNumSeries();
	}

	public ChartDataViewSeries getSeries(int series) {
		return new ChartDataViewSeries(this, series);
	}
}

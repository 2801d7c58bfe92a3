package com.st.ccam.framework.report.chart.data;

import com.st.ccam.framework.data.CCAMDataSelection;

import java.io.File;

/**
 * Reads chart data from a file through a CCAMDataSelection; the getters throw NullPointerException
 * until setData succeeds.
 */
public class CCAMXMLChartDataSource implements ICCAMChartDataSource {
	private CCAMDataSelectionChartDataSource dataSource = null;


	public double[] getXSeries(int index) {
		return dataSource.getXSeries(index);
	}

	public double[] getYSeries(int seriesInd) {
		return dataSource.getYSeries(seriesInd);
	}
	
	public int getNumSeries() {
		return dataSource.getNumSeries();
	}

	public String[] getPointLabels() {
		return dataSource.getPointLabels();
	}

	public String[] getSeriesLabels() {
		return dataSource.getSeriesLabels();
	}

	 /**
	   * Sets data.
	   * The data are read from the given file.
	   * @param f the file
	   * @param xColumnName the label of x series column
	   * @param pointLabelsColumnName the label of column containing points 
	   * @param yColumnNames the names of y series (columns)
	   */
   
	public void setData(File f , String xColumnName, String pointLabelsColumnName, String[] yColumnNames) {
		// A null file is ignored and keeps any earlier data; otherwise the file is read once into
		// a new selection.
		if(f!=null){
			CCAMDataSelection dataSel = new CCAMDataSelection();
			dataSel.setData(f);
			this.dataSource = new CCAMDataSelectionChartDataSource();
			this.dataSource.setData(dataSel,xColumnName,pointLabelsColumnName,yColumnNames);
		}
	}
}

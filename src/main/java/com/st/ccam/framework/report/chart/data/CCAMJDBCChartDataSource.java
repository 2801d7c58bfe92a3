package com.st.ccam.framework.report.chart.data;

import com.st.ccam.framework.data.CCAMDataSelection;

import java.sql.ResultSet;

/**
 * This class implements the ICCAMChartDataSource, using a JDBC ResultSet
 * object as data source.
 *
 */
public class CCAMJDBCChartDataSource implements ICCAMChartDataSource {
	/**
	 * Null until setData gets a non-null ResultSet; calling any getter before that throws
	 * NullPointerException.
	 */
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
	   * The data are copied from the java.sql.ResultSet
	   * @param rs the ResultSet
	   * @param xColumnName the label of x series column
	   * @param pointLabelsColumnName the label of column containing points 
	   * @param yColumnNames the names of y series (columns)
	   */
   
	public void setData(ResultSet rs , String xColumnName, String pointLabelsColumnName, String[] yColumnNames) {
		// A null ResultSet leaves any earlier data in place rather than clearing it.
		if(rs!=null){
			CCAMDataSelection dataSel = new CCAMDataSelection();
			// Rows are copied into a CCAMDataSelection here, so later reads do not go back to the
			// ResultSet.
			dataSel.setData(rs);
			this.dataSource = new CCAMDataSelectionChartDataSource();
			this.dataSource.setData(dataSel,xColumnName,pointLabelsColumnName,yColumnNames);
		}
	}
	
	 /**
	   * Sets data.
	   * The data are copied from the java.sql.ResultSet
	   * @param rs the ResultSet
	   * @param maxRows max number of rows of the dataset
	   * @param xColumnName the label of x series column
	   * @param pointLabelsColumnName the label of column containing points 
	   * @param yColumnNames the names of y series (columns)
	   */
	public void setData(ResultSet rs , int maxRows, String xColumnName, String pointLabelsColumnName, String[] yColumnNames) {
		if(rs!=null){
			CCAMDataSelection dataSel = new CCAMDataSelection();
			// Same as the other overload, but passes maxRows on to limit how many rows are copied.
			dataSel.setData(rs,maxRows);
			this.dataSource = new CCAMDataSelectionChartDataSource();
			this.dataSource.setData(dataSel,xColumnName,pointLabelsColumnName,yColumnNames);
		}

	}

}

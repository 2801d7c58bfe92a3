package com.st.ccam.framework.report.chart.data;

import com.st.ccam.framework.data.CCAMDataSelection;
import com.st.ccam.framework.data.CCAMDataView;

/**
 * This class implements ICCAMChartDataSource, using a CCAMDataSelection
 * object as data source.
 *  
 *
 */
public class CCAMDataSelectionChartDataSource implements ICCAMChartDataSource {
	/**
	 * Both fields stay null until setData receives a non-null selection, and every getter then
	 * returns null or 0.
	 */
	private CCAMDataSelection dataSelection = null;
	private CCAMDataView dataView = null;

	public double[] getXSeries(int index) {
		double[] xvalues = null;
		if(dataView!=null){
			xvalues = dataView.getXSeries(index);
		}
		return xvalues;
	}

	public double[] getYSeries(int seriesInd) {
		double[] yvalues = null;
		
		if(dataView!=null){
			yvalues = dataView.getYSeries(seriesInd);
		}
		return yvalues;
	}

	public int getNumSeries() {
		int numSeries = 0;
		
		if(dataView!=null){
			numSeries = dataView.getNumSeries();
		}
		return numSeries;
	}

	public String[] getPointLabels() {
		String[] tmp = null;
		
		if(dataView!=null){
			tmp = dataView.getPointLabels();
		}
		return tmp;
	}

	public String[] getSeriesLabels() {
		String[] tmp = null;
		
		if(dataView!=null){
			tmp = dataView.getSeriesLabels();
		}
		return tmp;	
	}

	
	  /**
	   * Sets data.
	   * @param ccamDataSelection the data selection object to be used to get data.
	   * @param xColumnName the label of x series column
	   * @param pointLabelsColumnName the label of column containing points 
	   * @param yColumnNames the names of y series (columns)
	   */
	public void setData(CCAMDataSelection ccamDataSelection, String xColumnName, String pointLabelsColumnName, String[] yColumnNames) {
		if (ccamDataSelection != null) {
			this.dataSelection   = ccamDataSelection;
			// Each call builds a fresh view, so columns from an earlier setData are not carried
			// over.
			this.dataView = new CCAMDataView();
			this.dataView.addXColumn(0,xColumnName,this.dataSelection);
			this.dataView.addLabelsColumn(0,pointLabelsColumnName,this.dataSelection);
			if (yColumnNames != null ) {
				for (int i =0; i < yColumnNames.length; i++) {
					// Null entries are skipped, so the series count can be smaller than
					// yColumnNames.length and the series indexes shift down.
					if (yColumnNames[i] != null) {
						this.dataView.addYColumn(0,yColumnNames[i],this.dataSelection);
					}
				}
			}
		}
	}
}

package com.st.ccam.framework.report.chart.data;

import java.util.ArrayList;

/**
 * This class implements a simple (thin) data source object for use with the <code>CCAMChart</code> class. 
 * 
 *
 */

public class CCAMSimpleChartDataSource implements ICCAMChartDataSource {
	/**
	 * Only index 0 of XSeries is used; YSeries may hold null gaps left by setYSeries.
	 */
	private ArrayList XSeries = null;
	private ArrayList YSeries = null;

	private String[] seriesLabels = null;
	private String[] pointLabels = null;

	/**
	 * Longest Y series length seen so far; it sizes the default X series.
	 */
	private int rowsNum = 0;

	public CCAMSimpleChartDataSource() {
		XSeries = new ArrayList();
		YSeries = new ArrayList();
	}

	public double[] getXSeries(int index) {
		double[] d = null;
		try{
			// Index is ignored and any failure, such as an empty list, is swallowed, so the
			// fallback below applies.
			d = (double[]) this.XSeries.get(0);
		}catch(Exception e){}
		if (d==null){
			// With rowsNum 3 this gives {1.0, 2.0, 3.0}; with rowsNum 0 it returns null.
			d = createSimpleSeries(this.rowsNum);
		}
		return d;
	}

	public double[] getYSeries(int seriesInd) {
		double[] d = null;
		try{
			// An out-of-range index returns null rather than throwing.
			d = (double[]) this.YSeries.get(seriesInd);
		}catch(Exception e){}
		return d;
	}

	public int getNumSeries() {
		return YSeries.size();
	}

	public String[] getPointLabels() {
		return pointLabels;
	}

	public String[] getSeriesLabels() {
		return seriesLabels;
	}

	private double[] createSimpleSeries(int size) {
		double[] d = null;
		if (size > 0){
			d = new double[size];
			for (int i=0; i<size;i++){
				d[i] = i+1;
			}
		}
		return d;
	}


	/**
	 * Set points labels.
	 * @param pl points labels
	 */
	public void setPointLabels(String[] pl) {
		this.pointLabels = pl;
	}

	/**
	 * Set series labels.
	 * @param sl series labels
	 */
	public void setSeriesLabels(String[] sl) {
		this.seriesLabels = sl;
	}

	/**
	 * Set y series.
	 * @param index index of series
	 * @param values y series points
	 */
	public void setYSeries(int index, double[] values) {
		int seriesNum = this.YSeries.size();

		if (index >= 0 && index < seriesNum){
			this.YSeries.set(index, values);
		}else if(index >= seriesNum){
			// Pads with nulls to reach the index: with 1 series, index 3 adds nulls at 1 and 2,
			// then values at 3. Negative indexes are ignored.
			for (int i= seriesNum; i < index; i++){
				this.YSeries.add(null);
			}
			this.YSeries.add(values);
		}
		// rowsNum only grows, so replacing a series with a shorter one keeps the old length.
		if(values!=null && this.rowsNum < values.length)
			this.rowsNum =values.length;
	}

	/**
	 * Set x series.
	 * Only one x series is kept; the index is ignored.
	 * If no x series is set, a simple series (1,2,3,...) is returned.
	 * @param index index of series
	 * @param values x series points
	 */
	public void setXSeries(int index, double[] values) {
		// Null is stored too, and getXSeries then falls back to the simple series.
		if (this.XSeries.size() == 0) {
			this.XSeries.add(values);
		} else {
			this.XSeries.set(0, values); 
		}
	}
	
	public String toString() {
		int numSeries = 0;
		int rowsNum = 0;
		double[] xSeries = null;
		double[] ySeries = null;
		String[] ptLabels = null;
		String[] sLabels = null;
		StringBuffer buffer = new StringBuffer();

		numSeries = this.getNumSeries();
		
		buffer.append("\n---------------------------- DATA SERIES ---------------------------------------\n");
		buffer.append("labelColumn\txColumn\t ");			
		sLabels = this.getSeriesLabels();
		if (sLabels != null) {
			// Assumes sLabels holds at least numSeries entries.
			for(int j=0; j<numSeries; j++){
				if (sLabels[j] != null)
					buffer.append(sLabels[j]);
				else
					buffer.append("null");
	
				buffer.append("\t");			
			}
		}
		
		buffer.append("\n---------------------------------------------------------------------------------\n");
		xSeries = this.getXSeries(0);		
		// getXSeries returns null when there is no X series and no Y data: there are no rows then.
		rowsNum = xSeries == null ? 0 : xSeries.length;
		for(int i=0; i<rowsNum; i++){
			ptLabels = this.getPointLabels();
			if (ptLabels != null) {
				buffer.append(ptLabels[i]);
				buffer.append("\t");
			}
			buffer.append(xSeries[i]);
			buffer.append("\t");

			for(int j=0; j<numSeries; j++){
				ySeries = this.getYSeries(j);
				// A Y series gap, or a series shorter than the X series, shows as null.
				if (ySeries != null && i < ySeries.length)
					buffer.append(ySeries[i]);
				else
					buffer.append("null");
				buffer.append("\t");
			}

			buffer.append("\n");
		}

		buffer.append("\n---------------------------------------------------------------------------------\n");
		
		return buffer.toString();
	}

}

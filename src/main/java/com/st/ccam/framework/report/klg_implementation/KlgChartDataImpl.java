package com.st.ccam.framework.report.klg_implementation;

import com.klg.jclass.chart.ChartDataModel;
import com.klg.jclass.chart.LabelledChartDataModel;
import com.st.ccam.framework.report.chart.data.ICCAMChartDataSource;

/**
 * Chart data model adapting a CCAM chart data source, optionally transposed.
 *  
 */
public class KlgChartDataImpl implements ChartDataModel, LabelledChartDataModel {

    /**
     * CCAM chart data source.
     */
    private ICCAMChartDataSource ccamDataSource = null;

    /**
     * Is transposed
     */
    private boolean transposed = false;    

    /**
     * Constructor
     */
    public KlgChartDataImpl() {
    }

    /** 
     * Constructor
     * 
     * @param data
     *            CCAM data source
     */
    public KlgChartDataImpl(ICCAMChartDataSource data) {
        ccamDataSource = data;
    }

    /*
     * Public methods
     */

    /**
     * get number of series.
     *
     * @return the number of series value
     */
    public int getNumSeries() {
        int numSeries = 0;

        // With no data source every query reports an empty chart, zero series and null arrays,
        // instead of throwing.
        if (ccamDataSource == null) {
            return numSeries;
        }

        // If data are not transposed
        if (!transposed) {

            // Get number of series
            numSeries = ccamDataSource.getNumSeries();
        } else {
            try {

                // Get Y length
                numSeries = ccamDataSource.getYSeries(0).length;
            } catch (Exception ex) {
            }
        }
        return numSeries;
    }

    /**
     * get X series.
     *
     * @param series
     *            Series index
     * @return X series
     */
    public double[] getXSeries(int series) {
        double[] xSeries = null;

        if (ccamDataSource != null) {
            // Transposed points are the original series, numbered 1, 2, 3 and so on, one for each
            // value of a transposed Y series.
            if (transposed) {
                xSeries = new double[ccamDataSource.getNumSeries()];
                for (int i = 0; i < xSeries.length; i++)
                    xSeries[i] = i + 1;
            } else
                xSeries = ccamDataSource.getXSeries(series);
        }
        return xSeries;
    }

    /**
     * get Y series.
     *
     * @param series
     *            Series index
     * @return Y series
     */
    public double[] getYSeries(int series) {
        double[] ySeries = null;

        if (ccamDataSource == null) {
            return ySeries;
        }

        // If data are not transposed
        if (!transposed) {

            // retrieve Y series data
            ySeries = ccamDataSource.getYSeries(series);
        } else {

            // get number of series
            int seriesNum = ccamDataSource.getNumSeries();

            // create result array size
            ySeries = new double[seriesNum];

            // iterate over number of series
            for (int seriesIndex = 0; seriesIndex < seriesNum; seriesIndex++) {
                // A series that is null or shorter than the requested index leaves 0.0 in that
                // slot instead of failing the whole call.
                try {

                    // retrieve Y series data for current series index
                    double[] realSeries = ccamDataSource.getYSeries(seriesIndex);

                    // store Y data in result array
                    ySeries[seriesIndex] = realSeries[series];
                } catch (Exception ex) {
                }
            }
        }
        return ySeries;
    }

    /**
     * get points labels.
     *
     * @return points labels
     */
    public String[] getPointLabels() {
        String[] labels = null;

        if (ccamDataSource == null) {
            return labels;
        }

        // if data are not transposed
        if (!transposed) {

            // retrieve point labels
            labels = ccamDataSource.getPointLabels();
        } else {

            // retrieve series label
            labels = ccamDataSource.getSeriesLabels();
        }
        return labels;
    }

    /**
     * get series labels.
     *
     * @return series label
     */
    public String[] getSeriesLabels() {
        String[] labels = null;

        if (ccamDataSource == null) {
            return labels;
        }

        // if data are not transposed
        if (!transposed) {
            labels = ccamDataSource.getSeriesLabels();
        } else {
            labels = ccamDataSource.getPointLabels();
        }
        return labels;
    }

    /**
     * get name.
     *
     * @return name
     */
    public String getDataSourceName() {
        return null;
    }

    /**
     * set CCAM data source.
     * 
     * @param data
     *            CCAM data source
     */
    public void setCCAMDataSource(ICCAMChartDataSource data) {
        ccamDataSource = data;
    }

    /**
     * get CCAM data source.
     *
     * @return CCAM data source
     */
    public ICCAMChartDataSource getCCAMDataSource() {
        return ccamDataSource;
    }

    /**
     * set Transposed.
     *
     * @param isTransposed the new transposed value
     */
    public void setTransposed(boolean isTransposed) {
        transposed = isTransposed;
    }

    /**
     * get Transposed.
     *
     * @return the transposed value
     */
    public boolean isTransposed() {
        return transposed;
    }
}

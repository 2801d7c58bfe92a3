/*
 * Describes one data series for a chart. It holds a data source, an ordered list of plot styles, a
 * chart type that defaults to CCAMChart.LINE, an inverted flag, and which of the chart's two Y
 * axes the series uses. CCAMChart keeps these renderers in its renderer list.
 */
package com.st.ccam.framework.report.chart;

import com.st.ccam.framework.report.CCAMReportObject;
import com.st.ccam.framework.report.chart.data.ICCAMChartDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents a data renderer for chart.
 */
public class CCAMChartDataRenderer  extends CCAMReportObject{

     private ICCAMChartDataSource dataSource = null;
     /**
      * Created in both constructors, so it is never null.
      */
     private ArrayList plotStyleList = null;
     /**
      * 0 means CCAMChartAxis.PRIMARY and 1 means SECONDARY.
      */
     private int yAxisGroup = 0;

    private int chartType = CCAMChart.LINE;
    private boolean inverted = false;

    public CCAMChartDataRenderer() {
        super();
        plotStyleList = new ArrayList();
    }

    public CCAMChartDataRenderer(ICCAMChartDataSource dataSource) {
        super();
        plotStyleList = new ArrayList();
        // The source may be null; the default constructor leaves it null.
        this.dataSource = dataSource;
    }

    public void setChartType(int newChartType) {
                // Any int is stored, with no check against the CCAMChart type codes.
                chartType = newChartType;
    }
    public int getChartType() {
                return chartType;
    }

    public void setInverted(boolean newInverted) {
                inverted = newInverted;
    }

    public boolean getInverted() {
                return inverted;
    }

    public void addPlotStyle(CCAMChartPlotStyle plotStyle) {
        if (debug) printDebugMessage("CCAMChart.addPlotStyle()");
        // A null style is ignored.
        if (plotStyle != null)
            this.plotStyleList.add(plotStyle);
    }

    public void setPlotStyle(int index, CCAMChartPlotStyle plotStyle) throws IndexOutOfBoundsException {
        if (debug) printDebugMessage("CCAMChart.setPlotStyle()");
        if (plotStyle != null)
            this.plotStyleList.add(index,plotStyle);
    }

    public List getPlotStyle() {
        // Returns the internal list itself.
        return this.plotStyleList;
    }

    public CCAMChartPlotStyle getPlotStyle(int index) throws IndexOutOfBoundsException {
        return (CCAMChartPlotStyle)this.plotStyleList.get(index);
    }

    public void setYAxisGroup(int axisNumber) {

        // Any value other than 0 or 1 is ignored, and the current group stays.
        if (axisNumber==CCAMChartAxis.PRIMARY || axisNumber==CCAMChartAxis.SECONDARY)
            yAxisGroup = axisNumber;
    }

    public int getYAxisGroup() {
        return yAxisGroup ;
    }

    public void setDataSource(ICCAMChartDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public ICCAMChartDataSource getDataSource() {
        return dataSource;
    }
}

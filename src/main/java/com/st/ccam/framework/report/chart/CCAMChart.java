/*
 * Holds the settings for one chart that a KLG-based implementation draws when it exports. Callers
 * fill in the X axis, up to two Y axes, a list of data renderers, a header and footer, a legend,
 * colours, sizes and the 3D view angles. Nothing is drawn or checked until export is called. Each
 * export call wraps the chart in a new KlgChartImpl and hands it the file or stream. The debug
 * flag and printDebugMessage come from CCAMReportObject.
 */
package com.st.ccam.framework.report.chart;

import com.st.ccam.framework.report.CCAMReportObject;
import com.st.ccam.framework.report.klg_implementation.KlgChartImpl;
import com.st.ccam.framework.report.text.CCAMTextStyle;

import java.awt.Color;
import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * This class represents a Chart.
 * Class to replace com.klg.jclass.chart.JCChart.
 * Encapsulate some part of the JCChart with only the properties
 * available on CCAMChart.
 * Chart can have a header and a footer.
 * Can use 2 Y Axis (primary and secondary) but only one XAxis.
 * Can use a Legend
 * Can use one or more data renderers.
 * Chart elevation, rotation and depth can be set.
 */
public class CCAMChart extends CCAMReportObject {

    private String name = null;

    /**
     * Renderers in insertion order; the list is created by both constructors, so it is never null.
     */
    private ArrayList dataRendererList = null;
    private CCAMChartAxis chartXAxis = null;
    /**
     * Always holds two slots, index PRIMARY (0) and SECONDARY (1), and either slot may be null
     * until an axis is set.
     */
    private ArrayList chartYAxis = null;
    private int width = 200;
    private int height = 200;
    /**
     * Float sizes kept apart from width and height; they default to 0 and setting one does not
     * change the int size.
     */
    private float fwidth=0;
    private float fheight=0;
    public static final int DEFAULT_WIDTH = 200;
    public static final int DEFAULT_HEIGHT = 200;

    private String headerText = null;
    private String footerText = null;
    private CCAMChartLegend legend = null;
    private boolean labelsVisible = false;
    /**
     * Refers to the shared NORMAL8 constant, not a copy.
     */
    private CCAMTextStyle labelsTextStyle = CCAMTextStyle.NORMAL8;

    /**
     * Possible values:
     * Left | Center | Right
     */
    private String alignment = "Center";

    /**
     * Like labelsTextStyle, this refers to the NORMAL8 constant until setChartTextStyle replaces
     * it.
     */
    private CCAMTextStyle chartTextStyle = CCAMTextStyle.NORMAL8; // by default
    private Color chartBackgroundColor = Color.white;
    private Color plotAreaBackgroundColor = Color.white;

    /**
     * The defaults are compile-time constants declared just below, so they can be used here before
     * their declaration.
     */
    private int elevation = DEFAULT_ELEVATION;
    private int rotation = DEFAULT_ROTATION;
    private int depth = DEFAULT_DEPTH;

    private static final int DEFAULT_ELEVATION = 20;
    private static final int DEFAULT_ROTATION = 30;
    private static final int DEFAULT_DEPTH = 10;

	/**
	 * Format codes passed as the type argument of export.
	 */
	public static int PNG_EXPORT = 0;
	public static int JPEG_EXPORT = 1;
        
    /**
     * Chart type codes, stored per renderer by CCAMChartDataRenderer.setChartType.
     */
    public static final int UNKNOWN = 0;
    public static final int BAR = 1;
    public static final int BAR3D = 2;
    public static final int LINE = 3;
    public static final int AREA = 4;
    public static final int PIE = 5;
    public static final int PIE3D = 6;
    public static final int STACKED_BAR = 7;
    public static final int STACKED_BAR3D = 8;
    public static final int HILO = 9;
    public static final int HILO_OPEN_CLOSE = 10;
    public static final int CANDLE = 11;
    public static final int SCATTER = 12;

    // Constructors
    public CCAMChart() {
        super();
        dataRendererList = new ArrayList();
        // Both slots are filled with null because ArrayList.set throws on an index past the
        // current size, and setYAxis relies on set.
        chartYAxis = new ArrayList(2);
        chartYAxis.add(CCAMChartAxis.PRIMARY,null);
        chartYAxis.add(CCAMChartAxis.SECONDARY,null);
    }

    public CCAMChart(String name) {
        super();
        this.name = name;
        dataRendererList = new ArrayList();
        chartYAxis = new ArrayList(2);
        // Same two-slot setup as the no-argument constructor.
        chartYAxis.add(CCAMChartAxis.PRIMARY,null);
        chartYAxis.add(CCAMChartAxis.SECONDARY,null);
    }


    public void setXAxis(CCAMChartAxis axis) {
        chartXAxis = axis;
    }

    public CCAMChartAxis getXAxis() {
        return chartXAxis;
    }

    /**
     * Accepts only PRIMARY or SECONDARY; any other number leaves both axes unchanged.
     */
    public void setYAxis(int axisNumber,CCAMChartAxis axis) {
        if (axisNumber==CCAMChartAxis.PRIMARY) chartYAxis.set(CCAMChartAxis.PRIMARY,axis);
        if (axisNumber==CCAMChartAxis.SECONDARY) chartYAxis.set(CCAMChartAxis.SECONDARY,axis);
    }

    /**
     * By default this mehtod will set the primary axis first then the secondary.
     * @param axis CCAMChartAxis
     */
    private void setYAxis(CCAMChartAxis axis) {
        // Fills the first empty slot. Once both slots are taken, a third axis replaces the primary
        // one. For example, after axes A and B, adding C gives [C, B].
        if (chartYAxis.get(CCAMChartAxis.PRIMARY)==null) {
            chartYAxis.set(CCAMChartAxis.PRIMARY, axis);
        } else if(chartYAxis.get(CCAMChartAxis.SECONDARY)==null) {
            chartYAxis.set(CCAMChartAxis.SECONDARY, axis);
        } else {
            chartYAxis.set(CCAMChartAxis.PRIMARY, axis);
        }
    }

    public CCAMChartAxis getYAxis(int axisNumber) {
        CCAMChartAxis axis = null;
        try {
            // An index outside 0..1 raises IndexOutOfBoundsException, which is caught, so the
            // method returns null. For example, getYAxis(2) gives null.
            axis = (CCAMChartAxis) chartYAxis.get(axisNumber);
        }catch(Exception e) {
        }
        return axis;
    }

    public List getYAxis() {
        // Returns the internal list, so changes made by callers act on this chart directly.
        return chartYAxis;
    }

    public void addDataRenderer(CCAMChartDataRenderer renderer) {
        dataRendererList.add(renderer);
    }

    public void setDataRenderer(int index, CCAMChartDataRenderer renderer) {
        // Inserts rather than replaces, so later renderers shift right. For example, [A, B] with
        // setDataRenderer(0, C) becomes [C, A, B]. An index above the size throws
        // IndexOutOfBoundsException.
        dataRendererList.add(index,renderer);
    }

    public void removeDataRenderer(int index) {
        // Removes by position and shifts later renderers left; an out-of-range index throws.
        dataRendererList.remove(index);
    }

    public CCAMChartDataRenderer getDataRenderer(int index) {
        return (CCAMChartDataRenderer) dataRendererList.get(index);
    }

    public List getDataRenderers() {
        // Returns the live renderer list, not a copy.
        return dataRendererList;
    }

    public void setChartBackgroundColor(Color color) {
        if (debug) printDebugMessage("CCAMChart.setChartBackgroundColor()");
        // A null colour is ignored, so the previous colour, white by default, stays.
        if (color != null)
            chartBackgroundColor = color;
    }

    public Color getChartBackgroundColor() {
        if (debug) printDebugMessage("CCAMChart.getChartBackgroundColor()");
        return chartBackgroundColor;
    }

    public void setPlotAreaBackgroundColor(Color color) {
        if (debug) printDebugMessage("CCAMChart.setPlotAreaBackgroundColor()");
        // A null colour is ignored here too.
        if (color != null)
            plotAreaBackgroundColor = color;
    }

    public Color getPlotAreaBackgroundColor() {
        if (debug) printDebugMessage("CCAMChart.getPlotAreaBackgroundColor()");
        return plotAreaBackgroundColor;
    }

    public void setHeader(String header) {
        if (debug) printDebugMessage("CCAMChart.setHeader()");
        headerText = header;
    }

    public String getHeader() {
        return headerText;
    }

    public void setFooter(String footer) {
        if (debug) printDebugMessage("CCAMChart.setFooter()");
        footerText = footer;
    }

    public String getFooter() {
        return footerText;
    }

    public void setWidth(int width) {
        if (debug) printDebugMessage("CCAMChart.setWidth()");
        this.width = width;
    }

    public int  getWidth() {
        if (debug) printDebugMessage("CCAMChart.getWidth()");
        return width;
    }

    public void setHeight(int height) {
        if (debug) printDebugMessage("CCAMChart.setHeight()");
        this.height = height;
    }

    public int  getHeight() {
        if (debug) printDebugMessage("CCAMChart.getHeight()");
        return height;
    }

    public void  setfWidth(float fWidth) {
        if (debug) printDebugMessage("CCAMChart.setfWidth()");
        this.fwidth = fWidth;
    }

    public float  getfWidth() {
        if (debug) printDebugMessage("CCAMChart.getfWidth()");
        return fwidth;
    }

    public void setfHeight(float fHeight) {
        if (debug) printDebugMessage("CCAMChart.setfHeight()");
        this.fheight = fHeight;
    }

    public float  getfHeight() {
        if (debug) printDebugMessage("CCAMChart.getfHeight()");
        return fheight;
    }

    public void setAlignment(String alignment) {
        if (debug) printDebugMessage("CCAMChart.setAlignment()");
        // The value is stored without checking it against Left, Center or Right.
        this.alignment = alignment;
    }

    public void setLabelsVisible(boolean visible) {
        if (debug) printDebugMessage("CCAMChart.setLabelsVisible()");
        this.labelsVisible = visible;
    }

    public boolean isLabelsVisible() {
        if (debug) printDebugMessage("CCAMChart.isLabelsVisible()");
        return labelsVisible;
    }

    public void setChartTextStyle(CCAMTextStyle textStyle) {
        if (debug) printDebugMessage("CCAMChart.setChartTextStyle()");
        chartTextStyle = textStyle;
    }

    public CCAMTextStyle getChartTextStyle() {
        if (debug) printDebugMessage("CCAMChart.getChartTextStyle()");
        return chartTextStyle;
    }

    public void setLegend(CCAMChartLegend chartLegend) {
        legend = chartLegend;
    }

    public CCAMChartLegend getLegend() {
        return legend;
    }

    public void setElevation(int elevation) {
        this.elevation = elevation;
    }

    public int getElevation() {
        return elevation;
    }
    public void setDepth(int depth) {
        this.depth = depth;
    }

    public int getDepth() {
        return depth;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getRotation() {
        return rotation;
    }

	/**
	 * exports the chart to PNG or JPEG format.
	 */
	public void export(File file, int type) {
		// Each call builds a fresh implementation from this chart's current settings.
		KlgChartImpl chart = new KlgChartImpl(this);
		chart.export(file, type);
	}

    public void export(OutputStream out, int format) {
        // Same as the file variant, but writes the image to the given stream.
        KlgChartImpl chart = new KlgChartImpl(this);
        chart.export(out, format);
    }
}

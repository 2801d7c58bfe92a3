package com.st.ccam.framework.report.chart;

import com.st.ccam.framework.report.CCAMReportObject;

/**
 * This class represents a X or Y axis for a charts.
 *
 * Axis min / max, title, title rotation, labels method, labels rotation
 * and grid visibility can be specified.
 */

public class CCAMChartAxis extends CCAMReportObject {

    public static final int PRIMARY = 0;
    public static final int SECONDARY = 1;

    public static final int DEFAULT = 0; // Default labeling method
    public static final int TIME_LABELS = 1; // Labels as timing strings
    public static final int POINT_LABELS = 2; // Labels as point number
    public static final int VALUE_LABELS = 3; // Labels as data value

    /**
     * The codes do not match the degree values, so store these constants, not the angles.
     */
    public static final int ROTATE_90 = 0; // rotate 90 degrees
    public static final int ROTATE_180 = 1; // rotate 180 degrees
    public static final int ROTATE_270 = 2; // rotate 270 degrees
    public static final int ROTATE_NONE = 3; // no rotation

    /**
     * Marker meaning no bound was given; it is an ordinary double, so comparisons with it must be
     * exact.
     */
    public static final double NOT_SPECIFIED = 1.11E66;

    // Default axis min / max
    private double axisMin = NOT_SPECIFIED;
    private double axisMax = NOT_SPECIFIED;

    // Labels Rotations
    private int labelsRotation = ROTATE_NONE;

    // Labels Method
    private int labelsMethod = DEFAULT;

    // Axis Title
    private String title  = null;

    // Title Rotations
    private int titleRotation = ROTATE_NONE;

    private boolean gridVisible = false;

    /**
     * Constructors
     */
    public CCAMChartAxis() {

    }


    public CCAMChartAxis(String title) {
        super();
        this.title = title;
    }

    public void setAxisMin(double axisMin) {
        this.axisMin = axisMin;
    }

    public double getAxisMin() {
        return axisMin;
    }

    public void setAxisMax(double axisMax) {
        this.axisMax = axisMax;
    }

    public double getAxisMax() {
        return axisMax;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitleRotation(int titleRotation) {
        this.titleRotation = titleRotation;
    }

    public int getTitleRotation() {
        return titleRotation;
    }

    public void setLabelsRotation(int labelsRotation) {
        this.labelsRotation = labelsRotation;
    }

    public int getLabelsRotation() {
        return labelsRotation;
    }

    public void setLabelsMethod(int labelsMethod) {
        this.labelsMethod = labelsMethod;
    }

    public int getLabelsMethod() {
        return labelsMethod;
    }

    public boolean isGridVisible() {
        return gridVisible;
    }

    public void setGridVisible(boolean gridVisible) {
        this.gridVisible = gridVisible;
    }
}

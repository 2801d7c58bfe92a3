/*
 * Converts a CCAM chart description into a JClass JCChart and exports it as a JPEG or PNG image.
 * getKLImplementation(CCAMChart) builds the chart in a fixed order: it fills the axes through
 * populateAxis, adds one data view per renderer through populateDataView, attaches value labels
 * through addChartLabels, and sets the legend through KlgChartLegendManager and populateLegend.
 * The static getKL* methods turn CCAM constants into JClass integers, and each falls back to a
 * default value for unknown input. Both export methods build the chart from the constructor's
 * CCAMChart on their first call, cache it in klgChart, and encode it through a temporary
 * off-screen frame. Fonts come from one lazily created KlgTextStyleImpl that all calls share.
 */
package com.st.ccam.framework.report.klg_implementation;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCAxisTitle;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartLabel;
import com.klg.jclass.chart.JCChartLabelManager;
import com.klg.jclass.chart.JCChartStyle;
import com.klg.jclass.chart.JCDataIndex;
import com.klg.jclass.util.legend.JCLegend;
import com.klg.jclass.util.swing.encode.EncoderException;
import com.klg.jclass.util.swing.encode.JCEncodeComponent;
import com.st.ccam.framework.report.CCAMReportObject;
import com.st.ccam.framework.report.chart.CCAMChart;
import com.st.ccam.framework.report.chart.CCAMChartAxis;
import com.st.ccam.framework.report.chart.CCAMChartDataRenderer;
import com.st.ccam.framework.report.chart.CCAMChartLegend;
import com.st.ccam.framework.report.chart.CCAMChartPlotStyle;
import com.st.ccam.framework.report.chart.data.ICCAMChartDataSource;
import com.st.ccam.framework.report.text.CCAMTextStyle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * KlgChartImpl: KLG (JClass) implementation of charting for CCAM,
 * including support for a second Y axis.
 */
public class KlgChartImpl extends CCAMReportObject{
    
    // Klg Chart (Impl)
	private JCChart klgChart=null;
	 
    // CCAMChart (Front end)
    private CCAMChart ccamChart=null;

    // Hold the Text Style Impl
    private KlgTextStyleImpl klgTextStyleImpl=null;

    /**
     * Leaves ccamChart null, so a chart built this way has to be passed to getKLImplementation
     * directly rather than produced by export.
     */
    public KlgChartImpl() {
    }

    /**
     * Only stores the description; the JClass chart is not built until the first export call.
     */
    public KlgChartImpl(CCAMChart chart) {
        this.ccamChart = chart;
    }

    /**
     * Returns a new chart on every call, or null for a null description, and never touches the
     * cached klgChart. Axes are set up before the renderer loop because each data view is linked
     * to an axis that must already be in place.
     */
    public JCChart getKLImplementation(CCAMChart ccamChart) {
        // Both flags collect results across all renderers and are acted on only after the loop.
        JCChart jcChart = null;
        boolean is3DChart = false;
        boolean pointLabelsExist = false;
        if (ccamChart != null) {
            // Initialize the KL jcChart
            jcChart = new JCChart();
            
            // Set X Axis properties
            if (ccamChart.getXAxis() != null) {
        	    // The chart area's existing first X axis is filled in place rather than replaced.
        	    JCAxis jcXAxis = jcChart.getChartArea().getXAxis(0);
        	    populateAxis(jcXAxis, ccamChart.getXAxis());
            }
        	    
            // Set 1st Y Axis properties
            if (ccamChart.getYAxis(CCAMChartAxis.PRIMARY) != null) {
        	    JCAxis jcYAxis = jcChart.getChartArea().getYAxis(0);
        	    populateAxis(jcYAxis, ccamChart.getYAxis(CCAMChartAxis.PRIMARY));        	    
            }
        	    
            // Set 2nd Y Axis properties
            if (ccamChart.getYAxis(CCAMChartAxis.SECONDARY) != null) {
        	    // The secondary Y axis is a fresh axis installed at Y index 1, which is the index
        	    // SECONDARY renderers look up in the loop below.
        	    JCAxis jcYAxis = new JCAxis();
        	    populateAxis(jcYAxis, ccamChart.getYAxis(CCAMChartAxis.SECONDARY));
        	    jcYAxis.setVertical(true);
        	    jcYAxis.setPlacement(2);
        	    jcChart.getChartArea().setYAxis(1, jcYAxis);        	    
            }
        	
            // Add Data Renderers to the KL Chart
            List dataRendererList = ccamChart.getDataRenderers();
            // The loop index is also the data view index, so view i always belongs to the i-th
            // renderer in list order.
            for (int i = 0; i < dataRendererList.size(); i++) {
                CCAMChartDataRenderer ccamDataRenderer =
                    (CCAMChartDataRenderer) dataRendererList.get(i);
                ChartDataView klDataView = jcChart.addDataView(i);
                populateDataView(klDataView, ccamDataRenderer);
        	    // Link the XAxis/YAxis; Y axis group 0 is the first Y axis, group 1 the second
	            klDataView.setXAxis(jcChart.getChartArea().getXAxis(0));
        	    // A renderer whose Y axis group is neither PRIMARY nor SECONDARY gets no Y axis
        	    // set by this code.
        	    if(ccamDataRenderer.getYAxisGroup()==CCAMChartAxis.PRIMARY)
        	        klDataView.setYAxis(jcChart.getChartArea().getYAxis(0));
        	    if(ccamDataRenderer.getYAxisGroup()==CCAMChartAxis.SECONDARY){
        	        // When the chart defines no secondary axis, SECONDARY renderers fall back to
        	        // the first Y axis so they are still plotted.
        	        if(jcChart.getChartArea().getYAxis(1)!=null)
        	            klDataView.setYAxis(jcChart.getChartArea().getYAxis(1));
        	        else
        	            klDataView.setYAxis(jcChart.getChartArea().getYAxis(0));
        	    }
                // The flag becomes true at the first renderer whose data source has point labels,
                // and later renderers are not checked again.
                if (!pointLabelsExist) {
                    if (ccamDataRenderer.getDataSource()!=null &&
                        ccamDataRenderer.getDataSource().getPointLabels()!=null) {
                        pointLabelsExist = true;
                    }
                }
                // Labels are added right after the view is populated, because addChartLabels reads
                // the data source and chart type that populateDataView has just set.
                if (ccamChart.isLabelsVisible()) {
                    addChartLabels(jcChart, klDataView);
                }
                // check if its going to be a 3D chart
                if (!is3DChart) {
                    // A single 3D bar, pie or stacked-bar renderer is enough to apply the
                    // elevation, rotation and depth to the whole chart area.
                    if (ccamDataRenderer.getChartType()==CCAMChart.BAR3D ||
                        ccamDataRenderer.getChartType()==CCAMChart.PIE3D ||
                        ccamDataRenderer.getChartType()==CCAMChart.STACKED_BAR3D) {
                        is3DChart= true;
                    }
                }
            }

            // Annotate the X axis by point labels when it has no labels of its own
            if (pointLabelsExist) {
                // Point labels only take over the X axis when the chart has no X axis or its
                // labels method is DEFAULT, so an explicit labels method is never overwritten.
                if (ccamChart.getXAxis() == null
                   || ccamChart.getXAxis().getLabelsMethod()==CCAMChartAxis.DEFAULT) {
                    // getKLAxisAnnotationMethod maps POINT_LABELS to 3 here, and this replaces
                    // whatever populateAxis set earlier from the DEFAULT method.
                    jcChart.getChartArea().getXAxis(0).setAnnotationMethod(
                            getKLAxisAnnotationMethod(CCAMChartAxis.POINT_LABELS));
                }
            }

            // A null CCAM legend leaves the JClass legend untouched.
            if (ccamChart.getLegend() != null) {
                // One manager object serves as both populator and renderer, so the merged,
                // title-free item list from KlgChartLegendManager is what gets drawn.
                KlgChartLegendManager legMan = new KlgChartLegendManager(jcChart);
                jcChart.getLegend().setLegendPopulator(legMan);
                jcChart.getLegend().setLegendRenderer(legMan);
                jcChart.getLegend().setVisible(true);
                populateLegend(jcChart.getLegend(), ccamChart.getLegend());
            }

            // Without a 3D renderer these values are never applied, so 2D charts keep the chart
            // area's own settings.
            if (is3DChart) {
                jcChart.getChartArea().setElevation(ccamChart.getElevation());
                jcChart.getChartArea().setRotation(ccamChart.getRotation());
                jcChart.getChartArea().setDepth(ccamChart.getDepth());
            }
            String header = ccamChart.getHeader();
            // A null header or footer leaves the corresponding JClass component unchanged; a
            // non-null one is set and made visible.
            if (header != null) {
                ((JLabel)jcChart.getHeader()).setText(header);
                jcChart.getHeader().setVisible(true);
            }
            String footer = ccamChart.getFooter();
            if (footer != null) {
                ((JLabel)jcChart.getFooter()).setText(footer);
                jcChart.getFooter().setVisible(true);
            }
            // Both background colours are copied without a null check.
            jcChart.setBackground(ccamChart.getChartBackgroundColor());
            jcChart.getChartArea().getPlotArea().setBackground(
                    ccamChart.getPlotAreaBackgroundColor());
            jcChart.getChartArea().setOpaque(true);
            CCAMTextStyle textStyle = ccamChart.getChartTextStyle();
            if (textStyle != null) {
                // Only the chart area gets the chart text style; header, footer and legend fonts
                // are not set from it here.
                jcChart.getChartArea().setFont(
                    getKlgTextStyleImpl().getKLImplementation(
                            textStyle).getFont());
            }
            int width = ccamChart.getWidth();
            int height = ccamChart.getHeight();
            // A width or height of zero or less falls back to the default size, so the chart always
            // gets a drawable size.
            if (width <= 0)
                width=CCAMChart.DEFAULT_WIDTH;
            if (height <= 0)
                height=CCAMChart.DEFAULT_HEIGHT;
            // Example: width -5 becomes DEFAULT_WIDTH, and height 300 is kept. The size set here
            // is what export uses to size its off-screen frame.
            jcChart.setSize(width, height);
        }
        return jcChart;
    }

    /**
     * Builds a KlgChartDataImpl around the renderer's data source; with no data source the view
     * gets a null data source. The method then sets the mapped chart type and inversion, and one
     * chart style per plot-style entry. Plot style i becomes chart style i, so the list order
     * decides which series gets which style. getPlotStyle() must return a list, because its size
     * is read without a null check.
     */
    public void populateDataView(ChartDataView klgCDV,
                    CCAMChartDataRenderer ccamCDR) {
        KlgChartDataImpl klgChartModel = null;
        ICCAMChartDataSource data = ccamCDR.getDataSource();
        if (data != null) {
            klgChartModel = new KlgChartDataImpl(data);
        }
        // Pie charts need the data transposed
        if (klgChartModel != null &&
           (ccamCDR.getChartType() == CCAMChart.PIE ||
            ccamCDR.getChartType() == CCAMChart.PIE3D)) {
           // Transposing is only possible when a model exists; a pie renderer without a data
           // source gets no model to transpose.
           klgChartModel.setTransposed(true);
        }
        klgCDV.setDataSource(klgChartModel);
        klgCDV.setChartType(getKLChartType(ccamCDR.getChartType()));
        // Inversion is only ever switched on here. A false value leaves the view's current setting
        // as it is.
        if (ccamCDR.getInverted()) {
            klgCDV.setInverted(true);
        }
        List plotStyleList = ccamCDR.getPlotStyle();
        for (int i = 0; i < plotStyleList.size(); i++) {
            // A null entry in the plot-style list puts a null style at that index, since the
            // plot-style getKLImplementation returns null for null.
            JCChartStyle klgChartStyle =
                getKLImplementation((CCAMChartPlotStyle)plotStyleList.get(i));
            klgCDV.setChartStyle(i, klgChartStyle);
        }
    }

    /**
     * Produces a standalone view that is attached to no chart and linked to no axis; a null
     * renderer gives null.
     */
    public ChartDataView getKLImplementation(CCAMChartDataRenderer ccamCDR) {
        ChartDataView klgCDV = null;
        if (ccamCDR != null) {
            klgCDV = new ChartDataView();
            populateDataView(klgCDV, ccamCDR);
        }
        return klgCDV;
    }

    /**
     * Colours, width and symbol size are copied as they are, while the fill pattern, line pattern
     * and symbol shape go through the static lookups. A null style gives null.
     */
    public JCChartStyle getKLImplementation(CCAMChartPlotStyle ccamCPS) {
        JCChartStyle klgCS = null;
        if (ccamCPS != null) {
            klgCS = new JCChartStyle();
            klgCS.setFillColor(ccamCPS.getFillColor());
            klgCS.setFillPattern(getKLFillPattern(ccamCPS.getFillPattern()));
            klgCS.setLineColor(ccamCPS.getLineColor());
            klgCS.setLineWidth(ccamCPS.getLineWidth());
            klgCS.setLinePattern(getKLLinePattern(ccamCPS.getLinePattern()));
            klgCS.setSymbolColor(ccamCPS.getSymbolColor());
            klgCS.setSymbolSize(ccamCPS.getSymbolSize());
            klgCS.setSymbolShape(getKLSymbolShape(ccamCPS.getSymbolShape()));
        }
        return klgCS;
    }

    /**
     * Produces a standalone axis that is not placed in any chart area; a null axis gives null.
     */
    public JCAxis getKLImplementation(CCAMChartAxis ccamAxis) {
        JCAxis klgAxis = null;
        if (ccamAxis != null) {
            klgAxis = new JCAxis();
            populateAxis(klgAxis, ccamAxis);
        }
        return klgAxis;
    }

    // Populate constants for JCAxis
    public void populateAxis(JCAxis klgAxis,
                    CCAMChartAxis ccamAxis) {
        // If either argument is null nothing happens.
        if (ccamAxis != null && klgAxis !=null) {
            // The title is always replaced, even when getTitle() is null.
            JCAxisTitle jcTitle = new JCAxisTitle(ccamAxis.getTitle());
            jcTitle.setRotation(getKLAxisTitleRotation(
                    ccamAxis.getTitleRotation()));
            klgAxis.setTitle(jcTitle);
            // A bound is only written when it differs from NOT_SPECIFIED, so an unspecified max or
            // min leaves the axis's own bound in place.
            if (ccamAxis.getAxisMax() != CCAMChartAxis.NOT_SPECIFIED) {
                klgAxis.setMax(ccamAxis.getAxisMax());
            }
            if (ccamAxis.getAxisMin() != CCAMChartAxis.NOT_SPECIFIED) {
                klgAxis.setMin(ccamAxis.getAxisMin());
            }
            klgAxis.setAnnotationRotation(getKLAxisAnnotationRotation(
                    ccamAxis.getLabelsRotation()));
            // DEFAULT and other unlisted label methods map to 0, the same value as VALUE_LABELS.
            klgAxis.setAnnotationMethod(getKLAxisAnnotationMethod(
                    ccamAxis.getLabelsMethod()));
            klgAxis.setGridVisible(ccamAxis.isGridVisible());
        }
    }

    // Populate constants for JCLegend
    public void populateLegend(JCLegend klgLegend,
                    CCAMChartLegend ccamLegend) {
        // If either argument is null nothing happens. Otherwise orientation and anchor go through
        // the static lookups, and the colours are copied directly.
        if (ccamLegend != null && klgLegend!=null) {
            klgLegend.setOrientation(getKLLegendOrientation(
                    ccamLegend.getOrientation()));
            klgLegend.setAnchor(getKLLegendAnchor(ccamLegend.getPosition()));
            klgLegend.setBackground(ccamLegend.getBackgroundColor());
            klgLegend.setForeground(ccamLegend.getForegroundColor());
            Font f = getKlgTextStyleImpl().getKLImplementation(ccamLegend.getTextStyle()).getFont();
	    	// The legend gets a new Font built from the mapped font's name, style and size rather
	    	// than the mapped Font object itself.
	    	klgLegend.setFont(new Font(f.getName(),f.getStyle(),f.getSize()));
        }
    }

    /**
     * Maps a CCAM chart type to the JClass chart type value.
     */
    public static int getKLChartType(int i) {
        // Unlisted types fall back to 0, the same value as LINE. Each 3D type shares the value of
        // its flat form; its 3D look comes only from the chart-area settings in
        // getKLImplementation.
        int klChartType = 0;
        switch (i) {
            case CCAMChart.BAR:
            case CCAMChart.BAR3D:
                klChartType = 9;
                break;
            case CCAMChart.LINE:
                klChartType = 0;
                break;
            case CCAMChart.AREA:
                klChartType = 8;
                break;
            case CCAMChart.PIE:
            case CCAMChart.PIE3D:
                // 11 is also the value addChartLabels checks to detect pie views.
                klChartType = 11;
                break;
            case CCAMChart.STACKED_BAR:
            case CCAMChart.STACKED_BAR3D:
                klChartType = 10;
                break;
            case CCAMChart.HILO:
                klChartType = 5;
                break;
            case CCAMChart.HILO_OPEN_CLOSE:
                klChartType = 6;
                break;
            case CCAMChart.CANDLE:
                klChartType = 7;
                break;
            case CCAMChart.SCATTER:
                klChartType = 1;
                break;
            default :
                klChartType = 0;
                break;
        }
        return klChartType;
    }

    /**
     * Maps a CCAM line pattern to the JClass line pattern value.
     */
    public static int getKLLinePattern(int i) {
        // Unlisted patterns fall back to 1, the same value as SOLID_LINE.
        int klLinePattern = 1;
        switch (i) {
            case CCAMChartPlotStyle.SOLID_LINE:
                klLinePattern = 1;
                break;
            case CCAMChartPlotStyle.LONG_DASH:
                klLinePattern = 2;
                break;
            case CCAMChartPlotStyle.SHORT_DASH:
                klLinePattern = 3;
                break;
            case CCAMChartPlotStyle.LSL_DASH:
                klLinePattern = 4;
                break;
            case CCAMChartPlotStyle.DASH_DOT:
                klLinePattern = 5;
                break;
            default :
                klLinePattern = 1;
                break;
        }
        return klLinePattern;
    }

    /**
     * Maps a CCAM symbol shape to the JClass symbol shape value.
     */
    public static int getKLSymbolShape(int i) {
        // Unlisted shapes fall back to 1, the same value as DOT.
        int klSymbolShape = 1;
        switch (i) {
            case CCAMChartPlotStyle.DOT:
                klSymbolShape = 1;
                break;
            case CCAMChartPlotStyle.BOX:
                klSymbolShape = 2;
                break;
            case CCAMChartPlotStyle.TRIANGLE:
                klSymbolShape = 3;
                break;
            case CCAMChartPlotStyle.DIAMOND:
                klSymbolShape = 4;
                break;
            case CCAMChartPlotStyle.STAR:
                klSymbolShape = 5;
                break;
            case CCAMChartPlotStyle.VERT_LINE:
                klSymbolShape = 6;
                break;
            case CCAMChartPlotStyle.HORIZ_LINE:
                klSymbolShape = 7;
                break;
            case CCAMChartPlotStyle.CROSS:
                klSymbolShape = 8;
                break;
            case CCAMChartPlotStyle.CIRCLE:
                klSymbolShape = 9;
                break;
            case CCAMChartPlotStyle.SQUARE:
                klSymbolShape = 10;
                break;
            default :
                klSymbolShape = 1;
                break;
        }
        return klSymbolShape;
    }

    /**
     * Maps a CCAM fill pattern to the JClass fill pattern value.
     */
    public static int getKLFillPattern(int i) {
        // Unlisted patterns fall back to 1, the same value as SOLID.
        int klFillPattern = 1;
        switch (i) {
            case CCAMChartPlotStyle.SOLID:
                klFillPattern = 1;
                break;
            case CCAMChartPlotStyle.HORIZ_STRIPE:
                klFillPattern = 5;
                break;
            case CCAMChartPlotStyle.VERT_STRIPE:
                klFillPattern = 6;
                break;
            case CCAMChartPlotStyle.CROSS_HATCHED:
                klFillPattern = 10;
                break;
            case CCAMChartPlotStyle.DIAG_HATCHED:
                klFillPattern = 9;
                break;
            case CCAMChartPlotStyle.STRIPE_135:
                klFillPattern = 8;
                break;
            case CCAMChartPlotStyle.STRIPE_45:
                klFillPattern = 7;
                break;
            default :
                klFillPattern = 1;
                break;
        }
        return klFillPattern;
    }

    /**
     * Maps a CCAM axis title rotation to the JClass rotation value.
     */
    public static int getKLAxisTitleRotation(int i) {
        // Uses the same mapping as getKLAxisAnnotationRotation; unlisted values give 0, the same
        // as ROTATE_NONE.
        int klRotation = 0;
        switch (i) {
            case CCAMChartAxis.ROTATE_90:
                klRotation = 1;
                break;
            case CCAMChartAxis.ROTATE_180:
                klRotation = 2;
                break;
            case CCAMChartAxis.ROTATE_270:
                klRotation = 3;
                break;
            case CCAMChartAxis.ROTATE_NONE:
                klRotation = 0;
                break;
            default :
                klRotation = 0;
                break;
        }
        return klRotation;
    }

    /**
     * Maps a CCAM axis labels rotation to the JClass annotation rotation value.
     */
    public static int getKLAxisAnnotationRotation(int i) {
        // Unlisted rotations give 0, the same as ROTATE_NONE.
        int klRotation = 0;
        switch (i) {
            case CCAMChartAxis.ROTATE_90:
                klRotation = 1;
                break;
            case CCAMChartAxis.ROTATE_180:
                klRotation = 2;
                break;
            case CCAMChartAxis.ROTATE_270:
                klRotation = 3;
                break;
            case CCAMChartAxis.ROTATE_NONE:
                klRotation = 0;
                break;
            default :
                klRotation = 0;
                break;
        }
        return klRotation;
    }

    /**
     * Maps a CCAM axis labels method to the JClass annotation method value.
     */
    public static int getKLAxisAnnotationMethod(int i) {
        // POINT_LABELS maps to 3, which getKLImplementation also uses when it switches the X axis
        // to point labels.
        int klMethod = 0;
        switch (i) {
            case CCAMChartAxis.TIME_LABELS:
                klMethod = 2;
                break;
            case CCAMChartAxis.POINT_LABELS:
                klMethod = 3;
                break;
            case CCAMChartAxis.VALUE_LABELS:
                klMethod = 0;
                break;
            default :
                klMethod = 0;
                break;
        }
        return klMethod;
    }

    /**
     * Maps a CCAM legend orientation to the JClass legend orientation value.
     */
    public static int getKLLegendOrientation(int i) {
        // Unlisted orientations fall back to 1, the value used for VERTICAL.
        int klLegendOrientation = 1;
        switch (i) {
            case CCAMChartLegend.VERTICAL:
                klLegendOrientation = 1;
                break;
            case CCAMChartLegend.HORIZONTAL:
                klLegendOrientation = 0;
                break;
            default :
                klLegendOrientation = 1;
                break;
        }
        return klLegendOrientation;
    }

    /**
     * Maps a CCAM legend position to the JClass legend anchor value.
     */
    public static int getKLLegendAnchor (int i) {
        // Unlisted positions fall back to 1, the value used for EAST.
        int klLegendAnchor = 1;
        switch (i) {
            case CCAMChartLegend.EAST:
                klLegendAnchor = 1;
                break;
            case CCAMChartLegend.SOUTH:
                klLegendAnchor = 32;
                break;
            case CCAMChartLegend.NORTH:
                klLegendAnchor = 16;
                break;
            case CCAMChartLegend.WEST:
                klLegendAnchor = 2;
                break;
            default :
                klLegendAnchor = 1;
                break;
        }
        return klLegendAnchor;
    }

    /**
     * Adds value labels to the chart's shared label manager. A pie view (type 11) gets one label
     * per series at point 0, while any other view gets one label per point of series 0 only.
     * getKLImplementation calls this once per view, so labels from several views build up in the
     * same manager.
     */
    private void addChartLabels(JCChart chart, ChartDataView cdv) {
        JCChartLabelManager clm = chart.getChartLabelManager();

        // Match background color
        Color chartBackgroundColor = chart.getBackground();

        // Labels always use the NORMAL8 font, whatever text style the chart has.
        Font f = getKlgTextStyleImpl().getKLImplementation(CCAMTextStyle.NORMAL8).getFont();
        
        // If Pie Chart, display the value next to each slice... and return
        if (cdv.getChartType() == 11) {
	        for(int i=0 ; i< cdv.getNumSeries(); i++){
	            
	            // Generate a new Label
	            String labelText = null;
	            // For pies, each series contributes only its first Y value, and that value is the
	            // slice's label.
	            double d = cdv.getSeries(i).getY(0);
	            int di = (int)d;
	            // Whole values drop the decimal part. 42.0 truncates to 42, which equals d, so the
	            // label is "42". 42.5 truncates to 42, which differs, so it is "42.5". 1e12
	            // saturates to Integer.MAX_VALUE, which differs, so it is "1.0E12".
	            if (di == d) {
	                labelText = String.valueOf(di);
	            } else {
	                labelText = String.valueOf(d);
	            }
	            JCChartLabel cl = new JCChartLabel(labelText);
	            cl.setAttachMethod(3);
	            // The label is tied to series i, point 0 of this view.
	            cl.setDataIndex(new JCDataIndex(cdv, cdv.getSeries(i), i, 0));
	            JLabel labelComp = (JLabel)cl.getComponent();
	            labelComp.setFont(f);
	            // Each label is opaque with the chart background, black text and an etched border,
	            // so it stays readable over the plotted data.
	            labelComp.setOpaque(true);
	            labelComp.setBackground(chartBackgroundColor);
	            labelComp.setForeground(Color.black);
	            labelComp.setBorder(BorderFactory.createEtchedBorder());
	            clm.addChartLabel(cl);
	        }
	        // Returning here keeps pie views from also getting the per-point labels below.
	        return;
	    }

        // Otherwise, display the value at each point of the first series
        ChartDataViewSeries cds = cdv.getSeries(0);
        // The bound is inclusive, so the point at getLastPoint() is labelled too; series other
        // than 0 get no labels.
        for (int i=0; i<=cds.getLastPoint(); i++) {
            // Generate a new Label
            String labelText = null;
            double d = cds.getY(i);
            int di = (int)d;
            if (di == d) {
                labelText = String.valueOf(di);
            } else {
                labelText = String.valueOf(d);
            }
            JCChartLabel cl = new JCChartLabel(labelText);
            cl.setAttachMethod(3);
            // The label is tied to series 0, point i of this view.
            cl.setDataIndex(new JCDataIndex(cdv, cds, 0, i));
            JLabel labelComp = (JLabel)cl.getComponent();
            labelComp.setFont(f);
            labelComp.setOpaque(true);
            labelComp.setBackground(chartBackgroundColor);
            labelComp.setForeground(Color.black);
            labelComp.setBorder(BorderFactory.createEtchedBorder());
            clm.addChartLabel(cl);
        }
    }

    /**
     * The chart is built only on the first export and then reused, so later changes to ccamChart
     * do not show up. A format other than JPEG_EXPORT or PNG_EXPORT writes nothing, although the
     * frame is still shown and disposed.
     */
    public void export(File file, int format) {
        if (klgChart == null) {
            klgChart = getKLImplementation(ccamChart);
        }
        // The encoder needs a realised, laid-out component. The frame is shown far off-screen at
        // (2000, 2000) and disposed of in the finally block whether or not encoding succeeds.
        JFrame f = new JFrame();
		// default resize off-screen to minimize flickering
		f.getContentPane().setLayout(new BorderLayout());
		f.getContentPane().add(klgChart, BorderLayout.CENTER);
		// The frame takes the size that getKLImplementation gave the chart, including the default
		// size for non-positive dimensions.
		f.setSize(klgChart.getWidth(), klgChart.getHeight());
		f.setLocation(2000, 2000);
		f.setVisible(true);
        try {
            if (format==CCAMChart.JPEG_EXPORT) {
		        JCEncodeComponent.encode(JCEncodeComponent.JPEG,klgChart, file);
            }
            else if (format==CCAMChart.PNG_EXPORT) {
		        JCEncodeComponent.encode(JCEncodeComponent.PNG, klgChart, file);
		    }
        }
        catch(EncoderException ee){
            // Encoding and I/O errors are printed to standard error and the method returns
            // normally, so the caller gets no error signal.
            ee.printStackTrace();
		} catch (IOException ee) {
            ee.printStackTrace();
        }
        finally {
            // Disposing releases the frame, while klgChart stays cached for the next export.
            f.dispose();
        }
    }

    /**
     * Works like the file export, but the encoder writes into outStream; this method neither
     * flushes nor closes the stream.
     */
    public void export(OutputStream outStream, int format) {
        if (klgChart == null) {
            klgChart = getKLImplementation(ccamChart);
        }
        JFrame f = new JFrame();
		f.getContentPane().setLayout(new BorderLayout());
		f.getContentPane().add(klgChart, BorderLayout.CENTER);
		f.setSize(klgChart.getWidth(), klgChart.getHeight());
		f.setLocation(2000, 2000);
		// The frame is shown at (2000, 2000) only so the encoder has a laid-out component, and the
		// finally block disposes of it.
		f.setVisible(true);
        try {
            if (format==CCAMChart.JPEG_EXPORT) {
                JCEncodeComponent.encode(JCEncodeComponent.JPEG, klgChart, outStream);
            }
            else if (format==CCAMChart.PNG_EXPORT) {
                JCEncodeComponent.encode(JCEncodeComponent.PNG, klgChart, outStream);
            }
        }
        catch(EncoderException ee){
            // Errors are printed and swallowed here in the same way as in the file export.
            ee.printStackTrace();
		} catch (IOException ee) {
            ee.printStackTrace();
        }
        finally {
            f.dispose();
        }
    }


    /**
     * Creates one instance on first use and hands it this object's log writer. The instance is
     * shared by the chart font, the legend font and the label font.
     */
    private KlgTextStyleImpl getKlgTextStyleImpl() {
    	if(klgTextStyleImpl==null) {
            klgTextStyleImpl=new KlgTextStyleImpl();
            klgTextStyleImpl.setLogWriter(getLogWriter());
        }
        return klgTextStyleImpl;
    }

}

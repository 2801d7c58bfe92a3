package com.st.ccam.framework.report;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCAxisTitle;
import com.klg.jclass.chart.JCBarChartFormat;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartLabel;
import com.klg.jclass.chart.JCChartLabelManager;
import com.klg.jclass.chart.JCChartLegendManager;
import com.klg.jclass.chart.JCDataIndex;
import com.klg.jclass.chart.JCPieChartFormat;
import com.klg.jclass.util.legend.JCLegendItem;
import com.klg.jclass.util.swing.encode.EncoderException;
import com.klg.jclass.util.swing.encode.JCEncodeComponent;
import com.st.ccam.framework.data.CCAMDataView;
import com.st.ccam.framework.report.klg_implementation.KlgChartDataImpl;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A class that encapsulate a chart and all the features required to draw a
 * chart.
 **/
public class CCAMChart extends javax.swing.JPanel implements ICCAMReportElement {
	/**
	 * the name of this element.
	 */
	private String name = null;

	/**
	 * @uml.property name="tag"
	 */
	private String tag = null;

	/**
	 * @uml.property name="chart" multiplicity="(0 1)"
	 */
	private JCChart chart = null;

	/**
	 * @uml.property name="dataViews"
	 * @uml.associationEnd multiplicity="(0 -1)" elementType="com.st.ccam.framework.data.CCAMDataView"
	 */
	private Vector dataViews = null;

	/**
	 * @uml.property name="barDataViews"
	 * @uml.associationEnd multiplicity="(0 -1)" elementType="com.st.ccam.framework.data.CCAMDataView"
	 */
	private Vector barDataViews = null;

	/**
	 * @uml.property name="chartStyles"
	 * @uml.associationEnd multiplicity="(0 -1)" elementType="com.st.ccam.framework.report.CCAMChartStyle"
	 */
	private Vector chartStyles = null;

	/**
	 * @uml.property name="mainXAxis" multiplicity="(0 1)"
	 */
	private JCAxis mainXAxis = null;

	/**
	 * @uml.property name="firstYAxis" multiplicity="(0 1)"
	 */
	private JCAxis firstYAxis = null;

	/**
	 * @uml.property name="secondYAxis" multiplicity="(0 1)"
	 */
	private JCAxis secondYAxis = null;

	/**
	 * @uml.property name="chartXAxis"
	 * @uml.associationEnd multiplicity="(0 -1)" elementType="com.klg.jclass.chart.JCAxis"
	 */
	private Vector chartXAxis = null;

	/**
	 * @uml.property name="chartYAxis"
	 * @uml.associationEnd multiplicity="(0 -1)" elementType="com.klg.jclass.chart.JCAxis"
	 */
	private Vector chartYAxis = null;

	/**
	 * @uml.property name="width"
	 */
	private int width = 0;

	/**
	 * @uml.property name="height"
	 */
	private int height = 0;

	private static int DEFAULT_WIDTH = 200;
	private static int DEFAULT_HEIGHT = 200;
	private float fwidth = 0;
	private float fheight = 0;		
	/**
	 * @uml.property name="header"
	 */
	private String header;

	/**
	 * @uml.property name="footer"
	 */
	private String footer;

	/**
	 * @uml.property name="xGrid"
	 */
	private boolean XGrid = false;

	/**
	 * @uml.property name="yGrid"
	 */
	private boolean YGrid = false;
	
	/**
	 * @uml.property name="displayLegend"
	 */
	private boolean displayLegend = false;
	
	/**
	 * @uml.property name="legendTextStyle"
	 * @uml.associationEnd multiplicity="(0 1)"
	 */
	private CCAMTextStyle legendTextStyle = CCAMTextStyle.NORMAL;
	
	/**
	 * @uml.property name="legendOrientation"
	 */
	private int legendOrientation = VERTICAL;
	
	/**
	 * @uml.property name="legendAnchor"
	 */
	private int legendAnchor = EAST;
	
	/**
	 * @uml.property name="legendBackgroundColor"
	 */
	private java.awt.Color legendBackgroundColor = Color.white;
	
	/**
	 * @uml.property name="legendForegroundColor"
	 */
	private java.awt.Color legendForegroundColor = Color.black;

	public static final int VERTICAL = 1;
	
	public static final int HORIZONTAL = 0;
	
	public static final int EAST = 1;
	
	public static final int SOUTH = 32;
	
	public static final int NORTH = 16;
	
	public static final int WEST = 2;
	
	/**
	 * @uml.property name="displayLabels"
	 */
	private boolean displayLabels = false;

    /** @uml.property name="labelsTextStyle"
     * @uml.associationEnd multiplicity="(0 1)"
     */
    private CCAMTextStyle labelsTextStyle = CCAMTextStyle.NORMAL8;

	/**
	 * @uml.property name="alignment"
	 */
	private String alignment = "Center";

    /** @uml.property name="chartBackgroundColor" */
    private java.awt.Color chartBackgroundColor = Color.white;
    
    /** @uml.property name="plotAreaBackgroundColor" */
    private java.awt.Color plotAreaBackgroundColor = Color.white;
    
    /** @uml.property name="chartTextStyle" */
    private CCAMTextStyle chartTextStyle = CCAMTextStyle.NORMAL8;

	/**
	 * @uml.property name="debug"
	 */
	private boolean debug = false;
	
	/**
	 * @uml.property name="plotted"
	 */
	private boolean plotted = false;

    /** @uml.property name="isAPieChart" */
    private boolean isAPieChart = false;

	public static final int ROTATE_90 = 1;
	public static final int ROTATE_180 = 2;
	public static final int ROTATE_270 = 3;
	public static final int ROTATE_NONE = 0;
	
	public final static int DEG_0   = 0;
	public final static int DEG_90  = 1;
	public final static int DEG_180 = 2;
	public final static int DEG_270 = 3;

	public static final int TIME_LABELS = 2;
	public static final int POINT_LABELS = 3;
	public static final int VALUE_LABELS = 1;
	public static final int VALUE = 0;

	/**
	 * Constructor.
	 */
	public CCAMChart() {
		dataViews = new Vector();
		chartStyles = new Vector();
		chartYAxis = new Vector();
		chartXAxis = new Vector();
		chart = new JCChart();
	}

	/**
	 * Constructor.
	 * 
	 * @param s
	 *            the name of this element.
	 */
	public CCAMChart(String s) {
		name = s;
		dataViews = new Vector();
		chartStyles = new Vector();
		chartYAxis = new Vector();
		chartXAxis = new Vector();
		chart = new JCChart();
	}

	/**
	 * Build the chart.
	 */
	public void build() {
		int i = 0;
		CCAMChartStyle chartStyle = null;
		ChartDataView jcDataView = null;
		CCAMDataView dataView = null;

		if(debug) System.out.println("\tCCAMChart.build() - Begin of method -");

		// Add chart views
		Enumeration enumeration = dataViews.elements();
		while (enumeration.hasMoreElements()) {
			dataView = (CCAMDataView) enumeration.nextElement();

			// Each data view gets the JClass view with the same index. chartStyles and chartYAxis
			// are read at that same index i, so all three vectors must be filled in matching
			// order.
			jcDataView = chart.addDataView(i);

			if(debug) System.out.println("\t\tCCAMChart.build() - CCAMDataView : " + dataView.getName());

			if(debug) System.out.println(dataView.toString());

			// set Chart Styles (making some assumption that chart styles will be
			// added to vector in the same order as dataViews
			if (i < chartStyles.size() && chartStyles.elementAt(i) != null) {
				chartStyle = (CCAMChartStyle) chartStyles.elementAt(i);
				jcDataView.setChartStyle(0, chartStyle.getChartStyle());
			} else {
				// use default chart style
				chartStyle = CCAMChartStyle.makeDefault(this);
				jcDataView.setChartStyle(0, chartStyle.getChartStyle());
			}

			if(debug) System.out.println("\t\tCCAMChart.build() - setting chart type = " + chartStyle.getType());
			// map the style type to the JClass chart type
			if (chartStyle.getType() == CCAMChartStyle.LINE) {
				jcDataView.setChartType(0);
			} else if (chartStyle.getType() == CCAMChartStyle.BAR) {
				jcDataView.setChartType(9);
				((JCBarChartFormat) jcDataView.getChartFormat(9)).setClusterWidth(40);
			} else if (chartStyle.getType() == CCAMChartStyle.BAR3D) {

				jcDataView.setChartType(9);
				chart.getChartArea().setElevation(chartStyle.getElevation());
				chart.getChartArea().setRotation(chartStyle.getRotation());
				chart.getChartArea().setDepth(chartStyle.getDepth());
				((JCBarChartFormat) jcDataView.getChartFormat(9)).setClusterWidth(40);
			} else if (chartStyle.getType() == CCAMChartStyle.PIE) {
				jcDataView.setChartType(11);
				// Pie views are transposed here, before the data source wrapper is created a few
				// lines below.
				dataView.setTransposed(true);
				JCPieChartFormat pcf = (JCPieChartFormat) jcDataView.getChartFormat();
				pcf.setOtherLabel("Other");
				pcf.setMinSlices(chartStyle.getPieMinSlices());
				pcf.setThresholdValue(chartStyle.getPieOtherThreshold());
				pcf.setThresholdMethod(0);

				// This flag is never cleared, so once any view is a pie the default X axis is
				// skipped for every later build of this instance.
				isAPieChart = true;
			} else if (chartStyle.getType() == CCAMChartStyle.PIE3D){
				jcDataView.setChartType(11);
				dataView.setTransposed(true);

				chart.getChartArea().setElevation(chartStyle.getElevation());
				chart.getChartArea().setRotation(chartStyle.getRotation());
				chart.getChartArea().setDepth(chartStyle.getDepth());
				
				JCPieChartFormat pcf = (JCPieChartFormat) jcDataView.getChartFormat();
				pcf.setOtherLabel("Other");
				pcf.setMinSlices(chartStyle.getPieMinSlices());
				pcf.setThresholdValue(chartStyle.getPieOtherThreshold());
				pcf.setThresholdMethod(0);

				isAPieChart = true;
			} else if (chartStyle.getType() == CCAMChartStyle.AREA){
				jcDataView.setChartType(8);
			} else if (chartStyle.getType() == CCAMChartStyle.STACKING_BAR){
				jcDataView.setChartType(10);
			} else if (chartStyle.getType() == CCAMChartStyle.STACKING_BAR3D){
				jcDataView.setChartType(10);

				chart.getChartArea().setElevation(chartStyle.getElevation());
				chart.getChartArea().setRotation(chartStyle.getRotation());
				chart.getChartArea().setDepth(chartStyle.getDepth());
			}

			// set data- KlgChartDataImpl wraps the com.st.ccam.framework.data
			// structure
			jcDataView.setDataSource(new KlgChartDataImpl(dataView));

			// Labels read values from the data source, so they have to be added after
			// setDataSource.
			if(displayLabels)
				addChartLabels(i);

			// set inverted if requested
			if (chartStyle.getInverted()) {
				jcDataView.setInverted(true);
			}

			// set y axis if defined
			if (i < chartYAxis.size() && chartYAxis.elementAt(i) != null) {
				jcDataView.setYAxis((JCAxis) chartYAxis.elementAt(i));
				if (debug) System.out.println("Setting Y axis on jcDataView i=" + i  + " axis title=" + ((JCAxis)chartYAxis.elementAt(i)).getTitle());
			}

			// increment counter
			i++;
		}

		if(debug) System.out.println("\t\tCCAMChart.build() - positioning Axis -");

		// An X axis is created only when none was added explicitly and no view is a pie. An
		// explicit title set earlier is therefore kept.
		if (mainXAxis == null && !isAPieChart) {
			if(debug) System.out.println("\t\tCCAMChart.build() - positioning X Axis -");
			addXAxis("");
		}

		// Set the chart fonts
		if (chartTextStyle != null) {
			// Only axis 0 on each side gets the chart font here. The second Y axis is handled
			// separately below.
			chart.getChartArea().getXAxis(0).setFont(chartTextStyle.getJCTextStyle().getFont());
			chart.getChartArea().getYAxis(0).setFont(chartTextStyle.getJCTextStyle().getFont());

			if(debug) System.out.println("\t\tCCAMChart.build() - setting font on Axis -" + chartTextStyle.getJCTextStyle().getFont().toString());
		}

		if (secondYAxis != null) {
			if(debug) System.out.println("\t\tCCAMChart.build() - positioning second Y Axis -");

			chart.getChartArea().setYAxis(1,secondYAxis);
			// Placement 2 puts the second Y axis on the side opposite the first.
			chart.getChartArea().getYAxis(1).setPlacement(2);
			if (chartTextStyle != null) {
				chart.getChartArea().getYAxis(1).setFont(chartTextStyle.getJCTextStyle().getFont());
			}
		}

		if(debug) System.out.println("\t\tCCAMChart.build() - setting grid visibility -");

		if(chart.getLegend() != null) {
			if(displayLegend) {
				if(debug) System.out.println("\t\tCCAMChart.build() - setting legend attributes -");
				Font f = legendTextStyle.getJCTextStyle().getFont();		
				// The same manager instance is used as both populator and renderer, so the legend
				// shows the flattened item list built in STLegendManager.
				STLegendManager legMan = new STLegendManager(chart);
				chart.getLegend().setLegendPopulator(legMan);
				chart.getLegend().setLegendRenderer(legMan);	
				
				
				chart.getLegend().setVisible(true);	
				
				chart.getLegend().setOrientation(legendOrientation);
				
				// The legend gets a new Font built from the name, style and size of the style's
				// font.
				chart.getLegend().setFont(new Font(f.getName(),f.getStyle(),f.getSize()));
				chart.getLegend().setAnchor(legendAnchor);			
				
				chart.getLegend().setBackground(legendBackgroundColor);
				chart.getLegend().setForeground(legendForegroundColor);			
				
			} else {
				chart.getLegend().setVisible(false);	
			}
		} else {
			if(debug) System.out.println("\tCCAMChart.build() - legend is null-");
		}


		if(debug) System.out.println("\t\tCCAMChart.build() - setting header attributes -");

		// A null header leaves the JClass header untouched. The same applies to the footer below.
		if(header != null) {


			((JLabel)chart.getHeader()).setText(header);
			chart.getHeader().setVisible(true);
		}

		if(debug) System.out.println("\t\tCCAMChart.build() - setting footer attributes -");

		if(footer != null) {
			((JLabel)chart.getFooter()).setText(footer);
			chart.getFooter().setVisible(true);
		}		

		if(debug) System.out.println("\t\tCCAMChart.build() - setting chart backgroung color -");

		chart.setBackground(chartBackgroundColor);
		
		if(debug) System.out.println("\t\tCCAMChart.build() - setting plot area backgroung color -");
		
		chart.getChartArea().getPlotArea().setBackground(plotAreaBackgroundColor);		

        chart.getChartArea().setOpaque(true);

        if (chartTextStyle != null) {
			chart.getChartArea().setFont(chartTextStyle.getJCTextStyle().getFont());
		}

		// The chart is added to this panel on every call, so build() is meant to run once per
		// instance.
		setLayout(new BorderLayout());
		add(chart,BorderLayout.CENTER);
		// A zero or negative width or height resets both to 200x200. Only this pair is used by
		// export() to size its frame.
		if (width <= 0 || height <= 0) {
			width = DEFAULT_WIDTH;
			height = DEFAULT_HEIGHT;
		}

		// Once this is set, setHeader and setFooter apply their text to the live chart instead of
		// only storing it.
		plotted = true;
	}

	/**
	 * Add an X axis to this chart.
	 * 
	 * @param title
	 *            the title of this axis.
	 */
	public void addXAxis(String title) {
		if(debug) System.out.println("\tCCAMChart.addXAxis()");
		// This always reuses the chart's own X axis 0. Calling it again only retitles that axis.
		mainXAxis = chart.getChartArea().getXAxis(0);
		setAxisProperties(mainXAxis,title,ROTATE_NONE,POINT_LABELS,ROTATE_NONE);
	}

	public void addXAxis(String title,int titleOrientation,int annotation,int annotationRotation) {
		if(debug) System.out.println("\tCCAMChart.addXAxis()");
		mainXAxis = chart.getChartArea().getXAxis(0);
		setAxisProperties(mainXAxis,title,titleOrientation,annotation,annotationRotation);
		
	}

	/**
	 * Add an Y axis to this chart.
	 * 
	 * @param title
	 *            the title of this axis.
	 */
	public void addYAxis(String title) {
		if(debug) System.out.println("\tCCAMChart.addYAxis()");
		// The first call adopts the chart's built-in Y axis 0. The second call creates and
		// installs axis 1. Any later call does nothing.
		if (firstYAxis == null) {
			firstYAxis = chart.getChartArea().getYAxis(0);
			if (chartTextStyle != null) {
				firstYAxis.setFont(chartTextStyle.getJCTextStyle().getFont());
			}
			setAxisProperties(firstYAxis, title,ROTATE_NONE, VALUE,ROTATE_NONE);
		} else {
			if (secondYAxis == null) {
				secondYAxis = new JCAxis();
				secondYAxis.setVertical(true);
				chart.getChartArea().setYAxis(1,secondYAxis);
				setAxisProperties(secondYAxis, title,ROTATE_NONE, VALUE,ROTATE_NONE);
			}
		}
	}
	
	/**
	 * Add an Y axis to this chart.
	 * 
	 * @param title
	 *            the title of this axis.
	 * @param titleOrientation
	 *            the orientation of the title.
	 * @param annotation
	 *            the annotation method.
	 * @param annotationRotation
	 *            the annotation rotation.
	 */
	public void addYAxis(String title, int titleOrientation, int annotation,int annotationRotation) {
		if(debug) System.out.println("\tCCAMChart.addYAxis()");
		// Unlike the one-argument form, this creates a separate JCAxis instead of adopting axis 0,
		// and it does not install it on the chart area. It only reaches the chart through
		// chartYAxis in build().
		if (firstYAxis == null) {
			firstYAxis = new JCAxis();
			setAxisProperties(firstYAxis,title,titleOrientation,annotation,annotationRotation);
			
			// Views added before this axis existed were given null entries. They are retargeted
			// here so they plot against this axis.
			if (chartYAxis.size() > 0) {
				for (int i = 0; i < chartYAxis.size(); i++) {
					if (chartYAxis.elementAt(i) == null) {
						chartYAxis.setElementAt(firstYAxis, i);
					}
				}
			}				
		} else {
			// A second axis created here is installed on the chart area only when build() runs.
			if (secondYAxis == null) {
				secondYAxis = new JCAxis();
				secondYAxis.setVertical(true);
				setAxisProperties(secondYAxis,title,titleOrientation,annotation,annotationRotation);
			}			
		}		
	}	

	/**
	 * Each setting falls back to the default if JClass rejects the value with
	 * IllegalArgumentException, so a bad value never aborts axis setup.
	 */
	private void setAxisProperties(JCAxis axis,String title,int titleOrientation,int annotation,int annotationRotation) {

		JCAxisTitle axisTitle = new JCAxisTitle(title);
		try {
			axisTitle.setRotation(titleOrientation);
		} catch (IllegalArgumentException e) {
			axisTitle.setRotation(ROTATE_NONE);
		}
		axis.setTitle(axisTitle);

		try {
			axis.setAnnotationMethod(annotation);
		} catch (IllegalArgumentException e) {
			axis.setAnnotationMethod(VALUE);
		}		
		
		try {
			axis.setAnnotationRotation(annotationRotation);
		} catch (IllegalArgumentException e) {
			axis.setAnnotationRotation(ROTATE_NONE);
		}
	}
	/**
	 * Add an CCAMDataView to this chart. If there is only 1 YAxis added to this
	 * chart then all views are plotted against this axis. If a second YAxis is
	 * a dded then this becomes the second Y axis for this view, otherwise if a
	 * second Y axis is not added the assumption is that the view uses the first
	 * Y axis.
	 * 
	 * @param dataV
	 *            the view to plot in this chart.
	 */
	public void addDataView(CCAMDataView dataV) {
		if(debug) System.out.println("\tCCAMChart.addDataView()");
		// A null view is ignored and appends to none of the parallel vectors, which keeps
		// dataViews, chartYAxis and chartXAxis the same length.
		if (dataV != null) {
			dataViews.addElement(dataV);
			
			if (firstYAxis != null && secondYAxis == null) {
				chartYAxis.addElement(firstYAxis);
			} else if (firstYAxis != null && secondYAxis != null) {
				chartYAxis.addElement(secondYAxis);
			} else {
				chartYAxis.addElement(null);
			}
			
			if (mainXAxis != null) {					
				chartXAxis.addElement(mainXAxis);				
			} else {
				chartXAxis.addElement(null);				
			}		
		}
	}

	/**
	 * Styles are matched to views by position in build(). Because a null style is dropped here, it
	 * does not hold an index open, and later styles shift down one place.
	 */
	public void addChartStyle(CCAMChartStyle cs) {
		if(debug) System.out.println("\tCCAMChart.addChartStyle()");
		if (cs != null) {
			chartStyles.addElement(cs);
		}
	}

	protected JCChart getChart() {
		return chart;
	}

	/**
	 * Exports the chart
	 */
	public void export(String fileName, String mimeType) throws IOException {

		if(debug) System.out.println("\tCCAMChart.export() - file = " + fileName);
	
		final JFrame f = new JFrame();			
		f.getContentPane().setLayout(new BorderLayout());
		
		// Adding this panel to the frame removes it from any container it was in before.
		f.getContentPane().add(this,BorderLayout.CENTER);
		f.setSize(width, height);		
		// The frame is placed far off the visible area and shown so that Swing lays out and sizes
		// the chart before it is encoded.
		f.setLocation(2000,2000);
		f.setVisible(true);
		
		try {
			if (mimeType.equals("JPEG")) {
				JCEncodeComponent.encode(JCEncodeComponent.JPEG,chart,new File(fileName));
			} else if(mimeType.equals("PNG")) {
				JCEncodeComponent.encode(JCEncodeComponent.PNG,chart,new File(fileName));				
			}
		} catch (EncoderException ee) {
			// The caller is told that the file was not written.
			throw new IOException("Cannot encode the chart: " + ee.getMessage(), ee);
		} finally {
			// The frame only served the layout; disposing of it frees its window.
			f.dispose();
		}
		if(debug) System.out.println("\tCCAMChart.export() - end of method = ");			
		
	}

	/**
	 * Add labels to this chart.
	 * 
	 * @param dataViewIndex the view number to add labels to.
	 */
	private void addChartLabels(int dataViewIndex) {
		// Labels are added to the chart's single label manager, so each build with labels turned
		// on adds another set of labels.
		JCChartLabelManager clm = chart.getChartLabelManager();
		ChartDataView cdv = chart.getDataView(dataViewIndex);
		
		Font f = labelsTextStyle.getJCTextStyle().getFont();	

		// pie view 
		if(cdv.getChartType() == 11) {

			for(int i=0;i<cdv.getNumSeries();i++) {
				String labelText = null;

				double d = cdv.getSeries(i).getY(0);
				int di = (int)d;
				// Whole values print without a fraction, so 12.0 becomes "12" and 12.5 stays
				// "12.5". Values beyond the int range saturate on the cast, fail this test and
				// print as doubles.
				if(di == d) {
					labelText = String.valueOf(di);
				} else {
					labelText = String.valueOf(d);
				}

				JCChartLabel cl = new JCChartLabel(labelText);
				cl.setAttachMethod(3);
				cl.setDataIndex(new JCDataIndex(cdv,cdv.getSeries(i),i,0));

				JLabel labelComp = (JLabel) cl.getComponent();
		        labelComp.setFont(f);
		        labelComp.setOpaque(true);
		        labelComp.setBackground(chartBackgroundColor);
		        labelComp.setForeground(Color.black);
		        labelComp.setBorder(BorderFactory.createEtchedBorder());
		        clm.addChartLabel(cl);
			}
		} else {
			// For non-pie views only series 0 is labelled, one label per point from 0 through
			// getLastPoint().
			ChartDataViewSeries cds = cdv.getSeries(0);
			for(int i=0;i<=cds.getLastPoint();i++) {

				String labelText = null;

				double d = cds.getY(i);
				int di = (int)d;
				if(di == d) {
					labelText = String.valueOf(di);
				} else {
					labelText = String.valueOf(d);
				}

				JCChartLabel cl = new JCChartLabel(labelText);
				cl.setAttachMethod(3);
				// The series index is 0 here because only the first series is labelled.
				cl.setDataIndex(new JCDataIndex(cdv,cds,0,i));			

				JLabel labelComp = (JLabel) cl.getComponent();
		        labelComp.setFont(f);
		        labelComp.setOpaque(true);
		        labelComp.setBackground(chartBackgroundColor);
		        labelComp.setForeground(Color.black);
		        labelComp.setBorder(BorderFactory.createEtchedBorder());
		        clm.addChartLabel(cl);
			}
		}
	}

	/**
	 * Set the header attribute of this object.
	 * 
	 * @param text
	 */
	public void setHeader(String text) {
		if(debug) System.out.println("\tCCAMChart.setHeader() - text = " + text);
		header = text;

		// Before build() the text is only stored and is applied during build(). A null argument
		// clears the stored value but leaves any text already shown.
		if(header != null && plotted) {
			chart.getHeader().setVisible(true);
			((JLabel)chart.getHeader()).setText(header);
		}		
	}

	/**
	 * Set the footer attribute of this object.
	 * 
	 * @param text
	 */
	public void setFooter(String text) {
		if(debug) System.out.println("\tCCAMChart.setFooter() - text = " + text);
		footer = text;

		if(footer != null && plotted) {
			chart.getFooter().setVisible(true);
			((JLabel)chart.getFooter()).setText(footer);
		}		
	}

	/**
	 * @param newWidth
	 * @uml.property name="width"
	 */
	public void setWidth(int newWidth) {
		if(debug) System.out.println("\tCCAMChart.setWidth()");
		width = newWidth;
	}

	/**
	 * @return
	 * @uml.property name="width"
	 */
	public int getWidth() {
		if(debug) System.out.println("\tCCAMChart.getWidth()");
		return width;
	}

	/**
	 * @param newHeight
	 * @uml.property name="height"
	 */
	public void setHeight(int newHeight) {
		if(debug) System.out.println("\tCCAMChart.setHeight()");
		height = newHeight;
	}

	/**
	 * @return
	 * @uml.property name="height"
	 */
	public int getHeight() {
		if(debug) System.out.println("\tCCAMChart.getHeight()");
		return height;
	}

	public void setfWidth(float newFWidth) {
		if(debug) System.out.println("\tCCAMChart.setfWidth()");
		fwidth = newFWidth;
	}

	/**
	 * @return
	 * @uml.property name="fwidth"
	 */
	public float getfWidth() {
		if(debug) System.out.println("\tCCAMChart.getfWidth()");
		return fwidth;
	}

	public void setfHeight(float newFHeight) {
		if(debug) System.out.println("\tCCAMChart.setfHeight()");
		fheight = newFHeight;
	}

	/**
	 * @return
	 * @uml.property name="fheight"
	 */
	public float getfHeight() {
		if(debug) System.out.println("\tCCAMChart.getfHeight()");
		return fheight;
	}

	
	/**
	 * @param newAlignment
	 * @uml.property name="alignment"
	 */
	public void setAlignment(String newAlignment) {
		if(debug) System.out.println("\tCCAMChart.setAlignment()");
		alignment = newAlignment;
	}

    /**
     * @param color
     * @uml.property name="chartBackgroundColor"
     */
	public void setChartBackgroundColor(Color color) {
		if(debug && color != null) System.out.println("\tCCAMChart.setChartBackgroundColor() - color : " + color.toString());
    	if (color != null) {
    		chartBackgroundColor = color;
    	}
    }

    /**
     * @return
     * @uml.property name="chartBackgroundColor"
     */
    public Color getChartBackgroundColor() {
		if(debug) System.out.println("\tCCAMChart.getChartBackgroundColor() \n");
        return chartBackgroundColor;
    }
    
    /**
     * @param color
     * @uml.property name="plotAreaBackgroundColor"
     */
	public void setPlotAreaBackgroundColor(Color color) {
		if(debug && color != null) System.out.println("\tCCAMChart.setPlotAreaBackgroundColor() - color : " + color.toString());
    	if (color != null) {
    		plotAreaBackgroundColor = color;
    	}
    }

    /**
     * @return
     * @uml.property name="plotAreaBackgroundColor"
     */
    public Color getPlotAreaBackgroundColor() {
		if(debug) System.out.println("\tCCAMChart.getPlotAreaBackgroundColor()");
        return plotAreaBackgroundColor;
    }
    
    /**
     * @param visible
     * @uml.property name="displayLabels"
     */
    public void displayLabels(boolean visible) {
		if(debug) System.out.println("\tCCAMChart.displayLabels()");
		displayLabels = visible;
	}

    /**
     * @param textStyle
     * @uml.property name="chartTextStyle"
     */
    public void setChartTextStyle(CCAMTextStyle textStyle) {
		// A null style is stored and later disables every chart font step in build(), but it does
		// not reset a font that was already applied.
		if(debug) System.out.println("\tCCAMChart.setLegendTextStyle()");
		chartTextStyle = textStyle;
        
        if (textStyle != null) {
			chart.getChartArea().setFont(textStyle.getJCTextStyle().getFont());
		}        
	}

    /**
     * @return
     * @uml.property name="chartTextStyle"
     */
    public CCAMTextStyle getChartTextStyle() {
		if(debug) System.out.println("\tCCAMChart.getChartTextStyle()");        
        return chartTextStyle;
    }
        
	/**
	 * Show / Hide the X gridlines depending on the boolean val visible.
	 * 
	 * @param visible
	 *            show/hide the X gridlines.
	 */
	public void setXgrid(boolean visible) {
		if(debug) System.out.println("\tCCAMChart.setXgrid()");
		XGrid = visible;
	}

	/**
	 * Show / Hide the Y gridlines depending on the boolean val visible.
	 * 
	 * @param visible
	 *            show/hide the Y gridlines.
	 */
	public void setYgrid(boolean visible) {
		if(debug) System.out.println("\tCCAMChart.setYgrid()");
		YGrid = visible;
	}

	/**
	 * Show / Hide the X and Y gridlines depending on the boolean val visible.
	 * 
	 * @param visible
	 *            show/hide the X and Y gridlines.
	 */
	public void setGrid(boolean visible) {
		if(debug) System.out.println("\tCCAMChart.setGrid()");
		YGrid = visible;
		XGrid = visible;		
	}

	 /**
	 * @param visible
     * @uml.property name="displayLegend"
     */
	 public void displayLegend(boolean visible) {
		if(debug) System.out.println("\tCCAMChart.displayLegend()");
		displayLegend = visible;
	}	

    /**
     * @param textStyle
     * @uml.property name="legendTextStyle"
     */
    public void setLegendTextStyle(CCAMTextStyle textStyle) {
		if(debug) System.out.println("\tCCAMChart.setLegendTextStyle()");
        
        // A null style is ignored, so the legend always has a text style for build().
        if (textStyle != null) {
			legendTextStyle = textStyle;
		}        
	}

    /**
     * @return
     * @uml.property name="legendTextStyle"
     */
    public CCAMTextStyle getLegendTextStyle() {
		if(debug) System.out.println("\tCCAMChart.getLegendTextStyle()");        
        return legendTextStyle;
    }
    
    /**
     * @param orientation
     * @uml.property name="legendOrientation"
     */
    public void setLegendOrientation(int orientation) {
		if(debug) System.out.println("\tCCAMChart.setLegendOrientation() - orientation=" + orientation);        
        // Values other than VERTICAL or HORIZONTAL are silently ignored, and the previous
        // orientation stays in place.
        if(orientation == VERTICAL || orientation == HORIZONTAL) {
        	legendOrientation = orientation;	
        }
    }
    
    /**
     * @return
     * @uml.property name="legendOrientation"
     */
    public int getLegendOrientation() {
		if(debug) System.out.println("\tCCAMChart.getLegendOrientation() - ");        
        return legendOrientation;
    }  
    
    /**
     * @param anchor
     * @uml.property name="legendAnchor"
     */
    public void setLegendAnchor(int anchor) {
		if(debug) System.out.println("\tCCAMChart.setLegendAnchor() - anchor=" + anchor);        
    	// The anchor is passed to JClass unchecked. The EAST, WEST, NORTH and SOUTH constants are
    	// the intended values.
    	legendAnchor = anchor;
    }
    
    /**
     * @return
     * @uml.property name="legendAnchor"
     */
    public int getLegendAnchor() {
		if(debug) System.out.println("\tCCAMChart.getLegendAnchor() - ");        
        return legendAnchor;
    }  

    /**
     * @param color
     * @uml.property name="legendBackgroundColor"
     */
	public void setLegendBackgroundColor(Color color) {
		if(debug && color != null) System.out.println("\tCCAMChart.setLegendBackgroundColor() - color : " + color.toString());
    	if (color != null) {
    		legendBackgroundColor = color;
    	}
    }

    /**
     * @return
     * @uml.property name="legendBackgroundColor"
     */
    public Color getLegendBackgroundColor() {
		if(debug) System.out.println("\tCCAMChart.getLegendBackgroundColor()");
        return legendBackgroundColor;
    }

    /**
     * @param color
     * @uml.property name="legendForegroundColor"
     */
	public void setLegendForegroundColor(Color color) {
		if(debug && color != null) System.out.println("\tCCAMChart.setLegendForegroundColor() - color : " + color.toString());
    	if (color != null) {
    		legendForegroundColor = color;
    	}
    }

    /**
     * @return
     * @uml.property name="legendForegroundColor"
     */
    public Color getLegendForegroundColor() {
		if(debug) System.out.println("\tCCAMChart.getLegendForegroundColor()");
        return legendForegroundColor;
    }
 
	/**
	 * @param newDebug
	 * @uml.property name="debug"
	 */
	public void setDebug(boolean newDebug) {
		debug = newDebug;
	}

	/**
	 * @return
	 * @uml.property name="tag"
	 */
	public String getTag() {
		return tag;
	}

	/**
	 * @param newTag
	 * @uml.property name="tag"
	 */
	public void setTag(String newTag) {
		tag = newTag;
	}
	
	public String toString() {
		StringBuffer buf = new StringBuffer("\tCCAMChart name : " + name);
		
		buf.append("\n\t alignment : " + alignment);
		buf.append("\t width : " + String.valueOf(width));
		buf.append("\t height : " + String.valueOf(height));
		buf.append("\n\t header    : " + header + "\t footer    : " + footer);
		
		return buf.toString();
	}

	/**
	 * Implementation of a custom legend manager - needed to remove the view
	 * element.
	 */
	class STLegendManager extends JCChartLegendManager {

		STLegendManager(JCChart chart) {
			super(chart);
		}

		/**
		 * This flattens the items from all views into one list and drops the per-view title items.
		 * The result is a single group with the series entries only.
		 */
		public List getLegendItems(FontMetrics fm) {
			List itemList = super.getLegendItems(fm);

			// Remove the view element.
			List myLegendView = new Vector();

			for (int i = 0; i < itemList.size(); i++) {
				List viewItems = (List) itemList.get(i);
				for (int j = 0; j < viewItems.size(); j++) {
					JCLegendItem thisItem = (JCLegendItem) viewItems.get(j);
					if (!isTitleItem(thisItem)) {
						myLegendView.add(thisItem);
					}
				}
			}

			// The list from super is emptied and reused, so callers get back the same list object
			// holding one group.
			itemList.clear();
			itemList.add(myLegendView);
			return itemList;
		}
	}

}

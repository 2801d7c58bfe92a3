/*
 * Holds the drawing settings for a chart. Colors, fill and line patterns, line width and symbol
 * settings pass straight through to a wrapped JClass JCChartStyle. The chart type, inversion flag,
 * 3D angles and depth, and pie grouping settings stay in plain fields of this object for other
 * code to read. Every constructor sets the wrapped style, and makeDefault is the only path that
 * also sets the type to LINE. The integer constants name codes that callers pass to the setters,
 * and nothing here checks a value against them.
 */
package com.st.ccam.framework.report;

import com.klg.jclass.chart.JCChartStyle;

import java.awt.Color;

public class CCAMChartStyle {
	//private
    private boolean debug = false;
	/**
	 * Starts as UNKNOWN; setType stores any int, with no check against the type constants.
	 */
	private int type = UNKNOWN;
	private boolean inverted = false;
    private JCChartStyle JCchartstyle = null;
    /**
     * Elevation, rotation and depth live only in this object and are never copied into the JClass
     * style.
     */
    private int elevation = 20;   // 20 degrees
    private int rotation = 30;   // 30 degrees
    private int depth = 10;      // 10 pixels
	/**
	 * The threshold is a percentage; its setter keeps it within 0 to 100.
	 */
	private int pie_minSlices = 10;
	private double pie_otherThreshold = 10.0;  // 10 %
	
	//constants
       /* CHART TYPE */
	public static final int UNKNOWN = 0;	
    public static final int BAR = 1;	
    public static final int BAR3D = 2;	
    public static final int LINE = 3;	
    public static final int AREA = 4;	
    public static final int PIE = 5;	
    public static final int PIE3D = 6;	
    public static final int STACKING_BAR = 7;	
    public static final int STACKING_BAR3D = 8;	
	
	/**
	 * Fill pattern codes, handed unchanged to JCChartStyle.setFillPattern.
	 */
	public static final int SOLID = 1, HORIZ_STRIPE = 5, VERT_STRIPE = 6;
    public static final int CROSS_HATCHED = 10, DIAG_HATCHED = 9;
	public static final int STRIPE_135 = 8, STRIPE_45 = 7;

    /**
     * Line pattern codes, handed unchanged to JCChartStyle.setLinePattern.
     */
    public static final int SOLID_LINE = 1, LONG_DASH = 2, SHORT_DASH = 3;
    public static final int LSL_DASH = 4, DASH_DOT = 5;

	/**
	 * Symbol shape codes, handed unchanged to JCChartStyle.setSymbolShape.
	 */
	public static final int NONE	= 0;
    public static final int DOT		= 1;
    public static final int BOX		= 2;
    public static final int TRIANGLE= 3;
    public static final int DIAMOND	= 4;
    public static final int STAR	= 5;
    public static final int VERT_LINE	= 6;
    public static final int HORIZ_LINE	= 7;
    public static final int CROSS	= 8;
    public static final int CIRCLE	= 9;
    public static final int SQUARE	= 10;



	public CCAMChartStyle() {
        JCchartstyle = new JCChartStyle();
    }
	
	/**
	 * Starts from the JClass default style for the chart that c wraps, but the type stays UNKNOWN,
	 * unlike makeDefault.
	 */
	public CCAMChartStyle(CCAMChart c)
	{
 	    JCchartstyle = JCChartStyle.makeDefault(c.getChart());
	}

	/**
	 * Wraps a ready-made JClass style; used only by makeDefault.
	 */
	private CCAMChartStyle(JCChartStyle jc)
	{
		JCchartstyle = jc;
	}
	
	public static CCAMChartStyle makeDefault(CCAMChart c) {
		CCAMChartStyle chartStyle = new CCAMChartStyle(JCChartStyle.makeDefault(c.getChart()));
		chartStyle.setType(LINE);
		return chartStyle;
	}	

	/**
	 * Returns the live wrapped object, so changes made on it also show up through this class's
	 * getters.
	 */
	public JCChartStyle getChartStyle()
	{
		return JCchartstyle;
	}

	public void setType(int i)
	{
	    type = i;
	}

	public int getType()
	{
	    return type;
	}

	public void setInverted(boolean b)
	{
	    inverted = b;
	}

	public boolean getInverted()
	{
	    return inverted;
	}


	public void setFillColor(Color color) 
	{
		JCchartstyle.setFillColor(color);
	}

	public java.awt.Color getFillColor() 
	{
		return JCchartstyle.getFillColor();
	}

	public void setFillPattern(int fp) 
	{
		JCchartstyle.setFillPattern(fp);
	}

	public int getFillPattern() 
	{
		return JCchartstyle.getFillPattern();
	}

	public void setLineColor(Color color) 
	{
		JCchartstyle.setLineColor(color);
	}

	public java.awt.Color getLineColor() 
	{
		return JCchartstyle.getLineColor();
	}

	public void setLinePattern(int fp) 
	{
		JCchartstyle.setLinePattern(fp);
	}

	public int getLinePattern() 
	{
		return JCchartstyle.getLinePattern();
	}

	public void setLineWidth(int lw) 
	{
		JCchartstyle.setLineWidth(lw);
	}

	public int getLineWidth() 
	{
		return JCchartstyle.getLineWidth();
	}

	public void setSymbolShape(int st) 
	{
		JCchartstyle.setSymbolShape(st);
	}

	public int getSymbolShape() 
	{
		return JCchartstyle.getSymbolShape();
	}

	public void setSymbolColor(Color color) 
	{
		JCchartstyle.setSymbolColor(color);
	}

	public Color getSymbolColor() 
	{
		return JCchartstyle.getSymbolColor();
	}

	public void setSymbolSize(int sz) 
	{
		JCchartstyle.setSymbolSize(sz);
	}

	public int getSymbolSize() 
	{
		return JCchartstyle.getSymbolSize();
	}

    public void setElevation(int e) {
        elevation = e;
    }

    public int getElevation() {
        return elevation;
    }

    public void setDepth(int d) {
        depth = d;
    }

    public int getDepth() {
        return depth;
    }

    public void setRotation(int r) {
        rotation = r;
    }

    public int getRotation() {
        return rotation;
    }

		
	
	//pie "other" values
	public void setPieOtherThreshold(double d) 
	{
	    if (debug) System.out.println("\tCCAMChartStyle.setPieOtherThreshold() - threshold=" +d);
        // pie_otherThreshold in % (between 0 % and 100%)
	    if ( (d <= 100) && (d >= 0)) {
	        pie_otherThreshold = d;
	    }	  
	}

	public double getPieOtherThreshold() 
	{
	    if (debug) System.out.println("\tCCAMChartStyle.getPieOtherThreshold() -");
	        return pie_otherThreshold;	    
	}
	
	public void setPieMinSlices(int i) {
	    //min. number of slices for a pie.
	    if (debug) System.out.println("\tCCAMChartStyle.setPieMinSlices() - slices num=" + i );
	    // No range check here, so zero or a negative count is stored as given.
	    pie_minSlices = i;
	}
	public int getPieMinSlices() {
	    if (debug) System.out.println("\tCCAMChartStyle.getPieMinSlices() - " );
	    return pie_minSlices;
	}	
    
	public void setDebug(boolean b) 
	{
	    debug = b;	
	}

} // CCAMChartStyle

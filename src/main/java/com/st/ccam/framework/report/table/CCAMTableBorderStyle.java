package com.st.ccam.framework.report.table;

import com.st.ccam.framework.report.CCAMReportObject;

import java.awt.Color;

/**
 * Border description with a pixel-free int width, a line style code and a color.
 */
public class CCAMTableBorderStyle extends CCAMReportObject
{
	/**
	 * name of the border style
	 */
	private String name = null;
	
	/**
	 * width of the border
	 */
	private int width = 1;
	
	/**
	 * style of the lines for the row border
	 */
	private int lineStyle = 0;
	
	/**
	 * color of the row border
	 */
	private Color color = null;
	
	/**
	 * xml element tag of the border style
	 */
	public static final String ELEMENT_TAG       = "STTABLEBORDER";
	
	/**
	 * no line
	 */
    public static final int NO_LINE 	  = 0;
    
    /**
     * single line
     */
    public static final int SINGLE_LINE   = 1;
    
    /**
     * double line
     */
    public static final int DOUBLE_LINE   = 2;
    
    /**
     * dashed line
     */
    public static final int DASHED_LINE   = 3;
    
	/**
	 * predefined border styles
	 */
	public static final CCAMTableBorderStyle NO_BORDER     = new CCAMTableBorderStyle("NO_BORDER", 0, NO_LINE, Color.white);
	/**
	 * The shared constants are mutable through their setters, so changing one alters every user of
	 * it.
	 */
	public static final CCAMTableBorderStyle PLAIN_BORDER  = new CCAMTableBorderStyle("PLAIN_BORDER",1, SINGLE_LINE, Color.black);
	/**
	 * Width 0 for NO_BORDER is rejected by setWidth, so NO_BORDER ends up with width 1 and relies
	 * on NO_LINE instead.
	 */
	public static final CCAMTableBorderStyle THICK_BORDER  = new CCAMTableBorderStyle("THICK_BORDER",2, SINGLE_LINE, Color.black);
	public static final CCAMTableBorderStyle DOUBLE_BORDER = new CCAMTableBorderStyle("DOUBLE_BORDER",1,DOUBLE_LINE,Color.black);
	
	
	public CCAMTableBorderStyle()
	{
		super();
	}
	
	/**
	 * constructor
	 */
	public CCAMTableBorderStyle(String name, int width, int lineStyle, Color color)
	{
		super();
		
		this.name = name;
		// Setters are used so the constructor applies the same checks: width must be positive, the
		// line style code must be known, and the color must not be null.
		setWidth(width);
		setLineStyle(lineStyle);
		setColor(color);
	}

	/**
	 * define the name of the border style
	 * @param bName
	 */
	public void setName(String bName)
	{
		name = bName;
	}
	
	/**
	 * return the name of the border
	 * @return
	 */
	public String getName()
	{
		return name;
	}
	
	/**
	 * define the witdh of the border, ignored unless positive
	 * @param bWidth
	 */
	public void setWidth(int bWidth)
	{
		// Zero or negative values keep the previous width, which is 1 by default.
		if (bWidth > 0)
		{
			width = bWidth;
		}
	}
	
	/**
	 * return the width of the border
	 * @return
	 */
	public int getWidth()
	{
		return width;
	}
	
	/**
	 * define the line style for the border
	 * @param lineStyle
	 */
	public void setLineStyle(int lineStyle)
	{
		switch(lineStyle)
		{
			case SINGLE_LINE : this.lineStyle = CCAMTableBorderStyle.SINGLE_LINE;break;
			case DOUBLE_LINE : this.lineStyle = CCAMTableBorderStyle.DOUBLE_LINE;break;
			case DASHED_LINE : this.lineStyle = CCAMTableBorderStyle.DASHED_LINE;break;
			// Unknown codes become NO_LINE, so a bad value hides the border instead of throwing.
			default          : this.lineStyle = CCAMTableBorderStyle.NO_LINE    ;break;
		}	
	}
	
	/**
	 * return the line style of the border
	 * @return
	 */
	public int getLineStyle()
	{
		return lineStyle;
	}
	
	/**
	 * define the color of the border
	 * @param bColor
	 */
	public void setColor(Color bColor)
	{
		// A null color keeps the previous one, so it cannot be cleared through this setter.
		if (bColor != null)
		{
			color = bColor;
		}	
	}
	
	/**
	 * return the color of the border
	 * @return
	 */
	public Color getColor()
	{
		return color;
	}
}

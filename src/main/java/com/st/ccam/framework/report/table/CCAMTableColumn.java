package com.st.ccam.framework.report.table;

import com.st.ccam.framework.report.CCAMReportObject;
import com.st.ccam.framework.report.text.CCAMTextStyle;

import java.awt.Color;

/**
 * Per-column settings; width -1 and index -1 are the unset defaults.
 */
public class CCAMTableColumn extends CCAMReportObject
{
	/**
	 * name of the column in the table
	 */
	private String name = null;
	
	/**
	 * index of the column
	 */
	private int index = -1;
	
	/**
	 * width in cm of the colum
	 */
	private double width = -1.0;
	
	/**
	 * fill color
	 */
	private Color fillColor = null;
	
	/**
	 * text style
	 */
	private CCAMTextStyle textStyle = null;
	
	/**
	 * column alignement
	 */
	private int alignment = 0;
	
	public CCAMTableColumn()
	{
		super();
	}	
	
	public CCAMTableColumn(double w)
	{
		super();
		// No checks are made on the width here, so negative values, including the -1 default, are
		// stored as given.
		this.width = w;
	}	
	
	/**
	 * constructor 
	 */
	public CCAMTableColumn(int i, String n, double w, Color c, CCAMTextStyle s, int al)
	{
		super();
		this.index = i;
		this.name = n;
		this.width = w;
		this.fillColor = c;
		this.textStyle = s;
		// The alignment is stored as given, without the 0 to 4 fallback that setAlignment applies.
		this.alignment = al;
	}

	/**
	 * return the index of the column.
	 * @return
	 */
	public int getIndex()
	{
		return index;
	}
	
	/**
	 * set the index
	 * @param i
	 */
	public void setIndex(int i)
	{
		this.index = i;
	}
	
	/**
	 * return the name of the column
	 * @return
	 */
	public String getName()
	{
		return name;
	}
	
	/**
	 * set the name of the column
	 * @param name
	 */
	public void setName(String name)
	{
		this.name = name;
	}	
	
	/**
	 * define the width of the column
	 * @param w
	 */
	public void setWidth(double w)
	{
		if (debug) this.printDebugMessage("CCAMTableColumn.setWidth() - ");
		width = w;
	}
	
	/**
	 * returns the width of the column
	 * @return
	 */
	public double getWidth()
	{
		if (debug) this.printDebugMessage("CCAMTableColumn.getWidth() - ");
		return width;
	}

	/**
	 * define the alignment of the column
	 * @param a
	 */
	public void setAlignment(int a)
	{
		if (debug) this.printDebugMessage("CCAMTableColumn.setAlignment() - alignement=" + a);
		
		// Only 0 to 4 are kept; anything else becomes 0, the same rule that CCAMTable applies.
		switch(a)
		{
			case 0  : this.alignment = 0;break;
			case 1  : this.alignment = 1;break;
			case 2  : this.alignment = 2;break;
			case 3  : this.alignment = 3;break;
			case 4  : this.alignment = 4;break;
			default : this.alignment = 0;break;
		}	
	}

	/**
	 * returns the alignment of the column
	 * @return
	 */
	public int getAlignment()
	{
		if (debug) this.printDebugMessage("CCAMTableColumn.getAlignment() - alignement=" + this.alignment);
		return alignment;
	}

	/**
	 * set the fill color of the column
	 */
	public void setColor(Color color)
	{
		if (debug) this.printDebugMessage("CAMTableColumn.setColor() - ");
		// A null color is ignored, so once a fill color is set it cannot be cleared this way.
		if (color != null)
		{
			fillColor = color;
		}
	}

	/**
	 * return the fillColor
	 * @return
	 */
	public Color getColor()
	{
		if (debug) this.printDebugMessage("CCAMTableColumn.getColor() - ");
		return fillColor;
	}

	/**
	 * set the text style
	 */
	public void setTextStyle(CCAMTextStyle tstyle)
	{
		if (debug) this.printDebugMessage("CCAMTableColumn.setTextStyle() - ");
		// Unlike setColor, null is accepted here and clears the style.
		textStyle = tstyle;
	}

	/**
	 * return the text style of the column.
	 * @return
	 */
	public CCAMTextStyle getTextStyle()
	{
		if (debug) this.printDebugMessage("CCAMTableColumn.getTextStyle() - ");
		return textStyle;
	}
}

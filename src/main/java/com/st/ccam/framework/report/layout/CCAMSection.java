package com.st.ccam.framework.report.layout;

import com.st.ccam.framework.report.CCAMReportObject;
import com.st.ccam.framework.report.table.CCAMTableBorderStyle;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * Rectangular area of a page, in cm, holding an ordered, untyped list of report elements.
 */
public class CCAMSection extends CCAMReportObject
{
	/**
	 * name of the section
	 */
	private String name = null;
	
	/**
	 * width of the section in cm
	 */
	private double width  = 0.0;
	
	/**
	 * height of the section in cm
	 */
	private double height = 0.0;
	
	/**
	 * X location of the section in cm
	 */
	private double xLocation = 0.0;
	
	/**
	 * Y location of the section in cm
	 */
	private double yLocation = 0.0;
	
	/**
	 * color of the section
	 */
	private Color color = null;
	
	/**
	 * true if the section is "flow" on the page.
	 */
	private boolean flow = true;
	
	/**
	 * default border style definition
	 */
	private CCAMTableBorderStyle border = null;
	
	/**
	 * number of column in this section...
	 */
	private int columnNumber = 0;
	
	/**
	 * list of the report elements contained in this section
	 */
	private ArrayList reportElements = null;
	
	public CCAMSection()
	{
		super();
		// create a new ArrayList of elements.
		reportElements = new ArrayList();
	}	
	
	/**
	 * constructor
	 */
	public CCAMSection(String name, double width, double height, double xLocation, double yLocation, Color color, CCAMTableBorderStyle border)
	{
		super();
		this.name = name;
		this.width = width;
		this.height = height;
		this.xLocation = xLocation;
		this.yLocation = yLocation;
		this.color = color;
		this.border = border;
		
		// create a new ArrayList of elements.
		reportElements = new ArrayList();
	}

	/**
	 * set the name of the section
	 * @param string
	 */
	public void setName(String string)
	{
		if (debug) this.printDebugMessage("CCAMSection.setName() - " + string);
		this.name = string;
	}

	/**
	 * return the name of the section
	 * @return
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * set the width of the section in cm
	 * @param d
	 */
	public void setWidth(double d)
	{
		if (debug) this.printDebugMessage("CCAMSection.setWidth() - " + d);
		this.width = d;
	}

	/**
	 * return the width of the section in cm
	 * @return
	 */
	public double getWidth()
	{
		return width;
	}

	/**
	 * set the height of the section in cm
	 * @param d
	 */
	public void setHeight(double d)
	{
		if (debug) this.printDebugMessage("CCAMSection.setHeight() - " + d);
		this.height = d;
	}

	/**
	 * return the height of the section in cm
	 * @return
	 */
	public double getHeight()
	{
		return height;
	}

	/**
	 * set the x location of the section in cm
	 * @param d
	 */
	public void setXLocation(double d)
	{
		if (debug) this.printDebugMessage("CCAMSection.setXlocation() - " + d);
		this.xLocation = d;
	}
	
	/**
	 * return the x location of the section
	 * @return
	 */
	public double getXLocation()
	{
		return xLocation;
	}

	/**
	 * set the y location of the section in cm
	 * @param d
	 */
	public void setYLocation(double d)
	{
		if (debug) this.printDebugMessage("CCAMSection.setYLocation() - " + d);
		this.yLocation = d;
	}
	
	/**
	 * return the y location of the section
	 * @return
	 */
	public double getYLocation()
	{
		return yLocation;
	}
	
	/**
	 * set the color
	 * @param c
	 */
	public void setColor(Color c)
	{
		if (debug) this.printDebugMessage("CCAMSection.setColor() - ");
		this.color = c;
	}

	/**
	 * return the color
	 * @return
	 */
	public Color getColor()
	{
		return color;
	}

	/**
	 * define the border style of the section
	 * @param style
	 */
	public void setBorderStyle(CCAMTableBorderStyle style)
	{
		if (debug) this.printDebugMessage("CCAMSection.setBorderStyle() - ");
		this.border = style;
	}

	/**
	 * return the border style of the section
	 * @return
	 */
	public CCAMTableBorderStyle getBorderStyle()
	{
		return border;
	}

	/**
	 * add a report element to the list of elements
	 */
	public void addElement(Object obj)
	{
		// Any object is accepted, including null and duplicates.
		reportElements.add(obj);
	}

	/**
	 * return the list of elements in this section
	 * @return
	 */
	public List getElements()
	{
		// Returns the live list, so caller edits change the section.
		return reportElements;
	}
	
	/**
	 * return the report element, or null if the index is out of range
	 * @return
	 */
	public Object getElement(int i)
	{
		// Out-of-range indexes give null, but a stored null element also gives null, so the two
		// cases look the same.
		if ((i < 0) || (i >= reportElements.size()))
		{
			return null;
		}
		else
		{
			return reportElements.get(i);
		}
	}
	
	/**
	 * set a report element
	 * @param int i
	 */
	public void setElement(int i, Object obj)
	{
		// Out-of-range indexes are ignored silently, whereas insertElement and removeElement(int)
		// throw for them.
		if ((i >= 0) && (i < reportElements.size()))
		{
			reportElements.set(i, obj);
		}
	}
	
	/**
	 * insert a report element in the list
	 * @param int i
	 * @param Object obj
	 */
	public void insertElement(int i, Object obj)
	{
		// Valid range is 0..size; inserting at size appends, anything else throws
		// IndexOutOfBoundsException.
		reportElements.add(i,obj);
	}

	/**
	 * remove an element at i index of the list
	 * @param int i
	 */
	public void removeElement(int i)
	{
		reportElements.remove(i);
	}
	
	/**
	 * remove an element from the list
	 * @param Object obj
	 */
	public void removeElement(Object obj)
	{
		// Only the first equal element is removed, matched by equals(); if it is absent the list
		// is left unchanged.
		int i = reportElements.indexOf(obj);
		if (i != -1)
		{
			reportElements.remove(i);
		}
	}
	
	/**
	 * return the number of elements
	 * @return
	 */
	public int getElementsNumber()
	{
		return reportElements.size();
	}
	
	/**
	 * define the section as "flow mode"
	 * @param b
	 */
	public void setFlow(boolean b)
	{
		if (debug) this.printDebugMessage("CCAMSection.setFlow() - " + b);
		this.flow = b;
	}

	/**
	 * return true if the section is "flow mode"
	 * @return
	 */
	public boolean getFlow()
	{
		return flow;
	}
	
	/**
	 * set the number of column in this section...
	 * @param number
	 */
	public void setColumnNumber(int number)
	{
		// Stored as given; nothing checks this value against the elements.
		columnNumber = number;
	}
	
	/**
	 * return the number of column in this section
	 */
	public int getColumnNumber()
	{
		return columnNumber;
	}

}

package com.st.ccam.framework.report.layout;

import com.st.ccam.framework.report.CCAMReportObject;

import java.awt.Color;
import java.util.LinkedList;
import java.util.List;

/**
 * Page description with size in cm, background color, flow flag and an ordered list of sections.
 */
public class CCAMPage extends CCAMReportObject
{
	/**
	 * name of the page ie : ISO_A4...
	 */
	private String name = null;
	
	/**
	 * width of the page in cm
	 */
	private double width = 0.0;
	
	/**
	 * height of the page in cm
	 */
	private double height = 0.0;
	
	/**
	 * color of the page
	 */
	private Color color = null;
	
	/**
	 * true if page is "flow"
	 */
	private boolean flow = true;
	
	/**
	 * reference to the sections of the page
	 */
	private LinkedList sectionsList = null;
	
	/**
	 * predefined blank A4 page
	 */
	public static CCAMPage A4_BLANK = new CCAMPage("A4_BLANK", 21.0, 29.7,	null, true);
	
	/**
	 * constructor
	 */
	public CCAMPage()
	{
		super();
		// Must be created here, since addSection and getSections dereference or return the list
		// without a null check.
		sectionsList = new LinkedList();
	}	
	
	/**
	 * constructor
	 */
	public CCAMPage(String pageName, double pageWidth, double pageHeight, Color color, boolean flow)
	{
		super();
		this.name = pageName;
		this.width = pageWidth;
		this.height = pageHeight;
		this.color = color;
		this.flow = flow;
		// Every constructor allocates the list, so getSections never returns null.
		sectionsList = new LinkedList();
	}
	
	/**
	 * constructor
	 */
	private CCAMPage(String pageName, double pageWidth, double pageHeight, Color color, boolean flow, CCAMSection[] sections)
	{
		// Copies the non-null entries of the array into a fresh list; a null array yields an empty
		// page, and later changes to the array do not affect the page.
		super();
		this.name = pageName;
		this.width = pageWidth;
		this.height = pageHeight;
		this.color = color;
		this.flow = flow;
		
		sectionsList = new LinkedList();
		
		if (sections != null)
		{
			for(int i = 0 ; i < sections.length ; i++)
			{
				if (sections[i] != null)
				{
					sectionsList.add(sections[i]);
				}
			}
		}
	}
	
	/**
	 * set the name of the page
	 * @param string
	 */
	public void setName(String string)
	{
		if (debug) this.printDebugMessage("CCAMPage.setName() - " + string);
		this.name = string;
	}

	/**
	 * @return the name of the page
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * set the width of the page in cm
	 * @param d
	 */
	public void setWidth(double d)
	{
		if (debug) this.printDebugMessage("CCAMPage.setWidth() - " + d);
		this.width = d;
	}

	/**
	 * @return the width of the page in cm
	 */
	public double getWidth()
	{
		return width;
	}

	/**
	 * set the height of the page in cm
	 * @param d
	 */
	public void setHeight(double d)
	{
		if (debug) this.printDebugMessage("CCAMPage.setHeight() - " + d);
		this.height = d;
	}

	/**
	 * @return the height of the page in cm
	 */
	public double getHeight()
	{
		return height;
	}

	/**
	 * set the color of this page
	 * @param c
	 */
	public void setColor(Color c)
	{
		if (debug) this.printDebugMessage("CCAMPage.setColor() - ");
		this.color = c;
	}

	/**
	 * @return the color of the page
	 */
	public Color getColor()
	{
		return color;
	}

	/**
	 * define if the page is "flow"
	 * @param b
	 */
	public void setFlow(boolean b)
	{
		if (debug) this.printDebugMessage("CCAMPage.setFlow() - " + b);
		this.flow = b;
	}

	/**
	 * @return true if the page is "flow"
	 */
	public boolean getFlow()
	{
		return flow;
	}

	/**
	 * add a section to this page
	 * @param sect
	 */
	public void addSection(CCAMSection sect)
	{
		// Null sections are accepted here, unlike the array constructor, which skips them.
		sectionsList.add(sect);
	}

	/**
	 * @return the sections of the page
	 */
	public List getSections()
	{
		// Returns the live list, so changes made by callers alter this page.
		return sectionsList;
	}

	/**
	 * return a printable report
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer("CCAMPage().toString(-) output\n");
		sb.append("name=").append(this.name);
		// Each append sits in its own try so a null color only drops the color text and the rest
		// of the report is still built.
		try{sb.append(" color=").append(this.color.toString());}catch(Exception e){}
		try{sb.append("\nwith=").append(this.width).append(" height=").append(this.height).append("\n");}catch(Exception e){}
		return sb.toString();
	}
	
}

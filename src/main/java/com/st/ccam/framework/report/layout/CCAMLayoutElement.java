package com.st.ccam.framework.report.layout;

import com.st.ccam.framework.report.CCAMReportObject;

/**
 * Layout marker carrying one of the int type codes below; nothing here checks that the type is one
 * of them.
 */
public class CCAMLayoutElement extends CCAMReportObject
{
	private int type = 0;
	
	public static final int UNKNOWN     =  0;
	public static final int PAGE_BREAK  =  1;
	public static final int COLUMN_BREAK=  2;
	public static final int LINE_BREAK  =  3;
	public static final int PARAGRAPH_BREAK =  4;

	public CCAMLayoutElement()
	{
		super();
	}
	
	
	/**
	 * @param t type of the layout element
	 */
	public CCAMLayoutElement(int t)
	{
		// No explicit super() here, so the superclass no-arg constructor still runs implicitly.
		type = t;
	}

	/**
	 * @return the type of the layout element
	 */
	public int getType()
	{
		return type;
	}

	/**
	 * @param newType type of the layout element
	 */
	public void setType(int newType)
	{
		type = newType;
	}

}

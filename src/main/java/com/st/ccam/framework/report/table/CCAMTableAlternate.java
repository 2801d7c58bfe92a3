package com.st.ccam.framework.report.table;

import com.st.ccam.framework.report.CCAMReportObject;
import com.st.ccam.framework.report.text.CCAMTextStyle;

import java.awt.Color;

/**
 * Pair of fill colors and text styles picked by the parity of a row index.
 */
public class CCAMTableAlternate extends CCAMReportObject
{
	/**
	 * color 1
	 */
	Color color1 = null;
	
	/**
	 * color 2
	 */
	Color color2 = null;
	
	/**
	 * text style1
	 */
	CCAMTextStyle textStyle1 = null;
	
	/**
	 * text style2
	 */
	CCAMTextStyle textStyle2 = null;
	
	/**
	 * "bandy" by rows ?
	 */
	boolean alternateOnRow = true;
	
	public CCAMTableAlternate()
	{
		super();
	}

	public CCAMTableAlternate(Color color1, Color color2, CCAMTextStyle textStyle1, CCAMTextStyle textStyle2, boolean alternateOnRow)
	{
		super();
		
		// define the bandy style
		this.alternateOnRow = alternateOnRow;
		// default color 1
		this.color1 = color1;
		// alternate color 2
		this.color2 = color2;
		// default text style 1
		if (textStyle1 != null)
		{
			this.textStyle1 = textStyle1;
		}
		// alternate text style 2
		if (textStyle2 != null)
		{
			this.textStyle2 = textStyle2;
		}
	}
	
	/**
	 * return true if the bandy is defined "by row".
	 */
	public boolean isAlternateOnRow()
	{
		return alternateOnRow;
	}
	
	/**
	 * set if the "bandy" is defined "by row"
	 * @param b
	 */
	public void setAlternateOnRow(boolean b)
	{
		this.alternateOnRow = b;
	}
	
	/**
	 * return the color1 (if alternate not active) or color 2
	 * @param currentRow = current row index
	 * @return
	 */
	public Color getFillColor(int currentRow)
	{
		// Odd indexes select the second value; negative odd indexes also do so, because -3 % 2 is
		// -1, which is not 0. For example, row 0 gives color1 and row 5 gives color2.
		if ((currentRow % 2) != 0)
		{
			return color2;
		}
		else
		{
			return color1;
		}
	}
	
	/**
	 * set the color1 or color 2
	 * @param Color c
	 * @param int currentRow
	 */
	public void setFillColor(Color c, int currentRow)
	{
		if ((currentRow % 2) != 0)
		{
			color2 = c;
		}
		else
		{
			color1 = c;
		}
	}
	
	/**
	 * return the default text style or alternate text style
	 * @param currentRow = current row index
	 * @return
	 */
	public CCAMTextStyle getTextStyle(int currentRow)
	{
		if ((currentRow % 2) != 0)
		{
			return textStyle2;
		}
		else
		{
			return textStyle1;
		}
	}
	
	/**
	 * set the text style1 or style2
	 * @param CCAMTextStyle tStyle
	 * @param int currentRow
	 */
	public void setTextStyle(CCAMTextStyle tStyle, int currentRow)
	{
		// A null style is ignored, whereas setFillColor does accept null.
		if (tStyle != null)
		{
			if ((currentRow % 2) != 0)
			{
				textStyle2 = tStyle;
			}
			else
			{
				textStyle1 = tStyle;
			}
		}
	}
	
	/**
	 * return a clone of this
	 */
	public Object clone()
	{
		// Shallow copy: colors and text styles are shared with the original.
		return new CCAMTableAlternate(color1, color2, textStyle1, textStyle2, alternateOnRow);
	}
}

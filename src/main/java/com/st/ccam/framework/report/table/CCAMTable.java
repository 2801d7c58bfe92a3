package com.st.ccam.framework.report.table;

import com.st.ccam.framework.report.CCAMReportObject;
import com.st.ccam.framework.report.table.data.ICCAMTableDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Table bound to a data source, with an optional list of column descriptions and table-wide style
 * settings.
 */
public class CCAMTable extends CCAMReportObject
{
	/**
	 * Data source fot the table
	 */
	private ICCAMTableDataSource dataSource = null;
	
	
	/**
	 * total width of the table in cm
	 */
	private double width = 0.0;
	
	/**
	 * number of column for the table
	 */
	private int columnNb = -1;
	
	/**
	 * arraylist of column objects (CCAMTableColumn)
	 */
	private ArrayList columns = null;
	
	/**
	 * true if the column header is visible
	 */
	private boolean printColumnHeader = false;
	
	/**
	 * default style of the table
	 */
	private CCAMTableStyle tableStyle = CCAMTableStyle.DEFAULT_STYLE;
	
	/**
	 * default alignement for all table cells
	 */
	private int alignment = 0;
	
	/**
	 * constructor
	 */
	public CCAMTable()
	{
		super();
		// initialize the column list.
		this.columns = new ArrayList();
	}
	
	/**
	 * constructor
	 */
	public CCAMTable(ICCAMTableDataSource source)
	{
		super();
		dataSource = source;
		// initialize the column list.
		this.columns = new ArrayList();
	}
	
	/**
	 * define the data source referenced by the table
	 */
	public void setDataSource(ICCAMTableDataSource source)
	{
		if (debug) this.printDebugMessage("CCAMTable.setDataSource()");
		this.dataSource = source;
		// The column count is read again from the new source.
		columnNb = -1;
	}
	
	public ICCAMTableDataSource getDataSource()
	{
		if (debug) this.printDebugMessage("CCAMTable.getDataSource()");
		return dataSource;
	}
	
	public void setTableStyle(CCAMTableStyle tStyle)
	{
		if (debug) this.printDebugMessage("CCAMTable.setTableStyle() - ");
		// A null style is ignored, so tableStyle always holds some style, DEFAULT_STYLE unless
		// replaced.
		if (tStyle != null)
		{
			this.tableStyle = tStyle;
		}	
	}
	
	public CCAMTableStyle getTableStyle()
	{
		if (debug) this.printDebugMessage("CCAMTable.getTableStyle() - ");
		return this.tableStyle;
	}
	
	public void setColumn(CCAMTableColumn col, int index) throws IndexOutOfBoundsException
	{
		if (debug) this.printDebugMessage("CCAMTable.setColumn() - index=" + index);
		// Index must already exist (0..size-1); this replaces a slot and never grows the list.
		this.columns.set(index, col);
	}
	
	public void addColumn(CCAMTableColumn col) throws IndexOutOfBoundsException
	{
		if (debug) this.printDebugMessage("CCAMTable.addColumn() - ");
		this.columns.add(col);
	}
	
	public CCAMTableColumn getColumn(int index) throws IndexOutOfBoundsException
	{
		if (debug) this.printDebugMessage("CCAMTable.getColumn() - index=" + index);
		return (CCAMTableColumn)this.columns.get(index);
	}
	
	public List getColumns()
	{
		if (debug) this.printDebugMessage("CCAMTable.getColumns() - ");
		return columns;
	}
	
	public void setColumnWidth(double w)
	{
	}
	
	/**
	 * define an alignment for the table
	 */
	public void setAlignment(int i)
	{
		if (debug) this.printDebugMessage("CCAMTable.setAlignment() - ");
		
		switch(i)
		{
			// Only the values 0 to 4 are kept; anything else falls back to 0.
			case 0 : 
				this.alignment = 0;
				break;
				
			case 1 : 
				this.alignment = 1;
				break;
				
			case 2 : 
				this.alignment = 2;
				break;
				
			case 3 : 
				this.alignment = 3;
				break;
				
			case 4 : 
				this.alignment = 4;
				break;
				
			default : 
				this.alignment = 0;
				break;
		}
	}
	
	/**
	 * return the default alignment for the table
	 * @return
	 */
	public int getAlignment()
	{
		if (debug) this.printDebugMessage("CCAMTable.getAlignment() - value=" + this.alignment);
		
		return alignment;
	}
	
	/**
	 * return the width of the entire table
	 * @return
	 */
	public double getWidth()
	{
		return this.width;
	}
	
	/**
	 * set the width of the entire table
	 * @param width
	 */
	public void setWidth(double width)
	{
		this.width = width;
	}
	
	/**
	 * set the visibility of the column header
	 * @param b
	 */
	public void setColumnHeaderVisible(boolean b)
	{
		if (debug) this.printDebugMessage("CCAMTableStyle.setColumnHeaderVisible() - " + b);
		this.printColumnHeader = b;
	}
	
	/**
	 * return the visibility of the column header
	 * @return
	 */
	public boolean getColumnHeaderVisible()
	{
		if (debug) this.printDebugMessage("CCAMTableStyle.getColumnHeaderVisible() - " + printColumnHeader);
		return printColumnHeader;
	}
	
	/**
	 * return the number of column in this table
	 */
	public int getColumnNumber()
	{
		// -1 means the count is not known yet; once a positive count has been read from the data
		// source, it is cached.
		if (columnNb != -1)
		{
			return columnNb;
		}
		else
		{
			// Throws NullPointerException when no data source is set and the count has not been
			// cached yet.
			int colNb = this.dataSource.getNumColumns();
			// A count of zero or less is not cached, so the data source is asked again on the next
			// call and -1 is returned meanwhile.
			if (colNb > 0)
			{
				columnNb = colNb;
			}
		}
		
		return columnNb;
	}
	
	/**
	 * reset the column list with one empty slot per data source column
	 */
	private void initColumns(ICCAMTableDataSource source)
	{
		// Drops any columns already defined; each data source column gets a null placeholder, so
		// setColumn(index) works for each of them.
		columns = new ArrayList();
		
		if (source != null)
		{
			int colNb = source.getNumColumns();
			// Unlike getColumnNumber, this caches the count even when it is zero or negative.
			columnNb = colNb;
			for(int i = 0 ; i < columnNb ; i++)
			{
				columns.add(null);
			}
		}		
	}
}

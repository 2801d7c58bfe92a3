package com.st.ccam.framework.report.table.data;

import com.st.ccam.framework.data.CCAMDataSelection;

import java.sql.ResultSet;

/**
 * 
 * This class encapsulates all of the database query results regarding
 * the data and was created to fulfill the Model portion of the MVC paradigm.
 * <p>
 * This class provides support for getting data from the database and putting that
 * data into a JTable model.  There are methods that will provide the number of rows
 * and columns in the data, the contents of the cells, and the names of each
 * column.  This resulting data source is used
 * to populate a JTable.
 */

public class CCAMJDBCTableDataSource implements  ICCAMTableDataSource
{

  //The CCAMDataSelection object that stores the data read from a database
  protected CCAMDataSelection dataContainer = null;

	/**
   * Create an instance of this class with a new CCAMDataSelection used to store the data.
   * 
	 **/
  public CCAMJDBCTableDataSource() 
	{
    // The container is created up front, so setData can fill it later without a null check on the
    // container.
    dataContainer = new CCAMDataSelection();
	}

  /**
   * Create an instance of this class and set the data using the ResultSet
   * 
   * @param rs the data used to populate the data source
   */
  public CCAMJDBCTableDataSource(ResultSet rs) 
	{
    dataContainer = new CCAMDataSelection();
    dataContainer.setData(rs);
	}

  /**
   * Create an instance of this class and set the data using the ResultSet
   * 
   * @param rs the data used to populate the data source
   * @param max the maximum passed on when reading the ResultSet
   */
  public CCAMJDBCTableDataSource(ResultSet rs, int max) 
	{
    dataContainer = new CCAMDataSelection();
    dataContainer.setData(rs, max);
	}
  
	/**
	 * Retrieve the object stored in the data source at the specified row and column
   * 
	 * @param row the row used to identify the data item
   * @param column the column used to identify the data item
   * @return Object the data item at the specified row and column
	 */
	public Object getValueAt(int row, int column) 
	{
    if (dataContainer != null)
    {
      // Table column indexes are zero-based; the selection is read one place higher, so column 0
      // maps to selection column 1.
      return dataContainer.getDataItem(row, column + 1);
    }
    else
    {
      return null;
    }
	}

  /**
   * Get the number of rows stored in the data source
   * 
   * @return int the number of rows of data stored in the data source 
   */
  public int getNumRows()
	{
    // Defaults to 0 rather than -1, so an empty source reports no rows.
    int numRow = 0;
    
    if (dataContainer != null)
    {
      numRow = dataContainer.getNumRows();
    }
    
    return numRow;
	}

  /**
   * Returns the column count from the container, or 0 when there is none; the count itself is not
   * shifted.
   */
  public int getNumColumns()
  {
    int numCol = 0;

    if (dataContainer != null)
    {
      numCol = dataContainer.getNumColumns();
    }

    return numCol;
  }

  /**
   * Get the name of the column
   * 
   * @param column the column used to identify the data
   * @return String the name of the specified column
   */
	public String getColumnName(int column)
	{
    String columnName = null;
    
    if (dataContainer != null)
    {
      // The same one-place shift as getValueAt keeps names lined up with values.
      columnName = dataContainer.getColumnName(column + 1);
    }
    
    return columnName;
	}
  
  /**
   * Get the class that represents the items in the column
   * across all the rows of data
   * 
   * @param column the column used to identify the data
   * @return Class the class of the items in the specified column
   */
  public Class getColumnClass(int column)
  {
    Class columnClass = null;
    
		if (dataContainer != null)
    {
      columnClass = dataContainer.getColumnClass(column+1);
    }
    
    return columnClass;
  }
  
	/**
   * Set the data for the data source
   * 
	 * @param rs the data used to populate the data source
	 */
  public void setData(ResultSet rs) 
	{
    // A null ResultSet is ignored and the previously loaded data stays in place.
    if (rs != null)
    {
      dataContainer.setData(rs);	
    }
    
	}

   /**
   * Set the data for the data source
   * 
	 * @param rs the data used to populate the data source
	 * @param max the maximum passed on when reading the ResultSet
	 */
  public void setData(ResultSet rs, int max) 
	{
    if (rs != null)
    {
      // The max value is passed on to the container unchanged; a null ResultSet leaves the current
      // data alone.
      dataContainer.setData(rs, max);	
    }
    
	}

  
}

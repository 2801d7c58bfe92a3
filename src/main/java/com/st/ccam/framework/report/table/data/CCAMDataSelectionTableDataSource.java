package com.st.ccam.framework.report.table.data;

import com.st.ccam.framework.data.CCAMDataSelection;

/**
 * This class provides support for getting data from a CCAMDataSelection and putting that
 * data into a JTable model.  There are methods that will provide the number of rows
 * and columns in the data, the contents of the cells, and the names of each
 * column.  Column indexes passed to this class are zero-based and are shifted
 * by one when read from the CCAMDataSelection. This resulting
 * data source is used to populate a JTable.
*/

public class CCAMDataSelectionTableDataSource implements  ICCAMTableDataSource

{

  //The CCAMDataSelection object that stores the data
  protected CCAMDataSelection dataContainer = null;

  /**
   * This is the default constructor
   */
  public CCAMDataSelectionTableDataSource()
  {}

  /**
   * Create an instance of this class and set the data using the CCAMDataSelection
   *
   * @param ccamDataSelection the data used to populate the data source
   */
  public CCAMDataSelectionTableDataSource(CCAMDataSelection ccamDataSelection)
  {
    this.dataContainer = ccamDataSelection;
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
    // With no data set, every cell reads as null instead of failing.
    if (dataContainer != null)
    {
      // Column indexes arrive zero-based from the table and are shifted by one before reaching the
      // CCAMDataSelection, so table column 0 reads selection column 1.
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
   * @return int the number of rows of data stored in the data source, or -1 if there is no data
   */
  public int getNumRows()
  {
    if (dataContainer != null)
    {
      return dataContainer.getNumRows();
    }
    else
    {
      // A missing selection reports -1 rows, unlike CCAMJDBCTableDataSource, which reports 0;
      // callers that loop up to this count simply skip the loop.
      return -1;
    }
  }

  /**
   * Returns the column count from the selection, or -1 when no selection has been set. The count
   * is not shifted; only the indexes are.
   */
  public int getNumColumns()
  {
    if (dataContainer != null)
    {
      return dataContainer.getNumColumns();
    }
    else
    {
      return -1;
    }
  }

  /**
   * Get the name of the column
   *
   * @param column the column used to identify the data
   * @return String the name of the specified column
   */
  public String getColumnName(int column)
  {
    if (dataContainer != null)
    {
      // The same one-place shift as getValueAt, so names stay lined up with cell values.
      return dataContainer.getColumnName(column + 1);
    }
    else
    {
      return null;
    }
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
    if (dataContainer != null)
    {
      // Shifted like the other column lookups; null when no selection is set.
      return dataContainer.getColumnClass(column + 1);
    }
    else
    {
      return null;
    }
  }
  
  
  /**
   * Set the data for the data source
   *
   * @param data the data used to populate the data source
   */
  public void setData(CCAMDataSelection data)
  {
    // Replaces the selection outright; passing null puts the source back into its empty state.
    dataContainer = data;
  }


}

package com.st.ccam.framework.report.table.data;

/**
 * This interface is used for classes that wish to provide data
 * via the interface to be added to a JTable. 
*/
public interface ICCAMTableDataSource
{
  /**
   * retrieve the value of the specified cell
   * @param row index of row
   * @param column index of column
   * @return value of the specified cell
   */
  public Object getValueAt(int row, int column);
  /**
   * retrieve the row count
   * @return row count
   */
  public int getNumRows();
  /**
   * retrieve the column count
   * @return column count
   */
  public int getNumColumns();
  /**
   * retrieve the specified column name
   * @param column the index of the column
   * @return column name
   */
  public String getColumnName(int column);
  /**
   * retrieve the specified column class
   * @param column the index of the column
   * @return column class
   */
  public Class getColumnClass(int column);
}

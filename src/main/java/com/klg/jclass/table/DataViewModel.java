/*
 * Declares a table-facing view over a TableDataModel source that reads and writes cell values and
 * picks the editor or renderer for a cell by position, by value or by data type, using editor and
 * renderer Hashtables that can be swapped. It also receives table data events as a
 * JCTableDataListener.
 */
package com.klg.jclass.table;

import com.klg.jclass.cell.JCCellEditor;
import com.klg.jclass.cell.JCCellRenderer;

import java.util.Hashtable;

/**
 * Model which holds information necessary to obtain TableDataModel data values
 * and to set their respective renderers/editors.
 */
public interface DataViewModel extends TableDataModel, JCTableDataListener {
    JCCellEditor getCellEditor(int row, int column);
    JCCellEditor getCellEditor(Object dataType);
    JCCellRenderer getCellRenderer(int row, int column);
    JCCellRenderer getCellRenderer(int row, int column, Object data);
    JCCellRenderer getCellRenderer(Object obj);
    TableDataModel getDataSource();
    Hashtable getEditorsTable();
    Object getObject(int row, int column);
    Hashtable getRenderersTable();
    JCTable getTable();
    boolean isEditable();
    void setDataSource(TableDataModel dataSource);
    void setEditorsTable(Hashtable table);
    void setRenderersTable(Hashtable table);
    void setTable(JCTable table);
    boolean setTableDataItem(Object value, int row, int col);
}

/*
 * Declares how a table keeps components in cells: finding a component's cell, attaching components
 * to cell areas, showing them by visibility, and flagging re-parenting.
 */
package com.klg.jclass.table;

import java.awt.Component;

/**
 * Model holding the components placed in table cells.
 */
public interface ComponentModel extends SeriesModel {
    void addComponentsToParent();
    JCCellPosition findPosition(Component component);
    JCTable getTable();
    boolean isParentSetRequired();    
    void reconfigureComponents();
    void removeCellComponents();
    void setParentSetRequired( boolean value);
    void setTable(JCTable table);
}

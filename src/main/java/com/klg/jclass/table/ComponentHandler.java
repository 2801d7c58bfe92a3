package com.klg.jclass.table;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.Serializable;

import javax.swing.FocusManager;
import javax.swing.JComponent;

/**
 * ComponentHandler holds components that are located in cell areas. 
 * Components are shown only while the cell they are in is visible.
 */
public class ComponentHandler extends JCSeries implements ComponentModel,
                                                          Serializable,
                                                          JCScrollListener,
                                                          FocusListener,
                                                          KeyListener {

    /**
     * Used by almost every method; it must be set, through setTable, before components are added
     * or events arrive.
     */
    protected JCTable                table;
    protected boolean                adjustBoundsRequired = true;
    protected boolean                needsSetParent = true;
    /**
     * The focus manager in force before a component gained focus, so it can be restored on focus
     * loss or key traversal.
     */
    protected FocusManager fm;


    public ComponentHandler() {
        super();
    }

    public ComponentHandler(JCTable table) {
        super();
        this.setTable(table);
    }
    
    public void addComponentsToParent() {
        // Assumes every stored cell has a cell area; a null from find throws here.
        for (int i=0; i<size(); i++) {
            SeriesValue sv = (SeriesValue)elementAt(i);
            CellArea area = table.cellAreaHandler.find(sv.row, sv.column);
            area.add((Component)sv.value);
        }
    }
    
    /**
     * Implementation of JCScrollListener
     */
    public void afterScroll(JCScrollEvent e) {
        reconfigureComponents();
    }

    /**
     * Find the cell position for the given component.
     */
    public JCCellPosition findPosition(Component component) {
        for (int i=0; i<size(); i++) {
            SeriesValue sv = (SeriesValue)elementAt(i);
            if (component == sv.value) {
                return new JCCellPosition(sv.row, sv.column);
            }
        }
        return null;
    }

    /**
     * Implementation for focus listener.
     */
    public void focusGained(FocusEvent evt) {
        // The Swing focus manager is turned off while a cell component has focus, so this
        // handler's key listener drives traversal.
        fm = FocusManager.getCurrentManager();
        FocusManager.disableSwingFocusManager();

        Component component = evt.getComponent();
        
        JCCellPosition pos = table.getPosition(component);
        // Commit any edits
        table.editTraverseHandler.commit(true);
        if (pos != null
            && pos.row != -1
            && pos.column != -1
            && table.isTraversable(pos.row, pos.column) ) {

            int oldRow = table.current_row;
            int oldCol = table.current_column;

            table.current_row = pos.row;
            table.current_column = pos.column;

            // The old and new current cells are both repainted so the focus indication moves.
            table.cellAreaHandler.cellAreaRenderer.repaintRange(oldRow, oldCol, oldRow, oldCol);
            table.cellAreaHandler.cellAreaRenderer.repaintRange(table.current_row, table.current_column, table.current_row, table.current_column);
        }
        else
            // If we can't transfer focus to this cell, we put it back on the table!
            table.requestFocus();
    }

    public void focusLost(FocusEvent evt){
        FocusManager.setCurrentManager(fm);        
    }
    /**
     * Return the table that this component model is associated with.
     */
    public JCTable getTable() {
        return table;
    }
    
    public boolean isParentSetRequired() {
        return needsSetParent;
    }

    /**
     * KeyListener implementation
     */
    public void keyPressed(KeyEvent evt) {
        // Traversal direction; -999 means no traversal
        int dir = -999;
        switch(evt.getKeyCode()) {
            case KeyEvent.VK_RIGHT:
                dir = 4;
                break;

            case KeyEvent.VK_LEFT:
                dir = 3;
                break;

            case KeyEvent.VK_UP:
                dir = 2;
                break;

            case KeyEvent.VK_DOWN:
                dir = 1;
                break;

            case KeyEvent.VK_TAB: 
                if (evt.isShiftDown())
                    dir = 3;
                else
                    dir = 4;
                break;
        }

        if (dir != -999) {
            // The key is consumed so the component itself does not also act on it.
            evt.consume();
            // Restore the focus manager before traversing
            FocusManager.setCurrentManager(fm);
            traverseNext(table.getPosition(evt.getComponent()), dir);
        }
    }

    public void keyReleased(KeyEvent evt) {}
    public void keyTyped(KeyEvent evt) {}

    public void reconfigureComponents() {
        JCCellRange visibleCells = table.getVisibleCells();
        for (int i=0; i<size(); i++) {
            SeriesValue sv = (SeriesValue)elementAt(i);
            Component c = (Component)sv.value;
            // Checked inside the loop, so a tracking table returns before changing any component,
            // even in an empty series.
            if (table.isTracking()) {
                // Leave the components untouched while the table is tracking
                return;
            }
            
            // Show only the components inside the visible cells
            if ((sv.row >= visibleCells.start_row) &&
                (sv.row <= visibleCells.end_row) &&
                (sv.column >= visibleCells.start_column) &&
                (sv.column <= visibleCells.end_column))
                c.setVisible(true);
            else c.setVisible(false);
        }
    }

    /**
     * Remove all components set for this table.
     */
    public void removeCellComponents() {
        for (int i = 0; i < size(); i++) {
            SeriesValue sv = (SeriesValue)elementAt(i);
            CellArea area = table.cellAreaHandler.find(sv.row, sv.column);
     
            // Only areas whose type is 0 are emptied.
            if (area != null && area.getType() == 0) {

                // getComponents() returns a copy, so removing while
                // iterating over it is safe
                Component[] components = area.getComponents();
                for (int j = 0; j < components.length; j++)
                    area.remove(components[j]);
            }
        }

        // Components are now detached, so they must be re-parented.
        this.needsSetParent = true;
    }
    
    /**
     * Implementation of JCScrollListener.
     */
    public void scroll(JCScrollEvent e) {};

    /**
     * Register this handler's key and focus listeners on the component
     * and set it as the default value.
     */
    public void setDefault( Object comp) {
        // Add a KeyListener to this component so we can traverse to other focusables.
        Component c = (Component)comp;
        // Removing first keeps the listeners from being added twice.
        c.removeKeyListener(this);
        c.addKeyListener( this );
        c.removeFocusListener(this);
        c.addFocusListener(this);
        
        if (comp instanceof JComponent) {
            // Focus returns to the table after this component
            ((JComponent)comp).setNextFocusableComponent( table );
        }
        
        super.setDefault(comp);
    }
    
    public void setParentSetRequired(boolean needsSetParent) {
        this.needsSetParent = needsSetParent;
    }

    /**
     * Set the table that this component model is associated with.
     */
    public void setTable(JCTable table) {
        this.table = table;
        // Registers for scroll events on every call; calling it again with the same table adds a
        // second registration.
        this.table.addScrollListener(this);
    }

    /**
     * Add component to a given position in the table.
     * If there is already a component in that position,
     * it will be removed from the table and replaced with the new component.
     */
    public boolean setValue(int row, int column, Object obj) {
        Component comp = (Component)obj;
        Component old_comp = table.getComponent(row, column);
        Container cellArea = table.cellAreaHandler.find(row, column);
        boolean result = true;

        // The previous occupant is detached from listeners, the series and its cell area before
        // the replacement goes in.
        if (old_comp != null) {
            old_comp.removeKeyListener(this);
            old_comp.removeFocusListener(this);
            super.remove(row,column);

            if (cellArea != null)
                cellArea.remove(old_comp);
        }

        if (comp != null) {
            JCCellPosition cell;

            // A component may appear only once in a table, so any earlier placement is removed.
            if ((cell = findPosition(comp)) != null)
                // If the Component exists somewhere else in the table, we
                // need to remove it since a Component can only appear once
                // in a table.
                super.remove(cell.row, cell.column);

            comp.removeKeyListener(this);
            comp.removeFocusListener(this);

            comp.addFocusListener(this);
            comp.addKeyListener(this);
            
            if (comp instanceof JComponent)
                ((JComponent)comp).setNextFocusableComponent(table);

            if (cellArea != null)
                cellArea.add(comp);
            else {
                // Without a cell area yet, the component is parented later through
                // addComponentsToParent.
                needsSetParent = true;
            }

            // A null obj only clears the cell; result then stays true.
            result = super.setValue(row, column, obj); 
        }

        table.cellAreaHandler.getCellAreaRenderer().repaintRange(row,column,row,column);

        return result;
    }
    
    public void traverseNext(JCCellPosition pos, int direction)
    {
        // Nothing happens when no traversable cell lies in that direction.
        JCCellPosition next_pos = table.keyHandler.findTraversableCell(direction, pos.row, pos.column);
        
        if (next_pos != null) {      
            table.editTraverseHandler.traverse(next_pos.row, next_pos.column, false, null, direction, false);
        }
    }
}

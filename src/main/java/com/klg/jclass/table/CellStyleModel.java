package com.klg.jclass.table;

import com.klg.jclass.cell.JCCellEditor;
import com.klg.jclass.cell.JCCellRenderer;

import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyChangeListener;

/**
 * Styles chain through a parent style. The interface itself gives no rule for how a child and its
 * parent combine.
 */
public interface CellStyleModel extends Cloneable {

    // Horizontal Alignment Settings
    public static final int LEFT     = 2;
    /**
     * Horizontal codes 0, 2 and 4 do not match the alignment codes read in ImageMarker, so the two
     * sets are not interchangeable.
     */
    public static final int CENTER   = 0;
    public static final int RIGHT    = 4;

    // Vertical Alignment Settings
    public static final int TOP      = 1;
    /**
     * Vertical codes share values with horizontal ones (TOP 1, BOTTOM 3), so which axis a value
     * belongs to depends on the setter it is passed to.
     */
    public static final int BOTTOM   = 3;

    // Show Border Sides
    public static final int SHOW_NONE     = 0;
    /**
     * Bit flags; SHOW_ALL is 0x3, both sides together.
     */
    public static final int SHOW_HORIZONTAL = 0x1;
    public static final int SHOW_VERTICAL = 0x2;
    public static final int SHOW_ALL      = SHOW_HORIZONTAL | SHOW_VERTICAL;

    /**
     * Add a PropertyChangeListener to the listener list.
     */
    void addPropertyChangeListener(PropertyChangeListener lsnr);
    /**
     * Return a copy of this CellStyleModel.
     */
    public Object clone();
    /**
     * Returns the Color which will be drawn for the cell background.
     */
    Color getBackground();
    /**
     * Returns the CellBorderModel to be used to draw a border around the cell.
     */
    CellBorderModel getCellBorder();
    /**
     * Returns the Color used for drawing the border around the cell.
     */
    Color getCellBorderColor();
    /**
     * Returns the mode used for choosing the cell border color.
     */
    int getCellBorderColorMode();
    /**
     * Returns an integer representing the sides of the cell that should have a
     * border drawn. Valid values are SHOW_NONE,
     * SHOW_HORIZONTAL, SHOW_VERTICAL and SHOW_ALL.
     */
    int getCellBorderSides();
    /**
     * Returns the JCCellEditor used for editing cells. 
     */
    JCCellEditor getCellEditor();
    /**
     * Returns the JCCellRenderer used for drawing the cell.
     */
    JCCellRenderer getCellRenderer();
    /**
     * Returns an mask of clipping hints.
     */
    int getClipHints();
    /** 
     * Returns a Class that indicates the datatype of the underlying data.
     */
    Class getDataType();
    /**
     * Returns the Font used to draw text in the cell.
     */
    Font getFont();
    /**
     * Returns the Color to draw the text in the cell.
     */
    Color getForeground();
    /**
     * Returns an integer that specifies the horizontal alignment settings
     * to use when drawing the data in the cell.
     */
    int getHorizontalAlignment();
    /**
     * Returns the parent style for this CellStyleModel.
     */
    CellStyleModel getParentStyle();
    /**
     * Returns an integer indicating how the background color is repeated.
     */
    int getRepeatBackground();
    /**
     * Returns an array of Colors describing the colors to use
     * for drawing the background of the cell.
     */
    Color[] getRepeatBackgroundColors();
    /**
     * Returns an integer indicating how the foreground color is repeated.
     */
    int getRepeatForeground();
    /**
     * Returns an array of Colors describing the colors to use
     * for drawing the foreground of the cell.
     */
    Color[] getRepeatForegroundColors();
    /**
     * Returns an integer indicating the vertical alignment of data that
     * is drawn in the cell.
     */
    int getVerticalAlignment();
    /**
     * Returns whether the cell is editable.
     */
    boolean isEditable();
    /**
     * Returns whether the cell can gain input focus.
     */
    boolean isTraversable();
    /**
     * Remove PropertyChangeListener from the listener list.
     */
    void removePropertyChangeListener(PropertyChangeListener lsnr);
    /**
     * Set the Color to use for the cell background.
     */
    void setBackground(Color c);
    /**
     * Sets the border painter used to draw around the cell.
     */
    void setCellBorder(CellBorderModel model);
    /**
     * Set the Color to use for the border around the cell.
     */
    void setCellBorderColor(Color c);
    /**
     * Set the mode used for choosing the cell border color.
     */
    void setCellBorderColorMode(int mode);
    /**
     * Set an integer representing the sides of the cell that should have a
     * border drawn. Valid values are SHOW_NONE,
     * SHOW_HORIZONTAL, SHOW_VERTICAL and SHOW_ALL.
     */
    void setCellBorderSides(int model);
    void setCellEditor(JCCellEditor model);
    void setCellRenderer(JCCellRenderer model); 
    /**
     * A bitmask in the same form as getClipHints returns.
     */
    void setClipHints(int bitmask);
    void setDataType(Class dataType);
    /**
     * Sets the editability state of the cell.
     */
    void setEditable(boolean mode);
    /**
     * Set the Font to use for drawing text in the cell.
     */
    void setFont(Font font);
    /**
     * Set the Color to use for drawing text in the cell.
     */
    void setForeground(Color c);
    /**
     * Set an integer that specifies the horizontal alignment settings
     * to use when drawing the data in the cell.
     */
    void setHorizontalAlignment(int align);
    /**
     * Set the parent CellStyleModel
     */
    void setParentStyle(CellStyleModel model);
    /**
     * Set how the background color should be drawn in the cell (repeating or not).
     */
    void setRepeatBackground(int setting);
    /**
     * Set the array of colors to use for filling the background.
     */
    void setRepeatBackgroundColors(Color colors[]);
    /**
     * Set how the foreground color should be drawn in the cell (repeating or not).
     */
    void setRepeatForeground(int setting);
    /**
     * Set the array of colors to use for filling the foreground.
     */
    void setRepeatForegroundColors(Color colors[]);
    /**
     * Sets whether the cell can gain input focus.
     */
    void setTraversable(boolean b);
    /**
     * Set an integer indicating the vertical alignment of data that is drawn
     * in the cell.
     */
    void setVerticalAlignment(int align);    
}

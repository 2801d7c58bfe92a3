package com.klg.jclass.table;

import java.beans.PropertyChangeSupport;
import java.io.Serializable;

/**
 * This class provides an easy way for a CellStyleModel to notify any
 * interested listeners when specific values change.
 */
public class CellStyleChangeSupport extends PropertyChangeSupport 
                                    implements Serializable {
    /**
     * Property indicating a change in the parent CellStyle.
     */
    public static final String STYLE_PARENT = "styleParent";
    /**
     * Property indicating a change in the background color.
     */
    public static final String STYLE_BACKGROUND = "styleBackground";
    /**
     * Property indicating a change in the type of borders to use.
     */
    public static final String STYLE_BORDER = "styleBorder";
    /**
     * Property indicating a change in the sides on the cell to draw a border.
     */
    public static final String STYLE_BORDER_SIDES = "styleBorderSides";
    /**
     * Property indicating a change in the color to draw the cell border.
     */
    public static final String STYLE_CELL_BORDER_COLOR = "styleCellBorderColor";
    /**
     * Property indicating a change in the editor for the cell.
     */
    public static final String STYLE_CELL_EDITOR = "styleCellEditor";
    /**
     * Property indicating a change in the renderer for the cell.
     */
    public static final String STYLE_CELL_RENDERER = "styleCellRenderer";
    /**
     * Property indicating a change in the clipping hints.
     */
    public static final String STYLE_CLIP_HINTS = "styleClipHints";
    /**
     * Property indicating a change in the underlying data type.
     */
    public static final String STYLE_DATA_TYPE = "styleDataType";
    /**
     * Property indicating a change in whether the cell is editable.
     */
    public static final String STYLE_EDITABLE = "styleIsEditable";
    /**
     * Property indicating a change in the font.
     */
    public static final String STYLE_FONT = "styleFont";
    /**
     * Property indicating a change in the cell foreground color.
     */
    public static final String STYLE_FOREGROUND = "styleForeground";
    /**
     * Property indicating a change in the horizontal alignment.
     */
    public static final String STYLE_HORIZONTAL_ALIGNMENT = 
                                                   "styleHorizontalAlignment";
    /**
     * Property indicating a change in how the background is repeated.
     */
    public static final String STYLE_REPEAT_BACKGROUND = "styleRepeatBackground";
    /**
     * Property indicating a change in how the foreground is repeated.
     */
    public static final String STYLE_REPEAT_FOREGROUND = "styleRepeatForeground";
    /**
     * Property indicating a change in whether the cell can be focused.
     */
    public static final String STYLE_TRAVERSABLE = "styleTraversable";
    /**
     * Property indicating a change in the vertical alignment.
     */
    public static final String STYLE_VERTICAL_ALIGNMENT = "styleVerticalAlignment";
        
    /**
     * Constructor.
     */
    public CellStyleChangeSupport(CellStyleModel model) {
        // The model is passed as the event source, so listeners see it as the source of every
        // change.
        super(model);
    }
    
}

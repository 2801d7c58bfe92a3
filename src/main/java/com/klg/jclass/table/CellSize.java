package com.klg.jclass.table;

import java.io.Serializable;

/**
 * Class for holding the size information of a cell area.<br>
 * The size of a cell can be set using either character (char_value),
 * pixel (pixel_value) or both.
*/

public class CellSize implements Serializable, Cloneable {

    /**
     * Create a CellSize with only a charValue specifying the size,
     * a minValue = 0, a maxValue = Integer.MAX_VALUE, a pixelValue of -999
     * and hidden = false.
     *
     * @param charValue character value for the row or column
     */
    public CellSize(int charValue) {
        // -999 for pixel_value means no pixel size, so only the character size applies.
        this(charValue, 0, Integer.MAX_VALUE, -999, false);
    }

    /**
     * Create a CellSize with a charValue of 0 and hidden = false.
     *
     * @param minValue the minimum pixel size for the column
     * @param maxValue the maximum pixel size for the column
     * @param pixelValue the initial pixel size for the column
     */
    public CellSize(int minValue, int maxValue, int pixelValue) {
        // A char value of 0 leaves sizing to the pixel value and its bounds.
        this(0, minValue, maxValue, pixelValue, false);
    }

    /**
     * Create a CellSize with a hidden value of false. The CellSize
     * ranges between the minValue and maxValue, beginning with the
     * initial pixelValue.
     *
     * @param charValue character value for the column
     * @param minValue the minimum pixel size for the column
     * @param maxValue the maximum pixel size for the column
     * @param pixelValue the initial pixel size for the column
     */
    public CellSize(int charValue, int minValue, int maxValue, int pixelValue) {
        this(charValue, minValue, maxValue, pixelValue, false);
    }

    /**
     * Create a new CellSize with the given settings.
     *
     * @param charValue character value for the row or column
     * @param minValue the minimum pixel size for the row or column
     * @param maxValue the maximum pixel size for the row or column
     * @param pixelValue the initial pixel size for the row or column
     * @param hidden whether the row or column should be hidden or not
     */
    public CellSize(int charValue, int minValue, int maxValue,
                    int pixelValue, boolean hidden) {
        this.char_value = charValue;
        this.min_value = minValue;
        this.max_value = maxValue;
        this.pixel_value = pixelValue;
        this.hidden = hidden;
    }

    /**
     * Return a copy of this CellSize.
     */
    public Object clone() {
        // Made through the constructor rather than super.clone, so subclass state would not be
        // copied.
        return new CellSize(char_value, min_value, max_value, pixel_value, hidden);
    }

    /**
     * Returns the width or height in terms of characters.
     */
    public int getCharValue() {
        return this.char_value;
    }

    /**
     * Returns the maximum width or height of the cell.
     */
    public int getMaxValue() {
        return this.max_value;
    }

    /**
     * Returns the minimum width or height of the cell.
     */
    public int getMinValue() {
        return this.min_value;
    }

    /**
     * Returns the pixel value of the row/col.
     */
    public int getPixelValue() {
        return this.pixel_value;
    }

    /**
     * Returns a flag for hiding the row/col.
     */
    public boolean isHidden() {
        return this.hidden;
    }


    /**
     * Set the width or height in terms of characters.
     */
    public void setCharValue(int value) {
        this.char_value = value;
    }

    /**
     * Set the flag for hiding the row/col.
     */
    public void setHidden(boolean value) {
        this.hidden = value;
    }

    /**
     * Set the maximum width or height of the cell.
     */
    public void setMaxValue(int value) {
        this.max_value = value;
    }

    /**
     * Set the minimum width or height of the cell.
     */
    public void setMinValue(int value) {
        this.min_value = value;
    }

    /**
     * Set the width or height in terms of pixels.
     */
    public void setPixelValue(int value) {
        this.pixel_value = value;
    }

    /**
     * Debugging routine to display the CellSize in a readable format.
     */
    public String toString() {
        return super.toString() + " [char=" + char_value + ",min=" + min_value + ",max=" + max_value + ",pixel=" + pixel_value + ",hidden=" + hidden + "]";
    }

    /**
     * These defaults match the one-argument constructor: no minimum, no maximum, and -999 for an
     * unset pixel size.
     */
    protected int char_value  = 0;
    protected int min_value   = 0;
    protected int max_value   = Integer.MAX_VALUE;
    protected int pixel_value = -999;
    protected boolean hidden = false; 
}

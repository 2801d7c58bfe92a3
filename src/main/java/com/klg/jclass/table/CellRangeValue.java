package com.klg.jclass.table;

import java.io.Serializable;

/**
 * This class represents a range of cell and their contents.
 * The cell range is described by start_row, end_row, start_column, end_column.
 */
public class CellRangeValue implements Serializable {

    /**
     * Public and mutable; no check that start is at or below end.
     */
    public int start_row;
    public int start_column;
    public int end_row;
    public int end_column;
    public Object value;

    /**
     * Constructs a CellRangeValue.
     * @param start_row starting row index for cell range.
     * @param start_column starting column index for cell range.
     * @param end_row ending row index for cell range.
     * @param end_column ending column index for cell range.
     * @param value object for cell range.
     */
    public CellRangeValue(int start_row, int start_column, int end_row, int end_column, Object value) {
        this.start_row = start_row;
        this.start_column = start_column;
        this.end_row = end_row;
        this.end_column = end_column;
        this.value = value;
    }

    public String toString() {
        // Produces "R<row>C<col>:R<row>C<col>: value", e.g. "R1C2:R3C4: x".
        return new StringBuffer("R").append(start_row).append("C").append(start_column).append(":").append("R").append(end_row).append("C").append(end_column).append(": ").append(value).toString();
    }
}

/*
 * Stand-in for the JClass table series value (the commercial library cannot be had).
 */
package com.klg.jclass.table;

/** A value kept for one cell. */
public class SeriesValue {
	public int row;
	public int column;
	public Object value;

	public SeriesValue(int row, int column, Object value) {
		this.row = row;
		this.column = column;
		this.value = value;
	}
}

/*
 * Stand-in for the JClass table cell position (the commercial library cannot be had).
 */
package com.klg.jclass.table;

/** A cell's row and column. */
public class JCCellPosition {
	public int row;
	public int column;

	public JCCellPosition(int row, int column) {
		this.row = row;
		this.column = column;
	}
}

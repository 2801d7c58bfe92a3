/*
 * Stand-in for the JClass table cell area (the commercial library cannot be had): the container
 * that holds the components shown in cells.
 */
package com.klg.jclass.table;

import java.awt.Container;

/** The part of a table that shows cells. */
public class CellArea extends Container {
	private int type;

	public CellArea(int type) {
		this.type = type;
	}

	/** @return 0 for the cells area */
	public int getType() {
		return type;
	}
}

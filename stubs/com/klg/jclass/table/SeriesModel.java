/*
 * Stand-in for the JClass table series model (the commercial library cannot be had).
 */
package com.klg.jclass.table;

/** Values kept per cell, with a default for cells that have none. */
public interface SeriesModel {
	/** @return true when the value was stored */
	boolean setValue(int row, int column, Object value);

	void setDefault(Object value);
}

/*
 * Stand-in for the JClass table series (the commercial library cannot be had): only the members
 * the fragments call. A vector of SeriesValue, one a cell, with a default value.
 */
package com.klg.jclass.table;

import java.util.Vector;

/** Values kept per cell. */
public class JCSeries extends Vector implements SeriesModel {
	protected Object defaultValue;

	/** Stores the value of a cell, in place of any value it had. */
	public boolean setValue(int row, int column, Object value) {
		remove(row, column);
		addElement(new SeriesValue(row, column, value));
		return true;
	}

	/** @return the value of a cell, or the default when it has none */
	public Object getValue(int row, int column) {
		for (int i = 0; i < size(); i++) {
			SeriesValue sv = (SeriesValue) elementAt(i);
			if (sv.row == row && sv.column == column)
				return sv.value;
		}
		return defaultValue;
	}

	public void setDefault(Object value) {
		defaultValue = value;
	}

	/** Removes the value of a cell. */
	public void remove(int row, int column) {
		for (int i = size() - 1; i >= 0; i--) {
			SeriesValue sv = (SeriesValue) elementAt(i);
			if (sv.row == row && sv.column == column)
				removeElementAt(i);
		}
	}
}

/*
 * Stand-in for the JClass page-layout table (the commercial library cannot be had): only the
 * members this project calls. It keeps its cells, each a frame of printed content with a
 * background colour, and its header rows; the printers write it as a table.
 */
package com.klg.jclass.page;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/** A table of cell frames. */
public class JCPageTable {
	private int columns;
	private JCTableStyle style;
	private JCUnit.Measure[] columnWidths;
	private JCPageTable headers;
	private List rows = new ArrayList();
	private CellStyle[] columnStyles;

	public JCPageTable(JCDocument doc, int columns, JCTableStyle style) {
		this.columns = columns;
		this.style = style;
		columnStyles = new CellStyle[columns];
		for (int i = 0; i < columns; i++)
			columnStyles[i] = new CellStyle(null);
	}

	public void setColumnWidths(JCUnit.Measure[] widths) {
		columnWidths = widths;
	}

	/** @return the column widths, or null when none were set */
	public JCUnit.Measure[] getColumnWidths() {
		return columnWidths;
	}

	public int getColumnCount() {
		return columns;
	}

	/** @return the number of rows, header rows left out */
	public int getRowCount() {
		return rows.size();
	}

	/** @return the header rows, a table of their own, made here on the first call */
	public JCPageTable createHeaders() {
		if (headers == null)
			headers = new JCPageTable(null, columns, style == null ? null : style.getHeaderStyle());
		return headers;
	}

	/** @return the header rows, or null */
	public JCPageTable getHeaders() {
		return headers;
	}

	/** @return the style shared by a column's cells */
	public CellStyle getColumn(int column) {
		return columnStyles[column];
	}

	/** @return the cell, adding rows up to it as needed */
	public CellStyle getCell(int row, int column) {
		while (rows.size() <= row) {
			CellStyle[] cells = new CellStyle[columns];
			for (int i = 0; i < columns; i++)
				cells[i] = new CellStyle(new JCFrame("cell"));
			rows.add(cells);
		}
		return ((CellStyle[]) rows.get(row))[column];
	}

	/** @return the frame that holds a cell's content */
	public JCFrame getCellFrame(int row, int column) {
		return getCell(row, column).frame;
	}

	/** @return a cell's background: its own, else its column's, else the table style's */
	public Color getBackground(int row, int column) {
		Color c = getCell(row, column).background;
		if (c == null)
			c = columnStyles[column].background;
		if (c == null && style != null)
			c = style.getBackground();
		return c;
	}

	/** A cell, or the look shared by a column. */
	public static class CellStyle {
		private final JCFrame frame;
		private Color background;

		CellStyle(JCFrame frame) {
			this.frame = frame;
		}

		public void setBackgroundColor(Color color) {
			background = color;
		}
	}
}

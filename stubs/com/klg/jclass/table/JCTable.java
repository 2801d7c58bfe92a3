/*
 * Stand-in for the JClass table (the commercial library cannot be had): only the fields and
 * handler members the fragments use. A grid of rows and columns, all visible, whose cells can
 * hold components through the component model that registers with it.
 */
package com.klg.jclass.table;

import java.awt.AWTEvent;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/** A table. */
public class JCTable extends JComponent {
	public int current_row;
	public int current_column;
	public CellAreaHandler cellAreaHandler = new CellAreaHandler();
	public EditTraverseHandler editTraverseHandler = new EditTraverseHandler();
	public KeyHandler keyHandler = new KeyHandler();

	private int rows;
	private int columns;
	private List scrollListeners = new ArrayList();
	/** The component model, which registers through addScrollListener. */
	private ComponentModel components;

	public JCTable(int rows, int columns) {
		this.rows = rows;
		this.columns = columns;
		add(cellAreaHandler.area);
	}

	private boolean inTable(int row, int column) {
		return row >= 0 && row < rows && column >= 0 && column < columns;
	}

	public void addScrollListener(JCScrollListener listener) {
		scrollListeners.add(listener);
		if (listener instanceof ComponentModel)
			components = (ComponentModel) listener;
	}

	/** @return the component in a cell, or null */
	public Component getComponent(int row, int column) {
		return components instanceof JCSeries && inTable(row, column)
			? (Component) ((JCSeries) components).getValue(row, column) : null;
	}

	/** @return the cell a component is in, or null */
	public JCCellPosition getPosition(Component component) {
		return components == null ? null : components.findPosition(component);
	}

	public boolean isTraversable(int row, int column) {
		return inTable(row, column);
	}

	/** @return every cell: this stand-in does not scroll */
	public JCCellRange getVisibleCells() {
		return new JCCellRange(0, 0, rows - 1, columns - 1);
	}

	public boolean isTracking() {
		return false;
	}

	/** Finds the cell areas of the table. */
	public class CellAreaHandler {
		final CellArea area = new CellArea(0);
		public CellAreaRenderer cellAreaRenderer = new CellAreaRenderer();

		/** @return the area showing a cell, or null when the cell is outside the table */
		public CellArea find(int row, int column) {
			return inTable(row, column) ? area : null;
		}

		public CellAreaRenderer getCellAreaRenderer() {
			return cellAreaRenderer;
		}
	}

	/** Paints cells. */
	public class CellAreaRenderer {
		public void repaintRange(int startRow, int startColumn, int endRow, int endColumn) {
			repaint();
		}
	}

	/** Moves between cells. */
	public class EditTraverseHandler {
		/** Commits the current edit; this stand-in edits nothing. */
		public boolean commit(boolean force) {
			return true;
		}

		/** Makes a cell current, and gives focus to its component. */
		public boolean traverse(int row, int column, boolean force, AWTEvent event, int direction,
				boolean select) {
			if (!inTable(row, column))
				return false;
			current_row = row;
			current_column = column;
			Component c = getComponent(row, column);
			if (c != null)
				c.requestFocus();
			return true;
		}
	}

	/** Works out key traversal. */
	public class KeyHandler {
		/**
		 * @param direction 1 down, 2 up, 3 left, 4 right
		 * @return the next cell that way, or null at the edge
		 */
		public JCCellPosition findTraversableCell(int direction, int row, int column) {
			int r = row + (direction == 1 ? 1 : direction == 2 ? -1 : 0);
			int c = column + (direction == 4 ? 1 : direction == 3 ? -1 : 0);
			return isTraversable(r, c) ? new JCCellPosition(r, c) : null;
		}
	}
}

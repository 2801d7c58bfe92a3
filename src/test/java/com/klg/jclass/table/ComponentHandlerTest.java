/*
 * Checks how a component handler places Swing components in table cells, moving, replacing, hiding
 * and detaching them, how it moves the current cell on traversal, and that style change events
 * carry the model as their source.
 */
package com.klg.jclass.table;

import static org.junit.Assert.*;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;

import org.junit.Test;

public class ComponentHandlerTest {

	@Test
	public void keepsOneComponentPerCellAndFindsIt() {
		JCTable table = new JCTable(3, 3);
		ComponentHandler handler = new ComponentHandler(table);
		JButton ok = new JButton("ok");
		JButton cancel = new JButton("cancel");
		handler.setValue(1, 2, ok);
		JCCellPosition pos = handler.findPosition(ok);
		assertEquals(1, pos.row);
		assertEquals(2, pos.column);
		assertSame(ok, table.getComponent(1, 2));
		// The button's parent is expected to be the cell area the table finds for (1, 2), not the
		// table itself.
		assertSame(table.cellAreaHandler.find(1, 2), ok.getParent());

		handler.setValue(0, 0, ok);
		assertEquals("a component stands in one cell only", 1, handler.size());
		assertEquals(0, handler.findPosition(ok).row);
		assertNull(table.getComponent(1, 2));

		handler.setValue(0, 0, cancel);
		assertNull("the replaced component leaves the table", ok.getParent());
		assertNull(handler.findPosition(ok));
		assertSame(cancel, table.getComponent(0, 0));

		JButton outside = new JButton("far");
		// Row and column 7 lie outside the 3 x 3 table, so reconfigureComponents is expected to
		// hide this button while the one at (0, 0) stays visible.
		handler.setValue(7, 7, outside);
		assertTrue(handler.isParentSetRequired());
		handler.reconfigureComponents();
		assertTrue(cancel.isVisible());
		assertFalse("a component outside the visible cells is hidden", outside.isVisible());

		handler.removeCellComponents();
		assertNull(cancel.getParent());
		assertTrue("detached components are to be re-parented", handler.isParentSetRequired());
	}

	@Test
	public void keyTraversalMovesTheCurrentCell() {
		JCTable table = new JCTable(2, 2);
		ComponentHandler handler = new ComponentHandler(table);
		JButton b = new JButton();
		handler.setValue(0, 0, b);
		// The second argument selects the move: from (0, 0) with 4 the current cell becomes (0,
		// 1), and from (1, 1) with 3 it becomes (1, 0).
		handler.traverseNext(new JCCellPosition(0, 0), 4);
		assertEquals(0, table.current_row);
		assertEquals(1, table.current_column);
		handler.traverseNext(new JCCellPosition(1, 1), 3);
		assertEquals(1, table.current_row);
		assertEquals(0, table.current_column);
		handler.traverseNext(new JCCellPosition(1, 1), 1);
		assertEquals("no cell below the last row", 0, table.current_column);
	}

	@Test
	public void styleChangeSupportTellsListenersWithTheModelAsSource() {
		CellStyleModel model = (CellStyleModel) java.lang.reflect.Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class[] {CellStyleModel.class}, (p, m, a) -> null);
		CellStyleChangeSupport support = new CellStyleChangeSupport(model);
		List events = new ArrayList();
		support.addPropertyChangeListener(events::add);
		support.firePropertyChange(CellStyleChangeSupport.STYLE_FONT, null, "Serif");
		support.firePropertyChange(CellStyleChangeSupport.STYLE_EDITABLE, true, true);
		assertEquals("an unchanged value is not told", 1, events.size());
		PropertyChangeEvent e = (PropertyChangeEvent) events.get(0);
		assertSame(model, e.getSource());
		assertEquals("styleFont", e.getPropertyName());
	}
}

/*
 * Stand-in for the JClass page-layout frame (the commercial library cannot be had): only the
 * members this project calls. A frame keeps what is printed into it, in print order, and how far
 * down its content has reached; it lays nothing out.
 */
package com.klg.jclass.page;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

/** A frame of a page, or a table cell, and the content printed into it. */
public class JCFrame {
	private String name;
	private JCUnit.Dimension size;
	private List items = new ArrayList();
	/** How far down the content has reached, in points. */
	double insertionY;

	public JCFrame(String name, JCDocument doc, JCUnit.Point origin, JCUnit.Dimension size) {
		this.name = name;
		this.size = size;
	}

	/** A table cell. */
	JCFrame(String name) {
		this(name, null, null, new JCUnit.Dimension(JCUnit.POINTS, 0, 0));
	}

	public String getName() {
		return name;
	}

	public void setColumnCount(int count) {
	}

	public void setColor(Color color) {
	}

	public JCUnit.Dimension getSize() {
		return size;
	}

	/** @return where the next content goes, relative to the frame */
	public JCUnit.Point getInsertionPoint() {
		return new JCUnit.Point(JCUnit.POINTS, 0, insertionY);
	}

	/** @return what was printed here, JCFrame.Item each */
	public List getItems() {
		return items;
	}

	public void print(JCTextStyle style, String text) throws EndOfFrameException {
		add(new Item(Item.TEXT, style, text, null, 0));
	}

	public void print(JCTextStyle style, TextMacro macro) throws EndOfFrameException {
		add(new Item(Item.TEXT, style, macro, null, 0));
	}

	public void print(JCPageTable table) throws EndOfFrameException {
		add(new Item(Item.TABLE, null, table, null, 0));
	}

	public void newLine(JCTextStyle style) {
		add(new Item(Item.LINE, style, null, null, 0));
	}

	public void newParagraph(JCTextStyle style) {
		add(new Item(Item.PARAGRAPH, style, null, null, 0));
	}

	public void newColumn(JCTextStyle style) {
		add(new Item(Item.COLUMN, style, null, null, 0));
	}

	public void floatComponent(Component component, int alignment, JCUnit.Dimension size) {
		add(new Item(Item.COMPONENT, null, component, size, alignment));
	}

	public void floatImage(Image image, int alignment) {
		add(new Item(Item.IMAGE, null, image, null, alignment));
	}

	/** The image goes in print order; this stand-in does not place it at the point. */
	public void pasteImage(Image image, JCUnit.Point point) {
		add(new Item(Item.IMAGE, null, image, null, 0));
	}

	private void add(Item item) {
		items.add(item);
		insertionY += item.height();
	}

	/** One thing printed into a frame or a flow. */
	public static class Item {
		public static final int TEXT = 0, LINE = 1, PARAGRAPH = 2, COLUMN = 3, TABLE = 4, IMAGE = 5,
			COMPONENT = 6;
		/** One of the kinds above. */
		public final int kind;
		/** The text style, for text and breaks. */
		public final JCTextStyle style;
		/** A String or TextMacro, a JCPageTable, an Image or a Component. */
		public final Object content;
		/** The size a component is shown at. */
		public final JCUnit.Dimension size;
		/** The alignment of an image or component. */
		public final int alignment;

		Item(int kind, JCTextStyle style, Object content, JCUnit.Dimension size, int alignment) {
			this.kind = kind;
			this.style = style;
			this.content = content;
			this.size = size;
			this.alignment = alignment;
		}

		/** @return about how far down this item moves the content, in points */
		double height() {
			double line = (style == null ? 10 : style.getPointSize()) * 1.2;
			switch (kind) {
			case LINE:
			case COLUMN:
				return line;
			case PARAGRAPH:
				return 2 * line;
			case TABLE:
				JCPageTable table = (JCPageTable) content;
				return (table.getRowCount() + (table.getHeaders() == null ? 0 : table.getHeaders().getRowCount())) * 14;
			case IMAGE:
				return Math.max(((Image) content).getHeight(null), 0);
			case COMPONENT:
				return JCUnit.getAsPoints(size.units, size.height);
			default:
				return 0;
			}
		}
	}
}

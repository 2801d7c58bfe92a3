/*
 * Stand-in for the JClass page-layout printer (the commercial library cannot be had): the base of
 * the PDF and HTML printers, with the walk over what a document holds that both share.
 */
package com.klg.jclass.page;

import java.awt.Component;
import java.awt.Image;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;

import com.klg.jclass.util.swing.encode.JCEncodeComponent;

/** Writes a document out. */
public abstract class JCPrinter {

	/** Writes every page of the document. */
	public abstract void print(JCDocument doc) throws IOException;

	/**
	 * @return what a page shows in order: each static frame of its template, with the page's
	 * flow content at the place of the first flow frame (or at the end), a line break after each
	 */
	protected static List itemsOf(JCPage page) {
		List out = new java.util.ArrayList();
		JCPage template = page.getTemplate();
		boolean flowDone = false;
		for (Iterator it = template.getFrameList().iterator(); it.hasNext();) {
			JCFrame frame = (JCFrame) it.next();
			if (frame == null)
				continue;
			if (template.getFlowFrameList().contains(frame)) {
				if (!flowDone)
					out.addAll(page.getFlowItems());
				flowDone = true;
			} else {
				out.addAll(frame.getItems());
			}
			out.add(new JCFrame.Item(JCFrame.Item.LINE, null, null, null, 0));
		}
		if (!flowDone)
			out.addAll(page.getFlowItems());
		return out;
	}

	/** @return the text of a text item, with the page number put in for its macro */
	protected static String textOf(JCFrame.Item item, int pageNumber) {
		return item.content == TextMacro.PAGE_NUMBER ? String.valueOf(pageNumber) : (String) item.content;
	}

	/** @return the text a table cell holds, line breaks as '\n' */
	protected static String textOf(JCFrame cell) {
		StringBuffer sb = new StringBuffer();
		for (Iterator it = cell.getItems().iterator(); it.hasNext();) {
			JCFrame.Item item = (JCFrame.Item) it.next();
			if (item.kind == JCFrame.Item.TEXT)
				sb.append(textOf(item, 0));
			else if (item.kind == JCFrame.Item.LINE || item.kind == JCFrame.Item.PARAGRAPH)
				sb.append('\n');
		}
		return sb.toString();
	}

	/** @return the image an image or component item shows, components painted at their size */
	protected static Image imageOf(JCFrame.Item item) {
		if (item.kind == JCFrame.Item.IMAGE)
			return new ImageIcon((Image) item.content).getImage();
		Component c = (Component) item.content;
		int w = item.size == null ? c.getWidth()
			: (int) Math.round(JCUnit.getAsPoints(item.size.units, item.size.width));
		int h = item.size == null ? c.getHeight()
			: (int) Math.round(JCUnit.getAsPoints(item.size.units, item.size.height));
		return JCEncodeComponent.paint(c, w, h);
	}
}

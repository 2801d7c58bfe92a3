/*
 * Stand-in for the JClass page-layout flow (the commercial library cannot be had): only the
 * members this project calls. The flow puts what is printed onto the current page in print order,
 * starting pages from the document's templates; it lays nothing out.
 */
package com.klg.jclass.page;

import java.awt.Component;
import java.awt.Image;
import java.util.Iterator;
import java.util.List;

/** Content that runs from page to page. */
public class JCFlow {
	private JCDocument doc;
	private JCPage page;
	private int frameIndex;
	private JCTextStyle style = JCTextStyle.DEFAULT_TEXT;

	public JCFlow(JCDocument doc) {
		this.doc = doc;
		List pages = doc.getPages();
		if (pages.isEmpty())
			startPage((JCPage) doc.getTemplates().get(0));
		else
			page = (JCPage) pages.get(pages.size() - 1);
	}

	private void startPage(JCPage template) {
		page = doc.addPage(template);
		frameIndex = 0;
		for (Iterator it = template.getFlowFrameList().iterator(); it.hasNext();)
			((JCFrame) it.next()).insertionY = 0;
	}

	private void add(JCFrame.Item item) {
		page.getFlowItems().add(item);
		JCFrame frame = getCurrentFrame();
		if (frame != null)
			frame.insertionY += item.height();
	}

	/** @return the flow frame being filled, or null when the page has none */
	public JCFrame getCurrentFrame() {
		List frames = page.getTemplate().getFlowFrameList();
		return frameIndex < frames.size() ? (JCFrame) frames.get(frameIndex) : null;
	}

	public void setCurrentTextStyle(JCTextStyle style) {
		this.style = style;
	}

	public void print(String text) {
		add(new JCFrame.Item(JCFrame.Item.TEXT, style, text, null, 0));
	}

	public void print(TextMacro macro) {
		add(new JCFrame.Item(JCFrame.Item.TEXT, style, macro, null, 0));
	}

	public void print(JCPageTable table) {
		add(new JCFrame.Item(JCFrame.Item.TABLE, style, table, null, 0));
	}

	public void newLine() {
		add(new JCFrame.Item(JCFrame.Item.LINE, style, null, null, 0));
	}

	public void newParagraph() {
		add(new JCFrame.Item(JCFrame.Item.PARAGRAPH, style, null, null, 0));
	}

	public void newColumn() {
		add(new JCFrame.Item(JCFrame.Item.COLUMN, style, null, null, 0));
	}

	public void floatComponent(Component component, int alignment, JCUnit.Dimension size) {
		add(new JCFrame.Item(JCFrame.Item.COMPONENT, style, component, size, alignment));
	}

	public void floatImage(Image image, int alignment) {
		add(new JCFrame.Item(JCFrame.Item.IMAGE, style, image, null, alignment));
	}

	/** Goes on in the next flow frame of the page, or on a new page after the last. */
	public void newFrame() {
		frameIndex++;
		if (getCurrentFrame() == null)
			newPage();
		else
			add(new JCFrame.Item(JCFrame.Item.COLUMN, style, null, null, 0));
	}

	/** Goes on on a new page of the current template's flow page template. */
	public void newPage() {
		startPage(page.getTemplate().getFlowPageTemplate());
	}

	/** Goes on on a new page of the next section template. */
	public void newSection() {
		JCPage next = page.getTemplate().getFlowSectionTemplate();
		startPage(next != null ? next : page.getTemplate());
	}
}

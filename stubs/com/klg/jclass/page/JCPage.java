/*
 * Stand-in for the JClass page-layout page (the commercial library cannot be had): only the
 * members this project calls. A template page holds its frames; a page made from it by the flow
 * holds the flow's content.
 */
package com.klg.jclass.page;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/** A page: its size, its frames and, on a printed page, what the flow put on it. */
public class JCPage {
	private String name;
	private JCDocument doc;
	private JCUnit.Point origin;
	private JCUnit.Dimension size;
	private List frameList = new ArrayList();
	private List flowFrameList = new ArrayList();
	private JCPage flowPageTemplate;
	private JCPage flowSectionTemplate;
	private JCPage template;
	private List flowItems = new ArrayList();

	public JCPage(String name, JCDocument doc, JCUnit.Point origin, JCUnit.Dimension size) {
		this.name = name;
		this.doc = doc;
		this.origin = origin;
		this.size = size;
		this.template = this;
	}

	/** A printed page made from a template. */
	JCPage(JCPage template) {
		this(template.name, template.doc, template.origin, template.size);
		this.template = template;
	}

	/** @return the page size in points */
	public java.awt.Dimension getPageSize() {
		return new java.awt.Dimension((int) Math.round(JCUnit.getAsPoints(size.units, size.width)),
			(int) Math.round(JCUnit.getAsPoints(size.units, size.height)));
	}

	public void setColor(Color color) {
	}

	public void setPageType(int type) {
	}

	public void setFrameList(List frames) {
		frameList = frames;
	}

	public List getFrameList() {
		return frameList;
	}

	/** @param frames the frames the flow fills, in order */
	public void setFlowFrameList(List frames) {
		flowFrameList = frames;
	}

	public List getFlowFrameList() {
		return flowFrameList;
	}

	/** @param page the template the flow continues on when this page is full */
	public void setFlowPageTemplate(JCPage page) {
		flowPageTemplate = page;
	}

	JCPage getFlowPageTemplate() {
		return flowPageTemplate == null ? this : flowPageTemplate;
	}

	/** @param page the template a new flow section starts on */
	public void setFlowSectionTemplate(JCPage page) {
		flowSectionTemplate = page;
	}

	JCPage getFlowSectionTemplate() {
		return flowSectionTemplate;
	}

	/** @return the template a printed page was made from (a template is its own) */
	public JCPage getTemplate() {
		return template;
	}

	/** @return what the flow put on this page, JCFrame.Item each */
	public List getFlowItems() {
		return flowItems;
	}

	/**
	 * @return the frame of that name
	 * @throws NoSuchElementException if the page has none
	 */
	public JCFrame stringToFrame(String frameName) {
		for (Iterator it = frameList.iterator(); it.hasNext();) {
			JCFrame frame = (JCFrame) it.next();
			if (frame != null && frame.getName().equals(frameName))
				return frame;
		}
		throw new NoSuchElementException(frameName);
	}
}

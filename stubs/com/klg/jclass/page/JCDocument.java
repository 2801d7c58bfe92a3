/*
 * Stand-in for the JClass page-layout document (the commercial library cannot be had): only the
 * members this project calls. It keeps its template pages and the pages its flow fills, in print
 * order, and hands them to its printer. There is no positioning engine.
 */
package com.klg.jclass.page;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** A document: template pages, the pages made from them, and the printer that writes them. */
public class JCDocument {
	private JCPrinter printer;
	private List templates = new ArrayList();
	private List pages = new ArrayList();

	public JCDocument(JCPrinter printer) {
		this.printer = printer;
	}

	/** Kept for the caller; this stand-in writes everything when print() is called. */
	public void setOutputPolicy(int policy) {
	}

	/** Kept for the caller; this stand-in writes everything when print() is called. */
	public void setFlushPolicy(int policy) {
	}

	/** @param templates the JCPage templates, the first one starting the flow */
	public void setTemplates(List templates) {
		this.templates = templates;
	}

	public List getTemplates() {
		return templates;
	}

	/** @return the pages made so far, each a JCPage */
	public List getPages() {
		return pages;
	}

	/** Starts a new page on the given template. */
	JCPage addPage(JCPage template) {
		JCPage page = new JCPage(template);
		pages.add(page);
		return page;
	}

	/** Writes every page through the printer. */
	public void print() throws IOException {
		printer.print(this);
	}
}

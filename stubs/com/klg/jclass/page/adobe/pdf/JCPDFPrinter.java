/*
 * Stand-in for the JClass PDF printer (the commercial library cannot be had): only the members
 * this project calls. It writes each page of a document as a PDF page through OpenPDF, its
 * content in print order: text in its style's font, size and colour, tables as tables, images
 * and components (painted into an image) as images. There is no positioning engine.
 */
package com.klg.jclass.page.adobe.pdf;

import java.awt.Color;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;

import com.klg.jclass.page.JCDocument;
import com.klg.jclass.page.JCFrame;
import com.klg.jclass.page.JCPage;
import com.klg.jclass.page.JCPageTable;
import com.klg.jclass.page.JCPrinter;
import com.klg.jclass.page.JCTextStyle;
import com.klg.jclass.page.JCUnit;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

/** Writes a document as PDF. */
public class JCPDFPrinter extends JCPrinter {
	private OutputStream out;

	public JCPDFPrinter(OutputStream out) {
		this.out = out;
	}

	public void print(JCDocument doc) throws IOException {
		Document pdf = new Document();
		try {
			PdfWriter.getInstance(pdf, out).setCloseStream(false);
			List pages = doc.getPages();
			for (int p = 0; p < pages.size(); p++) {
				JCPage page = (JCPage) pages.get(p);
				java.awt.Dimension size = page.getPageSize();
				pdf.setPageSize(new Rectangle(size.width, size.height));
				if (p == 0)
					pdf.open();
				else
					pdf.newPage();
				writePage(pdf, itemsOf(page), p + 1, size.width - pdf.leftMargin() - pdf.rightMargin());
			}
			if (pages.isEmpty()) {
				pdf.open();
				pdf.add(new Paragraph(" "));
			}
			pdf.close();
		} catch (DocumentException e) {
			throw new IOException(e.getMessage(), e);
		}
		out.flush();
	}

	private void writePage(Document pdf, List items, int pageNumber, float width) throws DocumentException, IOException {
		Paragraph para = null;
		for (Iterator it = items.iterator(); it.hasNext();) {
			JCFrame.Item item = (JCFrame.Item) it.next();
			switch (item.kind) {
			case JCFrame.Item.TEXT:
				if (para == null) {
					para = new Paragraph();
					para.setAlignment(alignment(item.style.getAlignment()));
				}
				para.add(new Chunk(textOf(item, pageNumber), font(item.style)));
				break;
			case JCFrame.Item.TABLE:
				flush(pdf, para);
				para = null;
				pdf.add(table((JCPageTable) item.content, width));
				break;
			case JCFrame.Item.IMAGE:
			case JCFrame.Item.COMPONENT:
				flush(pdf, para);
				para = null;
				Image img = Image.getInstance(imageOf(item), null);
				if (item.size != null)
					img.scaleAbsolute((float) JCUnit.getAsPoints(item.size.units, item.size.width),
						(float) JCUnit.getAsPoints(item.size.units, item.size.height));
				if (img.getScaledWidth() > width)
					img.scaleToFit(width, pdf.getPageSize().getHeight());
				img.setAlignment(alignment(item.alignment));
				pdf.add(img);
				break;
			default: // line, paragraph and column breaks
				flush(pdf, para == null ? new Paragraph(" ") : para);
				para = null;
				if (item.kind == JCFrame.Item.PARAGRAPH)
					pdf.add(new Paragraph(" "));
			}
		}
		flush(pdf, para);
	}

	private static void flush(Document pdf, Paragraph para) throws DocumentException {
		if (para != null)
			pdf.add(para);
	}

	private static PdfPTable table(JCPageTable table, float width) throws DocumentException {
		int columns = table.getColumnCount();
		PdfPTable pdfTable = new PdfPTable(Math.max(columns, 1));
		pdfTable.setWidthPercentage(100);
		JCUnit.Measure[] widths = table.getColumnWidths();
		if (widths != null) {
			float[] relative = new float[columns];
			for (int i = 0; i < columns; i++)
				relative[i] = (float) widths[i].getAs(JCUnit.POINTS);
			pdfTable.setWidths(relative);
		}
		JCPageTable headers = table.getHeaders();
		if (headers != null) {
			addRows(pdfTable, headers);
			pdfTable.setHeaderRows(headers.getRowCount());
		}
		addRows(pdfTable, table);
		if (columns == 0)
			pdfTable.addCell("");
		return pdfTable;
	}

	private static void addRows(PdfPTable pdfTable, JCPageTable table) {
		for (int r = 0; r < table.getRowCount(); r++) {
			for (int c = 0; c < table.getColumnCount(); c++) {
				JCFrame frame = table.getCellFrame(r, c);
				JCTextStyle style = JCTextStyle.DEFAULT_TEXT;
				for (Iterator it = frame.getItems().iterator(); it.hasNext();) {
					JCFrame.Item item = (JCFrame.Item) it.next();
					if (item.style != null)
						style = item.style;
				}
				PdfPCell cell = new PdfPCell(new Phrase(textOf(frame), font(style)));
				cell.setHorizontalAlignment(alignment(style.getAlignment()));
				Color background = table.getBackground(r, c);
				if (background != null)
					cell.setBackgroundColor(background);
				pdfTable.addCell(cell);
			}
		}
	}

	private static Font font(JCTextStyle style) {
		String family = style.getFontFamily() == null ? "" : style.getFontFamily().toLowerCase();
		int face = family.startsWith("mono") || family.startsWith("courier") ? Font.COURIER
			: family.startsWith("sans") || family.startsWith("helvetica") || family.startsWith("arial")
				? Font.HELVETICA : Font.TIMES_ROMAN;
		int awt = style.getFontStyle();
		int pdfStyle = ((awt & java.awt.Font.BOLD) != 0 ? Font.BOLD : 0)
			| ((awt & java.awt.Font.ITALIC) != 0 ? Font.ITALIC : 0);
		return new Font(face, (float) style.getPointSize(), pdfStyle, style.getColor());
	}

	private static int alignment(int alignment) {
		switch (alignment) {
		case 3:
			return Element.ALIGN_RIGHT;
		case 4:
			return Element.ALIGN_CENTER;
		case 5:
			return Element.ALIGN_JUSTIFIED;
		default:
			return Element.ALIGN_LEFT;
		}
	}
}

/*
 * Stand-in for the JClass HTML printer (the commercial library cannot be had): only the members
 * this project calls. It writes each page of a document as plain HTML, its content in print
 * order: styled text, tables, and images and components (painted into an image) as PNG data.
 */
package com.klg.jclass.page.html;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;

import com.klg.jclass.page.JCDocument;
import com.klg.jclass.page.JCFrame;
import com.klg.jclass.page.JCPage;
import com.klg.jclass.page.JCPageTable;
import com.klg.jclass.page.JCPrinter;
import com.klg.jclass.page.JCTextStyle;

/** Writes a document as HTML. */
public class JCHTMLPrinter extends JCPrinter {
	private OutputStream out;

	public JCHTMLPrinter(OutputStream out) {
		this.out = out;
	}

	public void print(JCDocument doc) throws IOException {
		Writer w = new OutputStreamWriter(out, "UTF-8");
		w.write("<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"></head><body>\n");
		List pages = doc.getPages();
		for (int p = 0; p < pages.size(); p++) {
			w.write("<div class=\"page\">\n");
			for (Iterator it = itemsOf((JCPage) pages.get(p)).iterator(); it.hasNext();) {
				JCFrame.Item item = (JCFrame.Item) it.next();
				switch (item.kind) {
				case JCFrame.Item.TEXT:
					w.write("<span style=\"" + css(item.style) + "\">" + escape(textOf(item, p + 1)) + "</span>");
					break;
				case JCFrame.Item.TABLE:
					table(w, (JCPageTable) item.content);
					break;
				case JCFrame.Item.IMAGE:
				case JCFrame.Item.COMPONENT:
					java.awt.Image image = imageOf(item);
					BufferedImage buf = new BufferedImage(Math.max(image.getWidth(null), 1),
						Math.max(image.getHeight(null), 1), BufferedImage.TYPE_INT_RGB);
					buf.getGraphics().drawImage(image, 0, 0, null);
					ByteArrayOutputStream png = new ByteArrayOutputStream();
					ImageIO.write(buf, "png", png);
					w.write("<img src=\"data:image/png;base64,"
						+ Base64.getEncoder().encodeToString(png.toByteArray()) + "\">\n");
					break;
				case JCFrame.Item.PARAGRAPH:
					w.write("<p>\n");
					break;
				default:
					w.write("<br>\n");
				}
			}
			w.write("\n</div>\n");
		}
		w.write("</body></html>\n");
		w.flush();
	}

	private static void table(Writer w, JCPageTable table) throws IOException {
		w.write("<table border=\"1\">\n");
		JCPageTable headers = table.getHeaders();
		if (headers != null)
			rows(w, headers, "th");
		rows(w, table, "td");
		w.write("</table>\n");
	}

	private static void rows(Writer w, JCPageTable table, String tag) throws IOException {
		for (int r = 0; r < table.getRowCount(); r++) {
			w.write("<tr>");
			for (int c = 0; c < table.getColumnCount(); c++) {
				Color bg = table.getBackground(r, c);
				w.write("<" + tag + (bg == null ? "" : " style=\"background:" + hex(bg) + "\"") + ">");
				w.write(escape(textOf(table.getCellFrame(r, c))).replace("\n", "<br>"));
				w.write("</" + tag + ">");
			}
			w.write("</tr>\n");
		}
	}

	private static String css(JCTextStyle style) {
		String css = "font-family:" + style.getFontFamily() + ";font-size:" + style.getPointSize() + "pt";
		if ((style.getFontStyle() & java.awt.Font.BOLD) != 0)
			css += ";font-weight:bold";
		if ((style.getFontStyle() & java.awt.Font.ITALIC) != 0)
			css += ";font-style:italic";
		return style.getColor() == null ? css : css + ";color:" + hex(style.getColor());
	}

	private static String hex(Color c) {
		return String.format("#%02x%02x%02x", c.getRed(), c.getGreen(), c.getBlue());
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}

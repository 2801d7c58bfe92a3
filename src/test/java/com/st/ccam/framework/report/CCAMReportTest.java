/*
 * Tests the report engine, building documents from an XML template or in code and writing them as
 * PDF or HTML. The pdfPages helper extracts each page's text with the PDF library, and countImages
 * counts the image objects in a page's resources, so the assertions can check page breaks and
 * drawn charts. loadedReport loads the classpath template, fills its sales data source, writes a
 * logo image, and sets the runtime values that the template shows. Other tests build sections and
 * pages directly to check how flow content moves to a new page, how validation treats undeclared
 * elements, and where flow begins.
 */
package com.st.ccam.framework.report;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.st.ccam.framework.data.CCAMDataSelection;
import com.st.ccam.framework.report.chart.CCAMChart;
import com.st.ccam.framework.report.image.CCAMImage;
import com.st.ccam.framework.report.layout.CCAMPage;
import com.st.ccam.framework.report.layout.CCAMSection;
import com.st.ccam.framework.report.text.CCAMText;
import com.st.ccam.framework.report.text.CCAMTextStyle;

public class CCAMReportTest {

	/** @return the text of each page of a PDF */
	public static String[] pdfPages(byte[] pdf) throws Exception {
		PdfReader reader = new PdfReader(pdf);
		String[] pages = new String[reader.getNumberOfPages()];
		// PdfReader numbers pages from 1, so index i reads page i + 1.
		for (int i = 0; i < pages.length; i++)
			pages[i] = new PdfTextExtractor(reader).getTextFromPage(i + 1);
		return pages;
	}

	private static CCAMReport loadedReport() throws Exception {
		CCAMReport report = new CCAMReport();
		// The second argument turns validation on, which validationRejectsAnUndeclaredElement
		// contrasts with false.
		report.loadTemplate(CCAMReportTest.class.getResourceAsStream("/report/template.xml"), true);
		// The data is given column by column: the first vector holds the Region values and the
		// second the Amount values. That makes four rows, such as South with 30.0, and the last
		// row pairs a date with 1.
		CCAMDataSelection sales = (CCAMDataSelection) report.getDataSource("sales");
		sales.setData(new Vector(Arrays.asList(new Vector(Arrays.asList("North", "South", "East", java.sql.Date.valueOf("2026-01-02"))),
				new Vector(Arrays.asList(Double.valueOf(12.5), Double.valueOf(30), Double.valueOf(7), Double.valueOf(1))))),
				new Vector(Arrays.asList("Region", "Amount")));
		File dir = new File(System.getProperty("java.io.tmpdir"));
		// Writes a 40 by 20 PNG named logo.png into the temporary directory. The imgdir runtime
		// value points there, so the template's image can be found.
		ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "logo.png"));
		report.setRuntimeElement("customer", "ACME");
		// The total 1234.5 is expected on page 1 formatted as 1,234.50.
		report.setRuntimeElement("total", Double.valueOf(1234.5));
		report.setRuntimeElement("imgdir", dir.getPath());
		return report;
	}

	@Test
	public void templateBuildsToPdf() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		loadedReport().build(out, CCAMReport.PDF);
		String[] pages = pdfPages(out.toByteArray());
		assertEquals("the page break starts a second page", 2, pages.length);
		assertTrue(pages[0], pages[0].contains("Sales page 1"));
		assertTrue(pages[0], pages[0].contains("Report for ACME total 1,234.50"));
		assertTrue(pages[0], pages[0].contains("Region") && pages[0].contains("South") && pages[0].contains("30.0"));
		assertTrue(pages[1], pages[1].contains("Sales page 2") && pages[1].contains("End of report"));
		PdfReader reader = new PdfReader(out.toByteArray());
		// Together the two pages hold one chart and one image, both drawn as image objects.
		assertEquals("the chart and the image are drawn as images", 2, countImages(reader, 1) + countImages(reader, 2));
	}

	private static int countImages(PdfReader reader, int page) {
		// A page with no images has no XObject dictionary, which counts as 0. Otherwise every
		// XObject entry in the page's resources is counted.
		com.lowagie.text.pdf.PdfDictionary res = reader.getPageN(page).getAsDict(com.lowagie.text.pdf.PdfName.RESOURCES);
		com.lowagie.text.pdf.PdfDictionary xobj = res.getAsDict(com.lowagie.text.pdf.PdfName.XOBJECT);
		return xobj == null ? 0 : xobj.size();
	}

	@Test
	public void templateBuildsToHtmlWithHeaderAndAlternatingRows() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		loadedReport().build(out, CCAMReport.HTML);
		String html = out.toString("UTF-8");
		// Header cells are grey, and the rows alternate cyan and yellow: North cyan, South yellow,
		// East cyan.
		assertTrue(html, html.contains("<th style=\"background:#c0c0c0\">Region</th><th style=\"background:#c0c0c0\">Amount</th>"));
		assertTrue(html, html.contains("<tr><td style=\"background:#00ffff\">North</td>"));
		assertTrue(html, html.contains("<tr><td style=\"background:#ffff00\">South</td>"));
		assertTrue(html, html.contains("<tr><td style=\"background:#00ffff\">East</td>"));
		// The date row is shown in day-month-year form with a 24-hour time, so midnight appears as
		// 00:00:00.
		assertTrue("a date cell shows a 24-hour time", html.contains(">02-Jan-2026 00:00:00</td>"));
		// Splitting and subtracting one counts occurrences: two base64 PNG images and two page
		// divs.
		assertEquals(2, html.split("<img src=\"data:image/png;base64,").length - 1);
		assertEquals(2, html.split("<div class=\"page\">").length - 1);
	}

	@Test
	public void documentBuiltInCodeMovesAChartThatDoesNotFitToANewPage() throws Exception {
		// The assertion treats this section as an 8 cm tall frame on a page 21 by 29.7 in size.
		CCAMSection body = new CCAMSection("body", 19, 8, 1, 1, null, null);
		body.setFlow(true);
		body.addElement(new CCAMText("Built in code", null, 0));
		for (int i = 0; i < 2; i++) {
			CCAMChart chart = new CCAMChart();
			chart.setfWidth(10);
			chart.setfHeight(5);
			body.addElement(chart);
		}
		CCAMPage page = new CCAMPage("p", 21, 29.7, null, true);
		page.addSection(body);
		CCAMDocument doc = new CCAMDocument();
		doc.addPage(page);
		CCAMReport report = new CCAMReport();
		report.setDocument(doc);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		report.build(out, CCAMReport.PDF);
		String[] pages = pdfPages(out.toByteArray());
		// The text line plus two 5 cm charts exceeds the 8 cm frame, so the second chart moves to
		// a second page, leaving one image on each.
		assertEquals("two 5 cm charts do not fit in an 8 cm frame", 2, pages.length);
		assertTrue(pages[0], pages[0].contains("Built in code"));
		PdfReader reader = new PdfReader(out.toByteArray());
		assertEquals(1, countImages(reader, 1));
		assertEquals(1, countImages(reader, 2));
	}

	@Test
	public void validationRejectsAnUndeclaredElement() throws Exception {
		String bad = "<?xml version=\"1.0\"?><!DOCTYPE JCPAGETEMPLATE SYSTEM \"jar://STReportTemplate.dtd\">"
				+ "<JCPAGETEMPLATE><PAGE><NOTALLOWED/></PAGE></JCPAGETEMPLATE>";
		try {
			new CCAMReport().loadTemplate(new ByteArrayInputStream(bad.getBytes()), true);
			fail("invalid template accepted");
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().contains("NOTALLOWED"));
		}
		CCAMReport lax = new CCAMReport();
		lax.loadTemplate(new ByteArrayInputStream(bad.getBytes()), false);
		assertEquals(1, lax.getDocument().getPages().size());

		// This template omits the names and most sizes, so the test can check the defaults applied
		// on a lax load.
		String missing = "<JCPAGETEMPLATE><PAGE NAME=\"p\"><SIZE WIDTH=\"21\"/><FRAME><SIZE WIDTH=\"19\"/><LOCATION X=\"1\"/>"
				+ "<STLAYOUT_ELEMENT/></FRAME></PAGE></JCPAGETEMPLATE>";
		lax.loadTemplate(new ByteArrayInputStream(missing.getBytes()), false);
		CCAMPage page = (CCAMPage) lax.getDocument().getPages().get(0);
		assertTrue("a section without a name flows", ((CCAMSection) page.getSections().get(0)).getFlow());
	}

	/**
	 * Puts the given pages into a new document, builds it as PDF and returns each page's text.
	 */
	private static String[] built(CCAMPage... pages) throws Exception {
		CCAMDocument doc = new CCAMDocument();
		for (CCAMPage page : pages)
			doc.addPage(page);
		CCAMReport report = new CCAMReport();
		report.setDocument(doc);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		report.build(out, CCAMReport.PDF);
		return pdfPages(out.toByteArray());
	}

	@Test
	public void flowBeginsWhereTheFirstFlowContentIs() throws Exception {
		CCAMSection header = new CCAMSection("header", 19, 2, 1, 1, null, null);
		header.setFlow(false);
		header.addElement(new CCAMText("Cover", null, 0));
		CCAMPage cover = new CCAMPage("cover", 21, 29.7, null, true);
		cover.addSection(header);
		// No setFlow call is made on this section, unlike the header, and the test expects its
		// text on the last page.
		CCAMSection body = new CCAMSection("body", 19, 8, 1, 12, null, null);
		// The style name matches no known style, and the build is still expected to succeed and
		// print the text.
		body.addElement(new CCAMText("Body text", new CCAMTextStyle("NO_SUCH_STYLE"), 0));
		CCAMPage second = new CCAMPage("second", 21, 29.7, null, true);
		// The empty section comes first on this page, so flow must start at the first section that
		// has content.
		second.addSection(new CCAMSection("empty", 19, 8, 1, 3, null, null));
		second.addSection(body);
		String[] pages = built(cover, second);
		assertTrue("after a page with no flow content", pages[pages.length - 1].contains("Body text"));
		pages = built(second);
		assertTrue("after an empty first flow section", pages[pages.length - 1].contains("Body text"));

		CCAMImage logo = new CCAMImage();
		File png = File.createTempFile("logo", ".png");
		ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", png);
		logo.setSource(png.getPath());
		// Only the width is set, and loadImage must still produce an image from the 40 by 20
		// source.
		logo.setWidth(80);
		logo.loadImage();
		assertNotNull("a width alone scales the image", logo.getImage());
	}
}

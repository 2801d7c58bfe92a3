/*
 * Runs the report builder command-line tool in a forked JVM on the example template and database
 * configuration, then reads the first page's text from the PDF it writes. The first test expects
 * rows from two SQL selections and one XML selection. The second checks the errors for mandatory
 * options. It then checks a template whose XML data file is missing, which still exits 0 and
 * leaves that selection out, and a template that does not exist, which exits 1.
 */
package com.st.ccam.framework.tools.report;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import com.st.ccam.framework.Forked;
import com.st.ccam.framework.report.CCAMReportTest;

public class CCAMReportBuilderTest {
	private static final File ROOT = new File(".");
	private static final String TEMPLATE = "examples/report/template.xml";
	private static final String DATABASES = "examples/report/databases.xml";

	@Test
	public void exampleWritesBothSqlSelectionsAndTheXmlSelection() throws Exception {
		File pdf = File.createTempFile("example", ".pdf");
		Forked run = Forked.run(ROOT, CCAMReportBuilder.class, "-i", TEMPLATE, "-d", DATABASES,
				"-o", pdf.getPath(), "-p", "examples/report/images");
		assertEquals(run.out, 0, run.exit);
		// Exit status 0 is not enough: any ERROR in the output also fails the run.
		assertFalse(run.out, run.out.contains("ERROR"));
		String text = CCAMReportTest.pdfPages(Files.readAllBytes(pdf.toPath()))[0];
		assertTrue(text, text.contains("South") && text.contains("310.0"));
		assertTrue(text, text.contains("Alice Martin") && text.contains("Bruno Costa"));
		assertTrue(text, text.contains("Q2") && text.contains("450"));
	}

	@Test
	public void missingOptionsAndMissingXmlFile() throws Exception {
		Forked run = Forked.run(ROOT, CCAMReportBuilder.class, "-d", DATABASES);
		assertEquals(1, run.exit);
		assertTrue(run.out.contains("Input is mandatory"));
		run = Forked.run(ROOT, CCAMReportBuilder.class, "-i", TEMPLATE);
		assertEquals(1, run.exit);
		assertTrue(run.out.contains("Database Configuration file name is mandatory"));

		File template = File.createTempFile("template", ".xml");
		// A copy of the template points the XML selection at a file that does not exist and keeps
		// the SQL selections unchanged.
		Files.write(template.toPath(), new String(Files.readAllBytes(new File(TEMPLATE).toPath()), "UTF-8")
				.replace("examples/report/targets.xml", "examples/report/none.xml").getBytes("UTF-8"));
		File pdf = File.createTempFile("nodata", ".pdf");
		run = Forked.run(ROOT, CCAMReportBuilder.class, "-i", template.getPath(), "-d", DATABASES, "-o", pdf.getPath());
		assertEquals(0, run.exit);
		assertTrue(run.out, run.out.contains("XML File not exists"));
		String text = CCAMReportTest.pdfPages(Files.readAllBytes(pdf.toPath()))[0];
		// Rows from the SQL selections are still printed, while the Q2 row from the XML selection
		// is absent.
		assertTrue(text, text.contains("Bruno Costa") && !text.contains("Q2"));

		run = Forked.run(ROOT, CCAMReportBuilder.class, "-i", "no-such-template.xml", "-d", DATABASES, "-o", pdf.getPath());
		assertEquals("a failed step ends the run with status 1", 1, run.exit);
	}
}

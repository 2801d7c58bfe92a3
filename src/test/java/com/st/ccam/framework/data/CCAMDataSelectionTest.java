/*
 * Checks that a data selection can be filled from a JDBC result set, an XML file in column or
 * record layout, a DOM, or vectors, and that views, DOM output and an XSLT stylesheet see the same
 * rows. Rows count from 0 and columns from 1, and values are compared as the strings
 * String.valueOf makes of them.
 */
package com.st.ccam.framework.data;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import com.st.ccam.framework.data.transform.CCAMDataConverter;
import com.st.ccam.framework.data.transform.CCAMXmlTransformation;

public class CCAMDataSelectionTest {

	private static File resource(String name) throws Exception {
		return new File(CCAMDataSelectionTest.class.getResource("/data/" + name).toURI());
	}

	/**
	 * Needs at least one expected row, since the column count is read from rows[0].
	 */
	private static void assertRows(CCAMDataSelection ds, Object[][] rows) {
		assertEquals(rows.length, ds.getNumRows());
		assertEquals(rows[0].length, ds.getNumColumns());
		for (int i = 0; i < rows.length; i++)
			for (int j = 0; j < rows[i].length; j++)
				assertEquals(rows[i][j], String.valueOf(ds.getDataItem(i, j + 1)));
	}

	@Test
	public void resultSetFeedsViewTableChartDomAndXslt() throws Exception {
		// An in-memory H2 database gives a real result set without a server; the data is read
		// before the connection closes, so the selection must hold its own rows.
		Connection c = DriverManager.getConnection("jdbc:h2:mem:j7");
		Statement st = c.createStatement();
		st.execute("create table sale(region varchar(10), amount double)");
		st.execute("insert into sale values('North', 12.5), ('South', 30), ('East', 7)");
		CCAMDataConverter conv = new CCAMDataConverter(st.executeQuery("select * from sale order by amount"));
		CCAMDataSelection ds = conv.getDataSelection();
		c.close();
		// H2 stores unquoted names in upper case, hence AMOUNT; the double column prints 7 as
		// "7.0".
		assertEquals("AMOUNT", ds.getColumnName(2));
		assertRows(ds, new Object[][] {{"East", "7.0"}, {"North", "12.5"}, {"South", "30.0"}});

		CCAMDataView view = new CCAMDataView("v");
		view.addLabelsColumn(1, null, ds);
		view.addYColumn(2, null, ds);
		assertEquals(3, view.getNumRows());
		assertEquals(30.0, ((Number) view.getValueAt(2, 0)).doubleValue(), 0);
		assertArrayEquals(new double[] {7, 12.5, 30}, view.getYSeries(0), 0);
		assertArrayEquals(new String[] {"East", "North", "South"}, view.getPointLabels());
		// With -1 as the lower bound and 1 as the upper one, the view keeps rows 0 and 1 and drops
		// South with 30.
		view.setMinMaxRow(-1, 1);
		assertEquals("a window bounded only above starts at the first row", 2, view.getNumRows());
		assertArrayEquals(new double[] {7, 12.5}, view.getYSeries(0), 0);

		Document dom = conv.getDOM();
		CCAMDataSelection fromDom = new CCAMDataSelection(ds.getId());
		fromDom.setData(dom);
		assertRows(fromDom, new Object[][] {{"East", "7.0"}, {"North", "12.5"}, {"South", "30.0"}});
		CCAMDataSelection fromDom2 = new CCAMDataSelection(ds.getId());
		fromDom2.setData(conv.getDOM2());
		assertRows(fromDom2, new Object[][] {{"East", "7.0"}, {"North", "12.5"}, {"South", "30.0"}});

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new CCAMXmlTransformation().transformToMarkupLanguage(dom,
				CCAMDataSelectionTest.class.getResourceAsStream("/data/rows.xsl"), out);
		assertEquals("REGION=East;North;South;|AMOUNT=7.0;12.5;30.0;|", out.toString().trim());
	}

	@Test
	public void xmlFileInColumnAndRecordLayouts() throws Exception {
		CCAMDataSelection columns = new CCAMDataSelection("byColumn");
		// The same file serves both selections; the test expects the selection's id to decide
		// which part is read, giving 2 rows for byColumn and 3 for byRecord.
		columns.setData(resource("sales.xml"));
		assertTrue(columns.isPopulated());
		// Column names sit at index 1 and up, with null at index 0; values read from XML keep
		// their text, so 30 stays "30".
		assertArrayEquals(new String[] {null, "Region", "Amount"}, columns.getColumnNames());
		assertRows(columns, new Object[][] {{"North", "12.5"}, {"South", "30"}});

		CCAMDataSelection records = new CCAMDataSelection("byRecord");
		records.setData(resource("sales.xml"));
		assertEquals("Amount", records.getColumnName(2));
		assertRows(records, new Object[][] {{"East", "7"}, {"West", "8.25"}, {"Centre", "10"}});

		// Whitespace text between the record's elements must not become extra columns or rows:
		// only East and 7 are expected.
		Document indented = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(
				"<STDATA><STDATASELECTION DATAID=\"r\"><STDATA_RECORD>\n <Region>East</Region>\n <Amount>7</Amount>\n"
						+ "</STDATA_RECORD></STDATASELECTION></STDATA>")));
		CCAMDataSelection fromDom = new CCAMDataSelection("r");
		fromDom.setData(indented);
		assertRows(fromDom, new Object[][] {{"East", "7"}});

		CCAMDataSelection missing = new CCAMDataSelection("x");
		// A missing file is expected to leave the selection unpopulated rather than throw.
		missing.setData(new File("no-such-file.xml"));
		assertFalse(missing.isPopulated());
	}

	@Test
	public void vectorsWithLeadingPlaceholder() {
		CCAMDataSelection ds = new CCAMDataSelection("v");
		Vector cols = new Vector(Arrays.asList(null, new Vector(Arrays.asList("a", "b")),
				new Vector(Arrays.asList(Integer.valueOf(1), Integer.valueOf(2)))));
		// Both vectors start with null at index 0 so that column n sits at index n, giving 2
		// columns, not 3.
		ds.setData(cols, new Vector(Arrays.asList(null, "Name", "Count")));
		assertEquals(2, ds.getNumColumns());
		assertEquals("Count", ds.getColumnName(2));
		assertRows(ds, new Object[][] {{"a", "1"}, {"b", "2"}});

		CCAMDataSelection gap = new CCAMDataSelection("g");
		gap.setData(new Vector(Arrays.asList(new Vector(), new Vector(Arrays.asList(1.0, 2.0)))), new Vector(Arrays.asList("A", "B")));
		CCAMDataView view = new CCAMDataView("v");
		view.addYColumn(1, null, gap);
		view.addYColumn(2, null, gap);
		assertEquals("an empty column leaves no common row", 0, view.getNumRows());
	}

	@Test
	public void bigintColumnsAndFailedReads() throws Exception {
		Connection c = DriverManager.getConnection("jdbc:h2:mem:j7big");
		// 5000000000 exceeds the int maximum of 2147483647, so this checks that the value comes
		// back whole as a long.
		ResultSet rs = c.createStatement().executeQuery("select cast(5000000000 as bigint)");
		CCAMDataSelection ds = new CCAMDataSelection("big");
		ds.setData(rs);
		assertTrue(ds.isPopulated());
		assertEquals(5000000000L, ((Number) ds.getDataItem(0, 1)).longValue());
		rs.close();
		// Reading the closed result set is expected to fail inside setData without throwing and to
		// leave isPopulated false, although the earlier read had succeeded.
		ds.setData(rs);
		c.close();
		assertFalse("a failed read leaves the selection unpopulated", ds.isPopulated());
	}
}

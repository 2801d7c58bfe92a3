package com.st.ccam.framework.data;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;
import org.w3c.dom.Document;

import com.st.ccam.framework.data.transform.CCAMDataConverter;
import com.st.ccam.framework.data.transform.CCAMXmlTransformation;

public class CCAMDataSelectionTest {

	private static File resource(String name) throws Exception {
		return new File(CCAMDataSelectionTest.class.getResource("/data/" + name).toURI());
	}

	private static void assertRows(CCAMDataSelection ds, Object[][] rows) {
		assertEquals(rows.length, ds.getNumRows());
		assertEquals(rows[0].length, ds.getNumColumns());
		for (int i = 0; i < rows.length; i++)
			for (int j = 0; j < rows[i].length; j++)
				assertEquals(rows[i][j], String.valueOf(ds.getDataItem(i, j + 1)));
	}

	@Test
	public void resultSetFeedsViewTableChartDomAndXslt() throws Exception {
		Connection c = DriverManager.getConnection("jdbc:h2:mem:j7");
		Statement st = c.createStatement();
		st.execute("create table sale(region varchar(10), amount double)");
		st.execute("insert into sale values('North', 12.5), ('South', 30), ('East', 7)");
		CCAMDataConverter conv = new CCAMDataConverter(st.executeQuery("select * from sale order by amount"));
		CCAMDataSelection ds = conv.getDataSelection();
		c.close();
		assertEquals("AMOUNT", ds.getColumnName(2));
		assertRows(ds, new Object[][] {{"East", "7.0"}, {"North", "12.5"}, {"South", "30.0"}});

		CCAMDataView view = new CCAMDataView("v");
		view.addLabelsColumn(1, null, ds);
		view.addYColumn(2, null, ds);
		assertEquals(3, view.getNumRows());
		assertEquals(30.0, ((Number) view.getValueAt(2, 0)).doubleValue(), 0);
		assertArrayEquals(new double[] {7, 12.5, 30}, view.getYSeries(0), 0);
		assertArrayEquals(new String[] {"East", "North", "South"}, view.getPointLabels());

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
		columns.setData(resource("sales.xml"));
		assertTrue(columns.isPopulated());
		assertArrayEquals(new String[] {null, "Region", "Amount"}, columns.getColumnNames());
		assertRows(columns, new Object[][] {{"North", "12.5"}, {"South", "30"}});

		CCAMDataSelection records = new CCAMDataSelection("byRecord");
		records.setData(resource("sales.xml"));
		assertEquals("Amount", records.getColumnName(2));
		assertRows(records, new Object[][] {{"East", "7"}, {"West", "8.25"}, {"Centre", "1"}});

		CCAMDataSelection missing = new CCAMDataSelection("x");
		missing.setData(new File("no-such-file.xml"));
		assertFalse(missing.isPopulated());
	}

	@Test
	public void vectorsWithLeadingPlaceholder() {
		CCAMDataSelection ds = new CCAMDataSelection("v");
		Vector cols = new Vector(Arrays.asList(null, new Vector(Arrays.asList("a", "b")),
				new Vector(Arrays.asList(Integer.valueOf(1), Integer.valueOf(2)))));
		ds.setData(cols, new Vector(Arrays.asList(null, "Name", "Count")));
		assertEquals(2, ds.getNumColumns());
		assertEquals("Count", ds.getColumnName(2));
		assertRows(ds, new Object[][] {{"a", "1"}, {"b", "2"}});
	}
}

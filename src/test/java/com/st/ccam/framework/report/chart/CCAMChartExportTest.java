/*
 * Checks that charts render to images and streams. A bar chart built from a simple data source is
 * exported as PNG to a temp file and as JPEG to a memory stream, and both must decode at the set
 * size with the style's fill colour present. The second test drives the older report chart through
 * a data selection, a data view and build() before export, and requires a failing write to throw
 * without leaving a displayable frame. The third covers the data source's text form and the
 * transposed chart data adapter.
 */
package com.st.ccam.framework.report.chart;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.junit.Test;

import com.st.ccam.framework.data.CCAMDataSelection;
import com.st.ccam.framework.data.CCAMDataView;
import com.st.ccam.framework.report.CCAMChartStyle;
import com.st.ccam.framework.report.chart.data.CCAMSimpleChartDataSource;
import com.st.ccam.framework.report.klg_implementation.KlgChartDataImpl;

public class CCAMChartExportTest {

	/**
	 * Scans every pixel, masking off the alpha byte on both sides so only RGB is compared; it
	 * returns on the first match and gives false when no pixel has that colour.
	 */
	private static boolean hasColor(BufferedImage img, Color c) {
		for (int x = 0; x < img.getWidth(); x++)
			for (int y = 0; y < img.getHeight(); y++)
				if ((img.getRGB(x, y) & 0xffffff) == (c.getRGB() & 0xffffff))
					return true;
		return false;
	}

	@Test
	public void chartExportsToPngAndJpegAtItsSize() throws Exception {
		CCAMSimpleChartDataSource data = new CCAMSimpleChartDataSource();
		// Series 0 gets three y values, one for each of the three point labels set next.
		data.setYSeries(0, new double[] {3, 9, 5});
		data.setPointLabels(new String[] {"a", "b", "c"});
		CCAMChartDataRenderer renderer = new CCAMChartDataRenderer(data);
		renderer.setChartType(CCAMChart.BAR);
		CCAMChartPlotStyle style = new CCAMChartPlotStyle();
		style.setFillColor(Color.red);
		renderer.addPlotStyle(style);
		CCAMChart chart = new CCAMChart("sales");
		chart.addDataRenderer(renderer);
		chart.setHeader("Sales");
		chart.setLegend(new CCAMChartLegend());
		chart.setLabelsVisible(true);
		chart.setWidth(320);
		chart.setHeight(240);

		File png = File.createTempFile("chart", ".png");
		chart.export(png, CCAMChart.PNG_EXPORT);
		BufferedImage img = ImageIO.read(png);
		assertEquals(320, img.getWidth());
		assertEquals(240, img.getHeight());
		assertTrue("the red bars are painted", hasColor(img, Color.red));

		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		chart.export(jpeg, CCAMChart.JPEG_EXPORT);
		byte[] bytes = jpeg.toByteArray();
		// A JPEG stream starts with the bytes 0xFF 0xD8; masking with 0xff turns the signed byte
		// -1 into 255 so it can equal 0xff.
		assertEquals(0xff, bytes[0] & 0xff);
		assertEquals(0xd8, bytes[1] & 0xff);
		img = ImageIO.read(new ByteArrayInputStream(bytes));
		assertEquals(320, img.getWidth());
		assertEquals(240, img.getHeight());
	}

	@Test
	public void olderChartPanelBuildsAndExports() throws Exception {
		CCAMDataSelection ds = new CCAMDataSelection("s");
		// The data is two inner vectors, one of strings and one of numbers, with the names L and
		// V; the view then takes column 1 as labels and column 2 as y values.
		ds.setData(new Vector(Arrays.asList(new Vector(Arrays.asList("x", "y")),
				new Vector(Arrays.asList(Double.valueOf(4), Double.valueOf(6))))), new Vector(Arrays.asList("L", "V")));
		CCAMDataView view = new CCAMDataView("v");
		view.addLabelsColumn(1, null, ds);
		view.addYColumn(2, null, ds);
		com.st.ccam.framework.report.CCAMChart chart = new com.st.ccam.framework.report.CCAMChart("old");
		chart.setWidth(300);
		chart.setHeight(200);
		chart.addYAxis("Value");
		chart.addDataView(view);
		CCAMChartStyle style = new CCAMChartStyle();
		style.setType(CCAMChartStyle.BAR);
		style.setFillColor(Color.green);
		chart.addChartStyle(style);
		chart.setHeader("Old");
		// build() comes after the axis, view and style are added and before export, which writes
		// what was built.
		chart.build();
		File png = File.createTempFile("old", ".png");
		chart.export(png.getPath(), "PNG");
		BufferedImage img = ImageIO.read(png);
		assertTrue(img.getWidth() > 100 && img.getHeight() > 100);
		assertTrue("the green bars are painted", hasColor(img, Color.green));
		try {
			// A path under a directory that does not exist must make export throw IOException
			// rather than return quietly.
			chart.export(new File(png.getParentFile(), "no-such-dir/old.png").getPath(), "PNG");
			fail("written into a missing directory");
		} catch (IOException e) {
		}
		// After a good and a failed export, every frame the JVM knows of must be non-displayable,
		// so export has to dispose of any window it makes on both paths.
		for (Frame f : Frame.getFrames())
			assertFalse("an export frees its window", f.isDisplayable());
	}

	@Test
	public void chartDataWithGapsDescribedAndTransposed() {
		// Even an empty data source prints the DATA SERIES heading.
		assertTrue(new CCAMSimpleChartDataSource().toString().contains("DATA SERIES"));
		CCAMSimpleChartDataSource data = new CCAMSimpleChartDataSource();
		data.setYSeries(0, new double[] {1, 2, 3, 4});
		// Series 1 is never set and series 2 has a single value, so later rows have gaps; the text
		// form must print null for those cells instead of failing.
		data.setYSeries(2, new double[] {5});
		assertTrue(data.toString(), data.toString().contains("4.0\t4.0\tnull\tnull"));
		KlgChartDataImpl transposed = new KlgChartDataImpl(data);
		// Once transposed, X series 0 must be as long as Y series 0, with one entry for each
		// original series.
		transposed.setTransposed(true);
		assertEquals("one X value for each original series", transposed.getYSeries(0).length, transposed.getXSeries(0).length);
	}
}

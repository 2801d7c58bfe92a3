/*
 * Stand-in for the JClass chart (the commercial library cannot be had): only the members this
 * project calls. A component holding its data views, axes, header, footer, legend and labels; its
 * chart area paints them plainly. There is no real chart engine.
 */
package com.klg.jclass.chart;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import com.klg.jclass.util.legend.JCLegend;

/** A chart. */
public class JCChart extends JComponent {
	private static final Color[] PALETTE = {Color.blue, Color.red, Color.green.darker(), Color.orange,
		Color.magenta, Color.cyan.darker(), Color.gray, Color.pink};

	private List dataViews = new ArrayList();
	private JLabel header = new JLabel("", SwingConstants.CENTER);
	private JLabel footer = new JLabel("", SwingConstants.CENTER);
	private JCLegend legend = new JCLegend();
	private JCChartArea chartArea = new JCChartArea(this);
	private JCChartLabelManager labelManager = new JCChartLabelManager();

	public JCChart() {
		setLayout(new BorderLayout());
		setBackground(Color.white);
		header.setVisible(false);
		footer.setVisible(false);
		add(header, BorderLayout.NORTH);
		add(footer, BorderLayout.SOUTH);
		add(legend, BorderLayout.EAST);
		add(chartArea, BorderLayout.CENTER);
		setSize(200, 200);
	}

	/** @return the view at that index, made and put there when it is new */
	public ChartDataView addDataView(int index) {
		ChartDataView view = new ChartDataView();
		if (index < dataViews.size())
			dataViews.set(index, view);
		else
			dataViews.add(view);
		return view;
	}

	public ChartDataView getDataView(int index) {
		return (ChartDataView) dataViews.get(index);
	}

	/** @return the data views, ChartDataView each */
	public List getDataViews() {
		return dataViews;
	}

	public JCChartArea getChartArea() {
		return chartArea;
	}

	public JCLegend getLegend() {
		return legend;
	}

	/** @return the header, a JLabel */
	public JComponent getHeader() {
		return header;
	}

	/** @return the footer, a JLabel */
	public JComponent getFooter() {
		return footer;
	}

	public JCChartLabelManager getChartLabelManager() {
		return labelManager;
	}

	/** @return the colour a series is painted in: its style's fill colour, else one of a palette */
	static Color seriesColor(ChartDataView view, int series) {
		JCChartStyle style = view.getChartStyle(series);
		if (style != null && style.getFillColor() != null)
			return style.getFillColor();
		return PALETTE[series % PALETTE.length];
	}

	protected void paintComponent(java.awt.Graphics g) {
		g.setColor(getBackground());
		g.fillRect(0, 0, getWidth(), getHeight());
	}
}

/*
 * Stand-in for the JClass chart legend manager (the commercial library cannot be had): only the
 * members this project calls or overrides. It lists a title item per data view, then an item per
 * series in the colour the chart paints it.
 */
package com.klg.jclass.chart;

import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.List;

import com.klg.jclass.util.legend.JCLegendItem;

/** Fills a chart's legend. */
public class JCChartLegendManager {
	protected JCChart chart;
	private List titles = new ArrayList();

	public JCChartLegendManager(JCChart chart) {
		this.chart = chart;
	}

	/** @return a list per data view: its title item, then one item per series */
	public List getLegendItems(FontMetrics fm) {
		List all = new ArrayList();
		titles.clear();
		List views = chart.getDataViews();
		for (int v = 0; v < views.size(); v++) {
			ChartDataView view = (ChartDataView) views.get(v);
			List items = new ArrayList();
			JCLegendItem title = new JCLegendItem("View " + (v + 1), null);
			titles.add(title);
			items.add(title);
			String[] labels = view.getDataSource() instanceof LabelledChartDataModel
				? ((LabelledChartDataModel) view.getDataSource()).getSeriesLabels() : null;
			for (int s = 0; s < view.getNumSeries(); s++) {
				String text = labels != null && s < labels.length ? labels[s] : "Series " + (s + 1);
				items.add(new JCLegendItem(text, JCChart.seriesColor(view, s)));
			}
			all.add(items);
		}
		return all;
	}

	/** @return true for a data view's title item */
	public boolean isTitleItem(JCLegendItem item) {
		return titles.contains(item);
	}
}

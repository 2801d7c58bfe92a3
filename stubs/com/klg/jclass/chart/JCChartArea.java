/*
 * Stand-in for the JClass chart area (the commercial library cannot be had): only the members
 * this project calls. It paints the plot plainly: one bar (bar and pie views) or point (other
 * views) per value of each series, the point labels, the chart labels and the axis titles.
 */
package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

/** The plot and axes of a chart. */
public class JCChartArea extends JComponent {
	private JCChart chart;
	private List xAxes = new ArrayList();
	private List yAxes = new ArrayList();
	private JComponent plotArea = new JPanel();

	JCChartArea(JCChart chart) {
		this.chart = chart;
		xAxes.add(new JCAxis());
		yAxes.add(new JCAxis());
		plotArea.setBackground(Color.white);
	}

	public JCAxis getXAxis(int index) {
		return index < xAxes.size() ? (JCAxis) xAxes.get(index) : null;
	}

	/** @return the y axis at that index, or null */
	public JCAxis getYAxis(int index) {
		return index < yAxes.size() ? (JCAxis) yAxes.get(index) : null;
	}

	public void setYAxis(int index, JCAxis axis) {
		if (index < yAxes.size())
			yAxes.set(index, axis);
		else
			yAxes.add(axis);
	}

	/** @return the plot area, whose background the plot is painted on */
	public JComponent getPlotArea() {
		return plotArea;
	}

	/**
	 * Elevation, rotation and depth are ignored in this stub, so every view is painted flat,
	 * unlike the JClass chart area, which uses these settings for its 3D look.
	 */
	public void setElevation(int elevation) {
	}

	public void setRotation(int rotation) {
	}

	public void setDepth(int depth) {
	}

	protected void paintComponent(Graphics g) {
		if (isOpaque() && getBackground() != null) {
			g.setColor(getBackground());
			g.fillRect(0, 0, getWidth(), getHeight());
		}
		g.setFont(getFont() != null ? getFont() : new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 10));
		FontMetrics fm = g.getFontMetrics();
		int left = 10 + fm.getHeight() * 2, top = 10, right = getWidth() - 10;
		int bottom = getHeight() - 10 - fm.getHeight() * 2;
		if (right <= left || bottom <= top)
			return;
		g.setColor(plotArea.getBackground());
		g.fillRect(left, top, right - left, bottom - top);

		List views = chart.getDataViews();
		int points = 0, slots = 0;
		double min = 0, max = 0;
		for (Iterator it = views.iterator(); it.hasNext();) {
			ChartDataView view = (ChartDataView) it.next();
			for (int s = 0; s < view.getNumSeries(); s++) {
				ChartDataViewSeries series = view.getSeries(s);
				points = Math.max(points, series.getLastPoint() + 1);
				for (int p = 0; p <= series.getLastPoint(); p++) {
					min = Math.min(min, series.getY(p));
					max = Math.max(max, series.getY(p));
				}
				slots++;
			}
		}
		JCAxis yAxis = getYAxis(0);
		if (yAxis.getMin() != null)
			min = yAxis.getMin().doubleValue();
		if (yAxis.getMax() != null)
			max = yAxis.getMax().doubleValue();
		if (max <= min)
			max = min + 1;
		g.setColor(getForeground());
		g.drawLine(left, top, left, bottom);
		g.drawLine(left, bottom, right, bottom);
		g.drawString(format(max), 2, top + fm.getAscent());
		g.drawString(format(min), 2, bottom);
		if (points > 0) {
			double slot = (right - left) / (double) points;
			int zero = yOf(Math.max(min, 0), min, max, top, bottom);
			int slot0 = 0;
			for (Iterator it = views.iterator(); it.hasNext();) {
				ChartDataView view = (ChartDataView) it.next();
				boolean bars = view.getChartType() == 9 || view.getChartType() == 11;
				String[] labels = view.getDataSource() instanceof LabelledChartDataModel
					? ((LabelledChartDataModel) view.getDataSource()).getPointLabels() : null;
				for (int s = 0; s < view.getNumSeries(); s++, slot0++) {
					ChartDataViewSeries series = view.getSeries(s);
					g.setColor(JCChart.seriesColor(view, s));
					for (int p = 0; p <= series.getLastPoint(); p++) {
						int y = yOf(series.getY(p), min, max, top, bottom);
						if (bars) {
							double w = slot * 0.8 / slots;
							int x = (int) (left + p * slot + slot * 0.1 + slot0 * w);
							g.fillRect(x, Math.min(y, zero), Math.max((int) w, 1), Math.abs(zero - y));
						} else {
							int x = (int) (left + p * slot + slot / 2);
							g.fillRect(x - 3, y - 3, 6, 6);
						}
					}
				}
				g.setColor(getForeground());
				for (int p = 0; labels != null && p < labels.length && p < points; p++)
					g.drawString(labels[p], (int) (left + p * slot + 2), bottom + fm.getAscent());
			}
			for (Iterator it = chart.getChartLabelManager().getChartLabels().iterator(); it.hasNext();) {
				JCChartLabel label = (JCChartLabel) it.next();
				JCDataIndex index = label.getDataIndex();
				if (index == null || index.series >= index.view.getNumSeries()
						|| index.point > index.view.getSeries(index.series).getLastPoint())
					continue;
				int y = yOf(index.view.getSeries(index.series).getY(index.point), min, max, top, bottom);
				g.drawString(((javax.swing.JLabel) label.getComponent()).getText(),
					(int) (left + index.point * slot + 2), Math.max(y - 2, top + fm.getAscent()));
			}
		}
		JCAxisTitle xTitle = getXAxis(0).getTitle();
		if (xTitle != null && xTitle.getText() != null)
			g.drawString(xTitle.getText(), (left + right - fm.stringWidth(xTitle.getText())) / 2,
				bottom + fm.getHeight() + fm.getAscent());
		JCAxisTitle yTitle = yAxis.getTitle();
		if (yTitle != null && yTitle.getText() != null)
			g.drawString(yTitle.getText(), 2, (top + bottom) / 2);
	}

	private static int yOf(double value, double min, double max, int top, int bottom) {
		return (int) (bottom - (value - min) / (max - min) * (bottom - top));
	}

	private static String format(double value) {
		return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
	}
}

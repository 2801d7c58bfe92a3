/*
 * Stand-in for the JClass legend (the commercial library cannot be had): only the members this
 * project calls. It paints the items its chart legend manager gives, one a line.
 */
package com.klg.jclass.util.legend;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;

import com.klg.jclass.chart.JCChartLegendManager;

/** A chart legend. */
public class JCLegend extends JComponent {
	private JCChartLegendManager populator;

	public JCLegend() {
		setVisible(false);
	}

	public void setLegendPopulator(JCChartLegendManager populator) {
		this.populator = populator;
	}

	/**
	 * This stub ignores the renderer, orientation and anchor, while JClass's legend uses them to
	 * draw and place itself.
	 */
	public void setLegendRenderer(JCChartLegendManager renderer) {
	}

	public void setOrientation(int orientation) {
	}

	public void setAnchor(int anchor) {
	}

	private List items() {
		List all = new ArrayList();
		if (populator != null) {
			for (Iterator it = populator.getLegendItems(getFontMetrics(getFont())).iterator(); it.hasNext();)
				all.addAll((List) it.next());
		}
		return all;
	}

	public Dimension getPreferredSize() {
		FontMetrics fm = getFontMetrics(getFont());
		int width = 0;
		List items = items();
		for (Iterator it = items.iterator(); it.hasNext();)
			width = Math.max(width, fm.stringWidth(((JCLegendItem) it.next()).text));
		return new Dimension(width + 24, items.size() * (fm.getHeight() + 2) + 8);
	}

	protected void paintComponent(Graphics g) {
		if (isOpaque() || getBackground() != null) {
			g.setColor(getBackground());
			g.fillRect(0, 0, getWidth(), getHeight());
		}
		FontMetrics fm = g.getFontMetrics(getFont());
		g.setFont(getFont());
		int y = 4;
		for (Iterator it = items().iterator(); it.hasNext();) {
			JCLegendItem item = (JCLegendItem) it.next();
			if (item.color != null) {
				g.setColor(item.color);
				g.fillRect(4, y + 2, fm.getAscent() - 2, fm.getAscent() - 2);
			}
			g.setColor(getForeground());
			g.drawString(item.text, 20, y + fm.getAscent());
			y += fm.getHeight() + 2;
		}
	}
}

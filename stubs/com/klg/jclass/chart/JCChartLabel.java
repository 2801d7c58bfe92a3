/*
 * Stand-in for the JClass chart label (the commercial library cannot be had): a JLabel tied to a
 * data point, painted by the chart above that point.
 */
package com.klg.jclass.chart;

import javax.swing.JComponent;
import javax.swing.JLabel;

/** A label on a data point. */
public class JCChartLabel {
	private JLabel component;
	private JCDataIndex dataIndex;

	public JCChartLabel(String text) {
		component = new JLabel(text);
	}

	public JComponent getComponent() {
		return component;
	}

	public void setAttachMethod(int method) {
	}

	public void setDataIndex(JCDataIndex index) {
		dataIndex = index;
	}

	public JCDataIndex getDataIndex() {
		return dataIndex;
	}
}

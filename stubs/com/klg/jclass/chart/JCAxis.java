/*
 * Stand-in for the JClass chart axis (the commercial library cannot be had): only the members
 * this project calls. The chart paints its title and uses its bounds.
 */
package com.klg.jclass.chart;

import java.awt.Font;

/** A chart axis. */
public class JCAxis {
	private JCAxisTitle title;
	private Double min;
	private Double max;

	public void setTitle(JCAxisTitle title) {
		this.title = title;
	}

	public JCAxisTitle getTitle() {
		return title;
	}

	public void setVertical(boolean vertical) {
	}

	public void setPlacement(int placement) {
	}

	public void setFont(Font font) {
	}

	public void setAnnotationMethod(int method) {
	}

	public void setAnnotationRotation(int rotation) {
	}

	public void setMin(double min) {
		this.min = Double.valueOf(min);
	}

	/** @return the lowest value shown, or null to fit the data */
	public Double getMin() {
		return min;
	}

	public void setMax(double max) {
		this.max = Double.valueOf(max);
	}

	/** @return the highest value shown, or null to fit the data */
	public Double getMax() {
		return max;
	}

	public void setGridVisible(boolean visible) {
	}
}

/*
 * Stand-in for the JClass chart axis (the commercial library cannot be had): only the members
 * this project calls. The chart paints its title and uses its bounds.
 */
package com.klg.jclass.chart;

import java.awt.Font;

/** A chart axis. */
public class JCAxis {
	private JCAxisTitle title;
	private boolean vertical;
	private int placement;
	private Font font;
	private int annotationMethod;
	private int annotationRotation;
	private Double min;
	private Double max;
	private boolean gridVisible;

	public void setTitle(JCAxisTitle title) {
		this.title = title;
	}

	public JCAxisTitle getTitle() {
		return title;
	}

	public void setVertical(boolean vertical) {
		this.vertical = vertical;
	}

	public void setPlacement(int placement) {
		this.placement = placement;
	}

	public void setFont(Font font) {
		this.font = font;
	}

	public Font getFont() {
		return font;
	}

	public void setAnnotationMethod(int method) {
		annotationMethod = method;
	}

	public void setAnnotationRotation(int rotation) {
		annotationRotation = rotation;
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
		gridVisible = visible;
	}
}

/*
 * Stand-in for the JClass markup driver interface (the commercial library cannot be had).
 */
package com.klg.jclass.page;

import java.awt.Color;
import java.awt.Image;
import java.awt.image.ImageObserver;

/** A graphics driver that writes markup, and writes images into it. */
public interface Markup {
	/**
	 * Writes an image at the given size.
	 * @param hAlign "left", "center" or "right", or null
	 * @param vAlign "top", "middle" or "bottom", or null
	 */
	void outputImage(Image image, int width, int height, Color background, ImageObserver observer,
			String hAlign, String vAlign);
}

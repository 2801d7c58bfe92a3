/*
 * Stand-in for the JClass image render properties (the commercial library cannot be had): only
 * the members the fragments call, and a constructor to make one.
 */
package com.klg.jclass.page.render;

import com.klg.jclass.page.JCUnit;

/** How an image is shown: its source, size and alignment. */
public class ImageRender {
	private Object image;
	private JCUnit.Dimension size;
	private int alignment;
	private int verticalAlignment;

	/**
	 * @param image an Image, ImageIcon, Component or EPSImage
	 * @param size the size shown; a zero side follows the image's aspect
	 */
	public ImageRender(Object image, JCUnit.Dimension size, int alignment, int verticalAlignment) {
		this.image = image;
		this.size = size;
		this.alignment = alignment;
		this.verticalAlignment = verticalAlignment;
	}

	public Object getImage() {
		return image;
	}

	public JCUnit.Dimension getSize() {
		return size;
	}

	public int getAlignment() {
		return alignment;
	}

	public int getVerticalAlignment() {
		return verticalAlignment;
	}
}

/*
 * Stand-in for the JClass server-side rendering interface (the commercial library cannot be had).
 */
package com.klg.jclass.util;

import java.awt.Graphics;

/** A component that can paint itself when it is not on screen. */
public interface ServerRenderable {
	/** Gives the component the graphics it is measured against. */
	void setGraphics(Graphics g);

	/** Paints the component into the graphics. */
	void serverPaint(Graphics g);
}

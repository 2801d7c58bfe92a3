/*
 * A fake Markup driver that is also a Graphics2D, so it can be passed wherever the marker expects
 * a graphics context. It keeps the arguments of the latest outputImage call in package fields for
 * the tests to read. Every inherited drawing method throws UnsupportedOperationException, so any
 * path through the marker that tries to paint, transform or query the context instead of calling
 * outputImage fails the test loudly.
 */
package com.klg.jclass.page.render;

import java.awt.Color;
import java.awt.Image;
import java.awt.image.ImageObserver;

import com.klg.jclass.page.Markup;

/** A Markup driver for tests: it records the images it is given and does no drawing. */
class RecordingMarkup extends java.awt.Graphics2D implements Markup {
	/**
	 * Set only by outputImage and overwritten on each call, so after several draws it shows the
	 * latest one only.
	 */
	Image image;
	int width, height;
	/**
	 * Each call writes both alignments, nulls included, which is why a test can assert null for
	 * one alignment right after an earlier draw had set it.
	 */
	String hAlign, vAlign;

	/**
	 * Records its arguments and draws nothing; the background colour and the observer are dropped,
	 * so no test can check them through this driver.
	 */
	public void outputImage(Image image, int width, int height, Color background, ImageObserver observer,
			String hAlign, String vAlign) {
		this.image = image;
		this.width = width;
		this.height = height;
		this.hAlign = hAlign;
		this.vAlign = vAlign;
	}

	/**
	 * Returns the exception instead of throwing it, so each stub can read "throw no()", which the
	 * compiler accepts as ending methods that must return a value.
	 */
	static RuntimeException no() {
		return new UnsupportedOperationException();
	}

	/**
	 * From here on, each stub stands in for one Graphics2D or Graphics method; none of them keeps
	 * any state.
	 */
	public void scale(double a0, double a1) { throw no(); }
	public void fill(java.awt.Shape a0) { throw no(); }
	public void transform(java.awt.geom.AffineTransform a0) { throw no(); }
	public void rotate(double a0, double a1, double a2) { throw no(); }
	public void rotate(double a0) { throw no(); }
	public boolean hit(java.awt.Rectangle a0, java.awt.Shape a1, boolean a2) { throw no(); }
	public java.awt.Paint getPaint() { throw no(); }
	public void setPaint(java.awt.Paint a0) { throw no(); }
	public void draw(java.awt.Shape a0) { throw no(); }
	/**
	 * The image-drawing overloads throw as well, so the marker's image must reach the driver
	 * through outputImage and not through drawImage.
	 */
	public boolean drawImage(java.awt.Image a0, java.awt.geom.AffineTransform a1, java.awt.image.ImageObserver a2) { throw no(); }
	public void drawImage(java.awt.image.BufferedImage a0, java.awt.image.BufferedImageOp a1, int a2, int a3) { throw no(); }
	public void drawRenderedImage(java.awt.image.RenderedImage a0, java.awt.geom.AffineTransform a1) { throw no(); }
	public void drawRenderableImage(java.awt.image.renderable.RenderableImage a0, java.awt.geom.AffineTransform a1) { throw no(); }
	public void drawString(String a0, float a1, float a2) { throw no(); }
	public void drawString(String a0, int a1, int a2) { throw no(); }
	public void drawString(java.text.AttributedCharacterIterator a0, float a1, float a2) { throw no(); }
	public void drawString(java.text.AttributedCharacterIterator a0, int a1, int a2) { throw no(); }
	public void drawGlyphVector(java.awt.font.GlyphVector a0, float a1, float a2) { throw no(); }
	/**
	 * Queries such as the device configuration and the font render context also throw, so the
	 * marker may not read them from a Markup driver.
	 */
	public java.awt.GraphicsConfiguration getDeviceConfiguration() { throw no(); }
	public void setComposite(java.awt.Composite a0) { throw no(); }
	public void setStroke(java.awt.Stroke a0) { throw no(); }
	public void setRenderingHint(java.awt.RenderingHints.Key a0, Object a1) { throw no(); }
	public Object getRenderingHint(java.awt.RenderingHints.Key a0) { throw no(); }
	public void setRenderingHints(java.util.Map a0) { throw no(); }
	public void addRenderingHints(java.util.Map a0) { throw no(); }
	public java.awt.RenderingHints getRenderingHints() { throw no(); }
	public void translate(double a0, double a1) { throw no(); }
	public void translate(int a0, int a1) { throw no(); }
	public void shear(double a0, double a1) { throw no(); }
	public void setTransform(java.awt.geom.AffineTransform a0) { throw no(); }
	public java.awt.geom.AffineTransform getTransform() { throw no(); }
	public java.awt.Composite getComposite() { throw no(); }
	public void setBackground(java.awt.Color a0) { throw no(); }
	public java.awt.Color getBackground() { throw no(); }
	public java.awt.Stroke getStroke() { throw no(); }
	public void clip(java.awt.Shape a0) { throw no(); }
	public java.awt.font.FontRenderContext getFontRenderContext() { throw no(); }
	/**
	 * create throws, so the marker can't work on a derived graphics copy of this driver.
	 */
	public java.awt.Graphics create() { throw no(); }
	public void setColor(java.awt.Color a0) { throw no(); }
	/**
	 * dispose throws, so disposing the driver after drawing would fail the test.
	 */
	public void dispose() { throw no(); }
	public java.awt.Color getColor() { throw no(); }
	/**
	 * Painting primitives such as fillRect throw too, so a background fill done through the
	 * Graphics API would fail the test.
	 */
	public void fillRect(int a0, int a1, int a2, int a3) { throw no(); }
	public boolean drawImage(java.awt.Image a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, java.awt.image.ImageObserver a9) { throw no(); }
	public boolean drawImage(java.awt.Image a0, int a1, int a2, java.awt.image.ImageObserver a3) { throw no(); }
	public boolean drawImage(java.awt.Image a0, int a1, int a2, java.awt.Color a3, java.awt.image.ImageObserver a4) { throw no(); }
	public boolean drawImage(java.awt.Image a0, int a1, int a2, int a3, int a4, java.awt.image.ImageObserver a5) { throw no(); }
	public boolean drawImage(java.awt.Image a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, java.awt.Color a9, java.awt.image.ImageObserver a10) { throw no(); }
	public boolean drawImage(java.awt.Image a0, int a1, int a2, int a3, int a4, java.awt.Color a5, java.awt.image.ImageObserver a6) { throw no(); }
	public void clipRect(int a0, int a1, int a2, int a3) { throw no(); }
	public java.awt.Font getFont() { throw no(); }
	public java.awt.FontMetrics getFontMetrics(java.awt.Font a0) { throw no(); }
	public void drawLine(int a0, int a1, int a2, int a3) { throw no(); }
	public void drawPolygon(int[] a0, int[] a1, int a2) { throw no(); }
	public void fillPolygon(int[] a0, int[] a1, int a2) { throw no(); }
	public java.awt.Rectangle getClipBounds() { throw no(); }
	public void setPaintMode() { throw no(); }
	public void setXORMode(java.awt.Color a0) { throw no(); }
	public void setFont(java.awt.Font a0) { throw no(); }
	public void setClip(int a0, int a1, int a2, int a3) { throw no(); }
	public void setClip(java.awt.Shape a0) { throw no(); }
	public java.awt.Shape getClip() { throw no(); }
	public void copyArea(int a0, int a1, int a2, int a3, int a4, int a5) { throw no(); }
	public void clearRect(int a0, int a1, int a2, int a3) { throw no(); }
	public void drawRoundRect(int a0, int a1, int a2, int a3, int a4, int a5) { throw no(); }
	public void fillRoundRect(int a0, int a1, int a2, int a3, int a4, int a5) { throw no(); }
	public void drawOval(int a0, int a1, int a2, int a3) { throw no(); }
	public void fillOval(int a0, int a1, int a2, int a3) { throw no(); }
	public void drawArc(int a0, int a1, int a2, int a3, int a4, int a5) { throw no(); }
	public void fillArc(int a0, int a1, int a2, int a3, int a4, int a5) { throw no(); }
	public void drawPolyline(int[] a0, int[] a1, int a2) { throw no(); }
}

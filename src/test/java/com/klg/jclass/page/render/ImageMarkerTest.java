/*
 * Checks that an image marker passes its picture to a Markup driver at the size its render asks
 * for: units become points, the picture is rescaled when needed, and a zero height is filled in
 * from the aspect ratio. It also checks that the marker rejects a source that is not an image and
 * how it answers image updates.
 */
package com.klg.jclass.page.render;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;

import org.junit.Test;

import com.klg.jclass.page.JCUnit;

public class ImageMarkerTest {

	@Test
	public void drawsTheImageScaledToItsSizeThroughTheMarkupDriver() {
		BufferedImage picture = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
		// One inch is 72 points, so the 1 x 0.5 inch size becomes 72 x 36, and the 40-pixel-wide
		// picture is expected to reach the driver rescaled to 72 pixels.
		ImageMarker marker = new ImageMarker(new ImageRender(picture, new JCUnit.Dimension(JCUnit.INCHES, 1, 0.5), 3, 0));
		RecordingMarkup driver = new RecordingMarkup();
		marker.draw(driver);
		assertEquals("one inch is 72 points", 72, driver.width);
		assertEquals(36, driver.height);
		assertEquals(72, driver.image.getWidth(null));
		assertEquals("right", driver.hAlign);
		assertNull(driver.vAlign);

		// At 40 x 20 points the size already matches the 40 x 20 picture, and the test expects the
		// very same image object, not a scaled copy.
		ImageMarker embedded = new ImageMarker(new ImageRender(picture, new JCUnit.Dimension(JCUnit.POINTS, 40, 20), 0, 6), true);
		embedded.draw(driver);
		assertEquals(40, driver.width);
		assertEquals(20, driver.height);
		assertSame(picture, driver.image);
		assertEquals("top", driver.vAlign);
		assertNull(driver.hAlign);

		// With width 80 and height 0, the height comes from the picture's 2:1 ratio: 80 * 20 / 40
		// = 40.
		new ImageMarker(new ImageRender(picture, new JCUnit.Dimension(JCUnit.POINTS, 80, 0), 0, 0)).draw(driver);
		assertEquals("the missing height keeps the image's aspect ratio", 40, driver.height);
		assertEquals(40, driver.image.getHeight(null));
	}

	@Test
	public void otherDriversAndSourcesAndImageUpdates() {
		BufferedImage picture = new BufferedImage(4, 2, BufferedImage.TYPE_INT_RGB);
		ImageMarker marker = new ImageMarker(new ImageRender(picture, new JCUnit.Dimension(JCUnit.POINTS, 0, 0), 0, 0));
		BufferedImage canvas = new BufferedImage(4, 2, BufferedImage.TYPE_INT_ARGB);
		marker.draw(canvas.createGraphics());
		assertEquals("only a Markup driver is given the image", 0, canvas.getRGB(0, 0));
		try {
			new ImageMarker(new ImageRender("not an image", new JCUnit.Dimension(JCUnit.POINTS, 0, 0), 0, 0))
					.draw(new RecordingMarkup());
			fail("a string is not an image source");
		} catch (IllegalArgumentException e) {
		}
		assertTrue(marker.imageUpdate(picture, java.awt.image.ImageObserver.WIDTH | java.awt.image.ImageObserver.HEIGHT, 0, 0, 30, 15));
		assertEquals(30, marker.bounds.width, 0);
		// Returning false once ALLBITS is set follows the ImageObserver rule that no more updates
		// are wanted.
		assertFalse(marker.imageUpdate(picture, java.awt.image.ImageObserver.WIDTH | java.awt.image.ImageObserver.HEIGHT
				| java.awt.image.ImageObserver.ALLBITS, 0, 0, 99, 99));
		assertEquals("a known width is kept", 30, marker.bounds.width, 0);
	}
}

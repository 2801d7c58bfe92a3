/*
 * Stand-in for the JClass component encoder (the commercial library cannot be had): only the
 * members this project calls. It paints a component into an image and writes it with ImageIO.
 */
package com.klg.jclass.util.swing.encode;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/** Encodes components as images. */
public class JCEncodeComponent {
	public static final int PNG = 1;
	public static final int JPEG = 2;

	/** Writes the component, at its size, as a PNG or JPEG file. */
	public static void encode(int format, Component component, File file) throws EncoderException, IOException {
		OutputStream out = new FileOutputStream(file);
		try {
			encode(format, component, out);
		} finally {
			out.close();
		}
	}

	/** Writes the component, at its size, as PNG or JPEG. */
	public static void encode(int format, Component component, OutputStream out) throws EncoderException, IOException {
		String type = format == PNG ? "png" : format == JPEG ? "jpg" : null;
		if (type == null)
			throw new EncoderException("Unknown encoding " + format);
		Dimension size = component.getSize();
		if (size.width <= 0 || size.height <= 0)
			size = component.getPreferredSize();
		if (!ImageIO.write(paint(component, size.width, size.height), type, out))
			throw new EncoderException("No " + type + " writer");
	}

	/** @return the component painted, laid out at the given size, on white */
	public static BufferedImage paint(Component component, int width, int height) {
		BufferedImage image = new BufferedImage(Math.max(width, 1), Math.max(height, 1), BufferedImage.TYPE_INT_RGB);
		component.setSize(image.getWidth(), image.getHeight());
		layout(component);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		component.printAll(g);
		g.dispose();
		return image;
	}

	private static void layout(Component component) {
		if (component instanceof Container) {
			Container container = (Container) component;
			container.doLayout();
			for (int i = 0; i < container.getComponentCount(); i++)
				layout(container.getComponent(i));
		}
	}
}

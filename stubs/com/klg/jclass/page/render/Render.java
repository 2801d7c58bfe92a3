/*
 * Stand-in for the JClass page-layout render base class (the commercial library cannot be had):
 * only the members the fragments use.
 */
package com.klg.jclass.page.render;

import com.klg.jclass.page.JCUnit;

/** Something drawn in a page, within its bounds. */
public abstract class Render implements Cloneable {
	/** The size it takes; zero until known. */
	protected JCUnit.Dimension bounds = new JCUnit.Dimension(JCUnit.POINTS, 0, 0);

	public Object clone() {
		try {
			Render copy = (Render) super.clone();
			copy.bounds = new JCUnit.Dimension(bounds.units, bounds.width, bounds.height);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
}

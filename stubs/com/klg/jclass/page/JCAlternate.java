/*
 * Stand-in for the JClass page-layout alternating colours (the commercial library cannot be had):
 * only the constructor this project calls. The report code colours each cell itself.
 */
package com.klg.jclass.page;

import java.awt.Color;

/** Two colours that rows or columns alternate between. */
public class JCAlternate {
	public JCAlternate(Color first, Color second, boolean onRows) {
	}
}

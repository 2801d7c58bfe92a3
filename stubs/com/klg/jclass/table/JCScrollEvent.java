/*
 * Stand-in for the JClass table scroll event (the commercial library cannot be had).
 */
package com.klg.jclass.table;

import java.util.EventObject;

/** A table scrolled. */
public class JCScrollEvent extends EventObject {
	public JCScrollEvent(Object source) {
		super(source);
	}
}

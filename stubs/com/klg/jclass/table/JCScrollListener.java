/*
 * Stand-in for the JClass table scroll listener (the commercial library cannot be had).
 */
package com.klg.jclass.table;

import java.util.EventListener;

/** Told when a table scrolls. */
public interface JCScrollListener extends EventListener {
	void scroll(JCScrollEvent e);

	void afterScroll(JCScrollEvent e);
}

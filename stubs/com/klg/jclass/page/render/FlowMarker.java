/*
 * Stand-in for the JClass flow marker interface (the commercial library cannot be had).
 */
package com.klg.jclass.page.render;

/** Marks a render that sits in a text flow. */
public interface FlowMarker {
}

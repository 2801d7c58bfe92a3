/*
 * Stand-in for the JClass cell Editor interface (the commercial library cannot be had): a
 * type only, no member of it is called by the fragments.
 */
package com.klg.jclass.cell;

/** A table cell editor. */
public interface JCCellEditor {
}

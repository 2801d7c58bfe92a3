/*
 * Stand-in for the JClass table data listener (the commercial library cannot be had): a type
 * only, no member of it is called by the fragments.
 */
package com.klg.jclass.table;

import java.util.EventListener;

/** Told when a table's data changes. */
public interface JCTableDataListener extends EventListener {
}

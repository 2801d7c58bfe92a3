/*
 * Stand-in for the JClass table data model (the commercial library cannot be had): a type only,
 * no member of it is called by the fragments.
 */
package com.klg.jclass.table;

/** The data a table shows. */
public interface TableDataModel {
}

/*
 * Stand-in for the JClass EPS image type (the commercial library cannot be had): a marker type
 * only; this stand-in reads no EPS data.
 */
package com.klg.jclass.page;

/** An Encapsulated PostScript image source. */
public class EPSImage {
}

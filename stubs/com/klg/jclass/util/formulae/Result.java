/*
 * Stand-in for the JClass formulae result type (the commercial library cannot be had).
 */
package com.klg.jclass.util.formulae;

/** What evaluating an expression gives; a result is an expression that evaluates to itself. */
public interface Result extends Expression {
}

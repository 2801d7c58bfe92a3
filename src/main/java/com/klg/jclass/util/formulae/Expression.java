package com.klg.jclass.util.formulae;

/**
 * Basic interface to an expression.
 */
public interface Expression extends Cloneable {

    public Object clone() throws CloneNotSupportedException;
    /**
     * Evaluating a variable with no value throws ArithmeticException rather than returning a
     * result.
     */
    public Result evaluate();

}

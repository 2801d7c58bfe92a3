/*
 * Holds one number and answers only numberValue; matrixValue and vectorValue throw
 * UnsupportedOperationException.
 */
package com.klg.jclass.util.formulae;

/**
 * A simple scalar value
 */
public class MathScalar extends MathValue {

    protected Number realValue;

    public MathScalar() {
        realValue = new Double(0.0);
    }

    public MathScalar(double val) {
        realValue = new Double(val);
    }
    
    public MathScalar(int val) {
        realValue = new Integer(val);
    }
    
    public MathScalar(Number val) {
        realValue = cloneNumber(val);
    }
    
    /**
     * Only Integer is kept as it is; any other Number becomes a Double, so Long 5 is stored as
     * 5.0.
     */
    private Number cloneNumber(Number orig) {
        if (orig instanceof Integer) {
            return new Integer(orig.intValue());
        } else {
            return new Double(orig.doubleValue());
        }
    }

    public Number[][] matrixValue() {
        throw new UnsupportedOperationException("Can't return a scalar as a matrix");
    }
    
    public Number numberValue() {
        return realValue;
    }
    
    public String toString() {
        return realValue.toString();
    }
    
    public Number[] vectorValue() {
        throw new UnsupportedOperationException("Can't return a scalar as a vector");
    }

}

/*
 * Base for results that can be read as a matrix, vector or scalar; each value evaluates to itself
 * and can carry a NumberFormat.
 */
package com.klg.jclass.util.formulae;

import java.text.NumberFormat;

/**
 * Result that is retrievable as a matrix, vector or scalar of Number objects.
 */
public abstract class MathValue implements Result, Cloneable {
    public NumberFormat dataFormat;
    
    

    public abstract Number[][] matrixValue();

    public abstract Number numberValue();

    public abstract Number[] vectorValue();

    public Object clone() {
        try {
            // The copy is shallow, so the clone shares dataFormat; because the class implements
            // Cloneable, the catch is not reached.
            return super.clone();
        }
        catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public Result evaluate() {
        return this;
    }
    public NumberFormat getDataFormat() {
        return this.dataFormat;
    }
    
    public void setDataFormat(NumberFormat nf) {
        this.dataFormat = nf;
    }
}

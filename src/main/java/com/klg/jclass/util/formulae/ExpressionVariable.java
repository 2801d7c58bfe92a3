/*
 * Keeps one shared variable per pair of context object and name in a static registry.
 * createVariable and getVariable return the registered instance, or register a new one with no
 * value; setVariable does the same and then sets the value. Evaluating passes the call on to the
 * bound expression, and throws ArithmeticException when no value is bound.
 */
package com.klg.jclass.util.formulae;

import java.util.HashMap;

/**
 * An expression that can be used as a variable is a formula.
 */
public class ExpressionVariable implements Expression, Cloneable {
    protected String name;
    protected Object context;
    protected Expression value;
    /**
     * Each registered variable is both key and value, so a new probe that is equal to it can fetch
     * the shared instance.
     */
    protected static HashMap variableMap = new HashMap();

    private ExpressionVariable(Object context, String name, Expression value) {

            this.context = context;
            this.name = new String(name);
            this.value = value;

    }


    public Object clone() {
        // Returning the same instance keeps every copy tied to the one registered binding.
        return this;
    }

    public static ExpressionVariable createVariable(Object context, String name) {
        ExpressionVariable var = new ExpressionVariable(context, name, null);

        // The probe's value is null, but equality ignores the value, so the lookup still finds the
        // variable that is already registered.
        if (variableMap.containsKey(var)) {
            return (ExpressionVariable)variableMap.get(var);
        }
        variableMap.put(var, var);
        return var;
    }

    public boolean equals(Object o) {
        if (o == null || !(o instanceof ExpressionVariable)) {
            return false;
        }

        ExpressionVariable other = (ExpressionVariable)o;
        // The context is matched by reference and the name by content, so two equal but distinct
        // context objects give two separate variables.
        if (other.context == this.context && name.equals(other.name)) {
            return true;
        }
        return false;
    }

    public Result evaluate() {
        if (value == null) {
            throw new ArithmeticException("Undefined variable \"" + name + "\" in context " + context);
        }

        return value.evaluate();
    }

    public Expression getValue() {
        return value;
    }

    public static ExpressionVariable getVariable(Object context, String name) {
        ExpressionVariable var = new ExpressionVariable(context, name, null);

        if (variableMap.containsKey(var)) {
            return (ExpressionVariable)variableMap.get(var);
        }
        variableMap.put(var, var);
        return var;
    }

    public int hashCode() {
        // A null context makes this throw NullPointerException, so such a variable cannot be
        // registered.
        return context.hashCode() * 31 + name.hashCode();
    }

    public void setValue(Expression expr) {
        this.value = expr;
    }

    public static ExpressionVariable setVariable(Object context, String name, Expression value) {
        ExpressionVariable var = new ExpressionVariable(context, name, null);

        if (variableMap.containsKey(var)) {
            ExpressionVariable existing = (ExpressionVariable)variableMap.get(var);
            // The value is changed on the shared instance, so anyone already holding it sees the
            // new binding.
            existing.value = value;
            return existing;
        }
        var.value = value;
        variableMap.put(var, var);
        return var;
    }

}

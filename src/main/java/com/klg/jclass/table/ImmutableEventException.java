package com.klg.jclass.table;

/**
 * This exception is thrown when an attempt is made to alter an immutable event object.
 *
 */
public class ImmutableEventException extends RuntimeException
{
    /**
     * Constructs an ImmutableEventException with a null detail message.
     */
    public ImmutableEventException() {
        super();
    }
    /**
     * Constructs an ImmutableEventException with a detail message.
     */
    public ImmutableEventException(String s){
        super(s);
    }
}

/*
 * Stand-in for the JClass page-layout exception (the commercial library cannot be had).
 * This stand-in has no frame limits, so nothing throws it; callers still catch it.
 */
package com.klg.jclass.page;

/** Raised when output does not fit in a frame. */
public class EndOfFrameException extends Exception {
}

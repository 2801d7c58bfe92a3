package com.st.ccam.framework.settings;

/**
 * Exception when working with updating and removing properties
 *
 */
public class CCAMSettingsException extends Exception {

    /**
     * Every message is prefixed so these errors can be told apart in logs. The no-arg constructor
     * adds no prefix.
     */
    private static String messagePrefix = "CCAMSettingsException : ";

    /**
     * Create a default exception
     */
    public CCAMSettingsException() {
        super();
    }

    /**
     * Create a default exception;
     * add some text message
     *
     * @param  m  the error message string
     */
    public CCAMSettingsException(String m) {
        super(messagePrefix+m);
    }
}

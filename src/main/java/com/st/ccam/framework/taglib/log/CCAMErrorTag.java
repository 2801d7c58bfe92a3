package com.st.ccam.framework.taglib.log;

/**
* Tag : CCAMError
* This class is used as a JSP Tag in the TLD file.<Br>
* This Tag produces one log message at level Error.
*
* Example of use in a jsp : logCategory=whatever is this example
* <pre>
* &lt;CCAM:Error category="logCategory"&gt;whatever&lt;/CCAM:Error&gt;
* </pre>
*
*  @see CCAMLoggerTag
*/
public class CCAMErrorTag extends CCAMLoggerTag {

    /**
    * Produce the log message for error level.
    * @param message the error message.
    */
    protected void display(String message) {
        // Relies on lw built by doEndTag; it is null if setup threw.
        lw.error(message);
    }
}

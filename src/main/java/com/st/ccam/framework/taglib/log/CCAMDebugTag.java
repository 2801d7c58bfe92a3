package com.st.ccam.framework.taglib.log;

/**
* Tag : CCAMDebug
* This class is used as a JSP Tag in the TLD file.<Br>
* This Tag is not a generic log tag, as the log message is produced only if the logger is set for debugging.
*
* Example of use in a jsp : logCategory=whatever is this example
* <pre>
* &lt;CCAM:Debug category="logCategory"&gt;whatever&lt;/CCAM:Debug&gt;
* </pre>
*
*  @see CCAMLoggerTag
*/
public class CCAMDebugTag extends CCAMLoggerTag {

    /**
    * Produce the log message for debugging.
    * @param message the debug message.
    */
    protected void display(String message) {
        // lw is set in doEndTag; if building it failed this call throws a NullPointerException.
        lw.debug(message);
    }
}

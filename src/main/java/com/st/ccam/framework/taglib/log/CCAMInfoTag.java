package com.st.ccam.framework.taglib.log;

/**
* Tag : CCAMInfo
* This class is used as a JSP Tag in the TLD file.<Br>
* This Tag produces one log message at level Info.
*
* Example of use in a jsp : logCategory=whatever is this example
* <pre>
* &lt;CCAM:Info category="logCategory"&gt;whatever&lt;/CCAM:Info&gt;
* </pre>
*
*  @see CCAMLoggerTag
*/
public class CCAMInfoTag extends CCAMLoggerTag {

    /**
    * Produce the log message for information.
    * @param message the info message.
    */
    protected void display(String message) {
        // lw may be null when log setup failed in doEndTag.
        lw.info(message);
    }
}

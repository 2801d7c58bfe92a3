package com.st.ccam.framework.taglib.log;

/**
* Tag : CCAMWarn
* This class is used as a JSP Tag in the TLD file.<Br>
* This Tag produces one log message at level Warn.
*
* Example of use in a jsp : logCategory=whatever is this example
* <pre>
* &lt;CCAM:Warn category="logCategory"&gt;whatever&lt;/CCAM:Warn&gt;
* </pre>
*
*  @see CCAMLoggerTag
*/
public class CCAMWarnTag extends CCAMLoggerTag {

    /**
    * Produces the log message for Warning.
    * @param message the warning message.
    */
    protected void display(String message) {
        // lw is null when doEndTag could not build the writer.
        lw.warn(message);
    }
}

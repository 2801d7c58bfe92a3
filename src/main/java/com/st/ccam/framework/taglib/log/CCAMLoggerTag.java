package com.st.ccam.framework.taglib.log;

import com.st.ccam.framework.logwriter.CCAMLogWriter;
import com.st.ccam.framework.settings.ICCAMSettingsSource;

import java.io.FileInputStream;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
* This abstract class is used to define a generic CCAMLoggerTag. This class
* is used as parent class to debug,info,warn,error tags.
*  
*  It is designed to be extended by specialized CCAM Tags.
*  See log/CCAMDebugTag, log/CCAMInfoTag, log/CCAMWarnTag, log/CCAMErrorTag classes.
*  @see CCAMDebugTag
*  @see CCAMInfoTag
*  @see CCAMWarnTag
*  @see CCAMErrorTag
 */
public abstract class CCAMLoggerTag extends BodyTagSupport {
    private String category=null;
    private String message=null;
    private String logConfFileName=null;
    private String initSettingsFileName=null;
    private String initSettingsFileType=null;
    private ICCAMSettingsSource source=null;
    private String prefix=null;
    private BodyContent bodyContent =null;
    protected CCAMLogWriter lw=null;

    /**
    * Gets the category of the Tag (as in the CCAMLogWriter).
    * @return the category of the message.
    */
    public String getCategory() {
        return category;
    }

    /**
    * Sets the category of the Tag (as in the CCAMLogWriter).
    * @param c the category of the message.
    */
    public void setCategory(String c) {
        this.category=c;
    }

    /**
    * Function called by the Jsp container. Builds the CCAM CCAMLogWriter from properties file, 
    * and passes the display string to the display(String) method, related to the kind of message.
    * @see #display
    * @return Tag.EVAL_PAGE value.
    */
    public int doEndTag() throws JspTagException {
        // Every tag use rereads the init parameters and files and builds a new log writer, so
        // settings changes take effect at the next use.
        logConfFileName=pageContext.getServletContext().getInitParameter("LogConfFile");
        initSettingsFileName=pageContext.getServletContext().getInitParameter("initSettingsFile");
        initSettingsFileType=pageContext.getServletContext().getInitParameter("initSettingsType");
        
        // With an empty tag body, message keeps the value from an earlier use of this tag
        // instance, or null.
        bodyContent =getBodyContent();
        if(bodyContent !=null) {
            message=bodyContent.getString();
        }

        prefix=pageContext.getServletContext().getRealPath("/");
        // getRealPath("/") ends with a separator; it is removed because the configured file names
        // are appended directly.
        prefix=prefix.substring(0,prefix.length()-1);

        try {
            //loading settings file
            try (FileInputStream initSettingsFIS= new FileInputStream(prefix + initSettingsFileName)) {
                // initSettingsType names an ICCAMSettingsSource class that must have a public
                // no-argument constructor.
                source= (ICCAMSettingsSource) Class.forName(initSettingsFileType).newInstance();

                source.load(initSettingsFIS);
            }
            //loading logger conf file
            try (FileInputStream logConfFIS= new FileInputStream(prefix + logConfFileName)) {
                // The writer is built before the settings source is attached to it, so the source is
                // not available during construction.
                lw=new CCAMLogWriter(category,logConfFIS);
            }
            lw.setExternalResource(source);

        }
        catch(Exception e) {
            // A setup failure fails the tag, so nothing is logged through a missing or earlier
            // writer.
            throw new JspTagException("Exception in CCAMLoggerTag : " + e.getMessage());
        }

        //if appropriate, display
        //i.e. call CCAMLogWriter.* accordingly
        this.display(message);
        return EVAL_PAGE;
    }
    /**
    * Method called by the doEndtag method, passing the message to log.
    * The specific implementation of this method in each specialized CCAMLoggerTag (CCAMDebugTag, CCAMErrorTag, CCAMInfoTag...)
    * allows the bridging with the CCAMLogWriter and the family of production log methods.
    * @param message the Message to pass to the CCAMLogWriter
    * @see #doEndTag
     */
    protected abstract void display(String message);
}

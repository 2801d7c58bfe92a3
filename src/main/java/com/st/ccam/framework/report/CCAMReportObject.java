/*
 * Base class giving each report object a CCAMLogWriter for the category reportCategory. The writer
 * is configured from fixed log4j-style properties built once, when the class loads. The
 * constructor caches the writer's level checks in four flags, which the print methods and
 * subclasses test before logging. setLogWriter swaps in a shared writer and recomputes the flags,
 * so objects sharing a writer log at the same levels.
 */
package com.st.ccam.framework.report;

import com.st.ccam.framework.logwriter.CCAMLogWriter;

import java.util.HashMap;
import java.util.Properties;

public abstract class CCAMReportObject {
    protected CCAMLogWriter logger = null;
    private static Properties defaultProperties = null;
	/**
	 * These start values are overwritten by the constructor. Only the constructor and setLogWriter
	 * recompute them, so a later level change on the writer is not reflected.
	 */
	protected boolean debug = false,
				      info  = false,
				      warn  = false,
				      error = true;

    static {
        defaultProperties = new Properties();
        // reportCategory logs INFO and above to console appender A1, which prints time, level
        // padded to five characters, then the message and a newline.
        defaultProperties.setProperty("log4j.category.reportCategory", "INFO,A1");
        defaultProperties.setProperty("log4j.appender.A1"                ,"org.apache.log4j.ConsoleAppender");
        defaultProperties.setProperty("log4j.appender.A1.layout"         ,"org.apache.log4j.PatternLayout");
        defaultProperties.setProperty("log4j.appender.A1.layout.ConversionPattern","%d %-5p %m%n");

        // for classes belonging to the text packages set the priority to ERROR
        defaultProperties.setProperty("log4j.category.com.st.ccam.framework.report.text","ERROR");
        // for classes belonging to the table packages set the priority to DEBUG
        defaultProperties.setProperty("log4j.category.com.st.ccam.framework.report.table","DEBUG");
        // for classes belonging to the klg_implementation set the priority to DEBUG
        defaultProperties.setProperty("log4j.category.com.st.ccam.framework.report.klg_implementation","DEBUG");
    }

    public CCAMReportObject() {
	    logger = new CCAMLogWriter("reportCategory", CCAMReportObject.defaultProperties);
	    debug = logger.isEnabledFor(CCAMLogWriter.DEBUG);
	    info  = logger.isEnabledFor(CCAMLogWriter.INFO);
	    warn  = logger.isEnabledFor(CCAMLogWriter.WARN);
	    error = logger.isEnabledFor(CCAMLogWriter.ERROR);
    }

    public void printErrorMessage(String message) {
        if (error)
		    logger.error(message);
    }

	public void printDebugMessage(String message) {
        if (debug)
		    logger.debug(message);
    }

	public void printInfoMessage(String message) {
        if (info)
		    logger.info(message);
    }

	public void printWarningMessage(String message) {
        if (warn)
		    logger.warn(message);
    }

	public void setLogWriter(CCAMLogWriter logWriter) {
         // A null writer is ignored, and the current logger and flags stay.
         if (logWriter != null) {
		     logger = logWriter;
	         debug = logWriter.isEnabledFor(CCAMLogWriter.DEBUG);
		     info  = logWriter.isEnabledFor(CCAMLogWriter.INFO);
		     warn  = logWriter.isEnabledFor(CCAMLogWriter.WARN);
		     error = logWriter.isEnabledFor(CCAMLogWriter.ERROR);
	     }
	}

	public CCAMLogWriter getLogWriter() {
		return logger;
	}

    public void substituteVariables(HashMap varValues) {

    }

} // CCAMReportObject

package com.st.ccam.framework.report;

/** 
 * 
 * This is the Base interface of a Report element
 * 
 */
public interface ICCAMReportElement {
    /**
     * Free-form tag stored by each report element; this interface sets no format for it.
     */
    public void setTag(String tag);
    public String getTag();  
}

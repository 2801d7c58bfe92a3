/*
 * A report object that carries only a string id, null until setId is called.
 */
package com.st.ccam.framework.report;

public class CCAMRuntimeElement extends CCAMReportObject{

	private String id = null;

	public CCAMRuntimeElement() {
	}
	
	public void setId(String s){
		id = s;
	}
	
	public String getId() {
		return id;
	}
}

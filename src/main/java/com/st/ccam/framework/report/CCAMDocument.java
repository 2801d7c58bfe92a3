/*
 * Describes one output document: the stream it is written to, its format (PDF or HTML), its unit
 * of measure and its pages in the order they were added. Static fields hold the line-break
 * character and string and the placeholder names for page number and current date. Because these
 * are static, a change made through one document applies to every document. DOC_A4_BLANK is a
 * single shared instance that starts with one blank A4 page.
 */
package com.st.ccam.framework.report;

import com.st.ccam.framework.report.layout.CCAMPage;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.List;

public class CCAMDocument extends CCAMReportObject{

// the document can be written on a file or in a stream
    private OutputStream printStream = null;
	/**
	 * The no-argument constructor leaves these defaults, PDF and CENTIMETERS.
	 */
	private int format = CCAMReport.PDF;
	private int unit = CENTIMETERS;
	/**
	 * Kept in insertion order; getPages hands out this same list, so additions made through it
	 * change the document.
	 */
	private LinkedList pagesList = null;

//special characters
	private static char carriageReturnChar = '\n';
	private static String carriageReturnString = "<BR>";
    
// special variables
	private static String pageNumberString = "PAGE_NUMBER";
	private static String currentDateString = "CURRENT_DATE";
	/**
	 * Public, static and not final, so any code can reassign it for all documents.
	 */
	public static String defaultFileName = "default";

// Define the units of measure
    public static final int DEFAULT		= 0;
    public static final int CENTIMETERS		= 1;
    public static final int INCHES			= 2;
    public static final int POINTS			= 3;

	/**
	 * Shared by every user, so a page added to it is seen everywhere. The private constructor does
	 * not assign the unit, which keeps the field default CENTIMETERS.
	 */
	public static CCAMDocument DOC_A4_BLANK = new CCAMDocument(CENTIMETERS, CCAMPage.A4_BLANK);

	public CCAMDocument(){
		pagesList = new LinkedList();
	}

	public CCAMDocument(String outputFileName, int outputFormat, int docUnit) {
		try {
			// If the file cannot be opened, the trace is printed and printStream stays null.
			// Format, unit and page list are still set, so setPrintStream can supply a stream
			// later.
			printStream = new BufferedOutputStream(new FileOutputStream(outputFileName));
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		format = outputFormat;
		unit = docUnit;
		pagesList = new LinkedList();
	}

	public CCAMDocument(OutputStream os, int outputFormat, int docUnit) {
		printStream = os;
		format = outputFormat;
		unit = docUnit;
		pagesList = new LinkedList();
	}

	private CCAMDocument(int docUnit, CCAMPage pagesTable){
		format = CCAMReport.PDF;
		pagesList = new LinkedList();
		// A null page leaves the list empty.
		if(pagesTable!=null) pagesList.add(pagesTable);
	}

	public void addPage(CCAMPage page){
		if(debug) printDebugMessage("CCAMDocument.addPage - pageName=" + page.getName());
		pagesList.add(page);
	}

	public List getPages(){
		if(debug) printDebugMessage("CCAMDocument.getPages()");
		return pagesList;
	}

	public void setFileName(String outFileName){
		try {
			// Unlike the constructor, this does not wrap the stream in a buffer; on failure the
			// previous stream is kept.
			this.printStream = new FileOutputStream(outFileName);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	public String getFileName(){
		return null;
	}

	public void setPrintStream(OutputStream os){
		this.printStream = os;
	}

	public OutputStream getPrintStream(){
		return this.printStream;
	}

	public void setFormat(int outputFormat){
		// Only PDF and HTML are kept; any other code, such as 3, falls back to PDF.
		switch (outputFormat) {
			case CCAMReport.PDF:
				this.format = outputFormat;
				break;
			case CCAMReport.HTML:
				this.format = outputFormat;
				break;
			default:
				this.format = CCAMReport.PDF;
				break;
		} // switch
	}

	public int getFormat(){
		return this.format;
	}

	public void setUnit(int docUnit){
		this.unit = docUnit;
	}

	public int getUnit(){
		return this.unit;
	}

	public static String getDefaultFileName() {
		return defaultFileName;
	}

	public static void setCarriageReturnChar(char carriageReturn) {
		carriageReturnChar = carriageReturn;
	}

	public static char getCarriageReturnChar() {
		return carriageReturnChar;
	}

	public static void setCarriageReturnString(String carriageReturn) {
		carriageReturnString = carriageReturn;
	}

	public static String getCarriageReturnString() {
		return carriageReturnString;
	}

	public static void setPageNumberString(String pageNumber) {
		if (pageNumber != null)
			pageNumberString = pageNumber;
	}

	public static String getPageNumberString() {
		return pageNumberString;
	}

	public static void setCurrentDateString(String currentDate) {
		if (currentDate != null)
			currentDateString = currentDate;
	}

	public static String getCurrentDateString() {
		return currentDateString;
	}

} //end class

/*
 * Drives a report from an XML template to written output. loadTemplate or parse reads the template
 * with a JDOM SAXBuilder, and CCAMReportTemplateParser then fills this report from the resulting
 * tree. build hands the document and the runtime variable map to KlgDocumentImpl, which prints to
 * the given stream. So a document must be in place, from the template or from setDocument, before
 * build writes anything. Data selections are keyed by id, and runtime variables live in one map
 * that is shared with the printing code.
 */
package com.st.ccam.framework.report;

import com.st.ccam.framework.data.CCAMDataSelection;
import com.st.ccam.framework.report.klg_implementation.KlgDocumentImpl;
import com.st.ccam.framework.report.parser.CCAMEntityResolver;
import com.st.ccam.framework.report.parser.CCAMReportTemplateParser;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.input.SAXBuilder;

public class CCAMReport extends CCAMReportObject{
	/**
	 * Keyed by the selection's id, so adding a second selection with the same id replaces the
	 * first.
	 */
	private HashMap dataSources = null;
	/**
	 * When supplied to the constructor, the caller's own map is used. The CURRENT_DATE entry and
	 * setRuntimeElement additions therefore appear in it.
	 */
	private HashMap reportVariables = null;
	private CCAMDocument ccamDocument = null;

	public static final int PDF		= 1;
	public static final int HTML	= 2;

	public CCAMReport(){
		dataSources = new HashMap();
		reportVariables= new HashMap();
	}

	public CCAMReport(HashMap hash){
		dataSources = new HashMap();
		reportVariables = hash;
	}

	/**
	 * A null name does nothing. Output is always PDF, and if the file cannot be opened a message
	 * is printed and no report is built.
	 */
	public void build(String fileName){
		if (fileName != null){
			try{
				this.build(new BufferedOutputStream(new FileOutputStream(fileName)), PDF);
			}
			catch(FileNotFoundException e) {
				System.out.println("Could not open the output file, it can be busy");
				return;
			}
		}
	}

	public void build(OutputStream outFile, int format) {
		if(info) printInfoMessage("Building the report");
		
		// With no document set, nothing is written and the stream is left untouched.
		if (ccamDocument != null){
			ccamDocument.setPrintStream(outFile);
			ccamDocument.setFormat(format);
			// Unlike setRuntimeElement, put overwrites, so each build stores a fresh date.
			reportVariables.put("CURRENT_DATE", this.getCurrentDate());
			KlgDocumentImpl docImpl = new KlgDocumentImpl(ccamDocument, reportVariables );
			docImpl.setLogWriter(getLogWriter());
			docImpl.setRuntimeVariables(reportVariables);
			docImpl.print();
		}
	}



	public void loadTemplate(String filename, boolean validation) throws Exception{
		if(debug) this.printDebugMessage("CCAMReport.loadTemplate() - File");
		// Try-with-resources closes the file after parsing, even when parsing fails.
		try (InputStream in = new BufferedInputStream(new FileInputStream(filename))) {
			loadTemplate(in, validation);
		}
	}

	public void loadTemplate(InputStream in, boolean validation) throws Exception{
		if(debug) this.printDebugMessage("CCAMReport.loadTemplate() - InputStream");
		
		try{
			SAXBuilder builder = new SAXBuilder();
			builder.setValidation(validation);
			// With external general and parameter entities off, the parser does not pull in
			// outside content named by the template. The resolver is still consulted for other
			// external lookups, such as a DTD when validating.
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			builder.setEntityResolver(new CCAMEntityResolver());
			
			if(debug) this.printDebugMessage("CCAMReport.loadTemplate() - InputStream - after builder creation");
			Document doc = builder.build(in);
			browseDOM(doc);
		} catch(Exception e){
			System.out.println (" loadTemplate(InputStream) - exception=" + e.getMessage());
			e.printStackTrace();
			throw new Exception("CCAMReport.loadTemplate() - InputStream - e=" + e.getMessage());
		}
	}

	public void loadTemplate(Document doc) throws Exception{
		if(debug) this.printDebugMessage("CCAMReport.loadTemplate() - Document");
		browseDOM(doc);
	}

	/**
	 * The file and plain-stream variants always parse without validation.
	 */
	public void parse(String filename) throws Exception{
		loadTemplate(filename, false);
	}

	public void parse(InputStream xmlStream) throws Exception{
		loadTemplate(xmlStream, false);
	}

	public void parse(InputStream in, boolean validating) throws Exception{
		loadTemplate(in, validating);
	}

	private void browseDOM(Document doc){
		if(debug) this.printDebugMessage("CCAMReport.browseDOM() - starting");
		// A null tree is ignored; otherwise the parser shares this report's logger and populates
		// this report.
		if (doc == null) return;

		CCAMReportTemplateParser ccamReportParser = new CCAMReportTemplateParser();
		ccamReportParser.setLogWriter(this.getLogWriter());
		ccamReportParser.populate(this, doc);
	}

	public void setDocument(CCAMDocument doc){
		ccamDocument = doc;
	}

	public CCAMDocument getDocument(){
		return ccamDocument;
	}

	public Enumeration getDataSelectionList() {
		// Copies into a Vector, so the enumeration is a snapshot in HashMap order, which is
		// unspecified.
		Vector vect = new Vector();
		
		for(Iterator iter = getDataSources(); iter.hasNext();){
			vect.add(iter.next());
		}
		
		return vect.elements();
	}

	public Iterator getDataSources() {
		return dataSources.values().iterator();
	}

	public Object getDataSource(Object id) {
		return dataSources.get(id);
	}

	public void addDataSource(CCAMDataSelection dataSel) {
		dataSources.put(dataSel.getId(), dataSel);
	}

// runtime Elements
	public Enumeration getRuntimeElementList() {
		Vector vect = new Vector();
		
		for(Iterator iter = getRuntimeElements(); iter.hasNext();){
			vect.add(iter.next());
		}
		
		return vect.elements();
	}

	public Iterator getRuntimeElements() {
		return reportVariables.values().iterator();
	}

	public void setRuntimeElement(String id, Object object) {
		// Null ids or values are ignored, and the first value for an id wins: ("A", x) then ("A",
		// y) leaves x.
		if((id != null) && (object != null)){
			if(!reportVariables.containsKey(id)){
				reportVariables.put(id, object);
			}
		}
	}

	private String getCurrentDate(){
		SimpleDateFormat formatter = new SimpleDateFormat ("dd-MMM-yyyy hh:mm");
		return formatter.format(new Date());
	}

	public void setDebug(boolean b) {
	}

}

package com.st.ccam.framework.data.transform;

import com.st.ccam.framework.data.CCAMDataSelection;

import java.util.Vector;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

public class CCAMDOMAdapter {
	private static String ROW_TAG = "STDATA_ROW";
	private static String COLUMN_TAG = "STDATA_COLUMN";
	private static String COLUMN_LABEL_TAG = "STDATA_COLUMN_LABEL";
	
	private static String DATASELECTION_TAG = "STDATASELECTION";
	
	private static String dtdFile = "STxmlDatafileTemplate.dtd";

	DocumentImpl doc = null;
	CCAMDataSelection dataSelection = null;
	
	/** Constructor **/
	public CCAMDOMAdapter() {
	}
	
	/** Constructor
	* @param dataSel
	* the data selection
	*/
	public CCAMDOMAdapter(CCAMDataSelection dataSel)
	{
		dataSelection = dataSel;
	}

	/** setter
	* set the data selection
	*/
	public void setDataSelection(CCAMDataSelection dataSel)
	{
		dataSelection = dataSel;
	}

	/** getter
	* Get a handle to the maintained xml document
	*/
	public DocumentImpl getDOM()
	{
		// The document is built once and cached; changing the data selection afterwards does not
		// rebuild it.
		if (doc == null)
		{
			if (dataSelection != null)
				populateDOM();
		}
		return doc;
	}

	private void populateDOM()
	{
		Element stdataselect = null;
		Element column = null;
		Element row = null;
		Vector v = null;
		String columnLabel = null;
		
		if (dataSelection != null)
		{
			doc = new DocumentImpl();
			// The document type names STDATA as the root and refers to the template DTD by system
			// identifier only.
			DocumentType docType = doc.createDocumentType( "STDATA",null,dtdFile);
			doc.appendChild(docType);
			
			//Element root from Document
			Element root = doc.createElement("STDATA");
			root.setAttribute("TITLE","DOM created by CCAMDOMAdapter class");
			doc.appendChild(root);
		
			//create stdataselection element
			stdataselect = createDataSelection(doc, dataSelection.getId(), "RAW");
			
			int columnNb = dataSelection.getNumColumns();
			String[] columnNames = dataSelection.getColumnNames();
			
			// This layout is column-major: each column element holds its label followed by one row
			// element per value.
			for (int i=1; i<=columnNb; i++) {
				// Column names are read with the same 1-based index as the columns, so the array
				// needs an entry at index columnNb.
				columnLabel = columnNames[i];
				v = dataSelection.getColumn(i);
				if (v != null)
				{
					//Create Column element
					column = createColumn(doc, columnLabel);
					// A column with a null label gives a null element, and appending it here
					// throws.
					stdataselect.appendChild(column);
					for (int j=0; j<dataSelection.getNumRows(); j++) {
						// Rows are read 0-based up to getNumRows, so each column vector must hold
						// at least that many entries.
						if (v.elementAt(j) != null)
							row = createRow(doc, v.elementAt(j).toString());
						else
							row = createRow(doc, null);
						//Add the row element to column elem
						column.appendChild(row);
					}
				}
			}
			// The selection is attached to the root only after all columns have been filled.
			root.appendChild(stdataselect);
		}
	}
	
	private Element createDataSelection(Document doc, String dataId, String type)
	{
		Element element = null;
		try {
			element = doc.createElement(DATASELECTION_TAG);
			if (dataId != null)
				element.setAttribute("DATAID", dataId);
			else
				element.setAttribute("DATAID", "");
			if (type != null)
				element.setAttribute("TYPE", type);
		}
		catch(Exception e)
		{
		}
		return element;
	}
	
	/** An element node in DOM level 2 corresponds to a column
	* @param doc
	* @param columnLabel
	* @return Element representing the xml data file column
	*/
	private Element createColumn(Document doc, String columnLabel)
	{
		Element element = null;
		Element elementlabel = null;
		try {
			if (columnLabel != null)
			{
				element = doc.createElement(COLUMN_TAG);
				elementlabel = doc.createElement(COLUMN_LABEL_TAG);
				Text value = doc.createTextNode(columnLabel);
				elementlabel.appendChild(value);
				element.appendChild(elementlabel);
			}
		}
		catch(Exception e)
		{
		}
		return element;
	}

	/** An element node in DOM level 2 corresponds to a row value
	* @param doc
	* @param labelName
	* @return Element representing the xml data file row
	*/
	private Element createRow(Document doc, String labelName)
	{
		Element element = null;
		Text value = null;
		try {
			//create stdata_row element
			element = doc.createElement(ROW_TAG);
			if (labelName != null)
			{
				value = doc.createTextNode(labelName);
			}
			else
				value = doc.createTextNode("");
			//add row value
			element.appendChild(value);
		}
		catch(Exception e)
		{
		}
 		return element;
	}
}

package com.st.ccam.framework.data.transform;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

public class CCAMDOM2Builder {
	private static String RECORD_TAG = "STDATA_RECORD";
	private static String DATASELECTION_TAG = "STDATASELECTION";
	private static String DATA_TAG = "STDATA";
	
	DocumentImpl doc = null;
	Element data_elem = null;
	Element dataSelection_elem = null;
	Element record_elem = null;
	
	boolean debug = false;
	
	/** 
	* Create an empty new instance of the DOM level 2
	**/
	public void newDOM(String title)
	{
		if (debug)
		{
			System.out.println("CCAMDOM2Builder.newDOM() - ");
		}
		// The existing document is kept if this is called again before getDOM, but a new root
		// element replaces any root not yet attached; a built document is not reused.
		if (doc == null || doc.getDocumentElement() != null)
			doc = new DocumentImpl();
 		data_elem = createDataNode(title);
	}
	
	// finish the DOM Document 
	public Document getDOM()
	{
		if (debug)
		{
			System.out.println("CCAMDOM2Builder.getDOM() - ");
		}
		// Pending elements are attached bottom-up (record into selection, selection into root,
		// root into document) so that each is complete before being attached to its parent.
		if (dataSelection_elem != null && record_elem != null)
		{
			dataSelection_elem.appendChild(record_elem);
			// Clearing each reference after attaching means a second call appends nothing more to
			// the document.
			record_elem = null;
		}
		if (dataSelection_elem != null && data_elem != null)
		{
			data_elem.appendChild(dataSelection_elem);
			dataSelection_elem = null;
		}
		if (doc != null && data_elem != null)
		{
			doc.appendChild(data_elem);
			data_elem = null;
		}
		return doc;
	}
	
	private Element createDataNode(String title)
	{
		Element element = null;
		// Returns null when no document exists yet, so newDOM must be called first; creation
		// errors are swallowed and also give null.
		if (doc != null)
		{	
			try
			{
				element = doc.createElement(DATA_TAG);
				if (title != null)
					element.setAttribute("TITLE", title);
			}
			catch(Exception e)
			{
			}
		}
		return element;
	}
	
	/**
	* Add a data selection
	*/
	public void addDataSelection(String id)
	{
		if (debug)
		{
			System.out.println("CCAMDOM2Builder.addDataSelection() - ");
		}
		// Starting a new selection first attaches the previous record and selection, so nothing
		// built so far is lost.
		if (dataSelection_elem != null && record_elem != null)
		{
			dataSelection_elem.appendChild(record_elem);
			record_elem = null;
		}
		if (dataSelection_elem != null && data_elem != null)
		{
			data_elem.appendChild(dataSelection_elem);
			dataSelection_elem = null;
		}
		//create stdataselection element
		dataSelection_elem = createDataSelection(id, "RAW");
	}
	
	private Element createDataSelection(String dataId, String type)
	{
		Element element = null;
		if (doc != null)
		{	
			try
			{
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
		}
		return element;
	}
	

	/**
	* Add a data record
	*/
	public void addDataRecord()
	{
		if (debug)
			System.out.println("CCAMDOM2Builder.addDataRecord() - ");
		// The current record is attached here only when the next one starts; the last record is
		// attached by getDOM.
		if (dataSelection_elem != null && record_elem != null)
			dataSelection_elem.appendChild(record_elem);
		
		//new record
		record_elem = createDataRecord();
	}

	private Element createDataRecord()
	{
		Element element = null;
		if (doc != null)
		{	
			try
			{
				//create stdata_record element
				element = doc.createElement(RECORD_TAG);
			}
			catch(Exception e)
			{
			}
		}
		return element;
	}

	/** Add an item value to the current record
	* @param colName column name
	* @param value column value
	*/
	public void addDataColumn(String colName, String value)
	{
		if (debug)
			System.out.println("CCAMDOM2Builder.addDataColumn() - "
							   + "colName=" + colName + " value=" + value);
		//create column element
		Element col_elem = createDataColumn(colName, value);
		// Columns added before any addDataRecord call are dropped, since there is no record to
		// hold them.
		if (record_elem != null && col_elem != null)
			record_elem.appendChild(col_elem);
	}
	
	
	/** An element node in DOM level 2 corresponds to a concatenation of a column label and a column value
	* @param columnLabel
	* @param columnValue
	* @return Element representing the xml data file column
	*/
	private Element createDataColumn(String columnLabel, String columnValue)
	{
		Element element = null;
		Text value = null;
		if (doc != null)
		{
			try
			{
				if (columnLabel != null)
				{
					// Spaces in the label become underscores, as element names cannot contain
					// spaces; a label such as "Lot Id" gives "Lot_Id".
					element = doc.createElement(normalizeTag(columnLabel));
					if (columnValue != null)
						value = doc.createTextNode(columnValue);
					else
						value = doc.createTextNode("");
					element.appendChild(value);
				}
			}
			catch (Exception e)
			{
				// On failure the column is logged and skipped, and the record is kept without it.
				System.out.println("Exception catched in CCAMDOM2Builder.createDataColumn() " + e.getMessage());
			}
 		}
 		return element;
	}
	
	/** Assign a boolean value to the debug property.
     	* @param b value of the debug property 
	*/
	public void setDebug(boolean b)
	{
		debug = b;
	}
	
	private String normalizeTag(String tag)
	{
		String newString = tag.replace(' ', '_');
		// Other characters that no element name may hold become underscores too, and a name
		// that cannot start as it is gets a leading underscore.
		newString = newString.replaceAll("[^\\p{L}\\p{N}_.-]", "_");
		if (newString.length() == 0 || !(Character.isLetter(newString.charAt(0)) || newString.charAt(0) == '_'))
			newString = "_" + newString;
		return newString;
	}
}

package com.st.ccam.framework.data.transform;

import com.st.ccam.framework.data.CCAMDataSelection;

import java.sql.ResultSet;

import org.w3c.dom.Document;

public class CCAMDataConverter
{
	private CCAMDataSelection dataSelection = null;
	private boolean debug = false;
	
	public CCAMDataConverter()
	{
	}
	
	public CCAMDataConverter(ResultSet rs)
	{
		dataSelection = new CCAMDataSelection();
		// A fresh converter always has debug false here, so debug output can only be turned on for
		// data loaded later through populate.
		if (debug)
			dataSelection.setDebug(true);
		dataSelection.setData(rs);
	}
	
	/** Load the result set into the data field
	* @param rs result set to serve as a data source
	*/
	public void populate(ResultSet rs)
	{
		// An existing selection is reused and its data replaced by the new result set.
		if (dataSelection == null)
			dataSelection = new CCAMDataSelection();
		if (debug)
			dataSelection.setDebug(true);
		dataSelection.setData(rs);
	}
	
	/**
	* getter
	*/
	public CCAMDataSelection getDataSelection()
	{
		return dataSelection;
	}
	
	/** Produce an XML Document Object Model from the data selection
	* 
	* @return Document xml representation of the data
	*/
	public Document getDOM()
	{
		Document dom = null;
		if (dataSelection != null)
		{
			// A new adapter is made on each call, so each call builds a new document from the
			// current data.
			CCAMDOMAdapter domAdapter = new CCAMDOMAdapter(dataSelection);
			dom = domAdapter.getDOM();
		}
		return dom;
	}

	/** Produce an XML Document Object Model from the data selection
	* 
	* @return Document xml representation of the data
	*/
	public Document getDOM2()
	{
		Document dom = null;
		if (dataSelection != null)
		{
			// Gives the record-oriented layout, with one element per row and one child per column,
			// unlike the column-oriented layout of getDOM.
			CCAMDOM2Adapter domAdapter = new CCAMDOM2Adapter(dataSelection);
			dom = domAdapter.getDOM();
		}
		return dom;
	}
	
	/** Assign a boolean value to the debug property.
     * @param b value of the debug property
     */
    	public void setDebug(boolean b)
    	{
 	       debug = b;
    	}
	
}

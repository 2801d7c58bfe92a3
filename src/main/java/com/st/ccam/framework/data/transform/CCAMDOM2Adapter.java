/*
 * Builds a DOM document from a data selection on first request. getDOM calls populateDOM once,
 * which drives CCAMDOM2Builder to emit one record per row and one named element per cell, then
 * caches the result. Later setDataSelection calls do not rebuild a cached document.
 */
package com.st.ccam.framework.data.transform;

import com.st.ccam.framework.data.CCAMDataSelection;

import org.w3c.dom.Document;

public class CCAMDOM2Adapter {
	Document doc = null;
	CCAMDataSelection dataSelection = null;
	
	/** Constructor **/
	public CCAMDOM2Adapter() {}
	
	/** Constructor
	* the data selection
	*/
	public CCAMDOM2Adapter(CCAMDataSelection dataSel)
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
	public Document getDOM()
	{
		if (doc == null)
		{
			if (dataSelection != null)
				populateDOM();
		}
		return doc;
	}

	private void populateDOM()
	{
		Object obj = null;
		String columnLabel = null;
		
		if (dataSelection != null)
		{
		        CCAMDOM2Builder builder = new CCAMDOM2Builder();
		        builder.newDOM(null);
			builder.addDataSelection(dataSelection.getId());
			int columnNb = dataSelection.getNumColumns();
			int rowNb = dataSelection.getNumRows();
			for (int i=0; i<rowNb; i++)
			{
				builder.addDataRecord();
				// Rows are indexed from 0 but columns from 1, so a 2x3 selection reads cells (0,1)
				// through (1,3).
				for (int j=1; j<=columnNb; j++)
				{
					obj = dataSelection.getDataItem(i,j);
					columnLabel = dataSelection.getColumnName(j);
					if (columnLabel == null)
						columnLabel = "C" + j;
					if (obj != null)
					{
						builder.addDataColumn(columnLabel, obj.toString());
					}
					else
					{
						// The builder turns a null value into an empty text node, so the column
						// element still appears.
						builder.addDataColumn(columnLabel, null);
					}
				}
			}
			doc = builder.getDOM();
		}
	}

}

package com.st.ccam.framework.report.parser;

import java.io.IOException;
import java.io.InputStream;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class CCAMEntityResolver implements EntityResolver
{
	public CCAMEntityResolver()
	{
		super();
	}
	
	
	/**
	 * handle "jar://" protocol
	 * @return an input source on the class path resource, or null for other system ids
	 */
	public InputSource resolveEntity(String publicId, String systemId) throws IOException, SAXException
	{
		InputSource res = null;
		
		// A null systemId throws NullPointerException here; for any other prefix, returning null
		// lets the parser resolve the id itself.
		if (systemId.startsWith("jar://"))
		{
			// remove the "jar://" protocol
			String fileName = systemId.substring(6);
			// retrieve an input stream on the dtd and create a new InputSource.
			InputStream is = this.getClass().getClassLoader().getResourceAsStream(fileName);
			// If the resource is missing, getResourceAsStream gives null and the parser fails
			// later, when it reads this source.
			res = new InputSource(is);
		}
		
		return res;	
	}

}

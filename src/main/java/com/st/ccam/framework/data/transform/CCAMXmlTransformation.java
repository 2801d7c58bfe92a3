package com.st.ccam.framework.data.transform;

import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotSupportedException;

public class CCAMXmlTransformation {
	private boolean _logActivated = false;
	private boolean _fileLogIsSet = false;
	private String _fileLog="unknown";

	/**
	 * This has a void return type, so it is an ordinary method and not a constructor.
	 */
	public void CCAMXmlTransformation() {

	}

	/** 
	* Activate the log
	* @param bval if true the transformation steps are logged
	*/
	public void setLogActivated(boolean bval) {
		_logActivated = bval;
	}

	/** 
	* Check if the log activated
	* @return true if the log is activated
	*/
	public boolean getLogActivated() {
		return(_logActivated);
	}

	/**
	* Set the log file.
	* @param fileLog path for the log file
	*/
	public void setLogFile(String fileLog){
		_fileLog = fileLog; 
		_fileLogIsSet = true;
	}

	/**
	* Returns the path of the log file.
	* @return the path of the log file
	*/
	public String getLogFile(){return _fileLog;};

	
	/**
	* Perform an XSL transformation and write the resulting
	* transformed structure to the specified stream.
	*<p>  
	* @param doc is a Document containing XML data.
	*
	* @param output an stream to which to write the resulting
	* transformation
	*/

	public void transformToMarkupLanguage(Document doc,
	InputStream sourceXSL,
	OutputStream output)
	throws TransformerException,
	TransformerConfigurationException,
	FileNotFoundException,
	ParserConfigurationException,
	SAXException, IOException {

		// A new factory is looked up on every call, so the stylesheet is compiled again for each
		// transformation.
		TransformerFactory tFactory = TransformerFactory.newInstance();

		// Determine whether the TransformerFactory supports the use
		// of DOMSource/DOMResult
		if ((tFactory.getFeature(DOMSource.FEATURE))
			&& (tFactory.getFeature(DOMResult.FEATURE))) {
			// Create a DOMSource from the input Document
			DOMSource domSource = new DOMSource(doc);
			
			writeToLog("Use the DOM Document to define a DOMSource object");

			// Create a Transformer
			Transformer transformer = tFactory
				.newTransformer(new StreamSource(sourceXSL));
			
			writeToLog("Process the stylesheet StreamSource and generate a Transformer");
		
			// Perform the transform using the DOMSource as input
			// and the output stream as result
			transformer.transform(domSource, new StreamResult(output));
			
			writeToLog("Perform the transformation, placing the result in the Output Stream");

		} else throw new
			SAXNotSupportedException("DOM node processing not supported!");
	}

/**
	* Perform an XSL transformation and write the resulting
	* transformed structure to the specified stream.
	*<p>  
	* @param doc is a Document containing XML data.
	*
	* @param output an stream to which to write the resulting
	* transformation
	*/

	public void transformToMarkupLanguage(Document doc,
	String sourceXSL,
	OutputStream output)
	throws TransformerException,
	TransformerConfigurationException,
	FileNotFoundException,
	ParserConfigurationException,
	SAXException, IOException {

		TransformerFactory tFactory = TransformerFactory.newInstance();

		// Determine whether the TransformerFactory supports the use
		// of DOMSource/DOMResult
		if ((tFactory.getFeature(DOMSource.FEATURE))
			&& (tFactory.getFeature(DOMResult.FEATURE))) {
			// Create a DOMSource from the input Document
			DOMSource domSource = new DOMSource(doc);
			
			writeToLog("Use the DOM Document to define a DOMSource object");

			// Create a Transformer
			Transformer transformer = tFactory
				.newTransformer(new StreamSource(sourceXSL));
			
			writeToLog("Process the stylesheet StreamSource and generate a Transformer");
		
			// Perform the transform using the DOMSource as input
			// and the output stream as result
			transformer.transform(domSource, new StreamResult(output));
			
			writeToLog("Perform the transformation, placing the result in the Output Stream");

		} else throw new
			SAXNotSupportedException("DOM node processing not supported!");
	}
	

	private void writeToLog(String message) throws RuntimeException {
		PrintWriter fileLog;
		try {
			if (_logActivated){ // true if logging is enabled
				if (_fileLogIsSet) {  //is the file log defined ?
					// The file is opened in append mode and closed on each message, so messages
					// from successive runs build up in one file.
					FileWriter fileWriter = new FileWriter(_fileLog,true); //append mode for file
					fileLog = new PrintWriter(fileWriter);
					fileLog.println("CCAMXmlTransformation : "+message);
					fileLog.flush();
					fileLog.close();
				}
				else {
					// Without a log file set, messages go to standard output.
					System.out.println("CCAMXmlTransformation : "+message);
				}
			}
		}
		catch (Exception e) {
			// Any logging failure, such as an unwritable file, is rethrown unchecked and stops the
			// transformation at that step.
			throw new RuntimeException("CCAMXmlTransformation : " +this.getClass().getName() + "\n"+e.toString());
		}
	}

}

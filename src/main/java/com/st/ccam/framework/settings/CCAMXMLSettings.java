/*
 * Keeps settings in a JDOM tree where each level of a dotted key is matched against an element's
 * name attribute, and a leaf's value sits in its value attribute; element tag names play no part
 * in lookup. load fills the document from a file or stream, and the getters walk it with getValue
 * or getNode. setSetting either updates a value in place or builds the missing branch with
 * createKey, and removeSetting prunes leaves. The document, source file and logging flags are
 * shared state, and most readers return null until a load or a first setSetting has created the
 * document. save rebuilds every element below the root before writing.
 */
package com.st.ccam.framework.settings;

import com.st.ccam.framework.string.CCAMStringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

public class CCAMXMLSettings implements ICCAMSettingsSource {
	
	/**
	 * Null until a load succeeds or setSetting creates a root; getSetting, getChildren and
	 * getSettings return null while it is null.
	 */
	private Document doc = null;
	private File xmlFile;
	/**
	 * When true the SAX parser validates, and external parameter entities stay enabled (see
	 * restrictExternalEntities).
	 */
	private boolean validation;
	private boolean _logActivated = false;  	
	private boolean _fileLogIsSet = false;
	/**
	 * Name of the file writeToLog appends to when _fileLogIsSet is true, resolved against the
	 * working directory.
	 */
	private String _fileLog = "unknown";
	
	public CCAMXMLSettings() {
		xmlFile = null;
		validation = false;
	}	
	
	/**
	 * Leaves validation at its default of false.
	 */
	public CCAMXMLSettings(File inputFile) {
		xmlFile  = inputFile;
	}
	
	public CCAMXMLSettings(File inputFile, boolean validate) {
		xmlFile = inputFile;
		validation = validate;
	}
	
	public void setValidation(boolean validate) {
		validation = validate;
		}

	public void setSourceFile(File f) throws CCAMSettingsException{
			if (f == null) {
				CCAMSettingsException ces = new CCAMSettingsException("Invalid source file");
				throw ces;
			}
			else {
				xmlFile = f;
			}
	}

	/**
	 * Parses xmlFile into doc, replacing any previous tree. The file stream is closed whether or
	 * not parsing succeeds. Any failure is printed, logged and rethrown, and doc keeps its earlier
	 * content.
	 */
	public synchronized void load() throws Exception {
		if (xmlFile != null) {
		try {
			FileInputStream fis = new FileInputStream(xmlFile);
			
			SAXBuilder builder = new SAXBuilder();
			
			if (validation) { 
				builder.setValidation(true);
				}
			restrictExternalEntities(builder);
			try {
				doc = builder.build(fis);
			} finally {
				fis.close();
			}
			}
			catch (Exception e) {
				e.printStackTrace(); 
				writeToLog(e.getMessage()); 
				throw e;
			}
		}
		else {
			writeToLog("Load cancelled, setting source file must be initialized.");
				CCAMSettingsException ces = new CCAMSettingsException("Load cancelled, setting source file must be initialized.");
				throw ces;
		}		
	}


	/**
	 * Parses a caller-supplied stream into doc without closing it. A null stream is only logged,
	 * so doc keeps its previous content and no exception is raised.
	 */
	public synchronized void load(InputStream in) throws Exception {
		if (in != null) {
			try {
				SAXBuilder builder = new SAXBuilder();
				if (validation) { 
					builder.setValidation(true);
				}
				restrictExternalEntities(builder);
				writeToLog("Before loading of the XML inputStream");
				doc = builder.build(in);
				writeToLog("After loading of the XML inputStream");
			} catch (Exception e) {
				e.printStackTrace(); 
				writeToLog("Exception :"+e.getMessage()); 
				throw e;
			}
		} else {
			writeToLog("load: inputStream is null");
		}		
	}
		
		
	
	
	/**
	 * External general entities are always turned off; external parameter entities are turned off
	 * only when not validating, which leaves them available to a validating parse.
	 */
	private void restrictExternalEntities(SAXBuilder builder) {
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		if (!validation) {
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		}
	}
	
	/**
	 * Writes doc to xmlFile as indented UTF-8 with normalized text. cleanTree runs first and
	 * rebuilds the tree below the root. The file is truncated when its output stream opens, before
	 * anything is written.
	 */
	public synchronized void save() throws Exception {
		if (xmlFile != null) {
			try {
				writeToLog("save 0");
				cleanTree(doc.getRootElement());
				
				writeToLog("save 1");
				XMLOutputter xmlOutPutter = new XMLOutputter("  ", true);				
				FileOutputStream fos = new FileOutputStream(xmlFile);
				writeToLog("save 2");
				xmlOutPutter.setEncoding("UTF-8");
				xmlOutPutter.setTextNormalize(true);
				xmlOutPutter.setExpandEmptyElements(false);
				xmlOutPutter.output(doc, fos);
				writeToLog("save 3");
				fos.close();
				
			}
			catch (Exception e) {
				throw e;
			}
		}		
		else {
			writeToLog("Save cancelled, setting source file must be initialized.");
				CCAMSettingsException ces = new CCAMSettingsException("Save cancelled, setting source file must be initialized.");
				throw ces;
		}
	}

	/**
	 * Gives the same output as save(), but text is not normalized and the stream is left open for
	 * the caller to close; a null stream gets the same message as a missing source file.
	 */
	public synchronized void save(OutputStream os) throws Exception {
		if (os != null) {
			try {
				writeToLog("save(OutputStream): 0");
				cleanTree(doc.getRootElement());		
				writeToLog("save(OutputStream): 1");
				XMLOutputter xmlOutPutter = new XMLOutputter("  ", true);				
				xmlOutPutter.setEncoding("UTF-8");
				xmlOutPutter.setTextNormalize(false);
				xmlOutPutter.setExpandEmptyElements(false);
				xmlOutPutter.output(doc, os);
				writeToLog("save(OutputStream): 2");
			}
			catch (Exception e) {
				throw e;
			}
		}		
		else {
			writeToLog("Save cancelled, setting source file must be initialized.");
				CCAMSettingsException ces = new CCAMSettingsException("Save cancelled, setting source file must be initialized.");
				throw ces;
		}
	}

	
	/**
	 * Returns "" for an empty or null key and null when no document is loaded or no element
	 * matches. Otherwise it returns the value attribute of the matched element, which may itself
	 * be null.
	 */
	public synchronized String getSetting(String key) {   
		if (key == null || key.equals("")) {
			writeToLog("getSetting: key is null");
			return "";
		} else {
			writeToLog("getSetting: 0"); 
			Vector xmlKey = constructRealKey(new StringTokenizer(key, "."));		
	    	writeToLog("getSetting: 1"); 	
	    	if (doc != null) {
	    		return getValue(xmlKey, 0, doc.getRootElement() );
	    	} else {
	    		writeToLog("getSetting: doc is null");
	    		return null;
	    	}
		}
	}

	/**
	 * Matches depth first: the element at depth index must have a name attribute equal to
	 * vKey[index], starting with the root at index 0. For key app.db.port, a root named app with a
	 * child named db holding a child named port with value=5432 gives 5432. The first branch that
	 * yields a non-null value wins, so among siblings with the same name the earlier one is used
	 * unless it lacks the value.
	 */
	private String getValue(Vector vKey, int index, Element root) {
		if (root == null) {
			writeToLog("getValue: root is null");
			return null;	
		}
		String result = null;
		int size = vKey.size();
		
		writeToLog("getValue: 0"); 
		if (index < size) { 
			writeToLog("getValue: 1"); 
			List l = root.getAttributes();
			
			
			// Warning: when we give a key, the keywords order is important to determine the values!
			if (root.getAttributeValue("name") != null && root.getAttributeValue("name").equals(vKey.get(index))) {
				writeToLog("getValue: 2"); 
				if (index == (size-1)) {
					writeToLog("getValue: 3"); 
					return root.getAttributeValue("value");
				}
				List kids = root.getChildren();
				writeToLog("getValue: 4"); 
				
				for (int i=0; i<kids.size(); i++) {
					writeToLog("getValue: 5"); 
					Element element = (Element)kids.get(i);
					result = getValue(vKey, index+1, element);
					
					if ( result != null )
						return result;
				}					
			}
		}
		writeToLog("getValue: 6"); 
		return result; 
	}

	/**
	 * Returns the name attributes of the children of the element addressed by semiKey, or a
	 * one-entry Vector with the root's name when semiKey is empty. A key that matches nothing
	 * throws, while a matched element with no children gives null rather than an empty Vector.
	 */
	public synchronized Vector getChildren(String semiKey) throws CCAMSettingsException {
		if (doc == null) {
			writeToLog("getChildren: doc is null");
			return null;
		} else {
			Element element = null;
			Properties p = new Properties();
			String key = "";
			Vector childrenVector = new Vector();

			writeToLog("getChildren: 0"); 
			
			if ((semiKey == null) ||	(semiKey.equals(""))) {
				writeToLog("getChildren: 5"); 
				childrenVector.add(doc.getRootElement().getAttribute("name").getValue());
				return childrenVector;
			} else {
				Vector xmlKey = constructRealKey(new StringTokenizer(semiKey, "."));		
		        writeToLog("getChildren: 1"); 
		        
				element = getNode(xmlKey, 0, doc.getRootElement());
		        writeToLog("getChildren: 2"); 
		        
				if (element == null) {
					CCAMSettingsException ces = new CCAMSettingsException("(getChildren()) Wrong key path in getNode() call.");
					throw ces;
				}
				
				// Vector [String]
				if (element.hasChildren()) {
					List kids = element.getChildren();
					writeToLog("getChildren: element name="+element.getName());
					for (int i=0; i<kids.size(); i++) {
						writeToLog("getChildren: child name="+((Element)(kids.get(i))).getAttribute("name").getValue());
						childrenVector.add(((Element)(kids.get(i))).getAttribute("name").getValue());
					}					
					return childrenVector;
				} else {
					return null;
				}
			}
		}
	}
	
	
	/**
	 * Flattens a subtree into key/value pairs. With an empty semiKey, element stays null and
	 * getTableKeyValue starts from the root, so keys include the root's name (app.db.port). With a
	 * semiKey such as app.db, keys are relative to that element (port). Addressing a single leaf
	 * throws, because the relative key would be empty.
	 */
	public synchronized Properties getSettings(String semiKey) throws CCAMSettingsException {
		if (doc == null) {
			writeToLog("getSettings: doc is null");
			return null;
		} else 
		{
			Element element = null;
				Properties p = new Properties();
				String key = "";

				writeToLog("getSettings: 0"); 
				
				if ((semiKey == null) ||	(semiKey.equals(""))) {
					
				} else 
				{
					Vector xmlKey = constructRealKey(new StringTokenizer(semiKey, "."));		
		        writeToLog("getSettings: 1"); 
		        
					element = getNode(xmlKey, 0, doc.getRootElement());
		        writeToLog("getSettings: 2"); 
					if (element == null) {
					writeToLog("Wrong key path in getNode() call.");
					CCAMSettingsException ces = new CCAMSettingsException("(getSettings()) Wrong key path in getNode() call.");
					throw ces;
				}
			}
			try {
				writeToLog("getSettings: 3");
					getTableKeyValue(element, p, key);
					writeToLog("getSettings: 4");
					} catch (CCAMSettingsException e) {
					writeToLog("Wrong use of getSettings() method, it can't return a simple key/value pair; getSetting() is sufficient.");
					CCAMSettingsException ces = new CCAMSettingsException("Wrong use of getSettings() method, it can't return a simple key/value pair; getSetting() is sufficient.");
					throw ces;

				}
				writeToLog("getSettings: 5");
				return p;
		}
	}

	/**
	 * Recurses with key holding the dotted prefix built so far, each level ending in a dot. At a
	 * childless element with a value attribute, the trailing dot is dropped and the pair is
	 * stored, so app.db.port. becomes app.db.port. Childless elements without a value are skipped,
	 * and a null root means the whole document, prefixed with the root's name.
	 */
	private void getTableKeyValue(Element root, Properties p, String key) throws CCAMSettingsException {
		writeToLog("getTableKeyValue 1");
		String tempKey = "";
		
		if (root != null) {
			writeToLog("getTableKeyValue 2");
			List atbtList = root.getAttributes();
			List childrenList = root.getChildren();
			if (root.hasChildren())
			{
				writeToLog("root name="+root.getName());

				for (int i=0; i<childrenList.size(); i++) {
					Element element = (Element)childrenList.get(i);
					
					if (element.getAttribute("name") != null) {
						tempKey = key+element.getAttribute("name").getValue()+".";
					}
					getTableKeyValue(element, p, tempKey);
				}

			}
			else {
				Attribute valueAttribute = root.getAttribute("value");
				if (valueAttribute != null) {
					if (key.equals("")) {
						// The key is empty only when the starting element is itself the leaf;
						// getSettings turns this into its own message.
						throw new CCAMSettingsException("Wrong use of getTableKeyValue method.");
					}
					
					tempKey = CCAMStringUtils.replaceLastChar(key, "");
					writeToLog("getTableKeyValue : tempKey = "+tempKey);
					p.setProperty(tempKey, valueAttribute.getValue());
				}
			}
		} else {
			Element rootElement = doc.getRootElement();
			if (rootElement.getAttribute("name") != null) {
					tempKey = rootElement.getAttribute("name").getValue()+".";
			}
			getTableKeyValue(rootElement, p, tempKey);
		}
	}

	/**
	 * Walks the tree like getValue but returns the matched element itself, so it also finds inner
	 * nodes that have no value attribute; an empty vKey yields null.
	 */
	private Element getNode(Vector vKey, int index, Element root) { 
				if (root == null) {	
			return null;	
		}
		writeToLog("root name="+root.getName());
		
		if (vKey == null) {
			return null;
		}
		Element result = null;
		int size = vKey.size();
		
		writeToLog("getNode: 0"); 
		if (index < size) { 
			writeToLog("getNode: 1"); 
			// Warning: when we give a key, the keywords order is important to determine the values!
			if ((root.getAttribute("name") != null) && (root.getAttribute("name").getValue().equals(vKey.get(index)))) { 
				writeToLog("getNode: 2"); 
				if (index == (size-1)) {
					return root;
				}
				List kids = root.getChildren();
				writeToLog("getNode: 3"); 
				
				for (int i=0; i<kids.size(); i++) {
					writeToLog("getNode: 4"); 
					Element element = (Element)kids.get(i);
					
					writeToLog("element name="+element.getName());
					result = getNode(vKey, index+1, element);  
					writeToLog("getNode: 5"); 
					if ( result != null )
						return result;    
				}		            
			}
		}
		writeToLog("getNode: 6"); 
		return result; 
	}

	/**
	 * path gives the element tag names and key gives the name attributes, level by level, so both
	 * must split into the same number of parts. If the key has no value yet, or no document
	 * exists, createKey builds or completes the branch; otherwise updateKey rewrites the existing
	 * value attribute. A matched element that lacks a value attribute also takes the createKey
	 * route, which then only adds the value.
	 */
	public synchronized void setSetting(String path, String key, String value ) throws CCAMSettingsException {
		if (path == null || path.equals(""))  {
			CCAMSettingsException e = new CCAMSettingsException("Invalid path string.");
			throw e;
		} else if (key == null || key.equals("")) {
			CCAMSettingsException e = new CCAMSettingsException("Invalid key string.");
			throw e;
		} else if (value == null) {
			CCAMSettingsException e = new CCAMSettingsException("Invalid value string = null object.");
			throw e;
		}
		
    	writeToLog("setSetting: 0"); 	
		Vector xmlKey = constructRealKey(new StringTokenizer(key, "."));	
       writeToLog("setSetting: 1"); 	
		Vector xmlPath = constructRealKey(new StringTokenizer(path, "."));
        writeToLog("setSetting: 2"); 	
		if (xmlKey.size() != xmlPath.size()) {
			CCAMSettingsException e = new CCAMSettingsException("Number of elements in path is different than number of attributes in key");
			throw e;
		} else {
			if (doc == null || getValue(xmlKey, 0, doc.getRootElement()) == null) { // New Key -> simple creation of a new key/value pair
				try {
					writeToLog("setSetting: 5"); 
					createKey(xmlPath, xmlKey, value);  
					writeToLog("setSetting: 6"); 
				} catch (CCAMSettingsException e) {
					throw e;
				}
			} else { // Existing Key -> update value
				writeToLog("setSetting: 3"); 
				updateKey(xmlKey, 0, doc.getRootElement(), value);
				writeToLog("setSetting: 4"); 
			}
		}
	}	
	
	/**
	 * Walks the tree like getValue and sets the value attribute on the first matching element that
	 * already has one, returning true. It returns false, leaving the tree unchanged, when no match
	 * has a value attribute.
	 */
	private boolean updateKey(Vector vKey, int index, Element root, String value) {
		if (root == null) {	
			return false;	
		}
		boolean result = false;
		int size = vKey.size();
		
		writeToLog("updateKey: 0"); 
		if (index < size) { 
			writeToLog("updateKey: 1"); 
			
			// Warning: when we give a key, the keywords order is important to determine the values!
			if ((root.getAttribute("name") != null) && (root.getAttribute("name").getValue().equals(vKey.get(index)))) { 
				writeToLog("updateKey: 2"); 
				if (index == (size-1)) {
					writeToLog("updateKey: 3"); 
					if (root.getAttribute("value") != null) {
						writeToLog("updateKey: 4"); 
						root.getAttribute("value").setValue(value);
						writeToLog("updateKey: 5"); 
						return true;
					} else {
						return false;
					}
				}
				List kids = root.getChildren();
				writeToLog("updateKey: 6"); 
				
				for (int i=0; i<kids.size(); i++) {
					writeToLog("updateKey: 7"); 
					Element element = (Element)kids.get(i);
					result = updateKey(vKey, index+1, element, value);
					writeToLog("updateKey: 8"); 
					if ( result )
						return true;
				}		            
			}
		}
		writeToLog("updateKey: 9"); 
		return result; 
	}
	
	/**
	 * Finds the longest leading part of vKey that already exists by dropping the last part until
	 * getNode succeeds, then adds one element per missing level and sets value on the deepest.
	 * Example: path config.db.param and key app.db.port with only the root name=app present;
	 * [app,db,port] and [app,db] fail, [app] matches, so sizeTemp is 1, and db name=db then param
	 * name=port are created beneath it. If even the root name differs, vTemp empties and the call
	 * throws.
	 */
	private void createKey(Vector vPath, Vector vKey, String value) throws CCAMSettingsException {
		Vector vTemp = (Vector)vKey.clone();
		int sizeOriginal = vKey.size();
		int sizeTemp = vTemp.size();
		
		Element eltTemp = null;
		
		writeToLog("createKey: 0"); 
		if (doc != null) {
                        writeToLog("createKey: 1"); 
			Element rootElement = doc.getRootElement();
			
			Element element = getNode(vTemp, 0, rootElement);
            writeToLog("createKey: 2"); 
            while(element == null && sizeTemp > 0) {
            	writeToLog("createKey: 3"); 
            	vTemp.removeElementAt(sizeTemp-1);
            	writeToLog("createKey: 4"); 
            	element = getNode(vTemp, 0, rootElement);
                writeToLog("createKey: 5"); 
            	sizeTemp = vTemp.size();
            	writeToLog("createKey: 6 size="+sizeTemp); 
			}
			if (element != null) {
				eltTemp = element;
			} else {
				throw new CCAMSettingsException("Wrong attribute for root element.");
			} 
			for (int i=sizeTemp; i<sizeOriginal; i++) {
					eltTemp = createElementAttribute(eltTemp, (String)vPath.get(i), "name", (String)vKey.get(i));
					
			}			
		} else {
			// With no document, the root is built from the first path and key parts, which do not
			// have to match anything.
			writeToLog("createKey: 7"); 
			Element root = new Element((String)vPath.get(0));
			root.setAttribute("name", (String) vKey.get(0));
			doc = new Document(root);
			eltTemp = root;
                writeToLog("createKey: 8"); 
			for ( int i=1; i<sizeOriginal; i++ ) {
					eltTemp = createElementAttribute(eltTemp, (String)vPath.get(i), "name", (String)vKey.get(i));
			}			
		}
		eltTemp.setAttribute("value", value);   
            writeToLog("createKey: 9"); 
	}
	
	
	/**
	 * Returns null and adds nothing when the parent, the document, or any name or value is null or
	 * empty.
	 */
	private Element createElementAttribute(Element parent, String elementName, String attributeName, String attributeValue) {
		Element element = null;

		if (parent == null || doc == null || elementName == null || elementName.equals("") || attributeName == null || attributeName.equals("") || attributeValue == null || attributeValue.equals("")) {
			return null;
		}
		writeToLog("createElementAttribute: 0"); 
		element = new Element(elementName);
		element.setAttribute(attributeName, attributeValue);
		parent.addContent(element);
		writeToLog("createElementAttribute: 1"); 
		return element;

	}
	
	/**
	 * Removes a childless, non-root element and then retries on its parent. Removing the last leaf
	 * of a branch therefore also prunes ancestors left empty, stopping at the root or at the first
	 * ancestor that still has children. An element that has children is left untouched.
	 */
	private synchronized void suppressElement(Element eltToSuppress) {
		writeToLog("suppressElement: 0"); 
		if (doc != null && eltToSuppress != null && !eltToSuppress.isRootElement()) {
			writeToLog("suppressElement: 1"); 
			if (eltToSuppress.hasChildren()) {
				return;
			}
			else {
				Element parent = eltToSuppress.getParent();
				writeToLog("suppressElement: 2"); 
				parent.removeContent(eltToSuppress);
				
				writeToLog("suppressElement: 3"); 
				suppressElement(parent);	
				writeToLog("suppressElement: 4"); 
			}			
		}
	}
	
	/**
	 * Deletes the element the key addresses through suppressElement. An unknown key gives a null
	 * element and nothing changes, and a key addressing an inner node with children has no effect.
	 */
	public synchronized void removeSetting(String key) {
		if (key == null || key.equals("")) {
			return;
		}
		
			writeToLog("removeSetting: 0"); 
			Vector xmlKey = constructRealKey(new StringTokenizer(key, "."));	
	       writeToLog("removeSetting: 1"); 
			Element eltToSuppress = getNode(xmlKey, 0, doc.getRootElement());
	        writeToLog("removeSetting: 2"); 
			suppressElement(eltToSuppress);   
			writeToLog("removeSetting: 3"); 
	}
	 
	
	/**
	 * Returns the full dotted keys, starting with the root's name, of every leaf that has a value;
	 * any failure in getSettings is logged and gives null.
	 */
	public Enumeration getSettingNames() {
		try
		{
			Properties  p = getSettings("");
			Enumeration enu = p.keys();
			return enu;
		}
		catch (Exception e)
		{
			writeToLog("getSettingNames: exception"+e.getMessage());
			return null;	
		}
	}
	
	
	/**
	 * Splits on dots; a part ending in a backslash has it replaced by a dot and is joined to the
	 * next part. For a.b\.c.d, the tokens a, b\, c and d give [a, b.c, d]. StringTokenizer drops
	 * the empty parts that repeated dots would make.
	 */
	private Vector constructRealKey(StringTokenizer s) { 
		Vector realKey = new Vector();
		String token = "";
		String temp = "";
		if (s == null) {
			return null;
		}
		
		// a token ending with a backslash is joined to the next one with a literal '.'
		while (s.hasMoreTokens()) { 
			token = s.nextToken();
			if (token.endsWith("\\")) {
				temp = temp+CCAMStringUtils.replaceLastChar(token,".");		
			} else {
				realKey.add(temp+token);
				temp = ""; 
			} 
		}
		if (!temp.equals("")) { 
			realKey.add(temp);
		} 
		return realKey; 
	}
	
	
	/**
	 * Rebuilds each element's content: child elements are cloned, the originals detached, the
	 * element's text reset, and the clones appended in the same order before recursing into them.
	 * Values live in attributes, so clearing text loses no setting, but every element below the
	 * root is replaced by a copy.
	 */
	private void cleanTree(Element elt) { 
		
		if (elt == null) { 
			return;
		}

		ArrayList twinKids = new ArrayList();   
		boolean elementAlreadyCleaned = false;
		writeToLog("cleanTree  : elt name = "+elt.getName());  
		Element child = null;
		Element twin = null;
		
		List kids = new ArrayList(elt.getChildren());    
		writeToLog("cleanTree "+elt.getName()+" ** 1" + " Begin");   
		if (kids != null) writeToLog("kids non null 1"); 
		
		// The child list is copied before this call, which empties the live list. The clones made
		// from the copy are what get re-added below.
		elt.removeChildren(); 
		if (kids!=null ) {
			writeToLog("kids non null 2"); 
			for (int i=0; i < kids.size(); i++) {
				writeToLog("111");
				child = (Element)kids.get(i);   
				twin = (Element)child.clone();
				twinKids.add(twin);
				writeToLog("222");
				child = child.detach();   
				
			}
			

			
			elt.setText("");   
			elt.setText(null);
			for (int i=0; i < twinKids.size(); i++) {
				writeToLog("333");
				child = (Element)twinKids.get(i);  
				writeToLog("444");
				elt.addContent(child);  
				writeToLog("555 cleanTree  : child insere name = "+child.getName());
			}
		
			for (int i=0; i < twinKids.size(); i++) {
				child = (Element)twinKids.get(i);
				cleanTree(child);   
			}
		} else {
			writeToLog("cleanTree  : kids = null");   
		}
	}


	/**
	 * Sets the file without the null check done by setSourceFile.
	 */
	public void setSettingSource(File settingF) {
		xmlFile = settingF;
	}
	
	public File getSettingSource() {
		return xmlFile;	
	}
	
	
	public void setLogActivated(boolean b) {
		_logActivated = b;
	}
	
	public boolean getLogActivated() {
		return _logActivated;
	}	
	
	public void setFileLogIsSet(boolean b) {
		_fileLogIsSet = b;
	}
	
	public boolean getFileLogIsSet() {
		return _fileLogIsSet;
	}
	
	/**
	 * Does nothing unless logging is on. Each message then goes to standard output, or is appended
	 * to _fileLog when _fileLogIsSet, with the file opened and closed per message. Any I/O failure
	 * becomes a RuntimeException, which aborts the operation that was logging.
	 */
	private void writeToLog(String message) throws RuntimeException {
		try	{
			FileWriter ffileLog;
			PrintWriter fileLog;
			if (_logActivated) {
				if (_fileLogIsSet) {
					ffileLog = new FileWriter(_fileLog,true);
					fileLog = new PrintWriter(ffileLog);
					fileLog.println("XMLSETTINGS :"+message);
					fileLog.flush();
					fileLog.close();
				} else {
					System.out.println("XMLSETTINGS :"+message);					
				}
			}
		} catch (Exception e) { throw new RuntimeException("XMLSETTINGS :"+(getClass().getName())+"\n"+(e.toString()));}		
	}
	
}

package com.st.ccam.framework.settings;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 *  This class manages a single Property object and can be used as a singleton object (this is not implemented).
 *  <br>
 *  As each settings source must be unique, there is not a simple method to create the source.
 *  CCAMFileSettings let you choose between : default constructor => this.setSourceFile(File f)
 *                                            complete constructor => the file is set by the constructor
 *
 *
 */
public class CCAMFileSettings implements ICCAMSettingsSource {

    /** The property object maintained by this class (the data)*/
    private Properties prop = new Properties();


    /** Reference to the source*/
    private File settingFile;

   /**Indicate if the trace must be generated or not*/
    private boolean _logActivated = false;
     /**Indicate if the trace file exist*/
    private boolean _fileLogIsSet = false;
    /**Name of the trace file*/
    private String _fileLog = "unknown";

    /**
    * The default constructor does nothing, the file will be open manually
    */
    public CCAMFileSettings () {
        settingFile = null;
    }

    /**
    * Complete constructor, here the file is set by the constructor
    * @param inputFile input file object must be not null
    */
    public CCAMFileSettings (File inputFile) {
        settingFile = inputFile;
    }

    /**
    * Opens a new file
    * @param f The File you want to open
    * @exception CCAMSettingsException thrown when file f is null
    */
    public void setSourceFile (File f) throws CCAMSettingsException {
        if (f==null) {
            this.writeToLog("Invalid source file");
            CCAMSettingsException ces =
                new CCAMSettingsException ("Invalid source file");
            throw ces;
        }
        settingFile = f;
     }


    /**
     * Loads all of the properties represented by file pointed by settingFile into a Property object.
     * <br>
     * Note : there is no built-in caching in load method.
     * @exception IOException when the file is unable to read
     */
    public synchronized void load () throws IOException, CCAMSettingsException {
        if ( settingFile != null ) {
            // Only one load can run at a time on an instance, because the method is synchronized.
            // Keys read here are merged into the existing properties, so a key missing from the
            // file keeps its old value.
            FileInputStream fis = new FileInputStream(settingFile);
            BufferedInputStream bis = new BufferedInputStream(fis);
            // Closing the buffered stream also closes fis, even when load throws.
            try {
                this.load ( bis );
            } finally {
                bis.close();
            }
        }
        else {
            this.writeToLog("settingFile is null");
            CCAMSettingsException ces =
                new CCAMSettingsException (
                    "Load cancelled, setting source file must be initialized.");
            throw ces;
        }
    }


    /**
    * Reads a property list (key and element pairs) from the input stream.
    * <br> The input stream is formated like .property file in J2EE format.
    * <br> Unlike the previous method, there is no problem with setting source file.
    * @param in InputStream instance object, must be not null.
    */
    public synchronized void load (InputStream in) throws IOException, CCAMSettingsException {
        // Properties.load adds to the current entries and overwrites duplicate keys. A stream that
        // is empty leaves prop unchanged.
        if (in != null) prop.load (in);
        else {
            this.writeToLog("inputStream is null");
            CCAMSettingsException ces =
                new CCAMSettingsException (
                    "Load cancelled, invalid inputStream.");
            throw ces;
        }
    }


    /**
     * Writes the sorted properties to the setting source file
     *
     */
    public synchronized void save () throws IOException, CCAMSettingsException {
        // prop is set at construction and only reassigned in setSetting, so this check only guards
        // the case where prop was set to null.
        if (prop==null) {
            this.writeToLog("prop is null");
            CCAMSettingsException ces =
                new CCAMSettingsException (
                    "Save cancelled, settings\tobject is null.");
            throw ces;
        }

        // The lines come back as "key=value" strings sorted by the whole line, not only by the
        // key. Values are escaped as load reads them back; keys are written as they are.
        Vector v = getSortedProperties();
        int size = v.size();

        if (this.settingFile!=null) {
            // The file is truncated at once. If writing fails part way, the file is left
            // holding only part of the settings. It is written in ISO 8859-1, as load reads it.
            Writer propFile = new OutputStreamWriter(new FileOutputStream(settingFile), "ISO-8859-1");
            BufferedWriter buff = new BufferedWriter (propFile);
            String temp;
            try {
                for (int i=0; i<size; i++) {
                    temp = (String) v.elementAt (i);
                    buff.write(temp, 0, temp.length()) ;
                    buff.newLine();
                }
            } finally {
                buff.close();
            }
        }
        else {
            this.writeToLog("settingFile is null");
            CCAMSettingsException ces =
                new CCAMSettingsException (
                    "Save cancelled, setting source file must be initialized.");
            throw ces;
        }
    }


     /**
     * Writes the sorted properties to an output stream
     * @param os OutputStream object
     */
    public synchronized void save (OutputStream os) throws IOException, CCAMSettingsException {
        if (prop==null) {
            this.writeToLog("prop is null");
            CCAMSettingsException ces =
                new CCAMSettingsException (
                    "Save cancelled, settings\tobject is null.");
            throw ces;
        }

        Vector v = getSortedProperties();
        int size = v.size();
        String temp = "";
        if (os!=null) {
            // Written in ISO 8859-1, the charset Properties.load reads.
            Writer ow = new BufferedWriter (new OutputStreamWriter (os, "ISO-8859-1"));
            for (int i=0; i<size; i++) {
                temp =(String) v.elementAt(i);
                ow.write(temp, 0, temp.length()) ;
                ow.write("\n");
            }
            // Closing ow also closes the caller's stream os.
            ow.close();
        }
        else {
            this.writeToLog("os is null");
            CCAMSettingsException ces =
                new CCAMSettingsException (
                    "Save cancelled, output stream is null.");
            throw ces;
         }
    }

    /**
     * Gets one property matching key
     *
     * @param key key  Property name
     * @return the value of property
     */
    public synchronized String getSetting (String key) {
        if (this.prop==null) {
            this.writeToLog("getSetting: prop is null");
            return null;
        }
        else {
            return prop.getProperty (key);
        }
    }

    /**
     * Gets all properties matching semiKey
     * @param key    sub key of the properties
     * @return a Properties object
     */
    public synchronized Properties getSettings(String key) throws CCAMSettingsException {
        if (prop==null) return null;

        // An empty key returns the live prop object, not a copy. A null key throws
        // NullPointerException.
        if ( key.equals ("") ) return prop;
        // A key is matched when it is followed by a '.', so "a.b" does not match "a.bc" and a
        // property equal to key is not part of the group.
        Enumeration enu = prop.keys();
        Properties p  = new Properties();
        while (enu.hasMoreElements()) {
            Object objectKey = enu.nextElement();
            if (((String)objectKey).startsWith (key + ".")) {
                // With key "a" and property "a.x", subKey is "x".
                String subKey = ((String)objectKey).substring(key.length()+1);
                // The method throws when a stripped sub-key already exists as a top-level
                // property. For example, with "a.x" and "x" both defined, getSettings("a") throws.
                if (this.getSetting (subKey)!=null) {
                    //getSettings cannot return a simple key/value pair
                    CCAMSettingsException ces = new CCAMSettingsException
                        ("Wrong use of getSettings() method, it can't return a simple key/value pair; getSetting() is sufficient.");
                    throw ces;
                }
                p.setProperty (subKey, prop.getProperty ((String)objectKey));
            }
        }
        this.writeToLog ("getSettings opertaion success");
        return p;
    }

    /**
     * Removes one property
     *
     * @param key  key Property name
    */
    public synchronized void removeSetting (String key) {
        prop.remove (key);
    }

    /**
     * Sets one property
     * @param path   Property path
     * @param key    Property key name
     * @param valeur property value
     */
    public synchronized void setSetting (String path, String key, String valeur) {
        if (prop==null) {
            this.writeToLog("setSetting: prop is null");
            prop = new Properties();
        }
        prop.setProperty (key, valeur);
    }

    /**
    * Gets all the properties in an Enumeration of String objects.
    * @return an Enumeration within all the key of the object
    */
    public Enumeration getSettingNames () {
        if (prop==null) {
            this.writeToLog("getSettingName: prop is null");
            return null;
        }
        return prop.propertyNames ();
    }


    /**
    * Return all children of the key semiKey.
    * Suppose we have the properties
    * a.b.c=1
    * a.b.d=2
    * The call getChildren("a.b") return , if everything work, the vector with element c and d.
    * Returns null when semiKey is equal to a property.
    * @param semiKey : A part of the key
    * @return A vector of found elements (in string format)
    * @throws CCAMSettingsException When no child of semiKey is found.
    */
    public synchronized Vector getChildren (String semiKey) throws CCAMSettingsException {
        String tempKey;
        Vector result = null;
        int dotPosition;
        // semiKey is dereferenced here, so a null argument throws NullPointerException before the
        // null check below is reached.
        int semiKeyLength = semiKey.length();

        // if semiKey is null or empty, return the whole list
        if( (semiKey == null) || semiKey.equals("") ) {
            Enumeration keys = prop.keys();
            result = new Vector();
            while (keys.hasMoreElements()) {
                result.add((String) keys.nextElement());
            }
            return result;
        }


        Enumeration keys = prop.keys();
        while (keys.hasMoreElements()) {

            tempKey = (String)keys.nextElement();
            System.out.println ("tempKey = "+tempKey);
            // The return value is null when semiKey is itself a leaf key. The result depends on
            // enumeration order: a matching prefix seen first still returns null once the leaf is
            // found later.
            if( tempKey.equals (semiKey) ) // asked for children of a parameter
                return null;

            if( tempKey.startsWith(semiKey) ) {
               // Clear the tempKey to remove semiKey
               tempKey = tempKey.substring(semiKeyLength);
               System.out.println ("**tempKey = "+tempKey);
               // If tempKey equals semiKey, the substring is empty and charAt(0) would throw. The
               // equals check above returns null first to prevent that. A key matched only by
               // prefix, such as "a.bc" for "a.b", fails this test and is skipped.
               if( tempKey.charAt(0) == '.' ) {
                // if the first char is a '.' continue
                    tempKey = tempKey.substring(1);
                    // Only the first segment after semiKey is kept. For semiKey "a" and key
                    // "a.b.c", the child added is "b".
                    dotPosition = tempKey.indexOf('.');
                    if( dotPosition != -1 )
                        // if we attach a '.'
                        tempKey = tempKey.substring(0, dotPosition);

                    if(result == null)
                        result = new Vector();

                    if( !result.contains(tempKey) )
                        // because we can find mor than one sub field
                        result.add(tempKey);
                 }
            }
        }

        // The method throws, rather than returning an empty Vector, when no key has semiKey
        // followed by '.'.
        if(result == null) {
            // semiKey is not find in properties
            CCAMSettingsException ces = new CCAMSettingsException
                        ("(getChildren()) Wrong key path.");
            throw ces;
       }

       return result;
    }


    /**
    * Sorted Properties list by simple insertion algorithm
    *
    */
    private Vector getSortedProperties () {
        if (prop==null) {
            this.writeToLog("getSortedProperties: prop is null");
            return null;
        }

        int i=0, j=0, size = prop.size();
        String line="", value="", temp="";
        boolean continueSort = true;
        Vector sortedProperties = new Vector(size); // list of sorted properties
        Enumeration enu = prop.keys();

        while (enu.hasMoreElements()) {
            Object objKey = enu.nextElement();
            value = prop.getProperty ( (String) objKey); // get value
            line = ((String)objKey+"="+escape(value));

            sortedProperties.add ( line); // add property to sortedProperties
        }

        // sort props
        for (i=0; i<size; i++) {
            j = i;
            continueSort = true;
            // move props[i] down into the already sorted props[0, 1, ..., i-1]
            while ( (j!=0) && continueSort ) {
                if ((((String)sortedProperties.elementAt(j)).compareTo
                    ((String)sortedProperties.elementAt(j-1)))<0) {
                    temp = (String)sortedProperties.elementAt(j-1);
                    sortedProperties.set ((j-1),
                        (String)sortedProperties.elementAt(j));
                    sortedProperties.set (j, temp);
                    j--;
                }
                else continueSort = false;
            }
        }

        for (int k=0; k<size ; k++) {
            this.writeToLog("props["+k+"] = "+(String)sortedProperties.elementAt(k));
        }

        return sortedProperties;
    }


    /**
    * Escapes a value the way Properties.load reads it back: backslashes, line breaks, a leading
    * blank and characters past ISO 8859-1.
    */
    private static String escape (String value) {
        StringBuffer sb = new StringBuffer();
        for (int i=0; i<value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' || (c == ' ' && i == 0)) sb.append('\\').append(c);
            else if (c == '\n') sb.append("\\n");
            else if (c == '\r') sb.append("\\r");
            else if (c > 0xff) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.toString();
    }


    /**
    * Set the source object for settings
    * The object must be a File
    * @param settingF the source object
    */
    public void setSettingSource (Object settingF) {
        // The cast throws ClassCastException when the argument is not a File. A null argument is
        // accepted.
        this.settingFile = (File) settingF;
    }


    /**
    * Return the source object for settings
    * The object is a File
    */
    public Object getSettingSource () {
        return this.settingFile;
    }


    /**
    * Activates or deactivates the trace
    * @param b if "true", the trace is generated.
    */
    public void setLogActivated (boolean b) {
        _logActivated = b;
    }


    /**
    * Return "true" if the information are log, "false" otherwise
    */
    public boolean getLogActivated () {
        return _logActivated;
    }


    /**
    * Specify a file for sending log informations.
    * @param b if "true", a file will contain the log trace.
    */
    public void setFileLogIsSet (boolean b) {
        _fileLogIsSet = b;
    }


    /**
     * Return if a file is used to trace information.
     */
    public boolean getFileLogIsSet () {
        return _fileLogIsSet;
    }


    /**
    * Writes a message to the trace file, or to the std output
    * if no trace file is set.
    * @param message The message to send
    * @throws RuntimeException If an error occured during logging.
    */
    private void writeToLog(String message)
            throws RuntimeException{
        try {

            if (_logActivated) {

                if (_fileLogIsSet) {

                    // The log file is opened in append mode and closed for each message.
                    // _fileLog is only ever "unknown", which is a relative path.
                    FileWriter ffileLog = new FileWriter(_fileLog , true) ;
                    PrintWriter fileLog =  new PrintWriter (ffileLog);
                    fileLog.println("FILESETTINGS :"+message);
                    fileLog.close();
                }
                else  {
                    //write on console
                    System.out.println("FILESETTINGS :"+message);
                }
            }
        }catch (Exception e) {
            // Any logging failure turns into a RuntimeException, so a failing log write can abort
            // the operation that triggered it.
            throw new RuntimeException ("FILESETTINGS :"+this.getClass().getName()+"\n"+e.toString());
        }
    }
}

package com.st.ccam.framework.settings;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Manage all settings resource
 *
 */
public class CCAMSettings {

    /**
    * Singleton instance, not used
    */
    private static CCAMSettings instance;

    /** The property object for the basefile.*/
    private Properties base = new Properties();

    /** Hashtable for the other source files*/
    private Hashtable settings = new Hashtable();

    /** Name of the base file */
    private String baseFile;

   /**Indicate if the trace must be generated or not*/
    private boolean _logActivated = false;
     /**Indicate if the trace file exist*/
    private boolean _fileLogIsSet = false;
    /**Name of the trace file*/
    private String _fileLog = "unknown";


    /**
     * Loads the basefile into a Property object.
     * Exits the program when unable to load.
     */
    public synchronized void load(String file) {
        // baseFile is recorded before loading, so save() writes to this path even if the load
        // failed.
        baseFile = file; // saves the base file
        try{
            File propFile = new File(file);
            // On an IOException the whole JVM exits with status 1, and a missing file counts as one.
            FileInputStream in = new FileInputStream(propFile);
            base.load(in);
            in.close();

         } catch (IOException e) {
             System.out.println(e.getMessage()+"\nExiting program.");
             System.exit(1);
        }
        this.writeToLog("load operation succes");
    }


    /**
     * Writes the base file to disk.
     */
    public synchronized void save() {
        try {
            File propFile = new File(baseFile);
            // store escapes keys and values and writes an empty comment line plus a date line. Its
            // output format differs from the sorted lines that CCAMFileSettings writes.
            FileOutputStream out = new FileOutputStream(propFile);
            base.store(out, "");
            out.close();
        }
        catch (IOException e) {
            System.out.println(e.getMessage()+"\nExiting program.");
            System.exit(1);
        }
        this.writeToLog("save operation succes");
    }



    /**
     * Gets one property matching key
     *
     * @param key key  Property name
     * @return the value of property
     */
    public synchronized String getSetting(String key) {
        ICCAMSettingsSource source;
        String value = null;
        if (key==null) return null;
        String sourceName="";
        // Key "src.a.b" resolves to source "src" and key "a.b" inside it. With no dot, pos is -1,
        // the source name is "", and the full key is kept.
        int pos = key.indexOf(".");
        if(pos>-1) sourceName = key.substring(0, pos);
        key = key.substring(pos+1);
        source = getSource(sourceName);
        if (source!=null) {
            value = source.getSetting(key);
        }else{
            this.writeToLog("Problem, ICCAMSettingsSource null");
        }
        return value;
    }


    /**
     * Gets all properties matching semiKey
     * @param subkey    sub key of the properties
     * @return a Properties object
     */
    public synchronized Properties getSettings(String subkey) throws CCAMSettingsException {
        ICCAMSettingsSource source;
        Properties p = null;
        if (subkey==null) return null;

        String sourceName="";
        int pos = subkey.indexOf(".");
        if(pos>-1) sourceName = subkey.substring(0, pos);
        subkey = subkey.substring(pos+1);
        source = getSource(sourceName);
        if (source!=null) {
            try {
                p = source.getSettings(subkey);
            }
            catch (CCAMSettingsException e) {throw e;}
        }else{
            this.writeToLog("Problem, ICCAMSettingsSource null");
         }

       return p;
    }


    /**
     * Retrieves the source of the information
     * @param index the name of the source
     */
    public ICCAMSettingsSource getSource(String index) {
        ICCAMSettingsSource source = (ICCAMSettingsSource)settings.get(index);
        if (source==null) {
            String name, sourceType;
            // Sources come from base entries "include.<index>.name" and
            // "include.<index>.sourceType". The name defaults to index and the type defaults to
            // CCAMFileSettings.
            name = base.getProperty("include."+index+".name");
            sourceType = base.getProperty("include."+index+".sourceType");
            // The type is loaded by reflection with a no-arg constructor, so any implementing
            // class needs a public no-arg constructor.
            if (sourceType==null) sourceType = "com.st.ccam.framework.settings.CCAMFileSettings";
            try {
                source = (ICCAMSettingsSource)Class.forName(sourceType).newInstance();
                if(name==null) name=index;
                File f = new File(name);
                if (f==null) System.out.println ("File f is null");
                // A missing source file is created empty, so asking for an unknown source name
                // creates a file on disk.
                if(!f.exists()) f.createNewFile();

                source.setSourceFile (f);
                FileInputStream fis = new FileInputStream(name);
                BufferedInputStream bis = new BufferedInputStream(fis);
                source.load (bis);
                // Only sources that load successfully are cached. A failure returns null and is
                // retried on the next call.
                settings.put(index, source);
                System.out.println ("getSource operation success");
                bis.close();
                fis.close();
            }catch (Exception e) {
                System.out.println("**"+e.getMessage());
                return null;
            }
        }
        return source;
     }



    /**
     * Sets one property
     * @param path   Property path
     * @param key    Property key name
     * @param value  property value
     * @exception CCAMSettingsException when path or key is invalid or failed to set property
     */
    public synchronized void setSetting(String path, String key, String value) throws CCAMSettingsException{
        ICCAMSettingsSource source;
        if (path==null || path.equals("") || key==null || key.equals("")) {
            CCAMSettingsException ces = new CCAMSettingsException
                ("Invalid path or key (null or zero length).");
            throw ces;
        }
        String sourceName="";
        // The source name is taken from key, not path. path is only checked for being non-empty
        // and is then passed through.
        int pos = key.indexOf(".");
        if(pos>-1) sourceName = key.substring(0, pos);
        key = key.substring(pos+1);
        source = getSource(sourceName);
        if (source!=null) {
            try {
                source.setSetting(path, key, value);
            }catch (CCAMSettingsException e) {
                throw e;
            }
        }else{
            this.writeToLog("Problem, ICCAMSettingsSource null");
        }
     }

    /**
    * Gets the name of the other source (the include keyword)
    * In the case of FileSourceSettings, the names are the name of the file.
    * @return an Enumeration within all the key of the object
     *
    */
    public Enumeration getSourceNames() {
        // This lists every base property name, not only the include entries.
        if(base==null)
            return null;
        return base.propertyNames ();
    }

    /**
    * Gets the name of the settings contained in the given source
    * @param sub name of the source (represent by getSourceNames)
    * @return an Enumeration
    */
    public Enumeration getSettingNames(String sub) {
        ICCAMSettingsSource source;
        if (sub==null || sub.equals("")) {
            this.writeToLog("Empty or null sub string");
            return null;
        }
        source = getSource(sub);
        // getSource returns null when a source fails to load, which would make this call throw
        // NullPointerException.
        return source.getSettingNames();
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

                    FileWriter ffileLog = new FileWriter(_fileLog , true) ;
                    PrintWriter fileLog =  new PrintWriter (ffileLog);
                    fileLog.println("SETTINGS :"+message);
                    fileLog.close();
                }
                else  {
                    //write on console
                    System.out.println("SETTINGS :"+message);
                }
            }
        }catch (Exception e) {
            throw new RuntimeException ("SETTINGS :"+this.getClass().getName()+"\n"+e.toString());
        }
    }
}

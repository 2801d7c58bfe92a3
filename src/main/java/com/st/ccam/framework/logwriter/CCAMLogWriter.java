/*
 * Wraps one log4j Category and lets callers configure log4j from Properties, a file path, a File
 * or an InputStream. Every configuration path ends in setLogWriterConf(Properties), which hands a
 * clone to PropertyConfigurator; a null source falls back to BasicConfigurator instead. Callers
 * pass the four int codes, which switch statements map to log4j priorities; any other code is
 * ignored or reported as disabled. When a key table is set through setExternalResource, messages
 * shaped like resource keys are replaced by their looked-up text. The overloads taking Properties
 * then substitute each variable name with its value before logging.
 */
package com.st.ccam.framework.logwriter;

import com.st.ccam.framework.settings.ICCAMSettingsSource;
import com.st.ccam.framework.string.CCAMStringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Category;
import org.apache.log4j.Priority;
import org.apache.log4j.PropertyConfigurator;

public class CCAMLogWriter  {

    /**
     * Priority codes accepted by log, setPriority and isEnabledFor; each is matched by a switch to
     * the log4j Priority of the same name, and no other int value is recognised.
     */
    public static final int DEBUG   = 10000;
    public static final int INFO    = 20000;
    public static final int WARN    = 30000;
    public static final int ERROR   = 40000;

    /**
     * Target of every log call; setCategoryName can swap it, while the configuration methods act
     * on log4j as a whole rather than on this field.
     */
    private Category cat            = null;
    private Properties confProps    = null;    // confProps Props for standard configuration
    /**
     * While null, messages are logged exactly as given; once set, messages shaped like keys are
     * looked up in it first.
     */
    private Properties keyValueProps = null;   // keyValueProps for external resource settings

    // By default values
    public CCAMLogWriter() {
        // A fixed name is used, and log4j returns one shared Category per name, so every instance
        // built this way shares one category and its threshold.
        cat = Category.getInstance("defaultCategory");
        BasicConfigurator.configure();  // activate default system parameters
    }

    /**
     * The category is fetched first, then the file at the path is read as log4j properties; a file
     * that cannot be opened only prints the error.
     */
    public CCAMLogWriter(String categoryName, String confFileName) {
        cat = Category.getInstance(categoryName);
        setLogWriterConf(confFileName);
    }

    public CCAMLogWriter(String categoryName, Properties p) {
        cat = Category.getInstance(categoryName);
        setLogWriterConf(p);
    }
    public CCAMLogWriter(String categoryName, File confFile) {
        cat = Category.getInstance(categoryName);
        setLogWriterConf(confFile);
    }
    public CCAMLogWriter(String categoryName, InputStream  confFile) {
        cat = Category.getInstance(categoryName);
        setLogWriterConf(confFile);
    }


    /**
     * A null name keeps the current category.
     */
    public void setCategoryName(String categoryName) {
        if (categoryName != null) {
            cat = Category.getInstance(categoryName);
        }
    }

    /**
     * A null argument applies log4j's basic console setup instead of a property configuration.
     */
    public void setLogWriterConf(Properties p) {
        if(p != null) {
            confProps = (Properties) p.clone();   // protect original
            PropertyConfigurator.configure(confProps);
        } else {
            BasicConfigurator.configure(); // for default values
        }

    }

    /**
     * Opens the path, delegates to the stream overload and closes the stream afterwards; any
     * failure, including a missing file, prints the message and applies no configuration, not even
     * the default.
     */
    public void setLogWriterConf(String confFileName) {
        if(confFileName != null) {
            try {
                FileInputStream fis = new FileInputStream(confFileName);
                setLogWriterConf(fis);
                fis.close();
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        } else {
            BasicConfigurator.configure(); // for default values
        }
    }
    /**
     * Same flow as the String overload, starting from a File.
     */
    public void setLogWriterConf(File confFile) {
        if(confFile != null) {
            try {
                FileInputStream fis = new FileInputStream(confFile);
                setLogWriterConf(fis);
                fis.close();
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        } else {
            BasicConfigurator.configure(); // for default values

        }
    }
    /**
     * Loads key/value pairs in java.util.Properties format and passes them on; this overload
     * leaves the stream open, while the String and File overloads close the streams they open
     * themselves.
     */
    public void setLogWriterConf( InputStream confFileStream) {
        if (confFileStream != null) {
            try {
                Properties p = new Properties();
                p.load(confFileStream);
                setLogWriterConf(p);
            }catch (IOException e) {
                System.out.println(e.getMessage());
            }
        } else{
            // for default values
            BasicConfigurator.configure();
        }
    }


    // Return true if category priority permit the priority
    public boolean isEnabledFor(int priority) {
        // Unknown codes return false rather than throwing.
        switch(priority) {
            case DEBUG : return cat.isEnabledFor(Priority.DEBUG);

            case INFO  : return cat.isEnabledFor(Priority.INFO);

            case WARN  : return cat.isEnabledFor(Priority.WARN);

            case ERROR : return cat.isEnabledFor(Priority.ERROR);

            default    : return false;
        }

    }


    /**
     * If getSettings throws, the message is printed and the previous table stays; if it returns
     * null, key lookup is switched off.
     */
    public void setExternalResource(ICCAMSettingsSource s) {
        try {
            keyValueProps = s.getSettings("");
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }


    /**
     * Cloning keeps later changes to the caller's object out of the lookups; p must not be null,
     * because clone is called on it.
     */
    public void setExternalResource( Properties p){
        keyValueProps = (Properties) p.clone();
    }

    /**
     * Routes to the plain convenience methods; codes other than the four constants log nothing.
     */
    public void log(int priority, String message) {
        switch(priority) {
            case DEBUG :
                this.debug(message);
                break;

            case INFO :
                this.info(message);
                break;

            case WARN :
                this.warn(message);
                break;

            case ERROR :
                this.error(message);
                break;

            default : ;// none , not logged
        }
    }

    /**
     * Same routing as log(int, String), but through the overloads that also substitute the
     * variables in p.
     */
    public void log(int priority, String message, Properties p) {
        switch(priority) {
            case DEBUG :
                this.debug(message, p);
                break;
            case INFO :
                this.info(message, p);
                break;
            case WARN :
                this.warn(message, p);
                break;
            case ERROR :
                this.error(message, p);
                break;

            default : ;// none , not logged
        }
    }

    /**
     * Sets the threshold on the current category only; after setCategoryName the new category
     * keeps its own threshold.
     */
    public void setPriority(int priority) {
        switch(priority) {
            case DEBUG : cat.setPriority(Priority.DEBUG);

                break;
            case INFO : cat.setPriority(Priority.INFO);

                break;
            case WARN : cat.setPriority(Priority.WARN);

                break;
            case ERROR : cat.setPriority(Priority.ERROR);

                break;
            default: ;  ///  none, not setting log-level

        }
    }


    // Convenience methods
    public void error(String s){
        // A message counts as a key only when the table is set and ".Error." occurs after position
        // 0 without ending the string. Example: "App.Error.Timeout" finds the marker at index 3
        // and is looked up; ".Error.X" and "App.Error." are logged as given. A key missing from
        // the table falls back to the raw text. s must be non-null while the table is set.
        String value = null;
        if(keyValueProps != null) {
            if(s.indexOf(".Error.", 1)  > 0
                    && ! (s.endsWith(".Error.")) )
                value = keyValueProps.getProperty(s);

            if(value == null) value =s; //instead you can raise a StringKeyNotFoundException

            cat.error(value);
         }
         else cat.error(s);
    }

    // retrieve external resource settings
    public void error(String s, Properties p) {

        if(p ==null) {
            this.error(s);
            return;
        }

        // Starting from s keeps the raw text when no table is set; the key rule is the same as in
        // error(String).
        String value = s;
        if(keyValueProps != null) {
            if(s.indexOf(".Error.", 1)  > 0
                    && !(s.endsWith(".Error.")))
                value =keyValueProps.getProperty(s);

            if(value == null) value =s; //instead you can raise a StringKeyNotFoundException
        }

        // Every name from propertyNames, defaults included, is passed with its value to
        // CCAMStringUtils.replaceWord, one pair at a time in enumeration order; this happens
        // whether or not a key table is set.
        Enumeration keys = p.propertyNames();

        while(keys.hasMoreElements()) {
            String variableName = (String) keys.nextElement();
            String variableValue = p.getProperty(variableName);
                value = CCAMStringUtils.replaceWord(value , variableName, variableValue);
        }

        cat.error(value);
    }


    public void debug(String s){
        // Same key rule as error(String), using the ".Debug." marker; the category threshold
        // decides whether the result is written.
        String value = null;
        if(keyValueProps != null) {
            if(s.indexOf(".Debug.", 1)  > 0
                    && !(s.endsWith(".Debug.")) )
                value = keyValueProps.getProperty(s);

            if(value == null) value =s;

            cat.debug(value);
        }
        else cat.debug(s);
    }

    /**
     * Same steps as error(String, Properties), using the ".Debug." marker.
     */
    public void debug(String s, Properties p) {

        if(p ==null) {
            this.debug(s);
            return;
        }

        String value = s;
        if(keyValueProps != null) {
            if(s.indexOf(".Debug.", 1)  > 0
                    && !(s.endsWith(".Debug.")))
                value = keyValueProps.getProperty(s);

            if(value == null) value =s; // instead you can raise a StringKeyNotFoundException
        }

        Enumeration keys = p.propertyNames();

        while(keys.hasMoreElements()) {
            String variableName = (String) keys.nextElement();
            String variableValue = p.getProperty(variableName);
             value = CCAMStringUtils.replaceWord(value , variableName, variableValue);
        }
        cat.debug(value);
    }

    public void info(String s){
        // Same key rule as error(String), using the ".Info." marker.
        String value = null;
        if(keyValueProps != null) {
            if(s.indexOf(".Info.", 1) > 0
                    && !(s.endsWith(".Info.")) )
                value = keyValueProps.getProperty(s);

            if(value == null) value =s;

            cat.info(value);
        } else  cat.info(s);
    }

    /**
     * Same steps as error(String, Properties), using the ".Info." marker.
     */
    public void info(String s, Properties p) {

        if(p ==null) {
            this.info(s);
            return;
        }

        String value = s;
        if(keyValueProps != null) {
            if(s.indexOf(".Info.", 1)  > 0
                    && !(s.endsWith(".Info.")) )
                value = keyValueProps.getProperty(s);

            if(value == null) value =s; //instead you can raise a StringKeyNotFoundException
        }

        Enumeration keys = p.propertyNames();

        while(keys.hasMoreElements()) {
            String variableName = (String) keys.nextElement();
            String variableValue = p.getProperty(variableName);
            value = CCAMStringUtils.replaceWord(value , variableName, variableValue);
        }

        cat.info(value);
    }

    public void warn(String s){
        // Same key rule as error(String), using the ".Warn." marker.
        String value = null;
        if(keyValueProps != null) {
            if(s.indexOf(".Warn.", 1) > 0
                    && !(s.endsWith(".Warn.")) )
                value = keyValueProps.getProperty(s);

            if(value == null) value =s;

            cat.warn(value);
        }
        else  cat.warn(s);
    }

    /**
     * Same steps as error(String, Properties), using the ".Warn." marker.
     */
    public void warn(String s, Properties p) {
        if(p ==null) {
            this.warn(s);
            return;
        }

        String value = s;
        if(keyValueProps != null) {
            if(s.indexOf(".Warn.", 1) > 0   // need to be  positive
                    && !(s.endsWith(".Warn."))) // not valid
                value = keyValueProps.getProperty(s);

            if(value == null) value =s; //instead you can raise a StringKeyNotFoundException
        }

        Enumeration keys = p.propertyNames();

        while(keys.hasMoreElements()) {
            String variableName = (String) keys.nextElement();
            String variableValue = p.getProperty(variableName);
            value = CCAMStringUtils.replaceWord(value , variableName, variableValue);
        }

        cat.warn(value);
    }

}

package com.st.ccam.framework.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

/**
 *<b>The <code>CCAMConfigFile</code> class handles configuration file.
 * The function reads a ".properties" file
 * and store its contents in the properties object.
 * This Object is created from the java.util.Properties.
 * This object should be initialized at the Composant creation : 
 * CCAMConfigFile cf = new CCAMConfigFile();<br>
 * cf.Load(ServerForProperties, PortForProperties,NameForProperties).<br>
 * Get the value from the properties using the key value : <br>
 * String value = cf.getValue(java.lang.String key)<br>
 * The method returns the key value if defined or null if not. 
 * <p>
 *<br>
 */
public class CCAMConfigFile 
{
    /**
     * Properties associated to the configuration file
     * @see  java.util.Properties
     */
    private static Properties props;

    /**
     * Read the properties file served over HTTP and store the properties.
     */
    public void Load(String ServerForProperties, int PortForProperties, String NameForProperties) throws RuntimeException
    {
        try
        {
            // props is static, so this new table replaces the one seen by every instance. If the
            // load below fails, getValue then sees an empty table, not the earlier one.
            props = new Properties();
             URL url = findResource(ServerForProperties,PortForProperties,NameForProperties);
             try (InputStream in = url.openStream()) {
                props.load(in);
             }
        }
        catch( Exception e ) 
        { 
            // Any failure, including the wrapped URL error from findResource, reaches the caller
            // as one RuntimeException carrying the cause's text.
            throw new RuntimeException("Can't load the configuration file "+this.getClass().getName()+"\n"+e.toString());
        }
    }

    /**
     * Read the properties file and store the properties.
     * The file is looked up on disk first, then as a class path resource.
     */
    public void Load(String NameForProperties) throws RuntimeException
    {
        InputStream inStr = null;
        try
        {
            props = new Properties();
            File confFile = new File(NameForProperties);
            // A path found on disk wins over a class path resource of the same name.
            if (confFile.exists()) 
            {
                inStr = new FileInputStream(confFile);
            } else 
            {
                // A name without a leading "/" resolves relative to this class's package. A name
                // not found gives null, and the openStream call then fails and is reported as a
                // load failure.
                URL url = CCAMConfigFile.class.getResource(NameForProperties);
                inStr = url.openStream();
            }
            try (InputStream in = inStr) {
                props.load(in);
            }
        
        }
        catch( Exception e ) 
        { throw new RuntimeException("Can't load the configuration file "+this.getClass().getName()+"\n"+e.toString());
        }
    }
    /**
     * Return the value associated to the parameter 
     */
    public String getValue(String name)
    {
        // Before any Load, props is null and this call throws NullPointerException.
        return props.getProperty(name);
    }

    /**
     * Return the full porperties object
     */
    public Properties getProperties()
    {
        return props;
    }


    /**
     * Build the HTTP URL of the resource on the given server and port.
     */
    protected URL findResource(String ServerForProperties, int PortForProperties, String NameForProperties) throws RuntimeException
    {
        try
        {
            return new URL("http://"+ServerForProperties+":"+PortForProperties+NameForProperties);
        }
        catch( MalformedURLException e ) 
        { throw new RuntimeException("Can't find the ressource with the given URL "
            +this.getClass().getName()+"\n"+e.toString());
        }
    }

}

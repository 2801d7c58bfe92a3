/*
 * Declares a hierarchical settings store addressed by dotted keys: loading from and saving to a
 * file or stream, reading single values, flattened subtrees and child names, writing or removing
 * entries, and switching logging on or off.
 */
package com.st.ccam.framework.settings;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public interface ICCAMSettingsSource {
	
	public void load() throws Exception;
	
	public void load(InputStream in) throws Exception;
	
	public void save() throws Exception;
	
	public void save(OutputStream os) throws Exception;
	
	public String getSetting(String key);
	
	public Properties getSettings(String semiKey) throws CCAMSettingsException;

	public Vector getChildren(String semiKey) throws CCAMSettingsException;

	public void setSetting(String path, String key, String value) throws CCAMSettingsException;
	
	public void removeSetting(String key);
	
	public void setSourceFile(File f) throws CCAMSettingsException;

	public Enumeration getSettingNames();

	public void setLogActivated(boolean activated);
	
}

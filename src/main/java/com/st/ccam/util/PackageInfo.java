package com.st.ccam.util;

import java.util.Hashtable;

public class PackageInfo {
	/**
	 * Filled lazily by getPackageInfo and never cleared.
	 */
	protected static Hashtable	versionHashTable = new Hashtable();
	public final static String	FRAMEWORK = "-------------------------------------------------\n"
							      +"     CCAMFramework - server-side components\n"
							      +"-------------------------------------------------";
	public final static String  COPYRIGHT = "-------------------------------------------------\n"
                                  +"    Acme Systems - Copyright@2000-2003\n"
                                  +"-------------------------------------------------";
	public static final String	USAGE = "Caution: Since Release 1.2.3 CCAMFramewok is\n"
					+ "dependent of standard packages:\n"
					+ "  -> xerces.jar : http://xml.apache.org\n"
					+ "  -> log4j.jar  : http://www.jakarta-log4j.com\n"
					+ "  -> jdom.jar   : http://www.jdom.org\n"
					+ "These packages must be present in your CLASSPATH in\n"
					+ "order to CCAMFramework components to run properly.\n";

	public static String getPackageInfo(String packageName) {
		String info=(String)versionHashTable.get(packageName);
		if (info==null) {
			// Returns null when the caller's class loader does not know the package; that fallback
			// banner is cached too, so it persists.
			Package pkg=Package.getPackage(packageName);
			// Manifest attributes absent from the jar print as "null".
			if (pkg==null) info="\n"+FRAMEWORK+"\n"+"This package is undefined or not" 
			    +" versionned in the framework\n\n"+COPYRIGHT+"\n\n";
			else info="\n"+FRAMEWORK+"\n"+"Implementation : "+pkg.getImplementationTitle()+"\n"
			+"Version : "+pkg.getImplementationVersion()+"\n"+"Ownership : "+pkg.getImplementationVendor()+"\n"
			+COPYRIGHT+"\n\n"+USAGE+"\n";
			versionHashTable.put(packageName,info);
		}
		return info;
	}
}

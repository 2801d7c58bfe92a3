package com.st.ccam.framework.ldap;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Enumeration;

import netscape.ldap.LDAPAttribute;
import netscape.ldap.LDAPConnection;
import netscape.ldap.LDAPEntry;
import netscape.ldap.LDAPException;
import netscape.ldap.LDAPSearchResults;

/**
 * CCAMLDAPSimpleAccess : class providing method to authenticate users with LDAP
 * Implements a simple authentication with a DN search phase
 * 
 */
 
public class CCAMLDAPSimpleAccess implements Serializable {
    // PROPERTIES VALUES
    // parameter : host name on which the server is running
	private String _host = null;
    // parameter : port number on which server is running
	private int _port = 0;
    // parameter : root branch of the directory tree where the search start
	private String _searchBase = null;
    // LDAP connection object
	private LDAPConnection _ldapConnection = null;
	/**
	 * When false, every writeToLog call in this class is skipped, except the ones in the
	 * LDAPException and getDN catch blocks; writeToLog checks the flag again itself.
	 */
	private boolean _logActivated = false;
	// output log file object
	private boolean _fileLogIsSet = false;
	/**
	 * Read only when _fileLogIsSet is true; otherwise log lines go to standard output.
	 */
	private String _fileLog = null;
    
    /**
    * setLdapHostName : set 
    * @param host : host name on which the server is running
    * @return void
    */
    public void setLdapHostName(String host)
    {
        _host = host;
        if (_logActivated) {
            writeToLog(
                    new StringBuffer(" setLdapHostName() - ldap server host name: ")
                            .append(host)
                            .toString());
        }
    }

    /**
    * getLdapHostName : get 
    * @param void
    * @return String : host name on which the server is running
    */
    public String getLdapHostName()
    {
        if (_logActivated) {
            writeToLog(
                    new StringBuffer(" getLdapHostName() - ldap server host name : ")
                            .append(_host).toString());
        }
        return _host;
    }

    /**
     * setLdapServerPort : set
     * @param port : port number given at server write up
     * @return void  
     */
    public void setLdapServerPort(int port) {
        if (_logActivated) {
            writeToLog(new StringBuffer(" setLdapServerPort() - ldap server port : ").append(port).toString());
        }
        _port = port;
    }

	/**
	 * getLdapServerPort : get 
	 * @param void
	 * @return int : port number given at server write up
	 */
	public int getLdapServerPort() {
		if (_logActivated) {
			writeToLog(
					new StringBuffer(" getLdapServerPort() - ldap server port : ").append(_port).toString());
		}
		return _port;
	}

	/**
	 * setLdapSearchBase : set 
	 * @param searchBase : root branch of the directory tree where the search start
	 * @return void
	 */
	public void setLdapSearchBase(String searchBase) {
		if (_logActivated) {
			writeToLog(new StringBuffer(" setLdapSearchBase() - ldap server search base : ").append(searchBase).toString());
		}
		_searchBase = searchBase;
	}

	/**
	 * getLdapSearchBase : get
	 * @param void
	 * @return String : root branch of the directory tree where the search start
	 */
	public String getLdapSearchBase() {
		if (_logActivated) {
			writeToLog(new StringBuffer(" getLdapSearchBase() - ldap server search base : ")
					.append(_searchBase).toString());
		}
		return _searchBase;
	}
    
    /**
     * setLogActivated : set
     * @param activated : flag indicating if the log must be activated or not
     * @return void    
     */
    public void setLogActivated(boolean activated)
    {
        if (_logActivated) {
            writeToLog(new StringBuffer(" setLogActivated - ")
                            .append(activated)
                            .toString());
        }
        _logActivated = activated;
    }

    /**
     * getLogActivated : get
     * @param void
     * @return boolean : flag indicating if the log must be activated or not
     */
    public boolean getLogActivated() {
        if (_logActivated) {
            writeToLog(new StringBuffer(" getLogActivated() - ").append(_logActivated).toString());
        }
        return _logActivated;
    }

    /**
     * setLogFile  : set 
     * @param fileLog : output log file  
     * @return void
     */
    public void setLogFile(String fileLog) {
        if (_logActivated) {
            writeToLog(new StringBuffer(" setLogFile() - output log file: ").append(fileLog).toString());
        }
        _fileLog = fileLog;
        _fileLogIsSet = true;
    }

	/**
	 * getLogFile  : get 
	 * @param void
	 * @return String : output log file object 
	 */
	public String getLogFile() {
		if (_logActivated) {
			writeToLog(new StringBuffer("etLogFile() - output log file: ").append(_fileLog).toString());
		}
		return _fileLog;
	}
    
    /**
     * connect : connect to the LDAP server using the host name and port values 
     *           previously set
     * @param void
     * @return boolean : connection status the connection was established
     * @exception RuntimeException if an error occur
     * @see netscape.ldap.LDAPConnection#connect
     */
    public boolean connect() throws RuntimeException
    {
        boolean connected = false ;
        try
        {
            // A port of 0 counts as not configured, so connecting needs both setLdapHostName and
            // setLdapServerPort to have been called first.
            if (_host != null && _port != 0)
            {
                // An earlier open connection is closed before it is replaced
                if (_ldapConnection != null && _ldapConnection.isConnected())
                    _ldapConnection.disconnect() ;
                // Connect to server
                _ldapConnection = new LDAPConnection() ;
                _ldapConnection.connect(_host,_port) ;
                connected = true ;
	            if (_logActivated)
	            {
	                writeToLog(
	                    new StringBuffer(" connect() - Connected to ").append(_host)
	                    .append(" at port ").append(_port).toString());
	            }                
            }
            else
            {
                // Missing settings give false rather than an exception; only a failure from the
                // LDAP library is rethrown.
                connected = false ;	            
	            if (_logActivated)
	            {
	                writeToLog("Impossible to connect : host name and port not set ." );
	            }
            }
            
            return connected ; 
        }
        catch(LDAPException e)
        {
            // This writeToLog still does nothing while logging is off, because writeToLog checks
            // _logActivated itself.
            writeToLog(
                new StringBuffer(" connect() -Unable to connect to ").append(_host)
                .append(" at port ").append(_port).append("\n").append(e.toString()).toString());
            
            // The LDAPException is wrapped as text only (its toString), so callers get an
            // unchecked exception without the original cause chained.
            throw new RuntimeException(
                        new StringBuffer(getClass().getName())
                        .append(". connect() - Unable to connect to ").append(_host)
                        .append(" at port ").append(_port).append("\n")
                        .append(e.toString()).toString());
        }
    }

	/**
	 * disconnect : disconnect from the LDAP server
	 * @param void
	 * @return boolean : flag indicating if disconnection was correctly done
	 * @exception RuntimeException if an error occur
	 * @see netscape.ldap.LDAPConnection#disconnect
	 */
	public boolean disconnect() throws RuntimeException {
            
        // A call with no open connection returns false instead of throwing, so disconnect can be
        // called more than once.
        boolean disconnected = false;
        try {
            // Disconnect the LDAP server if already connected
            if ((_ldapConnection != null) &&
                _ldapConnection.isConnected()) {
                _ldapConnection.disconnect();
                
                if (_logActivated) {
                    writeToLog(" disconnect() - Disconnected from the LDAP server" );
                }
                disconnected = true;
            } else {
                disconnected = false;
                
                if (_logActivated) {
                    writeToLog(" disconnect() - No connection to LDAP server found" );
                }
            }
            return disconnected;
        } catch (LDAPException e) {
            writeToLog(
                new StringBuffer(" disconnect() - Failed to disconnect from the " +
                                 "LDAP server \n" ).append(e.toString()).toString());
                
            // A failure while disconnecting is turned into an unchecked exception, which matches
            // connect.
            throw new RuntimeException(
                new StringBuffer(getClass().getName())
                    .append(".disconnect() - Failed to disconnect from the " +
                            "LDAP server \n" )
                        .append(e.toString()).toString());
        }
	}

	/**
	 * authenticate : test if the UID and password are correct
	 * @param userName : the user name.
	 * @param password : the user password
	 * @return boolean : true if the user was authenticated false otherwise
	 * @exception RuntimeException if an error occur
	 */
	public boolean authenticate(String userName, String password) throws RuntimeException {
		boolean authenticated = false;
		try {
			// Without an open connection, the method returns false with no log line, so callers
			// cannot tell this apart from bad credentials.
			if (_ldapConnection != null && _ldapConnection.isConnected()) {
			    // A null, empty or all-blank password is rejected before any bind. Many LDAP
			    // servers treat a bind with an empty password as an anonymous bind that succeeds,
			    // so removing this check could report unknown users as authenticated.
			    if ((password != null) && (!password.trim().equals(""))) {
                    // Look up the distinguished name for the user
                    String distinguishedName = getDN(userName);
                    if (distinguishedName != null) {
                        // A successful bind re-authenticates the shared connection as this user,
                        // so later searches on this object run with that user's rights.
                        _ldapConnection.authenticate(distinguishedName, password);
                        // This is reached only when authenticate returned without throwing; a
                        // wrong password comes out as an LDAPException, which is handled below.
                        authenticated = true;
                        if (_logActivated) {
                            writeToLog(
                                    new StringBuffer(" authenticate() - Authentication successful for user ").append(
                                            userName).append(" with dn ").append(distinguishedName).toString());
                        }
                    } else {
                        authenticated = false;
                        if (_logActivated) {
                            writeToLog(
                                    new StringBuffer(" authenticate() - Cannot get distinguished name for ").append(
                                            userName).toString());
                        }
                    }
			    }
			}
		} catch (LDAPException e) {
			// Authentication failures are swallowed: the method returns false and never throws for
			// LDAP errors.
			if (_logActivated) {
				writeToLog(
						new StringBuffer(" authenticate() - Authentication failed for user ")
								.append(userName).append("\n").append(e.toString()).toString());
			}
		}
		return authenticated;
	}

	/**
	 * existUID : Look for identifier UID (stored in the UID attribut)
	 * @param userName : identifier. 
	 * @return boolean : true if it exists a UID corresponding to the set one
	 *         false otherwise
	 */
	public boolean existUID(String userName) {
		boolean exists = false;
		// An absent user and a failed search both give a null DN, so both come out as false here.
		String distinguishedName = getDN(userName);
		if (distinguishedName != null) {
			exists = true;
		}
		return exists;
	}

	/**
	 * getAddressBookUID : get
	 * @param userName. 
	 * @return String : the user name in the format <LASTNAME> <FIRSTNAME>.
	 * @exception RuntimerException if an error occur
	 */
	public String getAddressBookUID(String userName) throws RuntimeException {
		String addressBookUID = null;
		// This makes two separate directory round trips, each with its own uid search.
		String userFirstName = getUserAttribute(userName, "givenname");
		String userLastName = getUserAttribute(userName, "sn");
		// If either name attribute is missing, the result is null rather than a partial name; for
		// example, sn "DOE" and givenname "John" give "DOE John".
		if (userLastName != null && userFirstName != null) {
			addressBookUID = new StringBuffer(userLastName).append(" ").append(userFirstName).toString();
		}
		return addressBookUID;
	}

	/**
	 * getEmailAddress : get e-mail address
	 * @param userName : identifier.
	 * @return String : the e-mail address value of the mail attribute.
	 * @exception RuntimerException if an error occur
	 */
	public String getEmailAddress(String userName) throws RuntimeException {
		return getUserAttribute(userName, "mail");
	}

	/**
	 * getFirstName : get 
	 * @param userName : identifier.
	 * @return String : the user first name corresponding to the value of the givenName attribute.
	 * @exception RuntimerException if an error occur
	 */
	public String getFirstName(String userName) throws RuntimeException {
		return getUserAttribute(userName, "givenname");
	}

	/**
	 * getLastName : get 
	 * @param userName : identifier.
	 * @return String : the user last name corresponding to the value of the sn attribute.
	 * @exception RuntimerException if an error occur
	 */
	public String getLastName(String userName) throws RuntimeException {
		return getUserAttribute(userName, "sn");
	}

	/**
	 * getTelephoneNumber : get 
	 * @param userName : identifier.
	 * @return String : the user phone number corresponding to the value of the telephoneNumber attribute.
	 * @exception RuntimerException if an error occur
	 */
	public String getTelephoneNumber(String userName) throws RuntimeException {
		return getUserAttribute(userName, "telephoneNumber");
	}

	/**
	 * getPlantLocation : get 
	 * @param userName : identifier.
	 * @return String : the user plant location corresponding to the value of the st-hrlocationdescription attribute.
	 * @exception RuntimerException if an error occur
	 */
	public String getPlantLocation(String userName) throws RuntimeException {
		return getUserAttribute(userName, "st-hrlocationdescription");
	}

	/**
	 * getManager : get the Manager
	 * @param userName : identifier.
	 * @return String : the user manager description corresponding to the managerdn attribute (st-managerdn).
	 * @exception RuntimerException if an error occur
	 */
	public String getManager(String userName) throws RuntimeException {
		String managerName = null;
		// The st-managerdn value is used directly as the base DN of a base-scope search for the
		// manager's own attributes.
		String managerdn = getUserAttribute(userName, "st-managerdn");
		String managerFirstName = getAttribute(managerdn, "givenname");
		String managerLastName = getAttribute(managerdn, "sn");
		// Last name comes first, the same order getAddressBookUID uses.
		if (managerLastName != null && managerFirstName != null) {
			managerName = new StringBuffer(managerLastName).append(" ").append(managerFirstName).toString();
		}
		return managerName;
	}

	/**
	 * getManagerUID : get the Manager UID
	 * @param userName : identifier.
	 * @return String : the user manager UID corresponding to the managerdn attribute (st-managerdn).
	 * @exception RuntimerException if an error occur
	 */
	public String getManagerUID(String userName) throws RuntimeException {
		String managerdn = getUserAttribute(userName, "st-managerdn");
		// This returns the manager's uid attribute, which is read from the manager's entry rather
		// than from the user's entry.
		return getAttribute(managerdn, "uid");
	}

	/**
	 * getEmployeeType : get 
	 * @param userName : identifier.
	 * @return String : the user type corresponding to the employeeType attribute.
	 * @exception RuntimerException if an error occur
	 */
	public String getEmployeeType(String userName) throws RuntimeException {
		return getUserAttribute(userName, "employeeType");
	}

	/**
	 * getEmployeeID : get EmployeeID
	 * @param userName : identifier.
	 * @return String : the user EmployeeID corresponding to the employeeNumber attribute.
	 * @exception RuntimerException if an error occur
	 */
	public String getEmployeeID(String userName) throws RuntimeException {
		return getUserAttribute(userName, "employeeNumber");
	}

	/**
	 * getCostCenter : get 
	 * @param userName : identifier.
	 * @return String : the user cost center corresponding to the st-costcenter attribute.
	 * @exception RuntimerException if an error occur
	 */
	public String getCostCenter(String userName) throws RuntimeException {
		return getUserAttribute(userName, "st-costcenter");
	}

	/**
	 * getCountry : get  
	 * @param userName : identifier.
	 * @return String : the user country corresponding to the st-countrydescription attribute.
	 * @exception RuntimerException if an error occur
	 */
	public String getCountry(String userName) throws RuntimeException {
		return getUserAttribute(userName, "st-countrydescription");
	}

	/**
	 * getRegion : get  
	 * @param userName : identifier.
	 * @return String : the user region corresponding to the st-regiondescription attribute.
	 * @exception RuntimerException if an error occur
	 */
	public String getRegion(String userName) throws RuntimeException {
		return getUserAttribute(userName, "st-regiondescription");
	}

	/**
	 * getOrganizationDescription : get   
	 * @param userName : identifier.
	 * @return String : the user organization description corresponding to the value 
	 *         of the st-orgdescription attribute.
	 * @exception RuntimerException if an error occur
	 */
	public String getOrganizationDescription(String userName) throws RuntimeException {
		return getUserAttribute(userName, "st-orgdescription");
	}

	/**
	 * getDeptDescription : get
	 * @param userName : identifier.
	 * @return String : the user department description corresponding to the value 
	 *         of the st-orggroupdescription attribute.
	 * @exception RuntimerException if an error occur
	 */
	public String getDeptDescription(String userName) throws RuntimeException {
		return getUserAttribute(userName, "st-orggroupdescription");
	}

    
    /**
     * getUserAttribute : search in the LDAP server the "attrName" attribute value of an user.
     * @param userName : the user name, giving his DN on the LDAP server.
     * @param attrName : the attribute.
     * @return the user attribute selected
     * @throws RuntimeException if an error occur
     */
    public String getUserAttribute(String userName, String attrName) throws RuntimeException
    {
		// A user with no DN gives a null dn to getAttribute.
		String dn = getDN(userName);

		// getAttribute throws RuntimeException on LDAP errors, unlike getDN, which only logs them.
		return getAttribute(dn, attrName);
    }
    
    /**
     * getDN : get distinguished name
     * @param userName : identifier.
     * @return String : DN corresponding to the uid value.
     */
    private String getDN(String userName)
    {
        String distName = null; 
        
        // A null userName gives null at once, with no search and no log line.
        if (userName != null) {
            // The user name is escaped before it goes into the filter, so characters such as * or
            // ( are matched literally and cannot widen the search; for example, "a*" becomes
            // uid=a\2a.
            String filter =
            	new StringBuffer("uid=").append(escapeFilterValue(userName)).toString();
        
	        String[] attrNames = new String[1] ;
	        LDAPEntry findEntry = null ;
	        
	        // Only sn is requested; the entry is used for its DN alone, and asking for one
	        // attribute keeps the reply small.
	        attrNames[0] = "sn" ; 
	
	        try
	        {
	            if ((_ldapConnection != null) && (_ldapConnection.isConnected()))
	            {
	    	        if (_logActivated)
	    		    {
	    		         writeToLog(new StringBuffer(" getDN() - for filter ")
	    		         				.append(filter).toString()) ;
	    		    }
	    	        // A subtree search under _searchBase; with no connection the method returns
	    	        // null without searching.
	    	        LDAPSearchResults results = _ldapConnection.search(_searchBase, LDAPConnection.SCOPE_SUB, filter, attrNames, false);
	    	        if (results != null) {
	    	    		    
	    				// Only the first match is used, so if several entries share the uid, the
	    				// server's order decides which DN is returned. With no match, nextElement
	    				// may fail; that is caught below and gives null.
	    				findEntry = (LDAPEntry) results.nextElement() ;
	    				distName = findEntry.getDN() ;
	        	    } 
	        	} 
	        }
			catch (Exception e)
			{
				writeToLog(
        		        new StringBuffer(" getDN() - Failed for user ")
        		        		.append(userName).append("\n")
        		        		.append(e.toString()).toString());
			}   
        }     
		
        return distName ;
    }

    /**
     * escapeFilterValue : escape the characters having a special meaning in an LDAP search filter
     * @param value : the raw value
     * @return String : the value safe to use in a filter
     */
    private static String escapeFilterValue(String value)
    {
        // A null value is passed through unchanged; the only caller never passes null.
        if (value == null) {
            return value;
        }
        StringBuffer escaped = new StringBuffer();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Each special character in an RFC 4515 filter value is replaced by a backslash and
            // its two hex digits. Backslash must be escaped too, or existing escapes in the input
            // would be read as escapes.
            switch (c) {
                case '\\': escaped.append("\\5c"); break;
                case '*': escaped.append("\\2a"); break;
                case '(': escaped.append("\\28"); break;
                case ')': escaped.append("\\29"); break;
                case '\0': escaped.append("\\00"); break;
                default: escaped.append(c);
            }
        }
        return escaped.toString();
    }
    
    /**
     * getAttribute : 
     * @param dn : DN
     * @param attrName : attribute name
     * @return String : the desired attribute for the LDAP host connected
     * @exception RuntimeException if an error occur
     */
    private String getAttribute(String dn, String attrName) throws RuntimeException
    {
    	String attrValue = null;
    	
    	// A null attribute name is rejected before any network call.
    	if (attrName == null)
    	{
            throw new RuntimeException(
                    			new StringBuffer(getClass().getName())
        		    			.append(".getAttribute() - Attribute is null")
        		    			.toString()
        		    		  ) ;
    	}
    	
		try
		{
			if ((_ldapConnection != null) && (_ldapConnection.isConnected()))
			{
			    
			    String[] attrNames = new String[1] ;
			    LDAPSearchResults results = null ;
			    LDAPEntry findEntry = null ;
			    
			    attrNames[0] = attrName ; 
			    
				// A base-scope search with the match-all filter reads exactly the entry named by
				// dn.
				results	= _ldapConnection.search ( dn, 
				                 		   				LDAPConnection.SCOPE_BASE, 		   				
				                 		   				"(objectclass=*)",
				                 		   				attrNames, 
				                 		   				false) ;
				if (_logActivated)
		        {
				    writeToLog(
		        		        new StringBuffer(" getAttribute() - attribute " )
		        		        	.append(attrName)
		        		        	.append(" for distinguished name :")
		        		        	.append(dn).toString()) ;
		        }
				
			    if (results != null)
				{
			    	// This assumes the base-scope search returns the entry; a dn that does not
			    	// exist makes the library throw, and that becomes the RuntimeException below.
			    	findEntry = results.next() ;
			    	LDAPAttribute attr = findEntry.getAttribute(attrName);
			    	// A missing attribute gives null rather than an exception.
			    	if (attr != null) {
			    	Enumeration enumVals = attr.getStringValues();
			    	// Only the first value of a multi-valued attribute is returned.
			    	attrValue = (String) enumVals.nextElement();
				}
			}
			}
		
		}
		catch(LDAPException e)
		{
		    writeToLog(
		        	new StringBuffer(" getAttribute() - Failed to search :\n")
        		        .append(e.toString()).toString()) ;
			throw new RuntimeException(
			        	new StringBuffer(getClass().getName())
			        		.append(".getAttribute() - Failed to search :\n")
			        		.append(e.toString()).toString()) ;
		}
		return attrValue ;
    }

	/**
	 * writeToLog : write debugging log
	 * @param logValue : String to print in log file
	 * @return void
	 * @exception RuntimeException if an error occurs
	 */
	private void writeToLog(String logValue) throws RuntimeException {
		try {
			// Every call checks the flag again, so callers in catch blocks log nothing while
			// logging is off.
			if (_logActivated) {
				if (_fileLogIsSet) {
					// The file is reopened in append mode and closed for every message, so no
					// handle is kept between calls.
					FileWriter fileWriter = new FileWriter(_fileLog, true); // true tells to append Data.
					PrintWriter fileLog = new PrintWriter(fileWriter);
					fileLog.println(new StringBuffer("LDAP ACCESS :").append(getClass().getName()).append(logValue).toString());
					fileLog.flush();
					fileLog.close();
				} else {
					System.out.println(new StringBuffer("LDAP ACCESS :").append(getClass().getName()).append(logValue).toString());
				}
			}
		} catch (Exception e) {
			// Logging failures, such as a file that cannot be opened, reach the caller as
			// unchecked exceptions, which can hide the error that was being logged.
			throw new RuntimeException(new StringBuffer("LDAP ACCESS :").append(getClass().getName())
					.append("\n").append(e.toString()).toString());
		}
	}
}

package com.st.ccam.framework.database;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * This class is a Singleton that provides support for specifying the driver classes and connection pools
 * with properties. It is used for initializing the connections pools.
 */

public class CCAMJDBCConnectionPoolManager implements Serializable
{
	/**
	 * Created eagerly when the class is loaded, so getInstance needs no null check and always
	 * returns this same object.
	 */
	private static CCAMJDBCConnectionPoolManager _instance = new CCAMJDBCConnectionPoolManager();
	private static int _clients;
	/**
	 * All JDBC drivers loaded and registered by this manager.
	 */
	private Vector _drivers = new Vector();
	
	/**
	 * Hashtable to store all pools. The Key of the Hashtable is the name of the pool.
	 */
	private Hashtable _pools = new Hashtable();
	
	/**
	 * Boolean used to activate or disable the logging.
	 */
	private boolean _logActivated = false;
	
	private boolean _fileLogIsSet = false;
	private String _fileLog = null;

	
	/**
	 * Private constructor => Singleton class.
	 */
	private CCAMJDBCConnectionPoolManager()
	{
	}

	public static synchronized CCAMJDBCConnectionPoolManager getInstance()
	{
		// Every call counts as a new client, even when the same caller asks twice. release relies
		// on this count to decide when the last client has gone.
		_clients++;
		return _instance;
	}

	
	/**
	 * Add the pool passed in parameter to the pools managed.
	 * Load automatically the driver class associated to this pool.
	 **/
	public void addPool(CCAMJDBCConnectionPool pool)
	{
		// Add the pool to the pools managed
		this._pools.put(pool.getPoolName(), pool);
		// Load the specific driver used by this pool and register it
		loadDriver(pool.getDriverClass());
		// Now the new pool can be used.
	}


	/*  Initializes and create the pool indicated by the Properties and which name corresponds
	    to poolName.
	    First, get the driver class name, url, username,password, timeout... from the properties.
	    Then load the driver, create and initialize pool
	    This method would add a new pool to the list of pools.
	 */
	public void addPool(String poolName, Properties props)
	{
	String dbUrl = null;
	String dbDriverClass = null;
	String dbName = null;
	String dbUser = null;
	String dbPassword = null;
	String dbTimeout = null;
	String dbMinConns = null;
	String dbMaxConns = null;
	int timeout = 0;
	int minConns = 1;
	int maxConns = 1;
		try
		{
		//Get required infos from properties and create pool
		// Property keys have a specific format : name of pool followed by .name of property
				// (ex : ._dbDriver.DbUrl)
		writeToLog("Get current database properties to load driver and create corresponding pool");
		
			// First get all properties stored in the properties keys
			Enumeration enumeration = props.keys();
			
			// Until end of properties keys
			while (enumeration.hasMoreElements())
			{
				// Keys are matched by prefix and suffix, so a key such as "MyPool.DbUrl" fills
				// dbUrl for pool "MyPool". The value is then read again by its full name rather
				// than taken from the enumerated key.
				String key = (String) enumeration.nextElement();
	
				// Key in current pool 
				if (key.startsWith(poolName) == true)
				{
				// Key is the url => get it
					 if(key.endsWith(".DbUrl")== true)
					 {
					dbUrl = props.getProperty(poolName+".DbUrl");
					writeToLog("DB Url : "+dbUrl);
					}
					// Key is the driver class => get it
					if(key.endsWith(".DbDriverClass")== true)
					 {
					dbDriverClass = props.getProperty(poolName+".DbDriverClass");
					writeToLog("DB Driver class : "+dbDriverClass);
				} 
				if(key.endsWith(".DbUser")== true)
					 {
					dbUser = props.getProperty(poolName+".DbUser");
					writeToLog("DB User : "+dbUser);
				} 
				if(key.endsWith(".DbPassword")== true)
					 {
					dbPassword = props.getProperty(poolName+".DbPassword");
					// The password is never written to the log, only a fixed mask.
					writeToLog("DB Password : ********");
				} 
				if(key.endsWith(".DbTimeout")== true)
					 {
					dbTimeout = props.getProperty(poolName+".DbTimeout");
					// The timeout value has to be converted as an integer
					try
					{
						// If the value cannot be parsed, timeout keeps its previous value (0
						// unless set before) and only a log line is written. The pool is still
						// created.
						timeout = Integer.valueOf(dbTimeout).intValue();
					}
					catch (NumberFormatException nfe)
					{
						writeToLog("Invalid timeout value");
					}
					writeToLog("DB timeout : "+dbTimeout);
				} 
				if(key.endsWith(".DbMinConns")== true)
					 {
					// The default "1" only applies if the key disappears between enumeration and
					// lookup. Normally the key is present, since it was just enumerated.
					dbMinConns = props.getProperty(poolName+".DbMinConns","1");
					// The minConns value has to be converted as an integer
					try
					{
						// If parsing fails, minConns stays at its initial 1, and the raw text is
						// still logged below.
						minConns = Integer.valueOf(dbMinConns).intValue();
					}
					catch (NumberFormatException nfe)
					{
						writeToLog("Invalid minConns value");
					}
					writeToLog("DB Min connections : "+dbMinConns);
				}
				if(key.endsWith(".DbMaxConns")== true)
					 {
					dbMaxConns = props.getProperty(poolName+".DbMaxConns","1");
					// The maxConns value has to be converted as an integer
					try
					{
						// If parsing fails, maxConns stays at its initial 1. No check ensures that
						// minConns does not exceed maxConns.
						maxConns = Integer.valueOf(dbMaxConns).intValue();
					}
					catch (NumberFormatException nfe)
					{
						writeToLog("Invalid maxConns value");
					}
					writeToLog("DB Max connections : "+dbMaxConns);
				}
					}
		
			}
	// At this stage, the name of pool, url driver class (if exists), userName, password, timeout, ...
	// have been extracted from the properties.
	writeToLog("Load following driver class : "+dbDriverClass);
	// The driver is loaded before the pool is built, so the pool's first connections can find it.
	// If no DbDriverClass key exists, dbDriverClass is still null when passed here.
	loadDriver(dbDriverClass);
	writeToLog("Create and initialize pool with following parameters : \n");
    writeToLog("\nDB Name : "+poolName+"\nDB Url : "+dbUrl+"\nDB User : "+dbUser+"\nDB Password : ********"+"\nDB Timeout :"+dbTimeout+"\nDB min conns : "+dbMinConns+"\nDB max conns : "+dbMaxConns);
    // Any failure above, including driver loading, is rethrown below as a RuntimeException, and no
    // pool is stored under poolName.
    createPool(poolName, dbDriverClass, dbUrl,dbUser,dbPassword, timeout, minConns, maxConns);
	
		}
		catch (Exception e)
		{
			throw new RuntimeException("Can't initializes the pool manager : "+dbName+"\n"+e.toString());
		}

	}

	/**
	 * Loads the driver that implements the java.sql.Driver interface and registers it
	 * with the driver manager.
	 * @param driverClassName The name of the class that implements the java.sql.Driver interface.
	 * @throws java.lang.RuntimeException if the driver class can't be found, loaded,
	 * initialized, instantiated or registered with the driver manager.
	 **/
	private void loadDriver(String driverClassName) throws java.lang.RuntimeException
	{
		try
		{
			// A new Driver instance is registered and kept on every call. Adding two pools with
			// the same driver class therefore registers it twice, and release deregisters both.
			Driver driver = (Driver)Class.forName(driverClassName).newInstance();
			DriverManager.registerDriver(driver);
			// Each driver is kept here so release can deregister exactly the instances this
			// manager registered.
			this._drivers.addElement(driver);
			writeToLog("Driver loaded and registered ...");
		}
		catch (java.lang.ClassNotFoundException cnfe)
		{
		writeToLog("ClassNotFoundException : Can't load driver class: "+driverClassName+"\n"+cnfe.toString());
		throw new RuntimeException("ClassNotFoundException : Can't load driver class: "+driverClassName+"\n"+cnfe.toString());
		}
		catch (ExceptionInInitializerError e)
		{
		// ExceptionInInitializerError is itself a LinkageError, so it must be caught before the
		// more general LinkageError handler below.
		writeToLog("ExceptionInInitializerError : Can't load driver class: "+driverClassName+"\n"+e.toString());
		throw new RuntimeException("ExceptionInInitializerError : Can't load driver class: "+driverClassName+"\n"+e.toString());
		}
		catch (LinkageError le)
		{
		writeToLog("LinkageError : Can't load driver class: "+driverClassName+"\n"+le.toString());
		throw new RuntimeException("LinkageError : Can't load driver class: "+driverClassName+"\n"+le.toString());
		}
		catch (SecurityException e)
		{
		writeToLog("SecurityException : Can't load driver class: "+driverClassName+"\n"+e.toString());
		throw new RuntimeException("SecurityException : Can't load driver class: "+driverClassName+"\n"+e.toString());
		}
		catch (SQLException sql_error)
		{
		writeToLog("SQLException : Can't register JDBC driver "+driverClassName+"\n"+
		     "SQLState: "+sql_error.getSQLState()+"\n"+
		     "Message: "+sql_error.getMessage()+"\n"+
		     "Vendor: "+sql_error.getErrorCode());
		throw new RuntimeException("SQLException : Can't register JDBC driver "+driverClassName+"\n"+
		     "SQLState: "+sql_error.getSQLState()+"\n"+
		     "Message: "+sql_error.getMessage()+"\n"+
		     "Vendor: "+sql_error.getErrorCode());
		}
	
		catch (IllegalAccessException ierror)
		{
		writeToLog("IllegalAccessException : Could not register driver: "+driverClassName+"\n"+ierror.toString());
		throw new RuntimeException("IllegalAccessException : Could not register driver: "+driverClassName+"\n"+ierror.toString());
	
		}
		catch (InstantiationException ierror)
		{
		writeToLog("InstantiationException : Could not register driver: "+driverClassName+"\n"+ierror.toString());
		throw new RuntimeException("InstantiationException : Could not register driver: "+driverClassName+"\n"+ierror.toString());
	
		}
		catch (Exception e)
		{
			writeToLog("Can't register JDBC driver: "+driverClassName+"\n"+e.toString());
			throw new RuntimeException("Can't register JDBC driver: "+driverClassName+"\n"+e.toString());
		}
	}

	/**
	 * Create a new connection pool
	 */
	private void createPool(String poolName, String driverClass, String url, String user, String pass, int timeout, int minConn, int maxConn) throws java.lang.RuntimeException
	{
	try
		{
	CCAMJDBCConnectionPool  pool = new CCAMJDBCConnectionPool(poolName,driverClass, url, user, pass, timeout, minConn, maxConn);
			// An existing pool with the same name is replaced in the table without being released.
			this._pools.put(poolName,pool);
		// writeToLog already checks _logActivated, so this extra test only skips building the
		// message.
		if (this._logActivated == true) writeToLog("Initialized pool : "+url);
		} 
		catch (java.sql.SQLException sql_error)
		{
		writeToLog("SQLException : Could not create a new pool of connections"+"\n"+
		    "SQLState: "+sql_error.getSQLState()+"\n"+
		    "Message: "+sql_error.getMessage()+"\n"+
		    "Vendor: "+sql_error.getErrorCode());
		throw new RuntimeException("SQLException : Could not create a new pool of connections"+"\n"+
		     "SQLState: "+sql_error.getSQLState()+"\n"+
		     "Message: "+sql_error.getMessage()+"\n"+
		     "Vendor: "+sql_error.getErrorCode());
		}
	}


	/**
	 * Returns a connection to the named pool without timeout.
	 * @param name - Name of pool to get the connection from.
	 * @return Connection.
	 */
	 public Connection getConnection(String name) throws SQLException
    {
    CCAMJDBCConnectionPool pool = (CCAMJDBCConnectionPool)this._pools.get(name);
    Connection conn = null;
    if (this._logActivated == true) writeToLog("Get a connection from pool : "+name);
    	if (pool != null) 
    	{
			conn = pool.getConnection();
    	} 
    	else 
    	{
	// An unknown pool name is reported as a SQLException, unlike freeConnection, which ignores
	// unknown names without any error.
	throw new SQLException("Cannot find the pool " + name);
		}
	return conn;
    }

	/**
	 * Returns a connection to the named pool with timeout.
	 * @param name - Name of pool to get the connection from.
	 * @param time - Timeout value (millisecond) to pass to the pool for returning
	 * connection from pool.
	 * @return Connection.
	 **/
	public Connection getConnection(String name,long time) throws SQLException
	{
	CCAMJDBCConnectionPool pool = (CCAMJDBCConnectionPool) this._pools.get(name);
	Connection conn = null;
	if (this._logActivated == true) writeToLog("Get a connection from pool "+name+" with timeout : "+time);
	if (pool != null) 
	{
		// The wait limit is in milliseconds and is passed to the pool without being checked.
		conn = pool.getConnection(time);
	}
	else 
	{
		throw new SQLException("Cannot find the pool " + name);
	}
	return conn;
}

	/**
	 * When the last client releases the manager, releases all pools and
	 * unregisters all the registered drivers.
	 * @throws RuntimeException - If a driver can't be deregistered.
	 */
	public synchronized void release() throws java.lang.RuntimeException
	{
		Enumeration allPools;
		Enumeration allDrivers;
		CCAMJDBCConnectionPool pool;
		Driver driver;
		writeToLog("Release all open connections .");
		// The counter is decremented before the check, so each getInstance call must be matched by
		// exactly one release call. With three callers, the first two releases only log and
		// return, and the third tears everything down. The counter is kept under the same class
		// lock as getInstance.
		synchronized (CCAMJDBCConnectionPoolManager.class) {
			if (--_clients != 0) {
				return;
			}
		}
		// Only the last client reaches this point. Pools are released before their drivers are
		// deregistered.
		allPools = this._pools.elements();
		while (allPools.hasMoreElements())
		{
			pool = (CCAMJDBCConnectionPool)allPools.nextElement();
			pool.release();
		}
	
		allDrivers = this._drivers.elements();
		while (allDrivers.hasMoreElements())
		{
		driver = (Driver)allDrivers.nextElement();
	
			try
			{
			DriverManager.deregisterDriver(driver);
			writeToLog("Deregistered JDBC driver "+driver.getClass().getName());
			}
			catch (SQLException sql_error)
			{
			writeToLog("SQLException : Can't deregister JDBC driver "+driver.getClass().getName()+"\n"+
			"SQLState: "+sql_error.getSQLState()+"\n"+
			"Message: "+sql_error.getMessage()+"\n"+
			"Vendor: "+sql_error.getErrorCode());
			// Throwing here stops the loop, so drivers later in the list stay registered.
			throw new RuntimeException("SQLException : Can't deregister JDBC driver "+driver.getClass().getName()+"\n"+
			"SQLState: "+sql_error.getSQLState()+"\n"+
			"Message: "+sql_error.getMessage()+"\n"+
			"Vendor: "+sql_error.getErrorCode());
			}
		}
		// The released pools and drivers are forgotten, so a later client adds its pools anew.
		_pools.clear();
		_drivers.removeAllElements();
	}
	
	/**
	 * Frees a previously allocated connection from
	 * the named pool
	 * @param name Name of pool.
	 * @param con  Connection to be freed.
	 */
	public void freeConnection(String name,Connection con)
	{
	CCAMJDBCConnectionPool pool = (CCAMJDBCConnectionPool)this._pools.get(name);
	if (this._logActivated == true) writeToLog("Free connection from pool : "+name);
		// If no pool has this name, the connection is neither freed nor closed.
		if (pool != null)
		{
		 pool.freeConnection(con);
		}
	}


/**
	* Return the named pool
	* @param poolName Name of pool
	* @return Pool
	*
	* The getPool method returns the named pool created by the manager.
	*/
	public CCAMJDBCConnectionPool getPool(String poolName)
	{
		CCAMJDBCConnectionPool pool = (CCAMJDBCConnectionPool)this._pools.get(poolName);
		return pool;
	}
	
	/**
	* Returns an Enumeration of the pools known to this pool manager.
	* @return An Enumeration of all pools.
	*
	* The getPools method returns an Enumeration of all the pools known by
	* the pool manager.
	*/

	public Enumeration getPools()
	{
		Enumeration enumeration = null;
		// _pools is assigned at construction and never reassigned in this class, so this returns
		// the pool names and is never null here.
		if (this._pools != null) enumeration = this._pools.keys();
		return enumeration;
	}

	/**
	* Return the number of free connection within named pool.
	* @param name Name of the pool.
	* @return Number of free connections.
	*
	* Return the number of free connection within named pool.
	*/
	public int getNumberFreeConnections(String name)
	{
		int nbConn = 0;
		CCAMJDBCConnectionPool pool = (CCAMJDBCConnectionPool)this._pools.get(name);
			if (pool != null)
			{
			// An unknown pool name returns 0, the same as a pool with no free connections.
			nbConn = pool.getNumberFreeConnections();
			}
		return nbConn;
	}

/**
 * @param bval true to activate the logging, false to disable it
 */
public void setLogActivated(boolean bval)
{
	_logActivated = bval;
}

/**
 * @return true if the logging is activated
 */
public boolean getLogActivated()
{
	return _logActivated;
}


/**
 * Sets the fileLog.
 * @param fileLog The fileLog to set
 */
public void setLogFile(String fileLog)
{
	this._fileLog = fileLog;
	// Once set, output goes to the file until the flag is changed. Passing null still sets the
	// flag, and FileWriter then throws on the next logged message.
	this._fileLogIsSet = true;
}


/**
 * Returns the fileLog.
 * @return String
 */
public String getLogFile()
{
	return this._fileLog;
}


/**  Write the message passed as a parameter to the logger file if the log
	 *  is activated, wether in an output.
	 */
	private void writeToLog(String message) throws RuntimeException
	{
		 try
		{
			if(this._logActivated == true)
			{
				if (this._fileLogIsSet == true) 
				{
					// Write the message to logger
					FileWriter ffileLog = new FileWriter(this._fileLog,true);
					PrintWriter fileLog = new PrintWriter(ffileLog);
					fileLog.println("JDBC CONNECTION POOL MANAGER :"+message);
					fileLog.flush();
					fileLog.close();
				} 
				else 
				{
					// Write the message to the standard output
					System.out.println("JDBC CONNECTION POOL MANAGER :"+message);
				}

				
			}
		}
		catch(Exception e)
		{
		// Any I/O failure in logging becomes a RuntimeException. Because every method logs, a log
		// file that cannot be written makes those methods fail.
		throw new RuntimeException("JDBC CONNECTION POOL MANAGER :"+this.getClass().getName()+"\n"+e.toString());
		}

	}


}

package com.st.ccam.framework.database;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.apache.commons.logging.Log;

/**
 * JDBC Connection pool : each pool provide a set of connection which will be shared by
 * all the users of the system.
 * This pool can be created programmatically with all its parameters, or created empty,
 * configured with the setters and then initialized by a call of the init() method.
 *
 */

public class CCAMJDBCConnectionPool {

    /**
     * Complete class name
     */
    public static final String	COMPLETE_CLASS_NAME	= CCAMJDBCConnectionPool.class.getName();

    /**
     * 	class name without the package
     */
    public static final String	CLASS_NAME			= COMPLETE_CLASS_NAME.substring(COMPLETE_CLASS_NAME.lastIndexOf('.') + 1);

    /**
     * Commons logging logger
     */
    private static Log	log	= null;

    /**
     * FileWriter
     */
    private PrintWriter	fileLogWriter = null;

    /**
     *  Whether trace messages are written to stdout or to the log file (off by default)
     */
    private boolean		_logActivated	= false;

    /**
     * File for log
     */
    private String		_fileLog		= null;

    /**
     * Default connection pool
     */
    private boolean		_default		= false;

    /**
     * List of JDBC connection in the pool
     */
    private ArrayList	connections	  = new ArrayList();

    /**
     * Minimal number of connections in the pool
     */
    private int		minConns	 = 1;

    /**
     * Maximum number of connections available in the pool
     */
    private int		maxConns	 = -1;

    /**
     * Number of mS to wait before getting a connection
     */
    private int		timeOut	  = 0;

    /**
     * name of the connection pool
     */
    private String	 name	 = null;

    /**
     * driver class name
     */
    private String	 driverClass = null;

    /**
     * Password for the database connection
     */
    private String     password  = null;

    /**
     * URL for the database connection
     */
    private String     url	   = null;

    /**
     * User for the database connection
     */
    private String     user	  = null;

    //background thread for connection's usage controller
    /**
     *  Connection reaper
     */
    private ConnectionReaper reaper	  = null;

    /**
     * Connection timeout
     */
    private long connectionTimeOut    = 1000 * 60 * 60;

    /**
     * Creates an empty new pool
     *
     *
     */
    public CCAMJDBCConnectionPool()
    {
        super();

        // Only pools built with the empty constructor can be started through init(). Their
        // settings come from the setters and are checked by isInitialized().
        _default	= true;
    }

    /**
     * Creates a new pool with a set of connections
     *
     * @param poolName : connection pool name
     * @param driverClass : database driver class name to be used for the connection
     * @param URL : URL for the JDBC connection
     * @param user : user used to get a connection
     * @param password : password associated with a connection
     * @param timeout : timeout in mS for getting a connection
     * @param minConns : minimum number of connections in the pool
     * @param maxConns : maximum number of connections in the pool
     *
     * @throws SQLException : error during connection creation
     *
     */
    public CCAMJDBCConnectionPool(String poolName, String driverClass, String URL, String user, String password, int timeout, int minConns, int maxConns) throws SQLException
    {
        super();

        this.name		  = poolName;
        this.driverClass  = driverClass;
          this.url		  = URL;
        this.user		 = user;
        this.password	 = password;
        // A timeout of zero or below becomes 5 ms, so a pool built through this constructor always
        // waits for a connection instead of returning null.
        this.timeOut	  = (timeout > 0) ? timeout : 5;
        this.minConns	 = minConns;
        this.maxConns	 = maxConns;

        if ((log != null) && (log.isDebugEnabled())) {
            log.debug(CLASS_NAME + ".constructor() - Pool created : PoolName : " + poolName + " driverClass" + driverClass + " Url :" + URL + " User :" + user + " timeOut :" + timeout + " minConns :" + minConns + " maxConns :" + maxConns);
        } else if (_logActivated) {

                this.writeToLog("New pool created : \n" +
                "PoolName : " + (poolName) + "\n" +
                "driverClass" + (driverClass) + "\n" +
                "Url :" + (URL) + "\n" +
                "User :" + (user) + "\n" +
                "timeOut :" + (timeout) + "\n" +
                "minConns :" + (minConns) + "\n" +
                "maxConns :" + (maxConns));
        }
        // Connections are opened here, so the constructor does the database work. A failure to
        // open one connection is logged, not thrown, and leaves the pool with fewer than minConns
        // connections.
        initPool();
    }

    /**
     * Initialize the pool by creating a minimal set of connections
     * with the values of the class (created by the setter)
     *
     * @return boolean : true if the init has succeed
     *
     */
    public boolean	init()
    {
        boolean	initialized = false;

        if (_default) {
            // Nothing is opened unless name, driver, url, user and password are all set and
            // minConns > 0. Otherwise init() returns false without logging anything.
            if (isInitialized()) {
                this.initPool();
                initialized = true;
            }
        } else {
            //For a pool constructed by a "new Pool(...params...)" we won't have access to this method
            if (log != null) {
                log.error(CLASS_NAME + ".init() - Connection pool not completly initialized ");
            } else if (_logActivated) {
                writeToLog("Connection pool not completly initialized or bad using of init() method");
            }
        }
        return(initialized);
    }

    /**
     * Fill initially the pool with minConns connections
     * The connections are stored in a list to have a better vision
     * of the connections in use / free / closed
     * Requires minConns >= 1 and either minConns <= maxConns or maxConns <= 0
     *
     */
    private void	initPool()
    {
        CCAMJDBCConnection	ccamConn = null;

        // Init pool with minConns connections if they have valid values
        // or you won't have connections pooled
        if (((minConns >= 1) && (minConns <= maxConns)) || ((minConns >= 1) && (maxConns <= 0))) {
            // Each failed connection is logged and skipped, so the loop continues and the pool may
            // end up with fewer than minConns connections, possibly zero.
            for (int i = 0; i < minConns; i++){
                try {
                    ccamConn = this.newConnection();
                    connections.add(ccamConn);
                }
                catch(SQLException e) {
                    if (log != null) {
                        log.error(CLASS_NAME + ".initPool() - Error during pool initialization : " + e.getMessage());
                    } else if (_logActivated) {
                        writeToLog("Error during pool initialization : " + e.getMessage());
                    }
                }
            }
        } else {
            if (log != null) {
                log.error(CLASS_NAME + ".initPool() - Invalid values for minConns :" + minConns + " and maxConns :" + maxConns);
            } else if (_logActivated) {
                writeToLog("Invalid values for minConns :" + (minConns) + " and maxConns :" + (maxConns));
            }
        }
    }

    /**
     * Create a new connection
     *
     *
     *
     * @return the new connection
     *
     */
    private CCAMJDBCConnection newConnection()
    throws SQLException
    {
            Connection conn	 = null;
            CCAMJDBCConnection	ccamConn = null;

            // Use the credentials only when a user is set
            if (user == null) {
                conn		 = DriverManager.getConnection(url);
            } else {
                conn		 = DriverManager.getConnection(url, user, password);
            }

            if (conn == null) {
                 if (log != null) {
                     log.error(CLASS_NAME + ".newConnection() pool " + name + " - Cannot create a new connection in pool ");
                 } else {
                    writeToLog("Cannot create a new connection in pool " + name);
                }
            }  else {
            // Wrap the connection in a CCAMConnection
                ccamConn = new CCAMJDBCConnection(conn, this);
                if ((log != null) && (log.isDebugEnabled())) {
                    log.debug(CLASS_NAME + ".newConnection() pool " + name + " - Created a new connection " + Integer.toHexString(ccamConn.hashCode()));
                } else if (_logActivated) {
                    writeToLog("Created a new connection in pool " + name);
                }
            }
            return(ccamConn);
    }

    /**
     * Grab a connection. Maybe a connection is not available at the present moment
     * You will need call freeConnection() for returning the connection to the pool
     * Waits up to the pool timeOut when it is positive
     *
     * WARNING: all pool access is synchronized
     *
     * @return a SQL Connection
     *
     * @throws SQLException
     *
     */
    public synchronized Connection getConnection()
    throws SQLException
    {
        CCAMJDBCConnection conn = null;

        if ((log != null) && (log.isDebugEnabled())) {
                log.debug(CLASS_NAME + ".getConnection() pool =" + name);
        } else  if (_logActivated) {
                    writeToLog("Try to get an available connection on : " + name);
        }

        // With a positive timeOut the call blocks up to timeOut ms and then throws. Otherwise it
        // returns at once and may return null when the pool is full.
        if (timeOut > 0) {
            conn = (CCAMJDBCConnection) getConnection(timeOut);
        } else {
            conn = (CCAMJDBCConnection) getPooledConnection();
        }
        if ((conn != null) && (log != null) && log.isDebugEnabled()) {
            log.debug(CLASS_NAME + ".getConnection() pool " + name + " - giving connection " + Integer.toHexString(conn.hashCode()));
        }
        return(conn);
    }

    /**
     * Grab a connection. Maybe a connection is not available at the present moment
     * this methode is the sames that getConnection() but has the parameters timeout
     *
     * @param timeout : timeout in mS for getting a connection
     *
     * @return a SQL Connection
     *
     * @throws SQLException : could not get a connection during the specified timeout time
     *
     */
    public synchronized Connection getConnection(long timeout)
    throws SQLException
    {
        CCAMJDBCConnection conn = null;
        long startTime = System.currentTimeMillis();
        long remaining = timeout;

        if ((log != null) && (log.isDebugEnabled())) {
            log.debug(CLASS_NAME + ".getConnection(timeout) pool " + this.name + " - timeout=" + timeout);
        } else if (_logActivated) {
            writeToLog("Try to get an available connection on : " + this.name);
        }

        // Loops until getPooledConnection returns a connection or the remaining time runs out.
        // wait() releases the pool monitor, so freeConnection can run meanwhile and its notifyAll
        // wakes this thread to rescan.
        while ((conn = (CCAMJDBCConnection) getPooledConnection()) == null) {
            try {
                if ((log != null) && (log.isDebugEnabled())) {
                    log.debug(CLASS_NAME + ".getConnection(timeout) pool " + this.name + " - waiting for connection during " + remaining + "ms");
                } else if (_logActivated) {
                    writeToLog("Waiting for connection. Timeout=" + remaining);
                }
                // remaining is always positive here. The loop throws before it reaches zero, and
                // wait(0) would block with no time limit.
                wait(remaining);
            } catch (InterruptedException e) {
                if ((log != null) && (log.isDebugEnabled())) {
                    log.debug(CLASS_NAME + ".getConnection(timeout) pool " + this.name + " - Timeout interrupted : " + e.getMessage());
                } else if (_logActivated) {
                    writeToLog("Timeout interrupted : " + e.getMessage());
                }
            }

            // Remaining time is recomputed from the start after every wake-up, whether woken by
            // notifyAll, spuriously or by interruption. With timeout 5000 and a wake after 3200
            // ms, the next wait is 1800 ms; once it is zero or below, an SQLException is thrown.
            remaining = timeout - (System.currentTimeMillis() - startTime);

            if (remaining <= 0) {
                if ((log != null) && (log.isDebugEnabled())) {
                    log.debug(CLASS_NAME + ".getConnection(timeout) pool " + this.name + " - Timeout while waiting for a connection");
                } else if (_logActivated) {
                    writeToLog("Timeout while waiting for a connection");
                }
                throw new SQLException("Time-out reached while waiting for a free connection");

            }
        }

        if ((log != null) && (log.isDebugEnabled())) {
            log.debug(CLASS_NAME + ".getConnection(timeout) pool " + this.name + " - giving connection " + Integer.toHexString(conn.hashCode()));
        } else if (_logActivated) {
            writeToLog("Delivered connection from pool");
        }
        return conn;
    }

    /**
     * Test the validity of a database connection
     *
     * @param conn : the connection to test
     *
     * @return boolean : true if connection is OK
     *
     */
    public boolean	isConnectionOK(Connection conn)
    {
        Statement	testStmt = null;

        try {
            if (conn.isClosed()) {
                return false;
            } else {
                testStmt = conn.createStatement();
                testStmt.close();
            }
        } catch (SQLException e) {
            if (testStmt != null) {
                try { testStmt.close(); } catch (SQLException ex) {
                    if (this._logActivated) {
                             writeToLog("Pb during test if connection is always OK");
                    }
                }
            }
            if (_logActivated) {
                writeToLog("Pooled connection was not OK");
            }
            return false;
        }
        return true;
    }

    /**
     * Grab a connection on the pool without waiting
     * Used by getConnection() methods
     *
     * WARNING: all pool access is synchronized
     *
     * @return SQL Connection, or null if the pool is full
     *
     * @throws SQLException : error during opening a new connection
     *
     */
    public synchronized Connection getPooledConnection ()
    throws SQLException
    {
        CCAMJDBCConnection	conn	   = null;
        int				i;

        // look for an available connection
        for (i = 0; i < connections.size(); i++) {
            conn = (CCAMJDBCConnection) connections.get(i);
            // lease() is evaluated first and only then isValid(). A connection that is leased here
            // but found not valid is not returned to the caller by this loop.
            if ((conn.lease()) && (conn.isValid())) {
                return conn;
            }
       }

        conn = null;

        // no unleased connection found, open a new one
        if ((maxConns <= 0) || (this.getNumberBusyConnections() < maxConns)) {
            // newConnection may return null when the driver gives no connection. The lease() on
            // the next line then throws a NullPointerException.
            conn = this.newConnection();
            conn.lease();
            connections.add(conn);
        }
        // Returns null when the pool is at maxConns busy connections. getConnection(long) treats
        // null as the signal to wait.
        return(conn);
    }

    /**
     * frees a connection in the vector of connection
     * to be reused
     *
     * WARNING: all pool access is synchronized
     *
     * @param conn : recovered connection
     *
     */
    public synchronized void freeConnection (Connection conn)
    {
        if (conn != null) {
            CCAMJDBCConnection ccamConn = (CCAMJDBCConnection) conn;

            // The lease must be expired before notifyAll, so that threads woken in
            // getConnection(long) can take this connection when they rescan. The argument must be
            // a connection from this pool, otherwise the cast fails.
            ccamConn.expireLease();
            notifyAll();
            if ((log != null) && (log.isDebugEnabled())) {
                log.debug(CLASS_NAME + ".freeConnection() pool " + this.name + " - freeing connection " + Integer.toHexString(conn.hashCode()));
            } else if (_logActivated) {
                  writeToLog("Returned connection to pool " + this.name);
            }
        }
    }

    /**
     * Close all connections in the pool
     *
     * WARNING: all pool access is synchronized
     *
     * @throws RuntimeException : database error
     *
     */
    public synchronized void release()
    throws RuntimeException
    {
        // The reaper of a released pool stops.
        if (this.reaper != null) {
            this.reaper.interrupt();
        }
        for (int i = 0; i < connections.size(); i++) {
            CCAMJDBCConnection conn = (CCAMJDBCConnection) connections.get(i);
            try {
                 conn.close();
                 if ((log != null) && (log.isDebugEnabled())) {
                        log.debug(CLASS_NAME + ".release() pool " + this.name + " - releasing connection " + Integer.toHexString(conn.hashCode()));
             } else if (_logActivated) {
                         writeToLog("Closed connection for pool " + this.name);
                }
            } catch (SQLException sql_error) {
                if (log != null) {
                    log.error(CLASS_NAME + ".release() pool " + this.name + " - releasing connection " + Integer.toHexString(conn.hashCode()) + " Exception catched " + sql_error.getMessage());
                } else if  (_logActivated) {
                    writeToLog("Couldn't close connection");
                }

                // The first close that fails aborts the loop. Connections after it in the list
                // stay open and the whole list is left as it was.
                throw new RuntimeException(
                             "SQLException : Could not close connection for pool " + this.name + "\n" +
                                            "SQLState: "	 + sql_error.getSQLState() + "\n" +
                                            "Message: "	  + sql_error.getMessage()  + "\n" +
                                            "Vendor: "	  + sql_error.getErrorCode());
            }
       }
   }

    /**
     * Closes connections leased for longer than the connection timeout
     *
     * WARNING: all pool access is synchronized
     *
     */
    public synchronized void reapConnections()
    {
        // A connection is reaped when it is leased and its last use is older than now minus
        // connectionTimeOut. With the default of 3,600,000 ms, one leased at 10:00 and not used
        // since is closed after 11:00.
        long stale = System.currentTimeMillis() - this.connectionTimeOut;

        for (int i = 0; i < connections.size(); i++) {
            CCAMJDBCConnection conn = (CCAMJDBCConnection) connections.get(i);

            // Only leased connections are closed; free idle connections are never reaped here.
            // Exceptions from close are logged and skipped so the scan goes on.
            if ((conn.inUse() == true) && (stale > conn.getLastUse())) {
                try {
                      conn.close();
                    if ((log != null) && (log.isDebugEnabled())) {
                        log.debug(CLASS_NAME + ".reapConnections() pool " + this.name + " - reaping connection " + Integer.toHexString(conn.hashCode()));
                    }
                } catch (Exception e) {
                    if (log != null) {
                        log.error(CLASS_NAME + ".reapConnections() pool " + this.name + " - reaping connection " + Integer.toHexString(conn.hashCode()) + " Exception catched " + e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Just remove a connection
     *
     * WARNING: all pool access is synchronized
     *
     * @param conn	the connection to remove
     *
     */
    protected synchronized void removeConnection(CCAMJDBCConnection conn)
    {
        // The connection must be the same object held in the list, since ArrayList.remove matches
        // by equals.
        connections.remove(conn);
    }

    /**
     * Start a background Connection Reaper
     */
    public void		startConnectionReaper()
    {
        // Each call stops any earlier reaper; a reaper runs until it is interrupted.
        if (this.reaper != null) {
            this.reaper.interrupt();
        }
        this.reaper = new ConnectionReaper(this);
        this.reaper.start();
    }

    /**
     * Start a background Connection Reaper with sleepDuration configuration
     */
    public void		startConnectionReaper(long sleepDuration)
    {
        if (this.reaper != null) {
            this.reaper.interrupt();
        }
        this.reaper = new ConnectionReaper(this, sleepDuration);
        this.reaper.start();
    }

    /**
     * Return the number of free connections in the pool
     *
     * @return int
     *
     */
    public synchronized int getNumberFreeConnections()
    {
        int conts  = 0;
        int number = 0;

        for (conts = 0; conts < connections.size(); conts++) {
            CCAMJDBCConnection conn = (CCAMJDBCConnection) connections.get(conts);
            if (conn.inUse() == false) {
                number++;
            }
        }
        return(number);
    }

    /**
      * Returns number of busy connections currently in the pool
      *
      * @return int
      *
      */
    public synchronized int getNumberBusyConnections()
    {
        int  number = 0;
        int  conts  = 0;

        for (conts = 0; conts < connections.size(); conts++) {
            CCAMJDBCConnection conn = (CCAMJDBCConnection) connections.get(conts);

            if (conn.inUse() == true)
                number++;
        }
        return(number);
    }

       /**
     *  Returns a string that represents the status of this pool.
     *
     * @return String
     *
     */
    public synchronized String	getPoolStatus()
    {
        StringBuffer	buf		  = new StringBuffer("Pool ");
        SimpleDateFormat	formatter	 = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss.SSS");
        int			i;

        buf.append(this.name).append(" Connection Usage status:");
        buf.append(System.getProperty("line.separator"));
        buf.append("There are ").append(getNumberFreeConnections()).append(" free connections and ");
        buf.append(getNumberBusyConnections()).append(" busy connections");
        buf.append(System.getProperty("line.separator"));

        for (i = 0; i < connections.size(); i++) {
            CCAMJDBCConnection conn = (CCAMJDBCConnection) connections.get(i);

            buf.append("   -> connection ").append(Integer.toHexString(conn.hashCode()));
            if (conn.inUse() == false) {
                buf.append(" is free");
            } else{
                buf.append(" is busy");
                try {
                    String lastUse = formatter.format(new Date(conn.getLastUse()));
                    buf.append(" since ").append(lastUse);
                } catch (Exception e) { }
            }
            buf.append(System.getProperty("line.separator"));
        }
        return(buf.toString());
    }

       /**
         * Returns the iterator of connections currently in the pool
         *
         * @return Iterator
         *
         */
        public synchronized Iterator getConnectionList()
    {
        // The iterator views the live list, and the lock is dropped once it is returned. Iterating
        // while connections are added or removed can throw ConcurrentModificationException.
        return(connections.iterator());
    }

    // ***** SETTERS *****

    /**
     * Maximum number of connections in the pool. The pool can grow to this value
     *
     * @param maxConns	  maximum number of connections in the pool
     */
    public void setMaxConns(int maxConns)
    {
        this.maxConns = maxConns;
    }

    /**
     * Minimum number of connections in the pool
     *
     * @param minConn	   minimum number of connections in the pool
     */
    public void setMinConns(int minConn)
    {
        this.minConns = minConn;
    }

    /**
     * Set the timeOut in mS for getting a connection
     *
     * @param timeOut	   timeOut in mS for getting a connection
     *
     */
    public void setTimeOut(int timeOut)
    {
        this.timeOut = timeOut;
    }

    /**
     * Set the connection timeOut in mS after which a leased connection is reaped
     *
     * @param connectionTimeOut	   maximum lease time in mS of a connection
     *
     */
    public void setConnectionTimeOut(long connectionTimeOut)
    {
        this.connectionTimeOut = connectionTimeOut;
    }

    /**
     * Set the pool name
     *
     * @param poolName	  name of the pool
     *
     */
    public void	setPoolName(String poolName)
    {
        this.name = poolName;
    }

       /**
         * Set the name of the JDBC driver
         *
         * @param driverClass	driverClass for database connection
         *
         */
    public void setDriverClass(String driverClass)
    {
        this.driverClass = driverClass;
    }

    /**
     * Set the DB URL
     *
     * @param dbUrl	   URL for database connection
     *
     */
      public void	setDbUrl(String dbUrl)
    {
        this.url = dbUrl;
    }

    /**
     * Set the DB User
     *
     * @param dbUser	  User for database connection
     *
     */
    public void	setDbUser(String dbUser)
    {
        this.user = dbUser;
    }

    /**
     * Set the DB Password
     *
     * @param dbPass	  Password for database connection
     *
     */
    public void	setDbPass(String dbPass)
    {
        this.password = dbPass;
    }


    // ***** GETTERS *****

    /**
     * Get the maximum number of connections in the pool
     *
     * @return int maximum number of connections in the pool
     *
     */
    public int	getMaxConns()
    {
        return(this.maxConns);
    }

    /**
     * Get the minimum number of connections in the pool
     *
     * @return Minimum number of connections in the pool
     *
     */
    public int	getMinConns()
    {
        return(this.minConns);
    }

    /**
     * Get the pool name
     *
     * @return String pool name
     *
     */
    public String getPoolName()
    {
        return(this.name);
    }

    /**
     * Get the JDBC driver class
     *
     * @return String JDBC driver class
     *
     */
    public String getDriverClass()
    {
        return (this.driverClass);
    }

    /**
     * Get the DB URL
     *
     * @return String DB URL
     *
     */
    public String getDbUrl()
    {
        return(this.url);
    }

    /**
     * Get the DB User
     *
     * @return String DB User
     *
     */
    public String getDbUser()
    {
        return(this.user);
    }

    /**
     * Get the DB Password
     *
     * @return String DB Password
     *
     */
    public String getDbPass()
    {
        return(this.password);
    }

    /**
     * Get the timeOut for connection gets in the pool
     *
     * @return int timeOut
     *
     */
    public int	getTimeOut()
    {
        return(this.timeOut);
    }

    /**
     * Get the connection timeOut for connection in the pool
     *
     * @return long timeOut
     *
     */
    public long	getConnectionTimeOut()
    {
        return(this.connectionTimeOut);
    }

    /**
     * Test if all the attributes of the class are correctly initialized
     * in case of no default constructor
     *
     * @return boolean true if class is completely initialized
     *
     */
    public boolean isInitialized()
    {
        // The password must be set (not null) for the pool to count as initialized, even though
        // newConnection uses the password only when a user is set.
        if((this.name != null) && (this.driverClass != null) && (this.url != null) && (this.user != null) && (this.password != null) && (this.minConns > 0)) {
            return true;
        } else  {
            return false;
        }
    }

    /**
     * Enable or disable the trace output
     *
     * @param bval
     *
     */
    public void	setLogActivated(boolean bval)
    {
        _logActivated	= bval;
    }

    /**
     * Get the log status
     *
     * @return boolean if log activated
     *
     */
    public boolean	getLogActivated()
    {
        return _logActivated;
    }

    /**
     * Set the file for logger
     *
     * @param fileLog path
     *
     */
    public void setLogFile(String fileLog)
    {
        _fileLog	= fileLog;
    }

    /**
     * Get the file for logger
     *
     * @return String filePath or null
     *
     */
    public String	getLogFile()
    {
        return _fileLog;
    }

      /**
	  * format the message and write to stdout or a file
	  *
	  * @param message	 the message to write
	  *
         * @throws RuntimeException
	  *
	  */
       private void writeToLog(String message)
       throws RuntimeException
       {

		try {
			if (_logActivated) {
				if (_fileLog != null) {
					// The file is opened in append mode on first use and kept open. Changing
					// _fileLog afterwards does not switch files.
					if (fileLogWriter == null) {
						FileWriter	ffileLog = new FileWriter (_fileLog,true);
						fileLogWriter = new PrintWriter (ffileLog);
					}
					fileLogWriter.println("JDBC CONNECTION POOL :" + message);
					fileLogWriter.flush();
				} else {
					System.out.println("JDBC CONNECTION POOL :" + message);
				}
			}
		} catch (Exception e) {
		    // Any I/O failure while writing the trace is rethrown unchecked, so it can abort the
		    // pool operation that was logging.
		    throw new RuntimeException("JDBC CONNECTION POOL :" + getClass().getName() + "\n" + e.toString());
		}
	}

     /**
     * Set the Commons Logging object
      *
      * @param logger
     *
     */
	public static void setLogger(Log logger)
	{
	    // The logger is static, so it is shared by every pool. When it is set, it takes priority
	    // over the per-pool trace for most messages.
	    log	= logger;
	}

	/**
	 *
	 * @return Return Apache Commons logging object
	 *
	 */
	public static Log	getLogger()
	{
	     return log;
	}


    //  ***** INTERNALS CLASSES *****

	/**
	 *  Process to check not used connection
	 *  Checker connections that have been leased for a certain time and will close it
	 *
	 */
    static class ConnectionReaper extends Thread
    {
        private CCAMJDBCConnectionPool pool;
        private long delay;

        /**
         *
         * @param pool
         */
        ConnectionReaper(CCAMJDBCConnectionPool pool)
        {
            this.delay = 300000;  //5 minutes
            this.pool  = pool;
            // A daemon, so a reaper does not keep the JVM alive.
            setDaemon(true);
        }

        /**
         *
         * @param pool
         * @param delay (mS)
         */
        ConnectionReaper(CCAMJDBCConnectionPool pool, long delay)
        {
            this.pool  = pool;
            // This value is passed straight to Thread.sleep, which throws on a negative value.
            this.delay = delay;
            setDaemon(true);
        }

        public void run()
        {
            while(true) {
                try {
                      Thread.sleep(delay);
                } catch( InterruptedException e) {
                    return;
                }
                this.pool.reapConnections();
            }
        }
    }
}

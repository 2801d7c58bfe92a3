package com.st.ccam.framework.database;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class CCAMDBConnectionManager implements Serializable {
    private static CCAMDBConnectionManager instance = new CCAMDBConnectionManager();
    private static int clients;

    private Properties _props = null;
    //database parameters
    private int _minConn = 0;
    private int _maxConn = 1;

    private String _dbName = null;
    private String _dbUrl = null;
    private String _driverClass = null;
    private String _dbUser = null;
    private String _dbPass = null;
    private String _dbOption = null;
    private String _dbSql = null;

    private boolean _poolInit = false;

    private Vector drivers = new Vector();
    private Hashtable pools = new Hashtable();

    //variables for dynamic logging
    private boolean _logActivated = false;
    private boolean _fileLogIsSet = false;

    private String _fileLog = null;

    /**
     * Private constructor; the single instance is obtained through getInstance().
     */
    private CCAMDBConnectionManager() {}

    /**
     * Returns the single instance and counts one more client.
     *
     * @return DBConnectionManager The single instance.
     */
    public static synchronized CCAMDBConnectionManager getInstance() {
        // Every caller counts as a client; release() only closes the pools once each getInstance()
        // call has been matched by a release().
        clients++;
        return instance;
    }

    /**
     * Loads and registers all JDBC drivers described in the properties and creates the corresponding pools.
     *
     * @throws RuntimeException RuntimeException
     */
    public void init() throws RuntimeException {
        int i = 0;
        String driverClass = null, dbName = null, dbUrl = null, dbUser = null, dbPass = null,
                dbOption = null, dbSql = null;
        try {
            Enumeration enumeration = _props.keys();

            while (enumeration.hasMoreElements()) {
                String key = (String) enumeration.nextElement();

                if (key.startsWith("DbUser")) {
                    Integer minConn = new Integer(_minConn);
                    Integer maxConn = new Integer(_maxConn);

                    //hidden parameters are not logged
                    i++;
                    writeToLog("Get current database properties to load driver and create corresponding pool");
                    // Each "DbUser" key found bumps i, so pools are numbered 1, 2, 3 in the order
                    // keys are met, not by the suffix on the key itself; three DbUser keys read
                    // DriverClass.1 to DriverClass.3 whatever those keys were named.
                    if (_props.getProperty("DriverClass." + i) != null) {
                        // Values are only overwritten when the indexed key exists, so a missing
                        // DriverClass.2 silently reuses the driver class read for pool 1.
                        driverClass = _props.getProperty("DriverClass." + i);
                    }
                    if (_props.getProperty("DbName." + i) != null) {
                        dbName = _props.getProperty("DbName." + i);
                    }
                    if (_props.getProperty("DbUrl." + i) != null) {
                        dbUrl = _props.getProperty("DbUrl." + i);
                    }
                    if (_props.getProperty("DbUser." + i) != null) {
                        dbUser = _props.getProperty("DbUser." + i);
                    } else {
                        // Fallback lookup keys on the pool name, e.g. DbUser.ORDERS when DbName.2
                        // is ORDERS and DbUser.2 is absent; if neither exists dbUser becomes null
                        // and the pool connects with the URL alone.
                        dbUser = _props.getProperty("DbUser." + dbName);
                    }
                    if (_props.getProperty("DbPassword." + i) != null) {
                        dbPass = _props.getProperty("DbPassword." + i);
                    } else {
                        dbPass = _props.getProperty("DbPassword." + dbName);
                    }
                    if (_props.getProperty("DbOption." + i) != null) {
                        dbOption = _props.getProperty("DbOption." + i);
                    }
                    if (_props.getProperty("DbSql." + i) != null) {
                        dbSql = _props.getProperty("DbSql." + i);
                    }

                    //numbers
                    if (_props.getProperty("MinConn." + i) != null) {
                        // A non-numeric value throws NumberFormatException, which the outer catch
                        // turns into a RuntimeException naming the last dbName read.
                        minConn = new Integer(_props.getProperty("MinConn." + i));
                    }
                    if (_props.getProperty("MaxConn." + i) != null) {
                        maxConn = new Integer(_props.getProperty("MaxConn." + i));
                    }
                    // Only the lower bound is reset: MinConn.1=5 with MaxConn.1=2 gives min back
                    // to the manager default while max stays 2.
                    if (minConn.intValue() > maxConn.intValue()) {
                        minConn = new Integer(_minConn);
                    }

                    //load driver
                    writeToLog("load driver : with driver class name : " + driverClass);
                    loadDriver(driverClass);

                    //create pool
                    writeToLog("create pool named : " + dbName);
                    writeToLog("DBURL : " + dbUrl
                            + "DBUSER : " + dbUser
                            + "MAX CONN : " + maxConn.toString());
                    createPool(dbName, dbUrl, dbUser, dbPass, dbOption, dbSql, minConn.intValue(),
                            maxConn.intValue());
                }
            }
        } catch (Exception e) {
            // Any failure stops the loop, so pools already created stay registered while later
            // ones are never made.
            throw new RuntimeException("Can't initializes the pool manager : " + dbName + "\n" +
                    e.toString());
        }
    }

    /**
     * Loads a JDBC driver.
     *
     * @param driverClassName java.lang.String
     * @throws RuntimeException RuntimeException
     */
    private void loadDriver(String driverClassName) throws RuntimeException {
        try {
            // Requires a public no-argument constructor; any failure is logged and turned into a
            // RuntimeException.
            Driver driver = (Driver) Class.forName(driverClassName).newInstance();
            DriverManager.registerDriver(driver);
            // Kept so release() can deregister exactly the drivers this manager registered.
            drivers.addElement(driver);
            writeToLog("Driver loaded and registered ...");
        } catch (ClassNotFoundException cnfe) {
            writeToLog("ClassNotFoundException : Can't load driver class: " + driverClassName + "\n"
                    + cnfe.toString());
            throw new RuntimeException("ClassNotFoundException : Can't load driver class: " +
                    driverClassName + "\n" + cnfe.toString());
        } catch (ExceptionInInitializerError e) {
            writeToLog("ExceptionInInitializerError : Can't load driver class: " + driverClassName +
                    "\n" + e.toString());
            throw new RuntimeException("ExceptionInInitializerError : Can't load driver class: " + driverClassName +
                    "\n" + e.toString());
        } catch (LinkageError le) {
            writeToLog("LinkageError : Can't load driver class: " + driverClassName + "\n" + le.toString());
            throw new RuntimeException("LinkageError : Can't load driver class: " + driverClassName +
                    "\n" + le.toString());
        } catch (SecurityException e) {
            writeToLog("SecurityException : Can't load driver class: " + driverClassName + "\n" +
                    e.toString());
            throw new RuntimeException("SecurityException : Can't load driver class: " + driverClassName +
                    "\n" + e.toString());
        } catch (SQLException sql_error) {
            writeToLog("SQLException : Can't register JDBC driver " + driverClassName + "\n" +
                    "SQLState: " + sql_error.getSQLState() + "\n" +
                    "Message: " + sql_error.getMessage() + "\n" +
                    "Vendor: " + sql_error.getErrorCode());
            throw new RuntimeException("SQLException : Can't register JDBC driver " + driverClassName +
                    "\n" + "SQLState: " + sql_error.getSQLState() + "\n" +
                    "Message: " + sql_error.getMessage() + "\n" +
                    "Vendor: " + sql_error.getErrorCode());
        } catch (IllegalAccessException ierror) {
            writeToLog("IllegalAccessException : Could not register driver: " + driverClassName +
                    "\n" + ierror.toString());
            throw new RuntimeException("IllegalAccessException : Could not register driver: " + driverClassName +
                    "\n" + ierror.toString());
        } catch (InstantiationException ierror) {
            writeToLog("InstantiationException : Could not register driver: " + driverClassName +
                    "\n" + ierror.toString());
            throw new RuntimeException("InstantiationException : Could not register driver: " + driverClassName +
                    "\n" + ierror.toString());
        } catch (Exception e) {
            writeToLog("Can't register JDBC driver: " + driverClassName + "\n" + e.toString());
            throw new RuntimeException("Can't register JDBC driver: " + driverClassName +
                    "\n" + e.toString());
        }
    }

    /**
     * Creates an instance of DBConnectionPool that will be registered under the specified name.
     *
     * @param poolName String
     * @param URL      java.lang.String
     * @param user     java.lang.String
     * @param password java.lang.String
     * @param option   String
     * @param dbSql    String
     * @param minConn  int
     * @param maxConn  int
     * @throws RuntimeException RuntimeException
     */
    private void createPool(String poolName, String URL, String user, String password,
                            String option, String dbSql, int minConn, int maxConn)
            throws RuntimeException {
        DBConnectionPool pool;

        try {
            pool = new DBConnectionPool(poolName, URL, user, password, option, dbSql, minConn, maxConn);
            // A second pool with the same name replaces the first in the table without closing its
            // connections.
            pools.put(poolName, pool);

            // The pool can never be null after the constructor returns, so any created pool marks
            // the manager initialized.
            if (pool != null) {
                _poolInit = true;
            }

            writeToLog("Initialized pool : " + URL);
        } catch (SQLException sql_error) {
            writeToLog("SQLException : Could not create a new pool of connections\n" +
                    "SQLState: " + sql_error.getSQLState() + "\n" +
                    "Message: " + sql_error.getMessage() + "\n" +
                    "Vendor: " + sql_error.getErrorCode());
            throw new RuntimeException("SQLException : Could not create a new pool of connections\n" +
                    "SQLState: " + sql_error.getSQLState() + "\n" +
                    "Message: " + sql_error.getMessage() + "\n" +
                    "Vendor: " + sql_error.getErrorCode());
        }
    }

    /**
     * Returns a connection to the named pool.
     *
     * @param name java.lang.String
     * @return java.sql.Connection
     * @throws SQLException SQLException
     */
    public Connection getConnection(String name) throws SQLException {
        // An unknown pool name yields null instead of an exception.
        DBConnectionPool pool = (DBConnectionPool) pools.get(name);
        writeToLog("Get a connection from pool : " + name);
        if (pool != null) {
            return pool.getConnection();
        }
        return null;
    }

    /**
     * Get a connection. If none is available, the method will wait for a number of milliseconds
     * named timeout. If time expires, the method will always return null.
     *
     * @param name    String
     * @param timeout long
     * @return Connection
     * @throws SQLException SQLException
     */
    public Connection getConnection(String name, long timeout) throws SQLException {
        DBConnectionPool pool = (DBConnectionPool) pools.get(name);
        writeToLog("Get a connection from pool " + name + " with timeout : " + timeout);
        if (pool != null) {
            return pool.getConnection(timeout);
        }
        return null;
    }

    /**
     * Closes all open connections and deregisters all drivers.
     *
     * @throws RuntimeException RuntimeException
     */
    public synchronized void release() throws RuntimeException {
        writeToLog("Release all open connections .");

        // With more getInstance() calls than release() calls this returns early; one release too
        // many drives clients below zero, and from then on no release ever reaches zero again.
        if (--clients != 0) {
            return;
        }

        Enumeration allPools = pools.elements();

        while (allPools.hasMoreElements()) {
            DBConnectionPool pool = (DBConnectionPool) allPools.nextElement();
            // Only idle connections are closed by the pool; connections still checked out are left
            // open.
            pool.release();
        }

        Enumeration allDrivers = drivers.elements();
        while (allDrivers.hasMoreElements()) {
            Driver driver = (Driver) allDrivers.nextElement();

            try {
                DriverManager.deregisterDriver(driver);
                writeToLog("Deregistered JDBC driver " + driver.getClass().getName());
            } catch (SQLException sql_error) {
                writeToLog("SQLException : Can't deregister JDBC driver " + driver.getClass().getName() + "\n" +
                        "SQLState: " + sql_error.getSQLState() + "\n" +
                        "Message: " + sql_error.getMessage() + "\n" +
                        "Vendor: " + sql_error.getErrorCode());
                // Throwing here leaves the remaining drivers registered.
                throw new RuntimeException("SQLException : Can't deregister JDBC driver " + driver.getClass().getName() + "\n" +
                        "SQLState: " + sql_error.getSQLState() + "\n" +
                        "Message: " + sql_error.getMessage() + "\n" +
                        "Vendor: " + sql_error.getErrorCode());
            }
        }
    }

    /**
     * Use this method to call CCAMDBConnectionManager from outside when using preset values (not
     * taken from properties file)
     *
     * @throws RuntimeException RuntimeException
     */
    public void initFromPresetValues() throws RuntimeException {
        // Pool creation from preset values needs all these fields and maxConn above zero;
        // otherwise the failure is only logged and nothing is thrown, so isInitialized() is the
        // way to tell.
        if (_driverClass != null && _dbName != null && _dbUrl != null && _dbUser != null &&
                _dbPass != null && _maxConn > 0) {
            //load driver
            writeToLog("load driver : with driver class name : " + _driverClass);
            loadDriver(_driverClass);

            //create pool
            writeToLog("create pool named : " + _dbName);
            writeToLog("\nDBURL : " + _dbUrl
                    + "\nDBUSER : " + _dbUser
                    + "\nMAX CONN : " + _maxConn);
            createPool(_dbName, _dbUrl, _dbUser, _dbPass, _dbOption, _dbSql, _minConn, _maxConn);
        } else {
            //problem
            writeToLog("Failed to create the pool  named : " + _dbName);
            writeToLog("DBURL : " + _dbUrl
                    + "DBUSER : " + _dbUser
                    + "MAX CONN : " + _maxConn);
        }
    }

    public void setMaxConn(int maxConn) {
        _maxConn = maxConn;
    }

    public void setMinConn(int minConn) {
        _minConn = minConn;
    }

    public void setProperties(Properties props) {
        this._props = props;
    }

    public void setDbName(String dbName) {
        _dbName = dbName;
    }

    public void setDBUrl(String dbUrl) {
        _dbUrl = dbUrl;
    }

    public void setDriverClass(String driverClass) {
        _driverClass = driverClass;
    }

    public void setDbUser(String dbUser) {
        _dbUser = dbUser;
    }

    public void setDbPass(String dbPass) {
        _dbPass = dbPass;
    }

    public void setDbOption(String dbOption) {
        _dbOption = dbOption;
    }

    public void setDbSql(String dbSql) {
        _dbSql = dbSql;
    }

    /**
     * Returns a connection to the named pool.
     *
     * @param name String
     * @param con  Connection
     */
    public void freeConnection(String name, Connection con) {
        DBConnectionPool pool = (DBConnectionPool) pools.get(name);
        writeToLog("Free connection from pool : " + name);
        if (pool != null) {
            // A connection handed in under the wrong or unknown name is silently dropped and stays
            // open.
            pool.freeConnection(con);
        }
    }

    /**
     * Returns the number of an available connections
     *
     * @param name String
     * @return int
     */
    public int getFreeConnectionSize(String name) {
        int nbConn = 0;

        DBConnectionPool pool = (DBConnectionPool) pools.get(name);
        if (pool != null) {
            nbConn = pool.getFreeConnectionSize();
        }

        return nbConn;
    }

    /**
     * Use this method to (de)activate logging
     *
     * @param bval boolean
     */
    public void setLogActivated(boolean bval) {
        _logActivated = bval;
    }

    /**
     * Use this method to get the log state.
     *
     * @return boolean
     */
    public boolean getLogActivated() {
        return _logActivated;
    }

    /**
     * Activates logging into a file
     *
     * @param fileLog java.lang.String
     */
    public void setLogFile(String fileLog) {
        _fileLog = fileLog;
        _fileLogIsSet = true;
    }

    /**
     * Gets the name of the log file
     *
     * @return name of the log file
     */
    public String getLogFile() {
        return _fileLog;
    }

    /**
     * Returns the names of all configured pools.
     *
     * @return Enumeration
     */
    public Enumeration listPools() {
        Enumeration enumeration = null;
        // pools is set at construction, so this always returns the keys.
        if (pools != null) {
            enumeration = pools.keys();
        }

        return enumeration;
    }

    /**
     * Is the initialization OK ?
     *
     * @return boolean
     */
    public boolean isInitialized() {
        return _poolInit;
    }

    /**
     * Utility routine which is used to log activity into a file or the standard output
     *
     * @param message java.lang.String
     * @throws RuntimeException Can't write  message to log
     */
    private void writeToLog(String message) throws RuntimeException {
        try {
            if (_logActivated) {
                if (_fileLogIsSet) {
                    //write into file
                    FileWriter ffileLog = new FileWriter(_fileLog, true);
                    PrintWriter fileLog = new PrintWriter(ffileLog);

                    fileLog.println("DB CONNECTION MANAGER :" + message);
                    fileLog.flush();
                    fileLog.close();
                } else {
                    //write into system output
                    System.out.println("DB CONNECTION MANAGER :" + message);
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("DB CONNECTION MANAGER :" + this.getClass().getName() + "\n" +
                    e.toString());
        }
    }

    /**
     * A class attached to an instance of the DBConnectionManager. It manages, for example, connections
     * for a specific database, a pool with a minimum or maximum number of connections, options, sql checking
     * These connections will be reuse.
     */
    class DBConnectionPool {
        private int checkedOut;
        private java.util.Vector freeConnections = new java.util.Vector();
        private int minConn;
        private int maxConn;
        private String name;
        private String password;
        private String URL;
        private String user;
        //specific options
        private String option;
        private String dbSql;

        /**
         * is not used in this implementation
         */
        public DBConnectionPool() {
        }

        /**
         * Creates a new pool.
         *
         * @param poolName String
         * @param URL      java.lang.String
         * @param user     java.lang.String
         * @param password java.lang.String
         * @param option   String
         * @param dbSql    String
         * @param minConn  int
         * @param maxConn  int
         * @throws SQLException SQLException
         */
        public DBConnectionPool(String poolName,
                                String URL, String user, String password,
                                String option, String dbSql, int minConn, int maxConn)
                throws SQLException {
            this.name = poolName;
            this.URL = URL;
            this.user = user;
            this.password = password;
            this.option = option;
            this.dbSql = dbSql;
            this.minConn = minConn;
            this.maxConn = maxConn;
            initPool(minConn);
        }

        /**
         * Creates new connections.
         *
         * @param numConn int
         * @throws SQLException SQLException
         */
        private void initPool(int numConn) throws SQLException {
            // A failure partway leaves the connections already opened in the list and the
            // SQLException goes to createPool, where the pool is not registered.
            for (int i = 0; i < numConn; i++) {
                Connection conn = newConnection();
                freeConnections.addElement(conn);
            }
        }

        /**
         * Creates a new connection.
         *
         * @return Connection
         * @throws SQLException SQLException
         */
        private Connection newConnection() throws SQLException {
            Connection conn;

            // A null user selects the URL-only form, so credentials can then only come through the
            // URL.
            if (user == null) {
                conn = DriverManager.getConnection(URL);
            } else {
                conn = DriverManager.getConnection(URL, user, password);
            }

            //execute the option immediately after opening the connection.
            if (option != null && !option.equals("")) {
                System.out.println(option);
                Statement stmt = conn.createStatement();
                stmt.executeUpdate(option);
                writeToLog(option);

                stmt.close();
            }

            // By the time of this check conn has already been used when an option is set.
            if (conn == null) {
                System.out.println("Could not created a new connection in pool " + name);
            } else {
                System.out.println("Created a new connection in pool " + name);
            }

            return conn;
        }

        /**
         * Checks whether connection is valid and reduces the number of available connections.
         *
         * @return Connection
         * @throws SQLException SQLException
         */
        public synchronized Connection getConnection()
                throws SQLException {
            Connection con;

            writeToLog("CheckedOut : " + checkedOut);
            if (freeConnections.size() > 0) {
                //Try to get a no-closed connection from the free connection pool
                writeToLog("Try to get a connection !");
                con = (Connection) freeConnections.firstElement();

                //check whether the connection is still OK
                if (con.isClosed()) {
                    //the connection was closed: drop it from the free connections
                    freeConnections.removeElementAt(0);
                    writeToLog("Removed bad connection from " + name);

                    //recursively try to get an open connection.
                    writeToLog("Connection closed : try again recursively");
                    // Recursion repeats until an open connection is found or the free list runs
                    // dry; each level discards one closed connection.
                    con = getConnection();
                } else {
                    //A connection that is not closed may still no longer be connected to the server.
                    freeConnections.removeElementAt(0);

                    //check whether the connection is still alive
                    try {
                        Statement stmt = con.createStatement();

                        // An empty or missing check query is replaced once by a fixed default and
                        // the field keeps that default for every later call.
                        if (dbSql == null || dbSql.equals("")) {
                            dbSql = "select max(BUGS) from WORK_AROUND";
                        }
                        writeToLog(dbSql);
                        stmt.executeQuery(dbSql);
                        stmt.close();
                        checkedOut++;
                    } catch (java.sql.SQLException sql_error) {
                        writeToLog("Error code : " + sql_error.getErrorCode());
                        //Connection failure
                        release(con);

                        if (freeConnections.size() < maxConn) {
                            //Standard Connection.isClosed() didn't catch the broken connection, create a new connection
                            con = newConnection();
                            checkedOut++;
                        } else {
                            // the next free connection is tried instead of the closed one
                            con = getConnection();
                        }
                    }
                }
            } else if ((minConn == 0 && freeConnections.size() < maxConn) || checkedOut < maxConn) {
                //create a new connection because there are none available
                writeToLog("Try to create a new connection !");
                con = newConnection();

                //increase the connection number
                if (con != null) {
                    checkedOut++;
                }
            } else {
                //========No connection available======================
                writeToLog("Don't try to get or create a connection !");
                con = null;
            }
            return con;
        }

        /**
         * Waits until a connection available. If the specified waiting time has elapsed with no
         * connections available, null is returned. Otherwise, the connection is returned.
         *
         * @param timeout long
         * @return Connection
         * @throws RuntimeException RuntimeException
         * @throws SQLException     SQLException
         */
        public synchronized Connection getConnection(long timeout) throws RuntimeException, SQLException {
            long startTime = (new Date()).getTime();
            Connection con;
            // Each retry runs the full getConnection logic, which may create a connection as well
            // as take a free one.
            while ((con = getConnection()) == null) {
                try {
                    writeToLog("Waiting for a free connection !");
                    // wait releases this pool's lock so freeConnection can add a connection and
                    // notifyAll; each wait uses the full timeout, and the elapsed-time check below
                    // ends the loop.
                    wait(timeout);
                } catch (InterruptedException e) {
                    throw new RuntimeException("Can't wait for timeout " + this.getClass().getName() + "\n" +
                            e.toString());
                }

                // Measured from the first attempt, so a wake-up after 300 ms of a 1000 ms timeout
                // waits again while a wake-up at 1000 ms returns null.
                if ((new Date()).getTime() - startTime >= timeout) {
                    //wait timeout!
                    writeToLog("Timeout has expired !");
                    return null;
                }
            }
            return con;
        }

        /**
         * Inserts a connection to the available connection pool.
         *
         * @param con Connection
         */
        public synchronized void freeConnection(Connection con) {
            //Put the connection at the end of the Vector
            freeConnections.addElement(con);
            checkedOut--;
            // Wakes threads blocked in getConnection(long) on this pool.
            notifyAll();
        }

        /**
         * Closes all available connections.
         *
         * @throws RuntimeException RuntimeException
         */
        public synchronized void release() throws RuntimeException {
            Enumeration allConnections = freeConnections.elements();

            while (allConnections.hasMoreElements()) {
                Connection con = (Connection) allConnections.nextElement();

                try {
                    con.close();
                    System.out.println("Closed connection for pool " + name);
                } catch (SQLException sql_error) {
                    // An error on one connection stops the loop, and the free list is then not
                    // emptied.
                    throw new RuntimeException("SQLException : Could not close connection for pool " + name + "\n" +
                            "SQLState: " + sql_error.getSQLState() + "\n" +
                            "Message: " + sql_error.getMessage() + "\n" +
                            "Vendor: " + sql_error.getErrorCode());
                }
            }

            // Runs only after every idle connection closed without error.
            freeConnections.removeAllElements();
        }

        /**
         * Closes a  connection.
         *
         * @param con Connection
         * @throws RuntimeException RuntimeException
         */
        public synchronized void release(Connection con) throws RuntimeException {
            try {
                con.close();
                System.out.println("Closed connection for pool " + name);
            } catch (SQLException sql_error) {
                throw new RuntimeException("SQLException : Could not close connection for pool " + name + "\n" +
                        "SQLState: " + sql_error.getSQLState() + "\n" +
                        "Message: " + sql_error.getMessage() + "\n" +
                        "Vendor: " + sql_error.getErrorCode());
            }
        }

        /**
         * @return int
         */
        public int getFreeConnectionSize() {
            return freeConnections.size();
        }
    }
}

package com.st.ccam.framework.database;

import com.st.ccam.framework.logwriter.CCAMLogDebug;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * This class contains methods to execute SQL queries. In generic level you can :<BR>
 * - Execute basic requests (Select/insert/update/delete) without any transactions.<BR>
 * - You can use the  "cluster" provide a safe mode to manage transaction.This mode need to be opened,commited and closed.<BR>
 */
public class CCAMSQLRequestor {

    /**
     * Both fields are static, so setting the manager or log debug on one requestor changes them
     * for every instance.
     */
    protected static CCAMDBConnectionManager _connMgr = null;
    protected static CCAMLogDebug _logDebug = null;
    /**
     * Passed to the connection manager each time a connection is requested from a pool.
     */
    private int _timeOut = 20000;
    private Statement _stmt = null;
    private Connection _conn = null;
    private ResultSet _res = null;
    private boolean _inCluster = false;
    private String _poolName = "";
    private int _result = 0;
    // Rows changed by the clustered updates of the open cluster
    private int _clusterRows = 0;
    private boolean _logActivated = false;
    
    private boolean _fileLogIsSet = false;
 	private String _fileLog = "unknown";
    
	 /**
     * This method does nothing : it is a void method named like the class, not a constructor.
     */
	public void CCAMSQLRequestor() {
	}

	 /**
     * This method is used to set a database connection manager    
     * @param	connMgr	The database connection manager    
     */
    public void setDbConnectionManager(CCAMDBConnectionManager connMgr) {
    	writeToLog("Set the database connection manager .");
    	_connMgr = connMgr;
    }
    
    /**
     * This method is used to set the time out used when getting connections from the pool    
     * @param	timeOut	the time out of connections	
     */
    public void setConnectionTimeOut(int timeOut) {
        writeToLog("Set a timeout for connections on database .");
        _timeOut = timeOut;
    }
    
    /**
     * This method is used to activate the log    
     * @param	bval	boolean value	to	activate or not the log debug system
     */
    public void setLogActivated(boolean bval) {
    	_logActivated = bval;
    }
    
    /**
     * This method is used to know whether the log is activated    
     * @return	true if the log is activated
     */
    public boolean getLogActivated() {
    	return _logActivated;
    }

    /**
     * This method is used to specify the file name the log is used.
     * If it is not specified the log is used on standard output.    
     * @param	fileLog	The name of the file containing log information
     */
	public void setLogFile(String fileLog){
		_fileLog = fileLog;
		_fileLogIsSet = true;
	}

 	/**
 	 * This method is used to get the log file used in the log debug system.
 	 * @return		the name of the log file used in the log debug system 
 	 */
	public String getLogFile(){
		return _fileLog;
	}	

    /**
     * This method is used to set the log debug used for tracing activities    
     * @param	logDebug	The logDebug object	
     */
    public void setLogDebug(CCAMLogDebug logDebug) {
        _logDebug = logDebug;
    }

   /**
     * This method is used to get the log debug used for tracing activities    
     * @return	The logDebug object	
     */
    public CCAMLogDebug getLogDebug() {
        return _logDebug;
    }
    
    /**
     * This method is used to return the pool name    
     * @return	the pool name
     */
    public String getPoolName(){
 	   return _poolName;
    }

    /**
     * This method is used initialize a connection before executing a particular request.    
     * @param	name	the	pool	name	
     * @return	Returns True if a connection is created
     * @throws	SQLException	which	is	an	exception	generated	by	the	database
     */
    public boolean initConnection(String name) throws SQLException {
        boolean connected = false;
        writeToLog("Get a connection from pool " + name + " with timeout " + _timeOut);
        // initConnection also sets _inCluster; a later openCluster still turns off auto-commit on
        // the connection it holds.
        if (!_inCluster) {
            // A null connection from the manager leaves _conn, _stmt and the cluster state
            // unchanged, and the method returns false.
            _conn = _connMgr.getConnection(name, _timeOut);
            if (_conn != null) {
                _stmt = _conn.createStatement();
                _inCluster = true;
                connected = true;
                _poolName = name;
            } else {
                writeToLog("Cannot get a connection from the pool " + name);
            }
        } else {
            writeToLog("Cluster is already opened !");
        }
        return connected;
    }

    /**
     * This method is used initialize a connection with the given result set type and concurrency before executing a particular request.    
     * @param	name	the	pool	name	
     * @throws	SQLException	which	is	an	exception	generated	by	the	database
     */
    public void initConnection(String name, int resultSetType, int resultSetConcurrency) throws SQLException {
        writeToLog("Get a connection from pool " + name + " with timeout " + _timeOut + " and concurrency " + resultSetConcurrency);
        if (!_inCluster) {
            _conn = _connMgr.getConnection(name, _timeOut);
            if (_conn != null) {
                writeToLog("Connection is not null on pool " + name);
                _stmt = _conn.createStatement(resultSetType, resultSetConcurrency);                        
                _inCluster = true;
                _poolName = name;
            } else {
                writeToLog("Cannot get a connection from the pool " + name);
            }
        } else {
            writeToLog("Cluster is already opened");
        }
    }

    /**
     * This method is used to release a connection after execution.    
     * @param	name	the	pool	name	
     * @throws	SQLException	which	is	an	exception	generated	by	the	database
     */
    public void releaseConnection(String name) throws SQLException {
        // A closed or absent connection is skipped, and _inCluster keeps its value in that case.
        // _stmt must be non-null here whenever _conn is open.
        if ((_conn != null) && (!_conn.isClosed())) {
            _stmt.close();
            _connMgr.freeConnection(name, _conn);
            writeToLog("Release a connection from pool " + name);
            _inCluster = false;
        }
    }

    /**
     * This method is used to execute an update request.   
     * The connection and the statement is released when the request is finished.<BR>, 
     * @param	name	the	pool	name	
     * @param	query	is	the	request	to	execute	
     * @throws	SQLException	which	is	an	exception	generated	by	the	database
     * @throws	Exception		which	is	a	generic	exception
     */
    public int executeUpdate(String name, String query) throws SQLException, Exception {
        Connection conn = null;
        Statement stmt = null;
        int result = 0;
        try {
            writeToLog("Execute an update on pool " + name + " query : " + query);
            // Call the connection pool to get available connection.
            conn = getConnection(name);
            // If getConnection throws, conn stays null and freeConnection in the catch only logs.
            // If the pool returns null, createStatement throws a NullPointerException, which the
            // generic catch rethrows.
            stmt = conn.createStatement();
            result = stmt.executeUpdate(query);
            freeConnection(name, conn, stmt);
            return result;
        } catch (SQLException sqlEx) {
            freeConnection(name, conn, stmt);
            throw sqlEx;
        } catch (Exception e) {
            freeConnection(name, conn, stmt);
            throw e;
        }
    }

    /**
     * This method is used to execute an insert request.   
     * The connection and the statement is released when the request is finished, 
     * @param	name	the	pool	name	
     * @param	query	is	the	request	to	execute	
     * @throws	SQLException	which	is	an	exception	generated	by	the	database
     * @throws	Exception		which	is	a	generic	exception
     */
    public int executeInsert(String name, String query) throws SQLException, Exception {
        writeToLog("Execute an insert");
        return executeUpdate(name, query);
    }

    /**
     * This method is used to execute an delete request.   
     * The connection and the statement is released when the request is finished.
     * @param	name	the	pool	name	
     * @param	query	is	the	request	to	execute	
     * @throws	SQLException	which	is	an	exception	generated	by	the	database
     * @throws	Exception		which	is	a	generic	exception
     */
    public int executeDelete(String name, String query) throws SQLException, Exception {
        writeToLog("Execute a delete");
        return executeUpdate(name, query);
    }

    /**
     * This method is used to execute a query which returns the first column of the first row as an int,
     * or the given result if there is no row.   
     * The connection and the statement is released when the request is finished.
     * @param	name	the	pool	name	
     * @param	query	is	the	request	to	execute	
     * @throws	SQLException	which	is	an	exception	generated	by	the	database
     * @throws	Exception		which	is	a	generic	exception
     */
    public int executeQuery(String name, String query, int result) throws SQLException, Exception {
        Connection conn = null;
        Statement stmt = null;
        try {
            writeToLog("Execute a query (return an int) on pool " + name + " query : " + query);
            // Call the connection pool to get available connection.
            conn = getConnection(name);
            stmt = conn.createStatement();
            ResultSet res = stmt.executeQuery(query);
            // An empty result leaves the caller's default value unchanged.
            if (res.next()) {
                result = res.getInt(1);
            }
            freeConnection(name, conn, stmt);
            return result;
        } catch (SQLException sqlEx) {
            freeConnection(name, conn, stmt);
            throw sqlEx;
        } catch (Exception e) {
            freeConnection(name, conn, stmt);
            throw e;
        }
    }

    /**
     * This method is used to execute a query which adds the first column of each row, as an Integer, to the given vector.   
     * The connection and the statement is released when the request is finished.
     * @param	name	the	pool	name	
     * @param	query	is	the	request	to	execute	
     * @throws	SQLException	which	is	an	exception	generated	by	the	database
     * @throws	Exception		which	is	a	generic	exception
     */
    public Vector executeQuery(String name, String query, Vector result) throws SQLException, Exception {
        Connection conn = null;
        Statement stmt = null;
        try {
            writeToLog("Execute a query (return a Vector) on pool " + name + " query : " + query);
            // Call the connection pool to get available connection.
            conn = getConnection(name);
            stmt = conn.createStatement();
            ResultSet res = stmt.executeQuery(query);
            // Rows are appended to the vector the caller passed in, so existing elements are kept.
            // A null vector throws once the first row is read.
            while (res.next()) {
                // Add element at the end
                result.addElement(new Integer(res.getInt(1)));
            }

            freeConnection(name, conn, stmt);
            return result;
        } catch (SQLException sqlEx) {
            freeConnection(name, conn, stmt);
            throw sqlEx;
        } catch (Exception e) {
            freeConnection(name, conn, stmt);
            throw e;
        }
    }

    /**
     * This method is used to execute a query.<BR>
     * This query returns a vector result.This vector contains the connection,the statement and the result.<BR>
     * The connection is not released here.
     * @param	name	the	pool	name	
     * @param	query	is	the	request	to	execute	
     * @throws	SQLException	which	is	an	exception	generated	by	the	database
     * @throws	Exception		which	is	a	generic	exception
     */
    public Vector executeQuery(String name, String query) throws SQLException, Exception {
        // The caller gets the connection, statement and result set at indexes 0, 1 and 2. The
        // caller must pass the connection and statement to freeConnection, or the connection is
        // never returned to the pool.
        Vector resultList = new Vector();
        writeToLog("Execute a query (return a Vector) : " + query);
        Connection conn = getConnection(name);
        Statement stmt = conn.createStatement();
        ResultSet res;
        try {
            res = stmt.executeQuery(query);
        } catch (SQLException sqlEx) {
            // A failed query hands the connection back to the pool.
            freeConnection(name, conn, stmt);
            throw sqlEx;
        }
        resultList.addElement(conn);
        resultList.addElement(stmt);
        resultList.addElement(res);
        return resultList;
    }

    /**
     * This method is used to execute a query.<BR>
     * This query returns a vector result.This vector contains the connection,the statement and the result.<BR>
     * The connection is not released here.
     * @param	name	the	pool	name	
     * @param	query	is	the	request	to	execute	
     * @param	resultSetConcurrency describes whether a particular statement instance is capable of updating 
     * a result set.The @link ResultSet constants CONCUR_READ_ONLY  or CONCUR_UPDATABLE  could be specified here.  
     * @throws	SQLException	which	is	an	exception	generated	by	the	database
     * @throws	Exception		which	is	a	generic	exception
     */
    public Vector executeQuery(String name, String query, int resultSetType, int resultSetConcurrency) throws SQLException, Exception {
        // Same ownership rule as executeQuery(String, String): index 0 is the connection, 1 the
        // statement, 2 the result set.
        Vector resultList = new Vector();
        writeToLog("Execute a query (return a Vector) : " + query);
        Connection conn = getConnection(name);
        Statement stmt = conn.createStatement(resultSetType, resultSetConcurrency);
        ResultSet res;
        try {
            res = stmt.executeQuery(query);
        } catch (SQLException sqlEx) {
            // A failed query hands the connection back to the pool.
            freeConnection(name, conn, stmt);
            throw sqlEx;
        }
        resultList.addElement(conn);
        resultList.addElement(stmt);
        resultList.addElement(res);
        return resultList;
    }

    /**
     * This method is used to execute a query on the given statement.<BR>
     * This query returns the result set.<BR>
     * @param	stmt the statement to use for the query	
     * @param	query	is	the	request	to	execute	
      * @throws	SQLException	which	is	an	exception	generated	by	the	database
     * @throws	Exception		which	is	a	generic	exception
     */
    public ResultSet executeQuery(Statement stmt, String query) throws SQLException, Exception {
        writeToLog("Execute a query (return a result set) : " + query);
        return stmt.executeQuery(query);
    }

    /**
     * This method is used to execute a query on the current statement and returns the result set.<BR>   
     * If no cluster is opened, the connection of the current pool is released and initialized again first.
     * @param	query	is	the	request	to	execute	
     * @throws	SQLException	which	is	an	exception	generated	by	the	database
     * @throws	Exception		which	is	a	generic	exception
     */
    public ResultSet executeQuery(String query) throws SQLException, Exception {
        writeToLog("Execute a query (return a ResultSet) : " + query);
        // Without an open cluster this reconnects to the last pool name it used. After
        // closeCluster the connection is already closed, so releaseConnection does nothing and
        // initConnection opens a new one. That connection stays open, with _inCluster true, until
        // releaseConnection or closeCluster is called.
        if (_inCluster) {
            _res = _stmt.executeQuery(query);
        } else {
            releaseConnection(_poolName);
            boolean connected = initConnection(_poolName);
            if (connected) {
                _res = _stmt.executeQuery(query);
            } else {
                writeToLog("Impossible to use this method in a closed cluster");
            }
        }    
         // When the reconnect fails, the result set from an earlier call is returned, or null if
         // there was none.
         return _res;
     }

    /**
     * This method is used to open an update cluster.<BR>
     * @param	name	the	pool	name	
     * @throws	SQLException	which	is	an	exception	generated	by	the	database
     */
    public void openCluster(String name) throws SQLException {
        writeToLog("Try to open a cluster on pool " + name);

        if (!_inCluster || _conn.getAutoCommit()) {
            // A connection left open by an earlier initConnection is reused rather than fetched
            // again. If the manager returns null, setAutoCommit throws a NullPointerException and
            // _inCluster stays false.
            if ((_conn != null && _conn.isClosed()) || _conn == null) {
                _conn = _connMgr.getConnection(name, _timeOut);
            }
            // Auto-commit is switched off before _inCluster is set, so clustered updates stay
            // pending until closeCluster commits or rolls them back.
            _conn.setAutoCommit(false);
            _inCluster = true;
            _poolName = name;
            _res = null;
            _clusterRows = 0;
            _stmt = _conn.createStatement();
            writeToLog("Cluster opened successfully on pool " + name);
        } else {
            writeToLog("Cluster is already opened on pool " + name);
        }
    }

    /**
     * This method is used to open an update cluster with the given result set type and concurrency.<BR>
     * @param	name	the	pool	name	
     * @param	resultSetConcurrency describes whether a particular statement instance is capable of updating 
     * a result set.The @link ResultSet constants CONCUR_READ_ONLY  or CONCUR_UPDATABLE  could be specified here.  
     * @throws	SQLException	which	is	an	exception	generated	by	the	database
     */
    public void openCluster(String name, int resultSetType, int resultSetConcurrency) throws SQLException {
        writeToLog("Try to open a cluster on pool " + name);

        if (!_inCluster || _conn.getAutoCommit()) {
            // Same reuse rule as openCluster(String); the statement created below uses the given
            // result set type and concurrency.
            if ((_conn != null && _conn.isClosed()) || _conn == null) {
                _conn = _connMgr.getConnection(name, _timeOut);
            }
            _conn.setAutoCommit(false);
            _inCluster = true;
            _poolName = name;
            _res = null;
            _clusterRows = 0;
            _stmt = _conn.createStatement(resultSetType, resultSetConcurrency);
            writeToLog("Cluster opened successfully on pool " + name);
        } else {
            writeToLog("Cluster is already opened on pool " + name);
        }
    }

    /**
     * This method is used to close the update cluster : the transaction is committed or rolled back,
     * and the connection and the statement are released.   
     * @param	name	the	pool	name	
     * @throws	SQLException	which	is	an	exception	generated	by	the	database
     */
    public void closeCluster(String name) throws SQLException {
        if (_inCluster) {
            writeToLog("Close a cluster on pool " + name);
            if (_conn != null && !_conn.isClosed()) {
                // A cluster commits if a clustered query set _res or any clustered update of this
                // cluster reported rows; both are reset when the cluster opens.
                try {
                    if (_res == null && _clusterRows <= 0) {
                        _conn.rollback();
                        writeToLog("Rollback the transaction on pool " + name);
                    } else {
                        _conn.commit();
                        writeToLog("Commit the transaction on pool " + name);
                    }
                } finally {
                    // Auto-commit is restored before the connection goes back to the pool, so the next
                    // borrower does not inherit manual transaction mode.
                    _conn.setAutoCommit(true);
                    _stmt.close();
                    _connMgr.freeConnection(name, _conn);      
                    _inCluster = false;
                }
            }
        } else {
            writeToLog("Cluster is not opened on pool " + name);
        }
    }

    /**
     * This method is used to execute an update request in a cluster.<BR>
     * The information is not visible in database before the cluster is closed.<BR>
     * The connection and the statement is released when the cluster is closed.<BR>
     * Be carefull you have to open a cluster to execute this method
     * @param	name	the	pool	name	
     * @param	query	is	the	request	to	execute	
     * @throws	SQLException	which	is	an	exception	generated	by	the	database
     * @throws	Exception		which	is	a	generic	exception
     */
    public int executeClusteredUpdate(String name, String query) throws SQLException, Exception {
        writeToLog("Execute a clustered update on pool " + name + " query : " + query);
        if (_inCluster) {
            // The connection is not freed here : it is released by closeCluster(name)
            _result = _stmt.executeUpdate(query);
            _clusterRows += _result;
        } else {
            writeToLog("Cluster is not opened");
        }
        // Outside a cluster this returns the count left by an earlier clustered update, or 0 if
        // there was none.
        return _result;
    }

    /**
     * This method is used to execute an insert request in a cluster.<BR>
     * The information is not visible in database before the cluster is closed.<BR>
     * The connection and the statement is released when the cluster is closed.<BR>
     * Be carefull you have to open a cluster to execute this method
     * @param	name	the	pool	name	
     * @param	query	is	the	request	to	execute	
     * @throws	SQLException	which	is	an	exception	generated	by	the	database
     * @throws	Exception		which	is	a	generic	exception
     */
    public int executeClusteredInsert(String name, String query) throws SQLException, Exception {
        writeToLog("Execute an insert in cluster");
        return executeClusteredUpdate(name, query);
    }

    /**
     * This method is used to execute an delete request in a cluster.<BR>
     * The information is not visible in database before the cluster is closed.<BR>
     * The connection and the statement is released when the cluster is closed.<BR>
     * Be carefull you have to open a cluster to execute this method
     * @param	name	the	pool	name	
     * @param	query	is	the	request	to	execute	
     * @throws	SQLException	which	is	an	exception	generated	by	the	database
     * @throws	Exception		which	is	a	generic	exception
     */
    public int executeClusteredDelete(String name, String query) throws SQLException, Exception {
        writeToLog("Execute a delete in cluster");
        return executeClusteredUpdate(name, query);
    }

    /**
     * This method is used to execute a query under the cluster.<BR>
     * This query returns the result set.<BR>
     * Be carefull you have to open a cluster to execute this method
     * @param	query	is	the	request	to	execute	
     * @throws	SQLException	which	is	an	exception	generated	by	the	database
     * @throws	Exception		which	is	a	generic	exception
     */
    public ResultSet executeClusteredQuery(String query) throws SQLException, Exception {
        writeToLog("Execute a query (return a result set) : " + query + " in cluster");
        if (_inCluster) {
            _res = _stmt.executeQuery(query);
        } else {
            writeToLog("Impossible to use this method if no cluster is opened");
        }

        // Outside a cluster this returns the result set left by an earlier query, or null if there
        // was none.
        return _res;
    }

    /**
     * This method is used to get a connection object in the pool    
     * @param	name	the	pool	name	
     * @throws	SQLException	which	is	an	exception	generated	by	the	database
     */
    public Connection getConnection(String name) throws SQLException {
        return _connMgr.getConnection(name, _timeOut);
    }

    /**
     * This method is used to free a connection object in the pool    
     * @param	name	the	pool	name	
     * @param	conn	is	the	connection	to	free
     * @param	stmt	is	the	statement	to	free	
     * @throws	SQLException	which	is	an	exception	generated	by	the	database
     */

    public void freeConnection(String name, Connection conn, Statement stmt) throws SQLException {
        // The statement is closed before the connection goes back to the pool. A null stmt with an
        // open connection throws here, and the connection is then not freed.
        if ((conn != null) && (!conn.isClosed())) {
            stmt.close();
            _connMgr.freeConnection(name, conn);
            writeToLog("Release a connection from pool " + name);
        } else {
            writeToLog("Connection is null or closed on pool " + name);
        }
    }

    /**
     * This method is used to get the DatabaseMetaData from the connection
     * @throws	SQLException	which	is	an	exception	generated	by	the	database
     * @throws	Exception	a generic	exception
     */
    public DatabaseMetaData getMetaData() throws SQLException, Exception {
    	// This uses the connection held by this object, so initConnection or openCluster must have
    	// run first.
    	return _conn.getMetaData();
    }


 	/**
 	 * This method is used to write messages in log file specified in setLogFile. If no
 	 * log file is specified it writes on standard output.
  	 * @param message The message to write
  	 * @throws RuntimeException if the message cannot be written
 	 */
 	private void writeToLog(String message)	throws RuntimeException {
 		 
 		try {
 	    	 if(_logActivated) {
				if(_fileLogIsSet){
					// The file is opened in append mode and closed for each message. A write failure
					// becomes a RuntimeException, so logging problems can abort a database call.
					FileWriter fileWriter = new FileWriter(_fileLog,true);
					PrintWriter fileLog = new PrintWriter(fileWriter);
		            fileLog.println("SQL REQUESTOR :" + message);
					fileLog.close();
				}else{
					System.out.println("SQL REQUESTOR :" + message);				
				}
			 }
     	} catch (Exception e) {
			throw new RuntimeException("SQL REQUESTOR :" + this.getClass().getName() + "\n" + e.toString());
			}							
	}  
 	
 	/**
 	Method doubling each single quote of a string so that it can be used in an SQL literal.
 	@param s : String to be encoded 
 	*/
 	public String SQLEncode(String s) {
		int stringLength = s.length();
		String encodedString = "";
		int PosQuote = 0;
		// The loop index jumps past each quote found, so every quote is copied once and then
		// doubled; for "it's" the result is "it''s". An empty string returns "" because the loop
		// body never runs. A null string throws on length().
		for (int i = 0; i < stringLength; i = PosQuote + 1) {
			PosQuote = s.indexOf("'", i);
			if (PosQuote == -1) {
				encodedString += s.substring(i, stringLength);
				break;
			}
				else {
					encodedString += s.substring(i, PosQuote+1);
					encodedString += "'";
				}
			}
		return encodedString;
	}

}

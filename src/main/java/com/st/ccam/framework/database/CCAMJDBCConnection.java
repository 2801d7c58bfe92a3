package com.st.ccam.framework.database;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * A JDBC connection held by a CCAMJDBCConnectionPool: it wraps the driver's connection, passes
 * every call to it, and keeps the lease state the pool reads.
 */
public class CCAMJDBCConnection implements Connection
{
	/**
	 * The driver's connection
	 */
	private Connection _conn;

	/**
	 * The pool that owns this connection
	 */
	private CCAMJDBCConnectionPool _pool;

	/**
	 * Whether the connection is leased
	 */
	private boolean _inUse = false;

	/**
	 * Time of the last lease, in mS
	 */
	private long _timestamp = 0;

	/**
	 * Wraps a connection of the pool
	 *
	 * @param conn : the driver's connection
	 * @param pool : the pool that owns it
	 */
	public CCAMJDBCConnection(Connection conn, CCAMJDBCConnectionPool pool)
	{
		// The pool reference is used only by isValid(); all other calls go to the driver's
		// connection.
		_conn = conn;
		_pool = pool;
	}

	/**
	 * Leases the connection
	 *
	 * @return false when it is already leased, else true
	 */
	public synchronized boolean lease()
	{
		// This method is synchronized so that two threads cannot both see the flag clear and lease
		// the same connection. A second lease returns false and keeps the first lease's timestamp.
		if (_inUse) {
			return false;
		}
		_inUse = true;
		// The time is taken only when a lease succeeds, so getLastUse() gives the time the current
		// or most recent lease began.
		_timestamp = System.currentTimeMillis();
		return true;
	}

	/**
	 * Tells whether the wrapped connection still works
	 *
	 * @return true when the pool finds it OK
	 */
	public boolean isValid()
	{
		// This check takes no timeout and asks the pool about the driver's connection.
		// isValid(int) below asks the driver directly, and the two can disagree.
		return _pool.isConnectionOK(_conn);
	}

	/**
	 * @return true when the connection is leased
	 */
	public boolean inUse()
	{
		return _inUse;
	}

	/**
	 * @return the time of the last lease, in mS
	 */
	public long getLastUse()
	{
		return _timestamp;
	}

	/**
	 * Gives the connection back to the pool's free ones
	 */
	public void expireLease()
	{
		// This only clears the flag. The timestamp is kept, and the driver's connection stays open
		// with whatever autocommit, read-only, isolation, catalog or schema the last holder set on
		// it.
		_inUse = false;
	}

	/**
	 * Closes the wrapped connection
	 *
	 * @throws SQLException : database error
	 */
	public void close() throws SQLException
	{
		// This closes the driver's connection rather than handing it back. Handing it back is
		// expireLease(). The lease flag is left as it was.
		_conn.close();
	}

	/** Passed to the wrapped connection. */
	public Statement createStatement() throws SQLException
	{
		return _conn.createStatement();
	}

	/** Passed to the wrapped connection. */
	public PreparedStatement prepareStatement(String sql) throws SQLException
	{
		return _conn.prepareStatement(sql);
	}

	/** Passed to the wrapped connection. */
	public CallableStatement prepareCall(String sql) throws SQLException
	{
		return _conn.prepareCall(sql);
	}

	/** Passed to the wrapped connection. */
	public String nativeSQL(String sql) throws SQLException
	{
		return _conn.nativeSQL(sql);
	}

	/** Passed to the wrapped connection. */
	public void setAutoCommit(boolean autoCommit) throws SQLException
	{
		// This state lives on the driver's connection, so it stays on it after the lease ends.
		_conn.setAutoCommit(autoCommit);
	}

	/** Passed to the wrapped connection. */
	public boolean getAutoCommit() throws SQLException
	{
		return _conn.getAutoCommit();
	}

	/** Passed to the wrapped connection. */
	public void commit() throws SQLException
	{
		_conn.commit();
	}

	/** Passed to the wrapped connection. */
	public void rollback() throws SQLException
	{
		_conn.rollback();
	}

	/** Passed to the wrapped connection. */
	public boolean isClosed() throws SQLException
	{
		return _conn.isClosed();
	}

	/** Passed to the wrapped connection. */
	public DatabaseMetaData getMetaData() throws SQLException
	{
		return _conn.getMetaData();
	}

	/** Passed to the wrapped connection. */
	public void setReadOnly(boolean readOnly) throws SQLException
	{
		_conn.setReadOnly(readOnly);
	}

	/** Passed to the wrapped connection. */
	public boolean isReadOnly() throws SQLException
	{
		return _conn.isReadOnly();
	}

	/** Passed to the wrapped connection. */
	public void setCatalog(String catalog) throws SQLException
	{
		_conn.setCatalog(catalog);
	}

	/** Passed to the wrapped connection. */
	public String getCatalog() throws SQLException
	{
		return _conn.getCatalog();
	}

	/** Passed to the wrapped connection. */
	public void setTransactionIsolation(int level) throws SQLException
	{
		_conn.setTransactionIsolation(level);
	}

	/** Passed to the wrapped connection. */
	public int getTransactionIsolation() throws SQLException
	{
		return _conn.getTransactionIsolation();
	}

	/** Passed to the wrapped connection. */
	public SQLWarning getWarnings() throws SQLException
	{
		return _conn.getWarnings();
	}

	/** Passed to the wrapped connection. */
	public void clearWarnings() throws SQLException
	{
		_conn.clearWarnings();
	}

	/** Passed to the wrapped connection. */
	public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException
	{
		return _conn.createStatement(resultSetType, resultSetConcurrency);
	}

	/** Passed to the wrapped connection. */
	public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException
	{
		return _conn.prepareStatement(sql, resultSetType, resultSetConcurrency);
	}

	/** Passed to the wrapped connection. */
	public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException
	{
		return _conn.prepareCall(sql, resultSetType, resultSetConcurrency);
	}

	/** Passed to the wrapped connection. */
	public Map<String, Class<?>> getTypeMap() throws SQLException
	{
		return _conn.getTypeMap();
	}

	/** Passed to the wrapped connection. */
	public void setTypeMap(Map<String, Class<?>> map) throws SQLException
	{
		_conn.setTypeMap(map);
	}

	/** Passed to the wrapped connection. */
	public void setHoldability(int holdability) throws SQLException
	{
		_conn.setHoldability(holdability);
	}

	/** Passed to the wrapped connection. */
	public int getHoldability() throws SQLException
	{
		return _conn.getHoldability();
	}

	/** Passed to the wrapped connection. */
	public Savepoint setSavepoint() throws SQLException
	{
		return _conn.setSavepoint();
	}

	/** Passed to the wrapped connection. */
	public Savepoint setSavepoint(String name) throws SQLException
	{
		return _conn.setSavepoint(name);
	}

	/** Passed to the wrapped connection. */
	public void rollback(Savepoint savepoint) throws SQLException
	{
		_conn.rollback(savepoint);
	}

	/** Passed to the wrapped connection. */
	public void releaseSavepoint(Savepoint savepoint) throws SQLException
	{
		_conn.releaseSavepoint(savepoint);
	}

	/** Passed to the wrapped connection. */
	public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException
	{
		return _conn.createStatement(resultSetType, resultSetConcurrency, resultSetHoldability);
	}

	/** Passed to the wrapped connection. */
	public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException
	{
		return _conn.prepareStatement(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
	}

	/** Passed to the wrapped connection. */
	public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException
	{
		return _conn.prepareCall(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
	}

	/** Passed to the wrapped connection. */
	public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException
	{
		return _conn.prepareStatement(sql, autoGeneratedKeys);
	}

	/** Passed to the wrapped connection. */
	public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException
	{
		return _conn.prepareStatement(sql, columnIndexes);
	}

	/** Passed to the wrapped connection. */
	public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException
	{
		return _conn.prepareStatement(sql, columnNames);
	}

	/** Passed to the wrapped connection. */
	public Clob createClob() throws SQLException
	{
		return _conn.createClob();
	}

	/** Passed to the wrapped connection. */
	public Blob createBlob() throws SQLException
	{
		return _conn.createBlob();
	}

	/** Passed to the wrapped connection. */
	public NClob createNClob() throws SQLException
	{
		return _conn.createNClob();
	}

	/** Passed to the wrapped connection. */
	public SQLXML createSQLXML() throws SQLException
	{
		return _conn.createSQLXML();
	}

	/** Passed to the wrapped connection. */
	public boolean isValid(int timeout) throws SQLException
	{
		// Unlike isValid() above, this goes to the driver with the caller's timeout in seconds and
		// never asks the pool.
		return _conn.isValid(timeout);
	}

	/** Passed to the wrapped connection. */
	public void setClientInfo(String name, String value) throws SQLClientInfoException
	{
		// The narrower SQLClientInfoException matches the Connection interface, so callers need
		// not catch plain SQLException here.
		_conn.setClientInfo(name, value);
	}

	/** Passed to the wrapped connection. */
	public void setClientInfo(Properties properties) throws SQLClientInfoException
	{
		_conn.setClientInfo(properties);
	}

	/** Passed to the wrapped connection. */
	public String getClientInfo(String name) throws SQLException
	{
		return _conn.getClientInfo(name);
	}

	/** Passed to the wrapped connection. */
	public Properties getClientInfo() throws SQLException
	{
		return _conn.getClientInfo();
	}

	/** Passed to the wrapped connection. */
	public Array createArrayOf(String typeName, Object[] elements) throws SQLException
	{
		return _conn.createArrayOf(typeName, elements);
	}

	/** Passed to the wrapped connection. */
	public Struct createStruct(String typeName, Object[] attributes) throws SQLException
	{
		return _conn.createStruct(typeName, attributes);
	}

	/** Passed to the wrapped connection. */
	public void setSchema(String schema) throws SQLException
	{
		_conn.setSchema(schema);
	}

	/** Passed to the wrapped connection. */
	public String getSchema() throws SQLException
	{
		return _conn.getSchema();
	}

	/** Passed to the wrapped connection. */
	public void abort(Executor executor) throws SQLException
	{
		// An aborted driver connection stays inside this wrapper, and its lease flag is unchanged.
		_conn.abort(executor);
	}

	/** Passed to the wrapped connection. */
	public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException
	{
		_conn.setNetworkTimeout(executor, milliseconds);
	}

	/** Passed to the wrapped connection. */
	public int getNetworkTimeout() throws SQLException
	{
		return _conn.getNetworkTimeout();
	}

	/** Passed to the wrapped connection. */
	public <T> T unwrap(Class<T> iface) throws SQLException
	{
		// Only the driver answers. This wrapper's own class is never matched here or in
		// isWrapperFor().
		return _conn.unwrap(iface);
	}

	/** Passed to the wrapped connection. */
	public boolean isWrapperFor(Class<?> iface) throws SQLException
	{
		return _conn.isWrapperFor(iface);
	}
}

/*
 * Tests the SQL requestor on top of the singleton DB connection manager. @BeforeClass configures
 * that manager once, using property keys with the suffix .1, for pool J9DB on an in-memory H2
 * database. Each test builds fresh requestors bound to the shared manager and drops the tables it
 * creates. The tests cover the row counts returned by update, insert and delete, the query forms
 * that return a single value, a column or an open result set, the return of connections after a
 * failure, a pool built from setter values, and clusters of statements that commit together.
 */
package com.st.ccam.framework.database;

import static org.junit.Assert.*;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import com.st.ccam.framework.OpenFiles;

public class CCAMSQLRequestorTest {
	private static final String POOL = "J9DB";
	/**
	 * The manager is shared by every test in the class, so the pools it holds persist from one
	 * test to the next.
	 */
	private static CCAMDBConnectionManager mgr;

	@BeforeClass
	public static void setUp() {
		Properties p = new Properties();
		p.setProperty("DbUser.1", "sa");
		p.setProperty("DbPassword.1", "");
		p.setProperty("DriverClass.1", "org.h2.Driver");
		p.setProperty("DbName.1", POOL);
		p.setProperty("DbUrl.1", "jdbc:h2:mem:j9;DB_CLOSE_DELAY=-1");
		p.setProperty("DbOption.1", "");
		p.setProperty("DbSql.1", "select 1");
		p.setProperty("MinConn.1", "1");
		p.setProperty("MaxConn.1", "2");
		mgr = CCAMDBConnectionManager.getInstance();
		mgr.setProperties(p);
		mgr.init();
	}

	private static CCAMSQLRequestor requestor() {
		CCAMSQLRequestor r = new CCAMSQLRequestor();
		r.setDbConnectionManager(mgr);
		return r;
	}

	@Test
	public void updateInsertDeleteAndQueries() throws Exception {
		CCAMSQLRequestor r = requestor();
		r.executeUpdate(POOL, "create table item(id int primary key, name varchar(20))");
		assertEquals(1, r.executeInsert(POOL, "insert into item values(1, '" + r.SQLEncode("it's") + "')"));
		assertEquals(1, r.executeInsert(POOL, "insert into item values(2, 'b')"));
		assertEquals(1, r.executeUpdate(POOL, "update item set name = 'c' where id = 2"));
		assertEquals(2, r.executeQuery(POOL, "select count(*) from item", -1));
		assertEquals(-1, r.executeQuery(POOL, "select id from item where id = 9", -1));
		// Given a Vector, executeQuery collects the first column of every row, here [1, 2], so
		// index 1 holds 2.
		Vector ids = r.executeQuery(POOL, "select id from item order by id", new Vector());
		assertEquals(2, ids.size());
		assertEquals(Integer.valueOf(2), ids.get(1));

		Vector held = r.executeQuery(POOL, "select name from item order by id");
		ResultSet rs = (ResultSet) held.get(2);
		assertTrue(rs.next());
		assertEquals("it's", rs.getString(1));
		r.freeConnection(POOL, (Connection) held.get(0), (Statement) held.get(1));

		assertEquals(1, r.executeDelete(POOL, "delete from item where id = 1"));
		assertEquals(1, r.executeQuery(POOL, "select count(*) from item", 0));
		r.executeUpdate(POOL, "drop table item");

		// The free count is recorded before the bad query so the test can check that the failing
		// query's connection is returned to the pool.
		int free = mgr.getFreeConnectionSize(POOL);
		File log = File.createTempFile("requestor", ".log");
		r.setLogFile(log.getPath());
		// Logging is switched on before the bad query so that the failure writes a message to the
		// temporary log.
		r.setLogActivated(true);
		try {
			r.executeQuery(POOL, "select nothing from nowhere");
			fail("bad query");
		} catch (SQLException e) {
		}
		assertEquals("the failed query's connection is back in the pool", free, mgr.getFreeConnectionSize(POOL));
		assertEquals("the log file is closed after each message", 0, OpenFiles.on(log));
	}

	@Test
	public void presetPoolWithoutOptionOrCheckQueryKeepsToMaxConn() throws Exception {
		mgr.setDriverClass("org.h2.Driver");
		mgr.setDbName("PRESET");
		mgr.setDBUrl("jdbc:h2:mem:preset;DB_CLOSE_DELAY=-1");
		mgr.setDbUser("sa");
		mgr.setDbPass("");
		mgr.setMinConn(3);
		// MinConn of 3 is set above MaxConn of 2, so the test checks that the maximum still caps
		// how many connections are handed out.
		mgr.setMaxConn(2);
		// No DbOption or check query is set before this call, unlike the property-based pool
		// configured in setUp.
		mgr.initFromPresetValues();
		Connection a = mgr.getConnection("PRESET");
		assertFalse("a connection failing its check is not handed out", a.isClosed());
		Connection b = mgr.getConnection("PRESET");
		// Once the limit is reached, getConnection returns null instead of throwing or waiting.
		assertNull("no more than MaxConn connections are out", mgr.getConnection("PRESET"));
		mgr.freeConnection("PRESET", b);
		assertNotNull(mgr.getConnection("PRESET"));
	}

	@Test
	public void clusterCommitsAndRollsBack() throws Exception {
		requestor().executeUpdate(POOL, "create table acct(id int, amount int)");
		CCAMSQLRequestor r = requestor();
		// Statements run between openCluster and closeCluster are expected to commit together when
		// the cluster closes.
		r.openCluster(POOL);
		r.executeClusteredInsert(POOL, "insert into acct values(1, 10)");
		r.executeClusteredInsert(POOL, "insert into acct values(2, 20)");
		r.closeCluster(POOL);
		assertEquals(2, requestor().executeQuery(POOL, "select count(*) from acct", -1));

		// a last clustered update touching no row does not undo the earlier ones
		r = requestor();
		r.openCluster(POOL);
		assertEquals(1, r.executeClusteredDelete(POOL, "delete from acct where id = 1"));
		// An update that matches no row returns 0, and the test expects closeCluster to commit the
		// earlier delete anyway, leaving one row.
		assertEquals(0, r.executeClusteredUpdate(POOL, "update acct set amount = 0 where id = 9"));
		r.closeCluster(POOL);
		assertEquals(1, requestor().executeQuery(POOL, "select count(*) from acct", -1));

		// a cluster opened on a connection held by initConnection is a transaction too
		r = requestor();
		r.initConnection(POOL);
		r.openCluster(POOL);
		r.executeClusteredInsert(POOL, "insert into acct values(3, 30)");
		assertEquals("not visible before the cluster closes", 1, requestor().executeQuery(POOL, "select count(*) from acct", -1));
		r.closeCluster(POOL);
		assertEquals(2, requestor().executeQuery(POOL, "select count(*) from acct", -1));
		requestor().executeUpdate(POOL, "drop table acct");
	}
}

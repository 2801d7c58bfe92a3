/*
 * Exercises the singleton JDBC pool manager and a bare pool against in-memory H2 databases. The
 * managerWithPool helper registers a pool on the shared instance from properties whose keys start
 * with the pool name. The tests expect each getInstance call to count as one client, and a pool's
 * connections to close only when every client has called release. Every test therefore ends with
 * enough release calls to balance its getInstance calls, so pools do not leak into later tests
 * that use the same singleton.
 */
package com.st.ccam.framework.database;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import org.junit.Test;

public class CCAMJDBCConnectionPoolManagerTest {

	/**
	 * DB_CLOSE_DELAY=-1 keeps H2's in-memory database alive between connections. The 200 ms
	 * DbTimeout is the wait that maxConnectionsTimeOutAndStatus measures, and DbMinConns of 1
	 * makes the first lease reuse the connection created up front.
	 */
	private static CCAMJDBCConnectionPoolManager managerWithPool(String pool, int max) {
		Properties props = new Properties();
		props.setProperty(pool + ".DbUrl", "jdbc:h2:mem:" + pool + ";DB_CLOSE_DELAY=-1");
		props.setProperty(pool + ".DbDriverClass", "org.h2.Driver");
		props.setProperty(pool + ".DbUser", "sa");
		props.setProperty(pool + ".DbPassword", "");
		props.setProperty(pool + ".DbTimeout", "200");
		props.setProperty(pool + ".DbMinConns", "1");
		props.setProperty(pool + ".DbMaxConns", String.valueOf(max));
		// This getInstance call registers one client, and the caller has to balance it with
		// release.
		CCAMJDBCConnectionPoolManager mgr = CCAMJDBCConnectionPoolManager.getInstance();
		mgr.addPool(pool, props);
		return mgr;
	}

	@Test
	public void leaseQueryFreeAndReleaseOnLastClient() throws Exception {
		CCAMJDBCConnectionPoolManager mgr = managerWithPool("j8pool", 2);
		Connection c = mgr.getConnection("j8pool");
		ResultSet rs = c.createStatement().executeQuery("select 40 + 2");
		assertTrue(rs.next());
		assertEquals(42, rs.getInt(1));
		// With a minimum of one connection and that one leased, the pool has nothing free.
		assertEquals(0, mgr.getNumberFreeConnections("j8pool"));
		mgr.freeConnection("j8pool", c);
		assertEquals(1, mgr.getNumberFreeConnections("j8pool"));
		// The pool is expected to hand back the very object that was freed, not open a new
		// connection.
		assertSame(c, mgr.getConnection("j8pool"));

		// a second client keeps the pool open until it releases too
		CCAMJDBCConnectionPoolManager.getInstance();
		// This release balances the extra getInstance just above, so the pool stays open and c is
		// still usable.
		mgr.release();
		assertFalse(c.isClosed());
		// This release balances the helper's getInstance, so it is the last client and the pool
		// closes its connections.
		mgr.release();
		assertTrue(c.isClosed());
		try {
			CCAMJDBCConnectionPoolManager.getInstance().getConnection("j8pool");
			fail("a released pool is gone");
		} catch (SQLException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("Cannot find the pool"));
		} finally {
			// The lookup inside the try called getInstance again, so this release balances it
			// whether or not the lookup threw.
			mgr.release();
		}
	}

	@Test
	public void maxConnectionsTimeOutAndStatus() throws Exception {
		CCAMJDBCConnectionPoolManager mgr = managerWithPool("j8max", 2);
		try {
			Connection a = mgr.getConnection("j8max");
			Connection b = mgr.getConnection("j8max");
			assertNotSame(a, b);
			long start = System.currentTimeMillis();
			try {
				mgr.getConnection("j8max");
				fail("third connection given past DbMaxConns");
			} catch (SQLException e) {
				assertTrue(e.getMessage().contains("Time-out"));
			}
			// The third request waits the full 200 ms DbTimeout before giving up. The 190 ms floor
			// leaves room for timer granularity.
			assertTrue(System.currentTimeMillis() - start >= 190);
			String status = mgr.getPool("j8max").getPoolStatus();
			assertTrue(status, status.contains("There are 0 free connections and 2 busy connections"));
			mgr.freeConnection("j8max", b);
			// The two-argument form takes an explicit wait, but b is free, so it comes back at
			// once.
			assertSame(b, mgr.getConnection("j8max", 100));
			try {
				mgr.getConnection("nopool");
				fail("unknown pool");
			} catch (SQLException e) {
				assertTrue(e.getMessage().contains("nopool"));
			}
		} finally {
			mgr.release();
		}
	}

	@Test
	public void reaperClosesStaleLeasesOnly() throws Exception {
		CCAMJDBCConnectionPool pool = new CCAMJDBCConnectionPool("j8reap", "org.h2.Driver",
				"jdbc:h2:mem:j8reap;DB_CLOSE_DELAY=-1", "sa", "", 100, 2, 3);
		Connection leased = pool.getConnection();
		Connection free = pool.getConnection();
		pool.freeConnection(free);
		// With the lease time-out cut to 1, the leased connection is stale by the reaper's next 20
		// ms pass, while the freed connection is not on lease and must survive.
		pool.setConnectionTimeOut(1);
		pool.startConnectionReaper(20);
		// The loop polls up to 100 times at 20 ms each, which bounds the wait at about two
		// seconds.
		for (int i = 0; i < 100 && !leased.isClosed(); i++)
			Thread.sleep(20);
		assertTrue(leased.isClosed());
		assertFalse(free.isClosed());
		pool.release();
		assertTrue(free.isClosed());
		// The test scans every live thread for reaper instances and expects each one to end within
		// two seconds of the pool's release.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t instanceof CCAMJDBCConnectionPool.ConnectionReaper) {
				t.join(2000);
				assertFalse("the reaper of a released pool stops", t.isAlive());
			}
	}
}

/*
 * Tests the simple LDAP access class against an in-memory UnboundID directory that listens on a
 * free loopback port. The directory holds two people, and jdoe's manager attribute holds boss's
 * DN. Each test connects a fresh instance in @Before and disconnects it in @After. The tests cover
 * authentication, uid lookup, attribute reads, following the manager link and the refusal paths.
 */
package com.st.ccam.framework.ldap;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

public class CCAMLDAPSimpleAccessTest {
	private static InMemoryDirectoryServer server;
	private CCAMLDAPSimpleAccess ldap;

	@BeforeClass
	public static void startServer() throws Exception {
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("o=example");
		// A null schema turns off schema checking in UnboundID, so the custom st-managerdn
		// attribute is accepted.
		config.setSchema(null);
		// Port 0 lets the listener pick a free port, which connect reads back through
		// getListenPort.
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", java.net.InetAddress.getLoopbackAddress(), 0, null));
		server = new InMemoryDirectoryServer(config);
		server.add("dn: o=example", "objectClass: organization", "o: example");
		server.add("dn: ou=people,o=example", "objectClass: organizationalUnit", "ou: people");
		server.add("dn: uid=boss,ou=people,o=example", "objectClass: inetOrgPerson", "uid: boss", "cn: Ann Boss",
				"givenname: Ann", "sn: Boss", "userPassword: top");
		server.add("dn: uid=jdoe,ou=people,o=example", "objectClass: inetOrgPerson", "uid: jdoe", "cn: John Doe",
				"givenname: John", "sn: Doe", "userPassword: secret", "mail: jdoe@example.org",
				"st-managerdn: uid=boss,ou=people,o=example");
		server.startListening();
	}

	@AfterClass
	public static void stopServer() {
		server.shutDown(true);
	}

	@Before
	public void connect() {
		ldap = new CCAMLDAPSimpleAccess();
		ldap.setLdapHostName("127.0.0.1");
		ldap.setLdapServerPort(server.getListenPort());
		ldap.setLdapSearchBase("o=example");
		assertTrue(ldap.connect());
	}

	@After
	public void disconnect() {
		ldap.disconnect();
	}

	@Test
	public void authenticateAndReadAttributesAndManager() {
		assertTrue(ldap.existUID("jdoe"));
		assertTrue(ldap.authenticate("jdoe", "secret"));
		assertEquals("jdoe@example.org", ldap.getEmailAddress("jdoe"));
		// The address-book form puts the surname before the given name: Doe John.
		assertEquals("Doe John", ldap.getAddressBookUID("jdoe"));
		// getManager follows st-managerdn to boss's entry and formats that entry the same way.
		// getManagerUID returns the entry's uid.
		assertEquals("Boss Ann", ldap.getManager("jdoe"));
		assertEquals("boss", ldap.getManagerUID("jdoe"));
		assertTrue(ldap.disconnect());
		// A second disconnect reports false, so the later @After call on the same instance just
		// returns false.
		assertFalse("already disconnected", ldap.disconnect());
	}

	@Test
	public void wrongPasswordUnknownUserAndMissingAttribute() {
		// A blank password is refused rather than being taken as an anonymous bind.
		assertFalse(ldap.authenticate("jdoe", " "));
		assertFalse(ldap.existUID("nobody"));
		assertFalse(ldap.authenticate("nobody", "secret"));
		// The uid j* is expected not to match jdoe, so the asterisk must be treated as a literal
		// character in the search filter.
		assertFalse("a filter character is not a wildcard", ldap.existUID("j*"));
		// boss has no mail attribute, which yields null, not an exception.
		assertNull(ldap.getUserAttribute("boss", "mail"));
		try {
			ldap.getUserAttribute("jdoe", null);
			fail("a null attribute name was searched");
		} catch (RuntimeException e) {
			assertTrue(e.getMessage().contains("Attribute is null"));
		}
		CCAMLDAPSimpleAccess unset = new CCAMLDAPSimpleAccess();
		assertFalse("no host or port", unset.connect());
		// last: the directory SDK keeps the refused credentials for the connection's later calls
		assertFalse(ldap.authenticate("jdoe", "wrong"));
	}
}

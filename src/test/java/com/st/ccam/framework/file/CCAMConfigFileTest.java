/*
 * Tests loading key-value configuration from a file path, a classpath resource and an HTTP server.
 * Each Load replaces the earlier table, which the test detects through a changing mode value. It
 * also tests the delimited text parser, which flattens a file into a token list.
 */
package com.st.ccam.framework.file;

import static org.junit.Assert.*;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class CCAMConfigFileTest {

	@Test
	public void loadsFromAFileTheClassPathAndHttp() throws Exception {
		File f = File.createTempFile("app", ".properties");
		Files.write(f.toPath(), "mode=file\n".getBytes());
		CCAMConfigFile conf = new CCAMConfigFile();
		conf.Load(f.getPath());
		assertEquals("file", conf.getValue("mode"));
		// This path is not a file on disk, so it is resolved on the classpath to a test resource
		// whose mode is classpath.
		conf.Load("/conf/app.properties");
		assertEquals("classpath", conf.getValue("mode"));

		// Port 0 lets the system choose a free port. The handler serves the same body for any path
		// under /conf/.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/conf/", exchange -> {
			byte[] body = "mode=http\n".getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			conf.Load("127.0.0.1", server.getAddress().getPort(), "/conf/app.properties");
			assertEquals("http", conf.getValue("mode"));
		} finally {
			server.stop(0);
		}
		try {
			conf.Load("/conf/none.properties");
			fail("missing file loaded");
		} catch (RuntimeException e) {
			assertTrue(e.getMessage().startsWith("Can't load the configuration file"));
		}
		// The failed load also drops the values from the earlier HTTP load, so the lookup returns
		// null.
		assertNull("a failed load leaves an empty table", conf.getValue("mode"));
	}

	@Test
	public void parsesDelimitedLinesSkippingComments() throws Exception {
		File f = File.createTempFile("conf", ".txt");
		// The comment line is skipped, and the empty field in port;;5432 yields no token. That
		// gives the flat list the test expects, which getPropertyValue reads as a key followed by
		// its value. last is the final token, so it has no value and gives null.
		Files.write(f.toPath(), "# host;commented\nhost;db1\nport;;5432\nlast\n".getBytes());
		assertEquals(Arrays.asList("host", "db1", "port", "5432", "last"), CCAMParseConfFile.parseTextFile(f.getPath(), ";"));
		assertEquals("db1", CCAMParseConfFile.getPropertyValue("host", f.getPath()));
		assertEquals("5432", CCAMParseConfFile.getPropertyValue("port", f.getPath()));
		assertNull(CCAMParseConfFile.getPropertyValue("last", f.getPath()));
		assertNull(CCAMParseConfFile.getPropertyValue("user", f.getPath()));
		try {
			CCAMParseConfFile.parseTextFile(f.getPath() + ".none", ";");
			fail("missing file parsed");
		} catch (RuntimeException e) {
			assertTrue(e.getMessage().startsWith("Cannot parse text file"));
		}
	}
}

/*
 * Starts an embedded Tomcat on a free loopback port serving the test web application, requests
 * log.jsp, and checks what its log tags wrote to the file named by the ccam.test.weblog system
 * property. That property is set before start so the web application can read it. A second
 * request, made with the messages properties file moved aside, must fail; a finally moves the file
 * back so later runs find it.
 */
package com.st.ccam.framework.taglib.log;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.apache.tomcat.util.scan.StandardJarScanner;
import org.junit.Test;

public class LogTagsTest {

	@Test
	public void pageLogsThroughEachTagAtTheConfiguredLevel() throws Exception {
		File log = File.createTempFile("web", ".log");
		System.setProperty("ccam.test.weblog", log.getPath());
		File base = Files.createTempDirectory("tomcat").toFile();
		Tomcat tomcat = new Tomcat();
		tomcat.setBaseDir(base.getPath());
		tomcat.setHostname("127.0.0.1");
		tomcat.getConnector().setProperty("address", "127.0.0.1");
		// Port 0 lets the system pick a free port; getLocalPort gives the bound one once the
		// server has started.
		tomcat.setPort(0);
		File webapp = new File(LogTagsTest.class.getResource("/webapp").toURI());
		Context ctx = tomcat.addWebapp("", webapp.getPath());
		// the tag library descriptor is in the classes directory, not in a jar
		((StandardJarScanner) ctx.getJarScanner()).setScanAllDirectories(true);
		tomcat.start();
		try {
			URL page = new URL("http://127.0.0.1:" + tomcat.getConnector().getLocalPort() + "/log.jsp");
			String body;
			try (InputStream in = page.openStream()) {
				body = new String(in.readAllBytes());
			}
			assertTrue(body, body.contains("logged"));

			File messages = new File(webapp, "WEB-INF/messages.properties");
			File aside = new File(webapp, "WEB-INF/messages.aside");
			assertTrue(messages.renameTo(aside));
			try {
				// The page fails with an error status, which openStream reports as an IOException.
				page.openStream().close();
				fail("a tag whose settings file is missing fails the page");
			} catch (IOException e) {
			} finally {
				aside.renameTo(messages);
			}
		} finally {
			tomcat.stop();
			tomcat.destroy();
		}
		// The log is read only after the server is stopped, when every request has finished
		// writing to it.
		String logged = new String(Files.readAllBytes(log.toPath()));
		// The configured level is INFO, so the debug message is dropped while the INFO, WARN and
		// ERROR lines appear with the logger name web.test.
		assertFalse("DEBUG is under the INFO level", logged.contains("a debug message"));
		assertTrue(logged, logged.contains("INFO web.test Page served"));
		assertTrue(logged, logged.contains("WARN web.test a warning"));
		assertTrue(logged, logged.contains("ERROR web.test Page not found"));
	}
}

/*
 * Tests the mail builder and sender against a GreenMail SMTP server on loopback. The port is found
 * by briefly binding a socket to port 0 and is handed to JavaMail through the mail.smtp.port
 * system property, so the services object is given only a host. One test sends a message with to,
 * cc and bcc recipients and four attachments of different kinds, then checks the headers and the
 * multipart body. The other checks that an unparseable address and a message with no recipients
 * are both refused.
 */
package com.st.ccam.framework.mail;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.activation.FileDataSource;
import javax.mail.Address;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

public class CCAMMailServicesTest {
	private static GreenMail smtp;
	private static CCAMMailServices services;

	@BeforeClass
	public static void startServer() throws Exception {
		int port;
		// Binding to port 0 finds a free port. The try-with-resources block closes the socket
		// again so that GreenMail can bind the same port.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		smtp = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		smtp.start();
		// The services object is given only a host, so the SMTP port reaches the mail session
		// through this system property.
		System.setProperty("mail.smtp.port", String.valueOf(port));
		services = new CCAMMailServices();
		services.setSendServerHost("127.0.0.1");
	}

	@AfterClass
	public static void stopServer() {
		smtp.stop();
	}

	/**
	 * Converts each address to its string form so that whole arrays can be compared in one
	 * assertion.
	 */
	private static String[] addresses(Address[] list) {
		String[] out = new String[list.length];
		for (int i = 0; i < list.length; i++)
			out[i] = list[i].toString();
		return out;
	}

	@Test
	public void mailArrivesWithRecipientsTextAndAttachments() throws Exception {
		File dir = Files.createTempDirectory("mail").toFile();
		File byPath = new File(dir, "path.txt");
		Files.write(byPath.toPath(), "from a path".getBytes());
		File byFile = new File(dir, "file.txt");
		Files.write(byFile.toPath(), "from a file".getBytes());
		File bySource = new File(dir, "source.txt");
		Files.write(bySource.toPath(), "from a data source".getBytes());

		CCAMMail mail = new CCAMMail();
		mail.setFrom("report@example.org");
		mail.addTo("alice@example.org");
		mail.addTo("bob@example.org");
		mail.addCc("carol@example.org");
		mail.addBcc("dave@example.org");
		mail.setSubject("Monthly report");
		mail.setMessage("See the attached files.");
		// Each of the four addAttachedDoc forms is used once: a path string, a File, raw bytes
		// with a MIME type and a name, and a DataSource with a name.
		mail.addAttachedDoc(byPath.getPath());
		mail.addAttachedDoc(byFile);
		mail.addAttachedDoc("bytes of data".getBytes(), "application/octet-stream", "bytes.bin");
		mail.addAttachedDoc(new FileDataSource(bySource), "source.txt");
		services.sendMail(mail);

		MimeMessage[] received = smtp.getReceivedMessages();
		// GreenMail keeps one copy per delivered recipient: two to, one cc and one bcc make 4.
		assertEquals("one copy for each of to, cc and bcc", 4, received.length);
		MimeMessage msg = received[0];
		assertEquals("Monthly report", msg.getSubject());
		assertArrayEquals(new String[] {"report@example.org"}, addresses(msg.getFrom()));
		assertArrayEquals(new String[] {"alice@example.org", "bob@example.org"}, addresses(msg.getRecipients(Message.RecipientType.TO)));
		assertArrayEquals(new String[] {"carol@example.org"}, addresses(msg.getRecipients(Message.RecipientType.CC)));
		// JavaMail strips the Bcc header when sending, so no copy lists dave.
		assertNull("bcc is not shown", msg.getRecipients(Message.RecipientType.BCC));

		MimeMultipart parts = (MimeMultipart) msg.getContent();
		// The text body comes first, followed by the four attachments. The loop keys attachments
		// by file name so that their order does not matter.
		assertEquals(5, parts.getCount());
		assertEquals("See the attached files.", parts.getBodyPart(0).getContent());
		Map attachments = new HashMap();
		for (int i = 1; i < parts.getCount(); i++) {
			BodyPart part = parts.getBodyPart(i);
			ByteArrayOutputStream content = new ByteArrayOutputStream();
			// The DataHandler writes the decoded attachment bytes, not their transfer encoding.
			part.getDataHandler().writeTo(content);
			attachments.put(part.getFileName(), content.toString());
		}
		assertEquals("from a path", attachments.get("path.txt"));
		assertEquals("from a file", attachments.get("file.txt"));
		assertEquals("bytes of data", attachments.get("bytes.bin"));
		assertEquals("from a data source", attachments.get("source.txt"));
	}

	@Test
	public void badAddressesAndNoRecipientsAreRefused() throws Exception {
		CCAMMail mail = new CCAMMail();
		mail.setFrom("report@example.org");
		// An address that does not parse is expected to make sendMail throw a MessagingException
		// before anything is sent.
		mail.addTo("not an address");
		mail.setMessage("x");
		try {
			services.sendMail(mail);
			fail("an address list that does not parse was sent");
		} catch (MessagingException e) {
		}
		CCAMMail nobody = new CCAMMail();
		nobody.setFrom("report@example.org");
		nobody.setMessage("x");
		try {
			services.sendMail(nobody);
			fail("a mail with no recipients was sent");
		} catch (MessagingException e) {
			// With no recipients, the failure comes from the transport step, whose message begins
			// with this prefix.
			assertTrue(e.getMessage(), e.getMessage().startsWith("INFO : Exception in transport method"));
		}
	}
}

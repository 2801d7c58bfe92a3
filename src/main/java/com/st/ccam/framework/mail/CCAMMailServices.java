/*
 * Sends CCAMMail messages through JavaMail, configured through JVM-wide system properties rather
 * than per-instance state. The host and protocol setters write mail.<protocol>.host and
 * mail.transport.protocol into System properties, so every instance in the JVM shares them.
 * sendMail builds a MimeMessage from the default Session over those properties, copies in the
 * sender, recipients, subject, body and attachments as a multipart, and passes it to
 * Transport.send. Progress lines go to standard output and also, through writeToLog, to a file or
 * standard output when logging is on.
 */
package com.st.ccam.framework.mail;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class CCAMMailServices {
private String _sendServerHost = null;
/**
 * Defaults to smtp, so a host set before any protocol is stored under mail.smtp.host.
 */
private String _sendServerProtocol = "smtp";
private boolean _logActivated =false;
/**
 * Set by setLogFile; once true, writeToLog appends to _fileLog instead of printing.
 */
private boolean _fileLogIsSet = false;
private String _fileLog = null;

public CCAMMailServices() {
}

  // SEND SERVER HOST =====>>>>>
  public void setSendServerHost(String sendServerHost) {

    if (sendServerHost != null) {
      System.out.println("INFO : Value for Server Host :" + sendServerHost);
      writeToLog("Configuration section:");
      writeToLog("\t\tValue for Server Host :" + sendServerHost);
      this._sendServerHost = sendServerHost;
      // mail.<protocol>.host
      System.getProperties().remove("mail." + getSendServerProtocol() + ".host");
      System.getProperties().put("mail." + getSendServerProtocol() + ".host", this._sendServerHost);


    } else {
      System.out.println("INFO : Value for Server Host : not defined");
      writeToLog("\t\tValue for Server Host : not defined");
    }
  }

  public String getSendServerHost() {
    return this._sendServerHost;
  }
  // <<<<<===== END SEND SERVER HOST

  // SEND SERVER PROTOCOL =====>>>>>
  public void setSendServerProtocol(String sendServerProtocol) {

    if (sendServerProtocol != null) {
      System.out.println("INFO : Value for Server Protocol :" + sendServerProtocol);
      writeToLog("\t\tValue for Server Protocol :" + sendServerProtocol);
      // The host key is removed under the old protocol before the protocol changes, then re-added
      // below under the new one, so host and protocol can be set in either order. Example: host
      // "mx" with the default smtp gives mail.smtp.host=mx; switching to smtps removes that key,
      // sets mail.transport.protocol=smtps and adds mail.smtps.host=mx.
      System.getProperties().remove("mail." + getSendServerProtocol() + ".host");
      System.getProperties().remove("mail.transport.protocol");

      this._sendServerProtocol =  sendServerProtocol;
      System.getProperties().put("mail.transport.protocol", this._sendServerProtocol);

    }
    // This runs even when the argument was null, putting the host back under the unchanged
    // protocol.
    if (getSendServerHost() != null) {
      System.getProperties().put("mail." + getSendServerProtocol() + ".host", getSendServerHost());
    } else {
    System.out.println("INFO : Value for Server Protocol : not defined");
    writeToLog("\t\tValue for Server Protocol : not defined");
    }
  }

  public String getSendServerProtocol() {
    return this._sendServerProtocol;
  }
  // <<<<<===== END SEND SERVER PROTOCOL

  // LOG SERVICES
  public void setLogActivated(boolean bval) {
    // The line is written before the flag changes, so it appears only if logging was already on.
    writeToLog("Set log flag activated : " + bval );
    this._logActivated = bval;
  }

  public boolean getLogActivated() {
    writeToLog("Get log flag activated : " + _logActivated );
    return this._logActivated;
  }

  public void setLogFile(String fileLog) {
    // Logged before the new path is stored, so the line goes to the previous destination.
    writeToLog("Set output log file : " + fileLog );
    this._fileLog = fileLog;
    this._fileLogIsSet = true;

  }

  public String getLogFile() {
    writeToLog("Get output log file : " + this._fileLog);
    return this._fileLog;
  }

  // MAIL SERVICES
  public void sendMail(CCAMMail mail) throws javax.mail.MessagingException {
    if (mail != null) {
      // LOG WRITING
      writeToLog("\t\tCCAMMail object reference:" + mail);
    }
    // get the default Session from the system properties
    Message msg = new MimeMessage(Session.getDefaultInstance(System.getProperties(), null));
    // mail must be non-null: the check above guards only the log line, and getFrom is called
    // regardless.
    msg.setFrom(new InternetAddress(mail.getFrom()));
    // Each list arrives as a comma-separated string from CCAMMail and is parsed again in strict
    // mode; an empty string leaves that header unset.
    String s_to = mail.getToAsString();
    String s_cc = mail.getCcAsString();
    String s_bcc = mail.getBccAsString();
    if (!s_to.equals("")) {
      System.out.println("INFO : Value for TO section:" + s_to);
      writeToLog("\t\tValue for TO section:" + s_to);
      InternetAddress tos[] = InternetAddress.parse(s_to, true);
      msg.setRecipients(Message.RecipientType.TO, tos);
    }
    else {
        System.out.println("INFO : Value for TO section: not defined");
        writeToLog("\t\tValue for TO section: not defined");
    }
    if (!s_cc.equals("")) {
      System.out.println("INFO : Value for CC section:" + s_cc);
      writeToLog("\t\tValue for CC section:" + s_cc);
      InternetAddress ccs[] = InternetAddress.parse(s_cc, true);
      msg.setRecipients(Message.RecipientType.CC, ccs);
    } else {
        System.out.println("INFO : Value for CC section: not defined");
        writeToLog("\t\tValue for CC section: not defined");
    }
    if (!s_bcc.equals("")) {
      System.out.println("INFO :Value for BCC section:" + s_bcc);
      writeToLog("\t\tValue for BCC section:" + s_bcc);
      InternetAddress bccs[] = InternetAddress.parse(s_bcc, true);
      msg.setRecipients(Message.RecipientType.BCC, bccs);
    } else {
        System.out.println("INFO : Value for BCC section: not defined");
        writeToLog("\t\tValue for BCC: not defined");
    }
    msg.setSubject(mail.getSubject());


    // create and fill the first message part
    BodyPart body = new MimeBodyPart();
    // The body text is always the first part; attachments follow in the Hashtable's enumeration
    // order, which is not defined.
    String bodyMsg = mail.getMessage();
    MimeMultipart multipart = new MimeMultipart();
    body.setText(bodyMsg);
    multipart.addBodyPart(body);

// ATTACHEDDOCS
   Hashtable attachedDocs = mail.getAttachedDoc();
   if (attachedDocs != null) {
    writeToLog("Attachement section");
     Enumeration keys = attachedDocs.keys();
     while( keys.hasMoreElements() ) {
        String attachDocName = (String) keys.nextElement();
        DataSource attachDoc = (DataSource) attachedDocs.get(attachDocName);

        MimeBodyPart attachment = new MimeBodyPart();
        // The map key, not the DataSource's own name, becomes the attachment's file name.
        attachment.setFileName(attachDocName);
        System.out.println("INFO : Attached document name=" + attachDocName);
        writeToLog("\t\tAttached Filename=" + attachDocName);
        attachment.setDataHandler(new DataHandler(attachDoc));
        multipart.addBodyPart(attachment);
     }
  }
  // ATTACHEDDOCS

    msg.setContent(multipart);

    // Any failure in Transport.send, a MessagingException included, is rethrown as a new
    // MessagingException that carries only the original message text.
    try {
      writeToLog("Run Transport method");
      Transport.send(msg);
    } catch (Exception e) {
        writeToLog("\t\tException in transport method :" + e.getMessage() );
        throw new javax.mail.MessagingException("INFO : Exception in transport method :"  + e.getMessage());

    }
  } // END OF SENDMAIL() METHOD

  /**
   * With logging off, this does nothing; otherwise each call opens the file, appends one line and
   * closes it again. Any error, such as an unwritable path, is rethrown as a RuntimeException
   * naming this class, which reaches callers of the setters and of sendMail.
   */
  private void writeToLog(String message) throws RuntimeException {
   try {
      if (this._logActivated) {
         if (this._fileLogIsSet) {
            FileWriter ffileLog = new FileWriter(this._fileLog, true);
            PrintWriter fileLog = new PrintWriter(ffileLog);
            fileLog.println("MAIL :" + message);
            fileLog.flush();
            fileLog.close();
          }
          else {
             System.out.println("MAIL :" + message);
          }
      }
    } catch (Exception e) {
        throw new RuntimeException("MAIL :" + this.getClass().getName() + "\n"+e.toString());
    }
  }


}

/*
 * Holds the parts of one outgoing mail (sender, subject, body text, To/Cc/Bcc address lists and
 * named attachments) for CCAMMailServices.sendMail to read. Setters ignore null, so a field that
 * has been set cannot be cleared through them, and the add methods create their list or table on
 * first use. Address lists are joined into comma-separated strings by stringConvert. Every
 * attachment form ends up as a javax.activation DataSource stored under its file name.
 */
package com.st.ccam.framework.mail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.activation.DataSource;
import javax.activation.FileDataSource;

public class CCAMMail {

  private String _subject = null;
  private String _from = null;
  /**
   * Vectors of String addresses; a Vector given to setTo, setCc or setBcc is kept by reference, so
   * the caller's later changes show up here.
   */
  private Vector _to = null;
  private Vector _cc = null;
  private Vector _bcc = null;
  private String _message = null;
  /**
   * Maps each attachment file name to its DataSource; adding a second attachment with the same
   * name replaces the first.
   */
  private Hashtable _attachedDoc = null;

  public CCAMMail() {
  }

  // SUBJECT
  public void setSubject(String subject) {
    if (subject != null) {
      this._subject = subject;
    }
  }

  public String getSubject() {
    return this._subject;
  }

  // FROM
  public void setFrom(String from) {
    if (from != null) {
      this._from = from;
    }
  }

  public String getFrom() {
    return this._from;
  }

  // TO
  public void setTo(Vector to) {
    if (to != null) {
      this._to = to;
    }
  }
  public Vector getTo() {
    return this._to;
  }
  public void addTo(String email) {
    if (email != null) {
      if (this._to == null) {
        this._to = new Vector();
      }
      this._to.add(email);
    }
  }

  public String getToAsString() {
    return stringConvert(this._to);
  }

  // CC
  public void setCc(Vector cc) {
    if (cc != null) {
      this._cc = cc;
    }
  }
  public Vector getCc() {
    return this._cc;
  }
  public void addCc(String email) {
    if (email != null) {
      if (this._cc == null) {
        this._cc = new Vector();
      }
      this._cc.add(email);
    }
  }

  public String getCcAsString() {
    return stringConvert(this._cc);
  }

  // BCC
  public void setBcc(Vector bcc) {
    if (bcc != null) {
      this._bcc = bcc;
    }
  }
  public Vector getBcc() {
    return this._bcc;
  }
  public void addBcc(String email) {
    if (email != null) {
      if (this._bcc == null) {
        this._bcc = new Vector();
      }
      this._bcc.add(email);
    }
  }

  public String getBccAsString() {
    return stringConvert(this._bcc);
  }

  // MESSAGE
  public void setMessage(String message) {
    if (message != null) {
      this._message = message;
    }
  }

  public String getMessage() {
    return this._message;
  }


  // ATTACHEDDOC
  public void setAttachedDoc(Hashtable attachedDoc) {
    if (attachedDoc != null) {
      this._attachedDoc = attachedDoc;
    }
  }
  public Hashtable getAttachedDoc() {
    return this._attachedDoc;
  }
  public void addAttachedDoc(String newAttachedDoc) {
    if (newAttachedDoc != null) {
      // The attachment name comes from the last element of this path.
      File f = new File(newAttachedDoc);

      this.addAttachedDoc(f);
    }
  }
  public void addAttachedDoc(File newAttachedDoc) {
    if (newAttachedDoc != null) {

      String fileName = newAttachedDoc.getName();
      // Only a FileDataSource is stored here; the file's contents are read when the message
      // content is written out.
      FileDataSource fds = new FileDataSource(newAttachedDoc);
      this.addAttachedDoc(fds,fileName);
    }
  }

  /**
   * All three arguments are required; if any of them is null, the call does nothing.
   */
  public void addAttachedDoc(byte[] bytes, String contentType, String fileName ) {
    if (bytes != null && contentType != null && fileName != null) {


        ByteArrayDataSource dataSource= new ByteArrayDataSource(bytes, contentType, fileName);
       this.addAttachedDoc(dataSource,fileName);
    }
  }

  /**
   * The other attachment overloads all end here.
   */
  public void addAttachedDoc(DataSource newAttachedDoc,String fileName) {
    if (newAttachedDoc != null && fileName != null) {
      if (this._attachedDoc == null) {
        this._attachedDoc = new Hashtable();
      }
      this._attachedDoc.put(fileName,newAttachedDoc);
    }
  }

  /**
   * Joins the addresses with ", " and trims the trailing separator. Example: ["a@x", "b@y"] builds
   * "a@x, b@y, " and then cuts 2 characters to give "a@x, b@y". A null or empty list gives "",
   * which sendMail reads as no recipients. Each element must be a String, or the cast throws.
   */
  private String stringConvert(Vector userList) {
    String s = "";
    int nbUsers = 0;
    if (userList != null) {
      nbUsers = userList.size();
    }
    for (int i = 0; i < nbUsers; i++) {
      s = s + (String) userList.elementAt(i) + ", ";
    }
    if (!s.equals("")) {
      s = s.substring(0, s.length() - 2);
    }
    return s;
  }
    /**
     * In-memory, read-only DataSource over a byte array; as an inner class, each instance is tied
     * to its enclosing CCAMMail.
     */
    class ByteArrayDataSource implements DataSource {

    ByteArrayDataSource(byte[] bytes, String contentType, String name) {
      this._bytes = bytes;
      // Falls back to a generic binary content type when none is given.
      if(contentType == null) this._contentType="application/octet-stream";
         else this._contentType = contentType;
      this._fileName = name;
    }


    public String getContentType() {
      return this._contentType;
    }

    /**
     * A fresh stream on each call, so the bytes can be read more than once.
     */
    public InputStream getInputStream() {
      return new ByteArrayInputStream(this._bytes);
    }

    public String getName() {
      return this._fileName;
    }

    /**
     * Writing is not supported; every request for an output stream throws.
     */
    public OutputStream getOutputStream() throws IOException {
      throw new FileNotFoundException();
    }

    byte[] _bytes;
    String _contentType;
    String _fileName;
  } // End of Class ByteArrayDataSource
}

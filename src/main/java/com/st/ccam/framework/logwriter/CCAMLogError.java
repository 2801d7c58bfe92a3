package com.st.ccam.framework.logwriter;

import com.st.ccam.framework.file.CCAMParseConfFile;
import com.st.ccam.framework.string.CCAMStringUtils;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * CCAMLogError : Object providing the functionalities to handle the error messages
 */

public class CCAMLogError implements Serializable
{
	/** hold the pathname to the error file used to get the error message based
		on the error code value */
	private String _errorFile		= null ;
	private boolean _errorFileIsSet = false ;
	
	/** hold the pathname to the error file used to log the error messages */
	private String _errorLog = null ;
	private boolean _errorLogIsSet = false ;
	
	/** hold the pathname to the jsp error file. */
	private String _jspErrorFile = null ;
	private boolean _jspErrorFileIsSet = false ;
	
	/** holds the error file writer */	
	private transient PrintWriter _errorLogWriter = null ;

	private static SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat("yyyyMMdd HH:mm:ss") ;
	
	/** separator used for error logging */
	public static String LOGTAB = "\n" ;

	/** properties holding the current error code */
	private String _currentErrorCode = null ;
	
	/**
	 * Default constructor
	 */
	public CCAMLogError()
	{
		// These are static settings of CCAMParseConfFile, so building a CCAMLogError changes the
		// comment and delimiter format for every user of that class.
		CCAMParseConfFile.setCommentFormat("#") ;
		CCAMParseConfFile.setItemDelimiter("=") ;
	}
	
	/**
	 * writeToLog : Method handling error writing in log file
	 * @param errCode : the error code
	 * @param location : the class/method/information from which the error message is thrown.
	 * @return void
	 * @exception RuntimeException if an error occurs
	 * 
	 * Build the final error message appending the current date, the location, the error 
	 * code and the error code description.
	 */
	public void writeToLog(
							String errCode,
							String location)
		throws RuntimeException
	{
		try
		{
			// Nothing is written unless both the message file and the log file have been set.
			if (_errorFileIsSet && _errorLogIsSet)
			{
			   	StringBuffer sBuf = new StringBuffer() ;
	
			   	// appending the location, the error code and its message
			    sBuf = sBuf.append(location).append(LOGTAB).append('\t').append(errCode).append('\t').append(CCAMParseConfFile.getPropertyValue(errCode,_errorFile)) ;
				writeToLog(sBuf);
			}
			
		}
		catch(Exception e)
		{
			System.out.println("Exception in CCAMLogError.writeToLog() : " + e.toString()) ;
			// Unlike the private writer, failures while building the message are rethrown as
			// unchecked exceptions.
			throw new RuntimeException("Cannot write to log : " + getClass().getName() + "\n" + e.toString()) ;
		}
	}
	
	private void writeToLog(StringBuffer messageBuffer)
	{
		try
		{
			Date currentDate = new Date();
            String dateString;
            // The formatter is shared by every logger, so one thread formats at a time.
            synchronized (DATE_FORMATTER) {
                dateString = DATE_FORMATTER.format(currentDate);
            }

			// inserting the message date
            messageBuffer.insert(0, '\t').insert(0, dateString);

			// The writer is opened once, always in append mode, and kept open until finalize.
			if (_errorLogWriter == null) {
				initLogWriter();
			}
			_errorLogWriter.println(messageBuffer.toString());
			_errorLogWriter.flush() ;
		}
		catch(Exception e)
		{
			// Write failures are printed to standard output and are not rethrown.
			System.out.println("Exception caught in CCAMLogError.writeToLog - " + e.toString()) ;
		}
	}

	private void initLogWriter()
	{
			try
			{
			_errorLogWriter = new PrintWriter(
															new BufferedWriter(
																					new FileWriter( _errorLog, true )
																					)
																	)
																		;
			
			} catch(Exception e)
			{
				System.out.println("Exception caught in CCAMLogError.initLogWriter - " + e.toString()) ;
			}
				
	}


	public String getErrorFileContent()
	{
		if (_errorFileIsSet)
		{
			return CCAMStringUtils.readFileToString(_errorFile);
		}
		return "unknown";
		
	}
	
	public String getErrorLogContent()
	{
		if (_errorLogIsSet)
		{
			return CCAMStringUtils.readFileToString(_errorLog);
		}
		return "unknown";
		
	}

		protected void finalize() throws Throwable {
			if (_errorLogWriter != null)
			{
				_errorLogWriter.close();
			}
		}

	public String getErrorMessage(String errCode)
	{
	  	if (_errorFileIsSet)
	  	{
			// A code that is missing from the message file gives "unknown" rather than null.
			String result = CCAMParseConfFile.getPropertyValue(errCode,_errorFile) ;
			if (result == null)
			{
				result = "unknown" ;
			}
			return result;
		}
		else
		{
			return "unknown" ;
		}

	}

	public String getErrorType(String errCode)
	{
	  	if (_errorFileIsSet)
	  	{
			// The type is looked up by the first character of the code, so an empty code throws
			// StringIndexOutOfBoundsException and a null code throws NullPointerException.
			String result = CCAMParseConfFile.getPropertyValue(errCode.substring(0,1),_errorFile) ;
			if (result == null)
			{
				result = "unknown" ;
			}
			return result;
		}
		else
		{
			return "unknown" ;
		}

	}

	public void setErrorFile(String errorFile)
	{
	    _errorFile = errorFile;
		_errorFileIsSet = true ;
	}

	public String getErrorFile()
	{
	    return _errorFile;
	}
	
	public void setErrorLog(String errorLog)
	{
	    _errorLog = errorLog;
		_errorLogIsSet = true ;
	}

	public String getErrorLog()
	{
	    return _errorLog;
	}

	public void setJspErrorFile(String jspErrorFile)
	{
	    _jspErrorFile = jspErrorFile;
		_jspErrorFileIsSet = true ;
	}

	public boolean getJspErrorFileIsSet()
	{
	    return _jspErrorFileIsSet;
	}

	public String getJspErrorFile()
	{
	    return _jspErrorFile;
	}
	
	public void setCurrentErrorCode(String errorCode)
	{
		_currentErrorCode = errorCode ;
	}
	
	public String getCurrentErrorCode()
	{
		return _currentErrorCode ;
	}
}

package com.st.ccam.framework.logwriter;

import com.st.ccam.framework.string.CCAMStringUtils;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A file logger with a numeric threshold: a message is written only when its level is at or below
 * the configured debug level.
 */
public class CCAMLogDebug implements Serializable
{  
	private String _debugLog = null ;

	/**
	 * With the default of 0, only messages of level 0 or below are written.
	 */
	private int _debugLevel	= 0 ;

	private boolean _debugLogIsSet = false ;
	
	/**
	 * Read only when the writer is first opened; changing it later has no effect on a writer that
	 * is already open.
	 */
	private boolean append = true ;
	
	private transient PrintWriter _debugLogWriter = null;

	public static String LOGTAB = "  " ;

	/**
	 * The format has millisecond precision and a 24-hour field, for example 20240101 15:04:05.123.
	 */
	private static SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat("yyyyMMdd HH:mm:ss.SSS") ;
	
	public CCAMLogDebug()
	{
	}
	
	public CCAMLogDebug(String debugLog, int debugLevel)
	{
	    _debugLog		= debugLog;
	    _debugLogIsSet  = true ;
	    _debugLevel		= debugLevel;
	}
	
	public CCAMLogDebug(String debugLog, int debugLevel, boolean appendMode)
	{
	    _debugLog		= debugLog;
	    _debugLogIsSet  = true ;
	    _debugLevel		= debugLevel;
	    append			= appendMode;
	}
	
	/**
	 * writeToLog : Method handling message writing in log file
	 * @param debugMessage : the message to write
	 * @param debugMessageLevel : the debugging level
	 * @param originator : the object/method from which the debugging message was generated
	 * @return void
	 * @exception none
	 * 
	 * Build the debug message from the originator and the message, then write it with the current date
	 */
	public void writeToLog(String debugMessage, 
                      			  int debugMessageLevel,
                      			  String originator)
	{
		// Messages are dropped silently until a log path has been set.
		if (_debugLogIsSet && (debugMessageLevel <= _debugLevel))
		{
			    StringBuffer sBuf = new StringBuffer();

	    		// inserting the debug message
			    sBuf = sBuf.append(originator).append(LOGTAB).append(debugMessage) ;
			    writeToLog(sBuf);
		}
	}
	
	/**
	 * writeToLog : Method handling message writing in log file
	 * @param debugMessage : the message to write
	 * @param debugMessageLevel : the debugging level
	 * @return void
	 * @exception none
	 * 
	 * Write the debug message with the current date
	 */
	public void writeToLog(String debugMessage,
	                       int    debugMessageLevel)
	{
		if (_debugLogIsSet && (debugMessageLevel <= _debugLevel))
		{
			StringBuffer sBuf = new StringBuffer(debugMessage);
			writeToLog(sBuf);
		}
	}
	
	/**
	 * writeToLog : Method handling message writing in log file
	 * @param messageBuffer : the message to write
	 * @return void
	 * @exception none
	 * 
	 * Prefix the message with the current date and write it to the log file
	 */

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
            messageBuffer.insert(0, LOGTAB).insert(0, dateString);

			// The writer is opened lazily on the first message and then kept open; setDebugLog
			// after that does not redirect output.
			if (_debugLogWriter == null) {
				initLogWriter() ;
			}
			_debugLogWriter.println(messageBuffer.toString());
			_debugLogWriter.flush() ;

		}
		catch(Exception e)
		{
			// Logging errors are printed to standard output and never reach the caller.
			System.out.println("Exception caught in CCAMLogDebug.writeToLog - " + e.toString()) ;
		}
	}
	
	private void initLogWriter()
	{
			try {
				_debugLogWriter = new PrintWriter(
															new BufferedWriter(
																					new FileWriter( _debugLog, append )
																					)
																	)
																		;
			} catch(Exception e) {
				// If opening the file fails, the writer stays null; the next write then fails with
				// a NullPointerException, which is caught, and a new open is tried.
				System.out.println("Exception caught in CCAMLogDebug.initLogWriter - " + e.toString()) ;
			}
	}
	
	public String getDebugLogContent()
	{
		if (_debugLogIsSet)
		{
			// The text "unknown" is returned when no log path was set, not null.
			return CCAMStringUtils.readFileToString(_debugLog);
		}
		return "unknown";
		
	}

		/**
		 * The kept writer is closed only here, when the object is finalized.
		 */
		protected void finalize() throws Throwable {
			if (_debugLogWriter != null)
			{
				_debugLogWriter.close();
			}
		}


	public void setDebugLog(String debugLog)
	{
	    _debugLog = debugLog;
		_debugLogIsSet = true ;
	}

	public String getDebugLog()
	{
	    return _debugLog;
	}

	public void setAppendMode(boolean appendMode)
	{
	    append = appendMode ;
	}

	public boolean getAppendMode()
	{
	    return append ;
	}

	public void setDebugLevel(int debugLevel)
	{
	    _debugLevel = debugLevel;
	}
	
	public int getDebugLevel()
	{
	    return _debugLevel;
	}
}

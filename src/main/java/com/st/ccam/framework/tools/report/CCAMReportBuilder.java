/*
 * Builds a PDF report from a template in one run. initOptions reads the template path, settings
 * file, output file and image path into static fields. main loads the XML settings, adds one
 * connection pool per child name under DATABASES, loads the template and fills each of its data
 * selections, either from a SQL query on the named pool or from an XML file. After the pools are
 * released it sets the IMAGE_SRC runtime element and builds the PDF into the output file. Most
 * failures only log and set exit status 1 while later steps still run, but a failing selection
 * stops the loop over selections.
 */
package com.st.ccam.framework.tools.report;

import com.st.ccam.framework.data.CCAMDataSelection;
import com.st.ccam.framework.database.CCAMJDBCConnectionPoolManager;
import com.st.ccam.framework.report.CCAMReport;
import com.st.ccam.framework.settings.CCAMXMLSettings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.cli.PosixParser;

public class CCAMReportBuilder 
{
	/**
	 * Pool manager shared by setup, the per-selection queries and the final release; each pool is
	 * keyed by a database name from the settings file.
	 */
	private static CCAMJDBCConnectionPoolManager _connMgr		= null;
	private static CCAMXMLSettings				_appSettings	= null;
	
	private static String		_database	= null;
	private static String		_inputName	= null;
	/**
	 * Defaults kept when -o or -p is not given.
	 */
	private static String		_outputName	= "result.pdf";
	private static String		_imgPath	= ".";
	
	public static void main(String[] args)
	{
		// Created before parsing so that the settings file named by -d can be loaded into it.
		_appSettings = new CCAMXMLSettings();
		// Any step that fails makes the run end with status 1.
		int exitCode = 0;
		
		 CommandLineParser parser = new PosixParser();
		    
		// create Options object
        Options options = new Options();
        options.addOption("h", false, "help");
        options.addOption("i", true, "input");
        options.addOption("o", true, "output");
        options.addOption("d", true, "database");
        options.addOption("p", true, "image source");
                
        // Parse the command-line arguments
        try {
            CommandLine line = parser.parse(options, args);
            initOptions(line);
            
            if (line.hasOption("block-size")) {
              System.out.println(line.getOptionValue("block-size"));
            }
        }
        catch (ParseException exp) {
            System.out.println("Unexpected exception:"+exp.getMessage());
            exitCode = 1;
        }
        
        try
		{
	    	// A null _database, left when option parsing failed, makes this File constructor
	    	// throw, which lands in the catch and sets status 1 while the run goes on.
	    	File db = new File(_database);
	        _appSettings.load(new FileInputStream(db));	
		}catch(Exception e)
		{
			System.out.println("Exception in init()" + e.getMessage());
			exitCode = 1;
		}
		
		try 
		{
			_connMgr = CCAMJDBCConnectionPoolManager.getInstance();
			
			// Process databases configuration settings
			Vector dbNames = _appSettings.getChildren("DATABASES");
			// Every pool name found under DATABASES is added with this same Properties object, so
			// addPool gets the whole DATABASES set together with the name.
			Properties dbSettings = _appSettings.getSettings("DATABASES");
			
			Enumeration enumeration = dbNames.elements();
			while(enumeration.hasMoreElements())
			{
				// The cast needs getChildren to hold String elements; any other type raises
				// ClassCastException, which the catch reports as a setup error, and the pools
				// added before it remain.
				String dbName = (String)enumeration.nextElement();
				_connMgr.addPool(dbName, dbSettings);
			}			
		}catch (Exception e)
		{
			System.out.println("REPORT BUILDER - " + getCurrentDate() + " - ERROR -" + "\tError during ConnectionManager setup "+e.getMessage());
			exitCode = 1;
		}
		
		// Process datafile
		System.out.println("REPORT BUILDER - " + getCurrentDate() + " - INFO  -" + "\tInitialize report component");
		CCAMReport report = new CCAMReport();
		
		System.out.println("REPORT BUILDER - " + getCurrentDate() + " - INFO  - " + "\tGet all report parameters in application configuration file");
		System.out.println("REPORT BUILDER - " + getCurrentDate() + " - DEBUG -" + "\tGet all report parameters in application configuration file");
		System.out.println("REPORT BUILDER - " + getCurrentDate() + " - INFO  - " +"\tParse report template produced by XMetal");
		
		try
		{			
			//Populates the skeleton with the XML template file
			report.loadTemplate(_inputName,true);
		} catch (Exception e)
		{
			System.out.println("REPORT BUILDER - " + getCurrentDate() + " - ERROR -" +"\tError file parse  " +e.getMessage());
			exitCode = 1;
		}
				
		System.out.println("REPORT BUILDER - " + getCurrentDate() + " - INFO  - " +"\tGet all data referenced by dataselection");
		// Each selection is filled according to its source type; a selection of any other type
		// only logs a warning and leaves the exit status unchanged.
		Iterator i = report.getDataSources();
		
		while(i.hasNext()) 
		{
			CCAMDataSelection dataSelection = (CCAMDataSelection)i.next();
			
			//if data selection Type is SQL
			if (dataSelection.getDataSourceType() ==  CCAMDataSelection.SQL)
			{
				System.out.println("REPORT BUILDER - " + getCurrentDate() + " - DEBUG -" +"\tProcess data selection : SQL type");
				
				// Retrieve name of data source for this dataselection
				String dbName = dataSelection.getDataSource();
				System.out.println("REPORT BUILDER - " + getCurrentDate() + " - DEBUG -" +"\tGet a connection on database : " + dbName);
				
				//Populates the skeleton with the query result
				System.out.println("REPORT BUILDER - " + getCurrentDate() + " - DEBUG -" +"\tExecute query and populate report skeleton"
									+ "\nQuery : " + dataSelection.getText());
				Connection connection = null;
				Statement stmt = null;
				try 
				{
					// The connection is borrowed under the selection's data source name and must
					// be freed under that same name, as both the success path and the catch do.
					connection = _connMgr.getConnection(dbName);
					
					stmt = connection.createStatement();
					ResultSet rs = stmt.executeQuery(dataSelection.getText());
					
					if (rs!=null)
						//Populates report skeleton with the query result
						dataSelection.setData(rs);
					else
						System.out.println("REPORT BUILDER - " + getCurrentDate() + " - WARM  -" +"\t\tResult of query is null");
					
					// Closing a statement also closes its current result set under JDBC rules, so
					// the close of rs after it has no further effect.
					stmt.close();
					rs.close();
					_connMgr.freeConnection(dbName, connection);
				
				} catch (Exception eq)
				{
					System.out.println("REPORT BUILDER - " + getCurrentDate() + " - ERROR -" +"\tSQL query failed");	
					exitCode = 1;
					// The statement and the connection of a failed query are handed back too.
					try { if (stmt != null) stmt.close(); } catch (Exception e) { }
					if (connection != null) _connMgr.freeConnection(dbName, connection);
					// The first failing query stops the whole loop, so later selections stay
					// unfilled; the report is still built and the run ends with status 1.
					break;
				}
				System.out.println("REPORT BUILDER - " + getCurrentDate() + " - DEBUG -" +"\tRelease current connection");
				
			//if data selection Type is XML
			}else if(dataSelection.getDataSourceType() ==  CCAMDataSelection.XML)
			{
				System.out.println("REPORT BUILDER - " + getCurrentDate() + " - DEBUG -" +"\tProcess data selection : XML type");
				
				String xmlFileName = dataSelection.getDataSource();
				
				// A null or empty file name, like a file that does not exist, is only logged as a
				// warning and leaves the exit status unchanged.
				if (xmlFileName!=null && !xmlFileName.equals(""))
				{
					File xmlFile = new File(xmlFileName);

					if (xmlFile.exists())
					{					
						try
						{
							dataSelection.setDebug(false);
						    dataSelection.setData(xmlFile);
						}catch (Exception eq) 
						{
							System.out.println("REPORT BUILDER - " + getCurrentDate() + " - ERROR -" +"\tParse XML datafile failed");
							exitCode = 1;
							// As with SQL, a failure to parse one XML file skips every remaining
							// selection.
							break;
						}
						System.out.println("REPORT BUILDER - " + getCurrentDate() + " - DEBUG -" +"\tPopulate report skeleton with file : " + xmlFileName);
					}else
						System.out.println("REPORT BUILDER - " + getCurrentDate() + " - WARM  -" +"\t\tXML File not exists");
				}else
					System.out.println("REPORT BUILDER - " + getCurrentDate() + " - WARM  - " + "\tName of XML File is empty");

			}else
				System.out.println("REPORT BUILDER - " + getCurrentDate() + " - WARM  - " + "\tDataSelection is not SQL or XML Type"
						+ " but \nDataSelection type : "+dataSelection.getDataSourceType()
						);
		}
		// Released once, after every selection is filled: the first release tears the pools down.
		// A NullPointerException here if getInstance failed earlier, since _connMgr would stay null.
		_connMgr.release();
				
		//Set Image path for graphics file
		try 
		{
			// The runtime element gets "." unless -p was given.
			report.setRuntimeElement("IMAGE_SRC", _imgPath);
		} catch (Exception e) 
		{
			System.out.println("REPORT BUILDER - " + getCurrentDate() + " - ERROR -" + "\tError Image path "+e.getMessage());
			exitCode = 1;
		}
				
		
		System.out.println("REPORT BUILDER - " + getCurrentDate() + " - INFO  - " + "\tProcessing report build");
		
		// The output file is opened inside this try, so a path that cannot be created is reported
		// as a build error with status 1.
		try 
		{
			System.out.println("REPORT BUILDER - " + getCurrentDate() + " - DEBUG -" + "\tBuild report on output stream");
			//Build report on output stream
			report.build(new FileOutputStream(_outputName), CCAMReport.PDF);
		}catch (Exception e)
		{
			System.out.println("REPORT BUILDER - " + getCurrentDate() + " - ERROR -" + "\tError during report building on output stream");
			exitCode = 1;
		}
		
      System.exit(exitCode);
	}
	
	/**
	 * Print message for aid
	 */
	private static void printUsage()
	{
		String lSep = System.getProperty("line.separator");
		StringBuffer msg = new StringBuffer();
		msg.append("------------------------------------------------------------------------ ").append(lSep);
		msg.append("Main CCAMReportBuilder command-line arg parser demo").append(lSep);
		msg.append("Usage: java ").append(CCAMReportBuilder.class.getName()).append(" [options]").append(lSep).append(lSep);
		msg.append("Options: ").append(lSep);
		System.out.println(msg.toString());
	
		System.out.println("          -h, --help");
		System.out.println("              print this message and exit");
	
		System.out.println("          -i, --Input <argument>");
		System.out.println("              Enter Xml File name (full path)");
		
		System.out.println("          -o, --Output <argument>");
		System.out.println("              Enter Pdf file name (full path)");
		
		System.out.println("          -d, --DbFile <argument>");
		System.out.println("              Name of the databases configuration XML file (full path)");
		
		System.out.println("          -p, --Image <argument>");
		System.out.println("              Image source Path (full path)");
		
		System.exit(0);
	}
	
	/**
	   * Get input file name value and other important values from argument options;
	   * exits if a mandatory option is missing
	   * @param line
	   */
	private static void initOptions(CommandLine line)
	{
		// printUsage exits with status 0, so -h stops the run before -i and -d are checked and
		// before any settings load.
		if (line.hasOption("h"))
        {
          printUsage();
        }
        
        // -i and -d are mandatory and exit with status 1 when missing, while -o and -p keep the
        // defaults result.pdf and "." when absent.
        if (line.hasOption("i"))
        {
          System.out.println("Template file : " + line.getOptionValue("i"));
          _inputName = line.getOptionValue("i");
        }
        else
        {
          System.out.println("ERROR : Input is mandatory");
          System.exit(1);
        }
        
        if (line.hasOption("o"))
        {
          System.out.println("Report file (output) : " + line.getOptionValue("o"));
          _outputName = line.getOptionValue("o");
        }
        
        if (line.hasOption("d"))
        {
          System.out.println("Database Configuration file: " +line.getOptionValue("d"));
          _database = line.getOptionValue("d");
        }else
        {
        	System.out.println("ERROR : Database Configuration file name is mandatory!");
        	System.exit(1);
        }
        
        if (line.hasOption("p"))
        {
          System.out.println("IMAGE_SRC Configuration: " +line.getOptionValue("p"));
          _imgPath = line.getOptionValue("p");
        }
		
	}
	
	/**
	 * Get current date in format (dd-MMM-yyyy HH:mm)
	 * @return current Date
	 */
	private static String getCurrentDate() 
	{		
		// A new formatter is built per call because SimpleDateFormat is not thread-safe.
		SimpleDateFormat formatter = new SimpleDateFormat ("dd-MMM-yyyy HH:mm");

		// The text holds the day, the month abbreviation in the default locale, a four-digit year
		// and 24-hour time, and prefixes every log line above.
		return formatter.format(new Date());
	}
}

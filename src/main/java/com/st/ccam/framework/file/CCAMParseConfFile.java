package com.st.ccam.framework.file;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * <b> The CCAMParseConfFile is a file parsing class  .</b>
 * The parsing is following the basic parsing scheme which is :<br>
 * - Delimiter strings :         :"separationString";<br>
 * - comment line indentifier :  "commentLinePrefix"<br>
 *<br>
 */
public class CCAMParseConfFile implements Serializable
{
    /**
     * This static field indicates the String that initializes a comment line of the
     * file when this one is supposed to be parsed.
     * By default the string that is implemented is "#".
     */
    static String _commentFormat = "#";
    
    /**
     * This static field indicates the String that delimits the parsed variables and
     * the associated value While parsing a configuration file.
     * By default the String that is implemented is ";"
     */
    static String _itemDelimiter = ";";
  
      /**
     * this field contains  the log activation
     * <li> true : parsing logs enabled
     * <li> false : parsing logs disabled
     */
     private static boolean _logActivated = false;


    /**
     * this field contains  the error log activation
     * <li> true : error log is set
     * <li> false : error log is not set
     */
     private static boolean _errorLogIsSet = false;

    /**
     * this private field is used as error log
     * it indicates in which file should the errors be logged
     */
    private static String _errorLog = "unknown";
  
   /**
     * This object method  getCommentFormat() allows the user to access the String 
     * recognized as a comment format.
     */
    public String getCommentFormat()
    {
        return _commentFormat;
    }

   /**
     * The static method  setCommentFormat(String s) allows the user to set the default comment format
     * of the parsing.
     */
    public static void setCommentFormat(String s)
    {
        // These settings are static, so a change affects every parse in the JVM. setLogActivated
        // and setErrorLog, although instance methods, also set static fields.
        _commentFormat = s;
    }

    /**
     * The object method  getItemDelimiter() allows the user to access the String 
     * recognized as delimiter between variable and value in a parsed line.
     */
    public String getItemDelimiter()
    {
        return _itemDelimiter;
    }

   /**
     * The static method  setItemDelimiter() allows the user to set the default delimiter 
     * of the item in a parsed configuration file.
     * This delimiter will also be used as word delimiter for the tokenizer.
     */
    public static void setItemDelimiter(String s)
    {
        _itemDelimiter = s;
    }

   /**
     * This method setLogActivated(boolean bval) sets the field 
     * associate with the log activation function to the value of given parameter
     */
     public void setLogActivated(boolean bval)
     {
         _logActivated = bval;
     }

    /**
     * This method getLogActivated() returns the log activation field.
     * @return the state of the log activation field 
     */
     public boolean getLogActivated()
     {
        return _logActivated;
     }

    /**
    * This method setErrorLog() sets the field 
    * indicating the global error log file.
    * This method is not protected against syntax error in the ErrorLog name
    *@param errorLog  : name of the error log file
    */
     public void setErrorLog(String errorLog)
     {
        _errorLog = errorLog;
        _errorLogIsSet = true;
    }



    /**
    * This method getErrorLog() returns the field 
    * indicating the global error log file.
    */
     public String getErrorLog()
     {
         return _errorLog;
     }
    
    /**
    * This method loads a string vector containing all the items
    * in the given file path name.
    * Lines starting with the comment format are skipped, the other lines
    * are split into tokens with the given delimiter.
    *@param fileName : file path name.
    *@param delim : token delimiter.
    *@return a vector of String containing the strings of the parsed lines.
    */
    public static Vector parseTextFile(String fileName,String delim) throws RuntimeException
    {
        Vector words = new Vector();
        try
        {
            // Any parse, including one from getPropertyValue, is logged line by line when logging
            // is on.
            writeToLog("File name : "+fileName+"delimiter : "+delim);

            // Open the file
            FileReader file = new FileReader(fileName);
            BufferedReader in = new BufferedReader(file);
            
            try {
                String s; 
         
                while( (s = in.readLine()) != null) 
                {
                    // lines starting with the comment format are skipped
                    if(s.indexOf(_commentFormat)!= 0)
                    {    
                      // StringTokenizer treats each character of delim as a separator and drops empty
                      // tokens. For example, "port;;8080" gives "port" and "8080". Spaces are kept, so
                      // "port ; 8080" gives "port " and " 8080".
                      StringTokenizer st = new StringTokenizer(s,delim);
                      writeToLog("variable : "+st);
                      while(st.hasMoreTokens()) 
                      {
                          String value=st.nextToken();
                          writeToLog("\tvalue "+value);
                          // Tokens from all lines go into one flat vector, so line boundaries are
                          // lost.
                          words.addElement(value);
                      }
                    }
                }
            
            } finally {
                in.close();
            }
        }
        catch(java.io.IOException e)
        {
           // A missing file is an IOException too, so it is reported here as a parse failure.
           throw new RuntimeException("Cannot parse text file "+e.toString());
        }
        return words;
    }


    /**
     * This method deliver the property value associated to the field 
     * parameter.
     * if the field is not in the property file or is commented the return value is then NULL.
     * This method does not take into account a case where a lot of fields are similar. In fact this case
     * is not supposed to happen in conf files.
     * @param field : the variable name field
     * @param fileName : the name field representing the full path of the file
     */ 
    public static String getPropertyValue(String field, String fileName)
    {
        Vector words = parseTextFile(fileName,_itemDelimiter);
        // Because the list is flat, the value is the token after the first exact match anywhere.
        // For example, lines "a;b" and "c;d" give a, b, c, d, and asking for "b" returns "c".
        int i = words.indexOf(field);
        if( i != -1)
        {
          // A field that is the last token has no value after it, so null is returned.
          if( i < words.size()-1)
            return (String)words.elementAt(i+1);
          else
              return null;
        }
        else
            return null;
    }

   /**
     * This CCAMParseConfFile class method writeToLog(String message) writes the given "message"
     * to the error log file if set, otherwise to the standard output, when logging is activated
     * @param message : the message to be written into the log
     */
     private static void writeToLog(String message) throws RuntimeException
     {
         try
        {
            // With logging off, nothing is written, and setErrorLog only records the file name.
            if (_logActivated)
            {
                if  (_errorLogIsSet)
                {
                    // The log file is opened in append mode and closed after each message.
                    FileWriter ferrLog = new FileWriter(_errorLog, true);
                    PrintWriter errLog = new PrintWriter(ferrLog);
                    errLog.println("CONFIGURATION FILE PARSING technical object"+message);
                    errLog.flush();
                    errLog.close();
                }
                else
                {
                    System.out.println("CONFIGURATION FILE PARSING technical object"+message);

                }
            }

        }
        catch( Exception e )
        { throw new RuntimeException("CONFIGURATION FILE PARSING technical object "+e.toString());
        }
     }
}

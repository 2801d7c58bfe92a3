/*
 * Command-line tool that turns a hex ciphertext back into text. initOptions fills the static input
 * and key strings from -i and -k. main then converts the key hex to bytes with BigInteger, builds
 * a CCAMTEA with it, and runs hexToBin and then decode on the input before printing the trimmed
 * result. The static fields are the only state passed between initOptions and main, so parsing
 * must finish before the key conversion reads them.
 */
package com.st.ccam.framework.tools.encryption;

import com.st.ccam.framework.security.CCAMTEA;

import java.math.BigInteger;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.cli.PosixParser;

public class CCAMDecrypte 
{
	private static String _input = null;
	private static String  _keyString = null;
	
	public static void main(String[] args) throws RuntimeException
	{
		byte[] key = null;
		
		CommandLineParser parser = new PosixParser();
	    
		// create Options object
        Options options = new Options();
        options.addOption("h", false, "help");
        options.addOption("i", true, "input"); //Input ==> encripted password
        options.addOption("k", true, "key");
                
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
        }

        try {
        	 // toByteArray gives the minimal two's-complement form, so the byte count follows the
        	 // value rather than the digit count: "ff" becomes two bytes 00 ff because its top bit
        	 // is set, and "0001" becomes the single byte 01. A null key string, left when parsing
        	 // failed, also throws here and ends the run with status 1.
        	 key = new BigInteger(_keyString, 16).toByteArray();
        }catch (Exception e) {
        	System.out.println("DECRYPTE - ERROR - Key format not valide : "+e.getMessage());
        	System.exit(1);
		}
        
        CCAMTEA t = new CCAMTEA(key);
    	try
    	{
    		int[]enc = t.hexToBin(_input);
    		byte[] dec = t.decode(enc);
    		// The bytes are read with the platform default charset, and trim drops leading and
    		// trailing characters at or below U+0020, so zero or blank bytes around the text do
    		// not appear in the printed value.
    		String decodedPassword = new String(dec).trim();
    		
    		System.out.println("DECRYPTE - Decoding :" + decodedPassword);
    	}
    	catch (Exception e) 
    	{
    		// Any failure in hexToBin, decode or the string step ends main with this unchecked
    		// exception, so the exit with status 0 below is reached only on success.
    		throw new RuntimeException("DECRYPTE - Can't decode the database password : " + e.toString());
		}
        
        System.exit(0);
	}
	
	/**
	 * Initialize parameters from the command line
	 * @param line
	 */
	private static void initOptions(CommandLine line)
	{		
		// printUsage calls System.exit(0), so -h ends the run here before the mandatory options
		// are checked.
		if (line.hasOption("h"))
        {
          System.out.println("-------------------------- DECRYPTE - Help -----------------------------");
          printUsage();
        }
        
        // Input is checked before the key, so when -i is missing the run exits with status 1 and
        // -k is never looked at.
        if (line.hasOption("i"))
        {
          System.out.println("DECRYPTE - Input: " + line.getOptionValue("i"));
          _input = line.getOptionValue("i");
        }
        else
        {
          System.out.println("DECRYPTE - ERROR : Input is mandatory");
          System.exit(1);
        }
        
        if (line.hasOption("k"))
        {
          _keyString = line.getOptionValue("k");
          System.out.println("DECRYPTE - Key: " + line.getOptionValue("k"));
        }
        else
        {
          System.out.println("DECRYPTE - ERROR : Key is mandatory");
          System.exit(1);
        }
	}
	
	/**
   * Print message for aid
   */
  private static void printUsage()
  {
    String lSep = System.getProperty("line.separator");
    StringBuffer msg = new StringBuffer();
    msg.append("------------------------------------------------------------------------ ").append(lSep);
    msg.append("Main CCAMDecrypte command-line").append(lSep);
    msg.append("Usage: java ").append(CCAMDecrypte.class.getName()).append(" [options]").append(lSep).append(lSep);
    msg.append("Options: ").append(lSep);
    System.out.println(msg.toString());

    System.out.println("          -h --help");
    System.out.println("              print this message and exit");
    
    System.out.println("          -i --Input <argument>");
    System.out.println("              Enter Input(encrypted password) value");
    
    System.out.println("          -k --Key");
    System.out.println("              Enter Encode Key");

    System.exit(0);
  }
}

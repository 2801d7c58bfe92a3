/*
 * Command-line tool that encodes a text given with -i under a hex key given with -k and prints the
 * result as hex. initOptions fills the static input and key strings. main then turns the key into
 * bytes with BigInteger, pads the text, encodes its bytes with CCAMTEA and formats the int array
 * with binToHex. The static fields carry the values from parsing to main, so initOptions must run
 * before the key conversion.
 */
package com.st.ccam.framework.tools.encryption;

import com.st.ccam.framework.security.CCAMTEA;

import java.math.BigInteger;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.cli.PosixParser;

public class CCAMEncrypte 
{
	private static String _input = null;
	private static String  _keyString = null;
	
	public static void main(String[] args)
	{
		byte[] key = null;
		
		CommandLineParser parser = new PosixParser();
	    
		// create Options object
        Options options = new Options();
        options.addOption("h", false, "help");
        options.addOption("i", true, "input"); //Input ==> decripted password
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
        	 // toByteArray returns the minimal two's-complement bytes: "ff" gives 00 ff because
        	 // the top bit is set, and leading zero digits add no bytes. A null key string left by
        	 // a parse failure throws here too and ends the run with status 1.
        	 key = new BigInteger(_keyString, 16).toByteArray();
        }catch (Exception e) {
        	System.out.println("ENCRYPTE - ERROR - Key format not valide : "+e.getMessage());
        	System.exit(1);
		}
        
        CCAMTEA t = new CCAMTEA(key);
        // Pad the text before encoding
        // CCAMTEA encodes an array of bytes, not a string
        String src = t.padPlaintext(_input);
        byte[] plainSource = src.getBytes();
        int[] enc = t.encode(plainSource, plainSource.length);
        
        String hexStr = t.binToHex(enc);
        System.out.println("ENCRYPTE - Encoding as Hex string: " + hexStr);
        
        System.exit(0);
	}
	
	/**
	 * Initialize parameters from the command line
	 * @param line
	 */
	private static void initOptions(CommandLine line)
	{		
		// printUsage exits with status 0, so -h stops the run before -i and -k are checked.
		if (line.hasOption("h"))
        {
          System.out.println("-------------------------- ENCRYPTE - Help -----------------------------");
          printUsage();
        }
        
        // A missing -i exits with status 1 before -k is checked.
        if (line.hasOption("i"))
        {
          System.out.println("ENCRYPTE - Input: " + line.getOptionValue("i"));
          _input = line.getOptionValue("i");
        }
        else
        {
          System.out.println("ENCRYPTE - ERROR : Input is mandatory");
          System.exit(1);
        }
        
        if (line.hasOption("k"))
        {
          _keyString = line.getOptionValue("k");
          System.out.println("ENCRYPTE - Key: " + line.getOptionValue("k"));
        }
        else
        {
          System.out.println("ENCRYPTE - ERROR : Key is mandatory");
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
    msg.append("Main Encrypte command-line").append(lSep);
    msg.append("Usage: java ").append(CCAMEncrypte.class.getName()).append(" [options]").append(lSep).append(lSep);
    msg.append("Options: ").append(lSep);
    System.out.println(msg.toString());

    System.out.println("          -h --help");
    System.out.println("              print this message and exit");
    
    System.out.println("          -i --Input <argument>");
    System.out.println("              Enter Input(decoded password) value");
    
    System.out.println("          -k --Key");
    System.out.println("              Enter Encode Key");

    System.exit(0);
  }
}

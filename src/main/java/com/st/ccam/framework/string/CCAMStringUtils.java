package com.st.ccam.framework.string;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

/**
* This class provides various String related static Functions.
*/
public abstract class CCAMStringUtils {
    /**
    * Replaces the first occurrence of oldWord in text by newWord.
    * @param text the input string.
    * @param oldWord the string to replace.
    * @param newWord the replacement string.
    * @return the text string where the first occurence of oldWord is replaced by newWord.
    */
    public static String replaceWord(String text, String oldWord, String newWord){
        int foundWord;

        // A null or empty oldWord matches at index 0, so with an empty oldWord newWord is inserted
        // at the front of text.
        foundWord = text.indexOf(oldWord);
        if (foundWord < 0)
            return text;
        String beginning = text.substring(0, foundWord);
        String end = text.substring(foundWord + oldWord.length());
        // Concatenating a null newWord would insert the four letters "null", so null is treated as
        // removal of oldWord.
        if (newWord==null) //make sure we're not using "null"
            return beginning + "" + end;
        else
            return beginning + newWord + end;
    }

    /**
    * Maps a string to a Java Color object.
    * Accepted strings : "red","yellow","pink","green","cyan","blue", "orange","magenta","white",
    * "gray","lightgray","darkgray","black".
    */
    public static Color stringToColor(String what) {
        Color returnValue=null;

        if(what == null)
            return returnValue;
        // Lower-casing first makes both the names and the "#rrggbb" hex digits case insensitive.
        what=what.toLowerCase();
        if(what.equals("red"))
            returnValue=Color.red;
        else if (what.equals("yellow"))
            returnValue=Color.yellow;
        else if (what.equals("pink"))
            returnValue=Color.pink;
        else if (what.equals("green"))
            returnValue=Color.green;
        else if (what.equals("cyan"))
            returnValue=Color.cyan;
        else if (what.equals("blue"))
            returnValue=Color.blue;
        else if (what.equals("orange"))
            returnValue=Color.orange;
        else if (what.equals("magenta"))
            returnValue=Color.magenta;
        else if (what.equals("white"))
            returnValue=Color.white;
        else if (what.equals("gray"))
            returnValue=Color.gray;
        else if (what.equals("lightgray"))
            returnValue=Color.lightGray;
        else if (what.equals("darkgray"))
            returnValue=Color.darkGray;
        else if (what.equals("black"))
            returnValue=Color.black;
        else if (what.length()==7 && what.charAt(0)=='#') {
            //format "#rrggbb" : r=red, g=green, b=blue in hexa decimal
            //Sample : black is #000000, red is #FF0000, white is #FFFFFF, blue is #0000FF ...
            try {
                int red, green, blue;

                // Each pair of hex digits gives one channel in 0..255; "#ff8000" yields red 255,
                // green 128, blue 0.
                red=Integer.parseInt(what.substring(1,3),16);
                green=Integer.parseInt(what.substring(3,5),16);
                blue=Integer.parseInt(what.substring(5),16);
                returnValue=new Color(red,green,blue);
            }
            catch (Exception ex) {
                // A non-hex digit makes parseInt throw, so a malformed "#..." string yields null
                // like an unknown name.
                returnValue=null;
            }
        } else
            returnValue=null;

        return returnValue;
    }

    /**
    * Replaces the last character of the input string by newString.
    * @param inputString the string to modify.
    * @param newString the new character(s) to be appended to the inputString.
    * @return The inputString with its last character replaced by newString, or null if inputString is null or empty.
    */
    public static String replaceLastChar(String inputString, String newString){
        int size;

        // Null or empty input returns null, not newString.
        if (inputString==null || inputString.equals("")) {
            return null;
        }
        else
            size=inputString.length();
        // A single character is replaced entirely, so the result is newString itself, which may be
        // null.
        if (size==1)
            return newString;
        String substring=inputString.substring(0,size-1);
        return substring + newString;
    }

    /**
    *   Case insensitive keyword matching.<br>
    *   Returns the index of the element in keywordList that matches name
    *   parameter or returns -1 if name does not match any element in keywordList.
    */
    public static final int findKeyword(String name, String[] keywordList) {
        if (name == null)
            return -1;
        // Only name is trimmed; keywordList entries are compared as they stand apart from case,
        // and a null entry throws.
        name = name.trim().toLowerCase();
        for (int i= 0; i < keywordList.length; i++) {
            if (name.equals(keywordList[i].toLowerCase()))
                return i;
        }
        return -1;
    }

    /**
    * Copies the content of the associated filename into a String.
    * @param fileName the name of the file to read.
    * @return the String containing the text of the filename or null if error.
    */
    public static String readFileToString(String fileName) {
        StringBuffer fileBuffer= new StringBuffer();
        try {
            FileReader reader=new FileReader(fileName);
            BufferedReader in= new BufferedReader(reader);

            String s;
            while ((s= in.readLine()) != null) {
                fileBuffer.append(s);
                // Every line, including the last, gets the platform separator, so the result
                // always ends with one unless the file is empty.
                fileBuffer.append(System.getProperty("line.separator"));
            }
            // The reader is closed only on success; after an IOException it stays open.
            in.close();
        }
        catch (IOException exp) {
            // Failures are reported on standard output and turned into a null return rather than
            // thrown.
            System.out.println("Exception: "+exp.toString());
            return null;
        }
        return fileBuffer.toString();
    }

    /**
    *   Returns true if small is found in big at the precise position between
    *   first and last indexes (inclusive), and false otherwise.  First and last
    *   indexes are treated in the same way as in the String.substring method.
    */
    public static boolean contains(String big, String small, int first, int last) {
        if (big==null || small==null)
            return false;
        else if (first < 0 || last < first || last >= big.length())
            return false;
        else if (last-first+1 < small.length())
            return false;

        int length= small.length();
        // The loop stops where small still fits entirely before last; big "abcd", small "cd",
        // first 0, last 3 checks i = 0..2.
        for (int i= first; i <= last-length+1; i++)
            if (small.equals(big.substring(i, i+length)))
                return true;
        return false;
    }

    /** Insertion sort of the String Vector. Null elements are replaced by "".
      * 
      * @param theVector the vector to sort.
    */
    public static void sortStringVector(Vector theVector) {
        if (theVector==null)
            return;

        int vectorSize=theVector.size();
        int index=0;
        boolean sortAgain=true;

        // Elements before i are already sorted; element i sinks left by pairwise swaps until its
        // left neighbour is not greater.
        for (int i=0; i<vectorSize; i++) {
            index=i;
            sortAgain=true;
            while (index!= 0 && sortAgain) {
                //check for NPE and avoid it
                if ((String) theVector.elementAt(index)==null) {
                    // Nulls become "" so they sort first, and they remain "" in the vector
                    // afterwards.
                    theVector.set(index,"");
                }
                if ((String) theVector.elementAt(index-1)==null) {
                    theVector.set(index-1,"");
                }
                // Ordering is String.compareTo, so it is case sensitive; uppercase letters sort
                // before lowercase.
                if (((String) theVector.elementAt(index)).compareTo((String) theVector.elementAt(index-1))<0) {
                    String temp=(String) theVector.elementAt(index-1);
                    theVector.set(index-1,(String) theVector.elementAt(index));
                    theVector.set(index,temp);
                    index--;
                }
                else {
                    sortAgain=false;
                }
            }
        }
    }

}

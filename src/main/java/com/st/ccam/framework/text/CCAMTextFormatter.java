package com.st.ccam.framework.text;

import com.st.ccam.framework.string.CCAMStringUtils;

import java.text.ParseException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

 /* <p>This class is used to insert properties into texts.
 * <p>
 * Property references have the following syntax :
 *<pre>
 *       ${property, formatName, formatStyle}
 *</pre>where the text between braces is called a property specifier.<br>
 *       The formatName and formatStyle parts of a property specifier are optional and specify how to format the property.<br>
 * <br>
 * <li>The property is looked for in the variablesList. If it is not found, the string ${property} is kept.
 * <li>If the property is found and a format is given, its formatting is triggered, using its own format routine (Date, Number, etc...).
 * Otherwise the toString value of the property is inserted.
 * </p>
 * <p><br>
 * Valid format names are : <br>
 * <ul><li>"number"  usage : defined in the CCAMNumberFormatter Class.
 * <li>"date"        usage : defined in the CCAMDateFormatter Class.
 * <li>"time"        usage : defined in the CCAMDateFormatter Class.
 * <li>"choice"      usage : not implemented, no formatting is applied.
 *</ul>
 * If the format name does not match the above statements, the variablesList is searched
 * for a CCAMFormatter registered under that name.
 * </p>
 */

public class CCAMTextFormatter extends CCAMFormatter {
    private HashMap variablesList=null;
    private String pattern=null;

    /**
     * Order matters: 0 number, 1 and 2 date, 3 choice which yields no formatter.
     */
    protected static final String[] formatList = {
        "number",
        "date",
        "time",
        "choice" };

        /** Constructor for CCAMTextFormatter.
        */
        public CCAMTextFormatter() {

        }

        /** Constructor forCCAMTextFormatter, associates a variablesList with the formatter.
        * @param variables the list of variables/formats.
        */
        public CCAMTextFormatter(HashMap variables) {
            variablesList=variables;
        }

        /** Replace the variables in the text string according to the variablesList.
        * @param text the text to format.
        * @return the formatted text.
        */
        public String format(String text) {
            // A null variablesList returns the text unchanged with no parsing.
            return replaceProperties (text, variablesList);
        }

        /**Replace the variables in the text string according to the given variablesList.
        * @param text the text to format
        * @param variables A HashMap containing variables, indexed on a string key.
        * The String Key must match the variable name in the text.
        * @return the formatted text.
        */
        public static String format(String text, HashMap variables) {
            CCAMTextFormatter formatter=new CCAMTextFormatter(variables);
            return formatter.format(text);
        }

        /** Factory method.
        * @param formatDesc the description of the format, as mentionned above. formatDesc is the inner part of the ${} after the property name.
        * @return a CCAMFormatter correctly built.
        */
        public static CCAMFormatter parseFormat(String formatDesc) throws ParseException
        {
            CCAMTextFormatter formatter=new CCAMTextFormatter();
            return formatter.makeFormat(formatDesc);
        }

        /**
        *   Replaces property references in a string.
        *   Property references have the following syntax :
        *
        *       ${property, formatName, formatStyle}
        *
        *   where the text between braces is called a property specifier.
        *   The formatName and formatStyle parts of a property specifier specify
        *   how to format the property.<br>
        *
        *   Valid format names are : <br>
        *   <ul><li>"number"  (number format, see CCAMNumberFormatter)
        *   <li>"date"        (date format, see CCAMDateFormatter)
        *   <li>"time"        (date format, see CCAMDateFormatter)
        *   <li>"choice"      (no formatting)
        *</ul>
        *
        *   Returns null if the given string is null.
        *
        * @param string The string in which to replace properties.
        * @param keys the values of the properties.
        * @return The string after replacing properties.
        */
        private String replaceProperties(String string, HashMap keys) {
            if (string == null)
                return null;
            else if (keys == null)
                return string;

            Vector fragments= new Vector();
            Vector propertyRefs= new Vector();
            Vector propertyFormats= new Vector();

            // The three vectors stay aligned: each null fragment marks a property, whose name and
            // formatter are the next entries of propertyRefs and propertyFormats.
            parsePropertyString(string, fragments, propertyRefs, propertyFormats);
            StringBuffer sb= new StringBuffer();
            Enumeration i=fragments.elements();
            Enumeration j=propertyRefs.elements();
            Enumeration k=propertyFormats.elements();
            while (i.hasMoreElements()) {

                String fragment= (String) i.nextElement();
                if (fragment == null) {
                    String propertyName= (String) j.nextElement();
                    CCAMFormatter propertyFormatter=(CCAMFormatter) k.nextElement();
                    if (!keys.containsKey(propertyName)) {
                        System.out.println("Property ${" + propertyName +  "} has not been set");
                        // An unknown property is written back without its format part, as ${name}.
                        fragment = "${" + propertyName +"}";
                    }
                    else {
                        if (propertyFormatter == null)
                            fragment= keys.get(propertyName).toString();
                        else {
                            try {
                                fragment= propertyFormatter.format(keys.get(propertyName));
                            }
                            catch (Exception e) {
                                System.out.println("Exception when formatting  " + propertyName);
                                // A failing formatter falls back to the value's toString.
                                fragment= keys.get(propertyName).toString();
                            }
                        }
                    }
                }
                sb.append(fragment);
            }
            return sb.toString();
        }

        private void parsePropertyString(String string,
        Vector fragments,
        Vector propertyRefs, Vector propertyFormats) {
            int prev= 0;
            int indexOf= 0;
            while ((indexOf= string.indexOf("$", prev)) >= 0) {
                // Fragments start at prev, so a "$" at index 0 adds nothing; text between two
                // references is added here too.
                if (indexOf > 0) // There is some text before the $
                    fragments.addElement(string.substring(prev, indexOf));
                if (indexOf == string.length()-1) {
                    //Ending with a $ (escape will get annoying here)
                    fragments.addElement("$");
                    prev=indexOf + 1;
                    continue;
                }
                if (string.charAt(indexOf+1) != '{') {
                    //$ followed by a non { -> only the following char is kept
                    fragments.addElement(string.substring(indexOf+1, indexOf+2));
                    prev= indexOf + 2; //Skip the $ and the following char
                    continue;
                }
                int endName= string.indexOf('}', indexOf);
                if (endName < 0) {
                    // No right brace: report it and stop parsing
                    System.out.println("Syntax error in property: " + string);
                    // Parsing stops at an unclosed "${"; text from it onward is lost from the
                    // output.
                    return;
                }
                String propertyNameWithFormat= string.substring(indexOf+2, endName);
                String propertyName= propertyNameWithFormat;
                CCAMFormatter format=null;
                //Split the property name in two : the name and the format
                //If there is no comma, the whole text is the property name and format remains null
                int pos2;
                if ( (pos2=propertyNameWithFormat.indexOf(','))>=0 ) {
                    // A trailing comma keeps the comma in the name, so "${x,}" looks up "x,".
                    if (pos2==propertyNameWithFormat.length()-1)
                        propertyName=propertyNameWithFormat; //Improper format specified
                    else {
                        propertyName=propertyNameWithFormat.substring(0, pos2);
                        try{
                            // On a bad format the property is still inserted, without formatting.
                            format=makeFormat(propertyNameWithFormat.substring(pos2+1));
                        }
                        catch(Exception exp){
                            System.out.println("Bad format");
                        }
                    }
                }
                fragments.addElement(null);
                propertyRefs.addElement(propertyName);
                propertyFormats.add(format);
                prev= endName + 1; // Skip the right brace
            }
            if (prev < string.length()) { // There are some some characters left
                fragments.addElement(string.substring(prev));
            }
        }

        // Instantiate the format given in argument
        // argument is "formatname,style"
        // formatname belongs to the list of formatters in this class
        // or is the key of a CCAMFormatter in the variablesList
        // style is optional and format specific (see classes documentation)
        private CCAMFormatter makeFormat(String formatDesc) throws ParseException {
            CCAMFormatter formatter=null;
            String formatName=null;
            String formatStyle=null;

            // separate name from parameters
            if (formatDesc ==null)
                return null;

            // Only the first comma splits name from style, so the style may itself contain commas.
            int pos=formatDesc.indexOf(',');
            if (pos<0)
                formatName=formatDesc;
            else if (pos>=0) {
                formatName=formatDesc.substring(0,pos);
                // A trailing comma leaves formatStyle null, so the formatter's default style
                // applies.
                if (pos<formatDesc.length()-1)
                    formatStyle=formatDesc.substring(pos+1);
            }
            // find the formatname
            switch (CCAMStringUtils.findKeyword(formatName,formatList)) {
                //Number formatter
                case 0 : formatter=new CCAMNumberFormatter(formatStyle);
                         break;
                         //Date formatter
                case 1 :
                case 2 : formatter=new CCAMDateFormatter(formatStyle);
                         break;
                         //Choice formatter not implemented
                case 3 : break;
                // A registered formatter is shared and its style is changed in place for later
                // users as well.
                default: if ((variablesList!= null) &&
                    (variablesList.containsKey(formatName))) {
                        try {
                            formatter=(CCAMFormatter)variablesList.get(formatName);
                            formatter.setFormatStyle(formatStyle);
                        }
                        catch (Exception e) {
                            // A registered value that is not a CCAMFormatter fails the cast and is
                            // reported as a ParseException.
                            throw new ParseException("format incorrect or locale does not support formats", 0);
                        }
                    }

            }
            return formatter;
        }
}

package com.st.ccam.framework.text;

import com.st.ccam.framework.string.CCAMStringUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

 /* <p>Date formatter class. Supports a formatting style</p>
 * <p>
 * Valid styles are "short", "medium", "long", or "full".<br>
 * If a different style is given it will be used as a SimpleDateFormat pattern.<br>
 * The class uses the SimpleDateFormat utility to deal with Dates.
 * </p>
 * <p>
 * The default formatStyle is "short".
 * </p>
 */


public class CCAMDateFormatter extends CCAMFormatter {
    protected DateFormat formatter=null;

    /**
     * Order matters: makeFormatter maps index 0..3 to SHORT, MEDIUM, LONG and FULL.
     */
    protected static final String[] styleList = {
        "short",
        "medium",
        "long",
        "full"    };

        /**
        * Constructs a new CCAMDateFormatter.
        */
        public CCAMDateFormatter() {}

        /**
        * Constructs a new CCAMDateFormatter with the given format specifier.
        */
        public CCAMDateFormatter(String formatStyle)
        {
            style=formatStyle;
        }

        /**Date formatting function
        * @param val object to format. Converted to Date, if possible.
        * @return the formatted String.
        */
        public String format(Object val)
        {
            String retValue=null;

            try {
                // A value that is not a Date makes the cast throw, so it is printed with toString;
                // a null val throws from the catch.
                Date value = (Date) val;
                retValue=this.format(value);
            }
            catch (Exception exp) {
                retValue=val.toString();
            }
            return retValue;
        }

        /**
        * Date formatting function
        * @param value Date value to format.
        * @return the formatted String.
        */
        public String format(Date value) {
            // The formatter is built lazily and reused until setFormatStyle changes the style.
            if (formatter==null)
                makeFormatter();
            return formatter.format(value);
        }

        /**
        * Date parsing function.
        * @param text  the text to parse.
        * @return the parsed date.
        * @exception ParseException if the string can not be parsed.
        */
        public Date parse(String text) throws ParseException{
            if (formatter==null)
                makeFormatter();
            return formatter.parse(text);
        }

        // Static versions of the methods for convenience

        /** Format the date using the given style
        * @param date the date value to format.
        * @param style the style definition.
        * @return the formatted String.
        */
        public static String format(Date date, String style)
        {
            CCAMDateFormatter formatter=new CCAMDateFormatter(style);
            return formatter.format(date);
        }
        /**
        * Date parsing within CCAMDateFormatter class.
        * @param text the text to parse.
        * @param style the format definition.
        * @return the parsed date.
        * @exception ParseException if the string can not be parsed.
        */
        public static Date parse(String text, String style) throws ParseException{
            CCAMDateFormatter formatter=new CCAMDateFormatter(style);
            return formatter.parse(text);
        }

        /**Set the format style of this CCAMDateFormatter.
        * @param formatStyle the format style.
        */
        public void setFormatStyle(String formatStyle)
        {
            // Only a different style discards the cached formatter, so setting the same style
            // keeps it.
            if ( formatStyle==null || !formatStyle.equals(style) )
                formatter=null;
            style=formatStyle;
        }

        private void makeFormatter()
        {
            // A null style falls back to "short".
            if ( style==null )
                style=styleList[0];
            System.out.println("CCAMDateFormatter.makeFormatter - style="+style);
            switch ( CCAMStringUtils.findKeyword(style,styleList) )
            {
                case 0 : formatter=DateFormat.getDateInstance(DateFormat.SHORT,locale);
                         break;
                case 1 : formatter=DateFormat.getDateInstance(DateFormat.MEDIUM,locale);
                         break;
                case 2 : formatter=DateFormat.getDateInstance(DateFormat.LONG,locale);
                         break;
                case 3 : formatter=DateFormat.getDateInstance(DateFormat.FULL,locale);
                         break;
                // An unrecognised style is used as a SimpleDateFormat pattern, so "dd/MM/yyyy"
                // formats as 25/12/2024.
                default: formatter=DateFormat.getDateInstance(DateFormat.MEDIUM,locale);
                         try {
                             ((SimpleDateFormat)formatter).applyPattern(style);
                         }
                         catch(Exception exp){
                             // On a bad pattern the MEDIUM date format is kept and only a message
                             // is printed.
                             System.out.println("Pattern incorrect or locale does not support formats");
                         }
            }
        }

}

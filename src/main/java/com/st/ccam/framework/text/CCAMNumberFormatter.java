package com.st.ccam.framework.text;

import com.st.ccam.framework.string.CCAMStringUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

 /* <p>Number formatting class. Supports a formatting style.</p>
 * <p>
 *  Valid styles are "currency", "percent", "integer".<br>
 *  Others will be used as patterns by the DecimalFormat class.<br>
 *  The class uses the NumberFormat utility to print Numbers.
 * </p>
 * <p>
 * The default formatStyle is "".
 * </p>
 */

public class CCAMNumberFormatter extends CCAMFormatter {
    private NumberFormat formatter=null;

    /**
     * The order matches makeFormatter: 0 currency, 1 percent, 2 integer.
     */
    private static final String[] styleList = {
        "currency",
        "percent",
        "integer"    };

    /** Constructs a new CCAMNumberFormatter.
    */
    public CCAMNumberFormatter() {

    }

    /** Constructs a new CCAMNumberFormatter with the chosen format style.
    * @param formatStyle the format style.
    */
    public CCAMNumberFormatter(String formatStyle) {
        style=formatStyle;
    }

    /** Formats the according to the current formatStyle.
    * @param val object to format. Converted to Number if possible.
    * @return the formatted text.
    */
    public String format(Object val)
    {
        String retValue=null;

        try {
            // A non-Number val falls back to toString; a null val still throws from the catch.
            Number value = (Number) val;
            retValue=this.format(value);
        }
        catch (Exception exp) {
            retValue=val.toString();
        }
        return retValue;
    }

    /**
    * @param num the number to format.
    * @return the formatted String.
    */
    public String format(Number num) {
        if (formatter==null)
            makeFormatter();
        return formatter.format(num);
    }

    /** Format a double.
    * @param num Number to format.
    * @return formatted Number.
    */
    public String format(double num) {
        if (formatter==null)
            makeFormatter();
        return formatter.format(num);
    }

    /** Format a long.
    * @param num Number to format.
    * @return formatted Number.
    */
    public String format(long num) {
        if (formatter==null)
            makeFormatter();
        return formatter.format(num);
    }

    /**
    * Unformat a Number.
    * @param text  the text to be translated in Number.
    * @return the translated Number.
    * @exception ParseException if the string can not be translated.
    */
    public Number parse(String text) throws ParseException {
        if (formatter==null)
            makeFormatter();
        return formatter.parse(text);
    }

    // Static versions of the methods for convenience

    /** Formats the double according to the given style.
    * @param value Number to format.
    * @param style the format style.
    * @return the formatted String.
    */
    public static String format(double value, String style)
    {
        CCAMNumberFormatter formatter=new CCAMNumberFormatter(style);
        return formatter.format(value);
    }
    /** Formats the long according to the given style.
    * @param value Number to format.
    * @param style the format style.
    * @return the formatted String.
    */
    public static String format(long value, String style)
    {
        CCAMNumberFormatter formatter=new CCAMNumberFormatter(style);
        return formatter.format(value);
    }

    /**
    * Unformat a Number.
    * @param text  the text to be translated in Number.
    * @param style the format style.
    * @return the translated Number.
    * @exception ParseException if the string can not be translated.
    */
    static public Number parse(String text, String style) throws ParseException {
        CCAMNumberFormatter formatter=new CCAMNumberFormatter(style);
        return formatter.parse(text);
    }

    /** Sets the format style.
    * @param formatStyle the format style.
    */
    public void setFormatStyle(String formatStyle)
    {
        // Changing style discards the cached formatter so the next call rebuilds it.
        if (formatStyle==null || !formatStyle.equals(style))
            formatter=null;
        style=formatStyle;
    }

    // build the format for future use
    private void makeFormatter() {
        // A null style becomes "", which is applied as an empty DecimalFormat pattern.
        if (style==null)
            style="";

        switch (CCAMStringUtils.findKeyword(style,styleList)) {
            case 0 : formatter=NumberFormat.getCurrencyInstance(locale);
                     break;
            case 1 : formatter=NumberFormat.getPercentInstance(locale);
                     break;
            case 2 : formatter=getIntegerFormat(locale);
                     break;
            default: formatter=NumberFormat.getInstance(locale);
                     try {
                       ((DecimalFormat)formatter).applyPattern(style);
                     }
                     catch(Exception exp){
                       // Unlike the date formatter, a bad pattern is thrown as
                       // IllegalArgumentException instead of falling back.
                       throw new IllegalArgumentException("Style incorrect or locale does not support formats");
                     }
        }
    }

    // Number format without fraction digits that parses integers only
    private NumberFormat getIntegerFormat(Locale loc) {
        NumberFormat format = NumberFormat.getInstance(loc);
        if (format instanceof DecimalFormat) {
            DecimalFormat decimalFormat = (DecimalFormat)format;
            // Fractions are rounded away when formatting, so 2.6 prints as 3.
            decimalFormat.setMaximumFractionDigits(0);
            decimalFormat.setDecimalSeparatorAlwaysShown(false);
            // Parsing stops at the decimal separator, so "12.9" parses as 12.
            decimalFormat.setParseIntegerOnly(true);
        }
        return format;
    }
}

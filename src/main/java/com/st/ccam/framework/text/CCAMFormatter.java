package com.st.ccam.framework.text;

import java.text.ParseException;
import java.util.Locale;

/**<p>
* Abstract CCAMFormatter class. Supports a formatting style.
* <p>
* This class is abstract and should be overridden by subclasses to implement
* parsing and formatting functionality.
*/
public abstract class CCAMFormatter
{
    protected String style=null;
    /**
     * Each formatter uses the JVM default locale at construction.
     */
    protected Locale locale=Locale.getDefault();

    /** Constructs a new CCAMFormatter.
    */
    public CCAMFormatter() {

    }

    /** Constructs a new CCAMFormatter with the chosen style.
     * @param formatStyle the format style.
     */
    public CCAMFormatter(String formatStyle) {
        style=formatStyle;
    }

    /** basic formatter: usses the toString method.
    * @param val object to format.
    * @return the formatted text.
    */
    public String format(Object val) {
        // Base formatting is plain toString; a null val throws.
        return val.toString();
    }

    /**
    * The object is parsed into a <code>String</code>. The subclasses define the attempted input strings.
    * @param text the text to parse.
    * @return the parsed object.
    * @exception ParseException if the object can not be parsed.
    */
    public Object parseObject(String text) throws ParseException {
        // Only null is rejected; any other text is returned unchanged.
        if (text ==null)
            throw new ParseException("error the string is null",0);
        else
            return text;
    }

    /** Sets the formatStyle of this CCAMFormatter.
     * @param formatStyle the format style.
     */
    public void setFormatStyle(String formatStyle) {
        style=formatStyle;
    }

    /**Get the current formatStyle.
    * @return the format style.
    */
    public String getFormatStyle(){
        return style;
    }

}

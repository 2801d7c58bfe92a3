package com.st.ccam.framework.report;

import com.klg.jclass.page.JCTextStyle;

import java.awt.Color;

/**
 * Class to replace com.klg.jclass.page.JCTextStyle.
 * Encapsulate some part of the JCTextStyle with only the properties
 * available on CCAMTextStyle (some are not available on CCAMTextStyle, for instance
 * TAB related properties)
 *
 */
public class CCAMTextStyle implements ICCAMReportElement{

    /**
     * Instance flag only; each style, including the shared constants, logs on its own once turned
     * on.
     */
    private boolean debug = false;

    private String name=null;
    private String tag=null;
    /**
     * Package-private so other report classes in this package can reach the wrapped style;
     * getJCTextStyle pushes the fields below into it before handing it out.
     */
    JCTextStyle jcTextStyle=null;
    private Color textColor=null;
    private String fontFamily=null;
    private int fontStyle=0;
    private double fontSize=0;
    private int underline=0;
    private int alignment=0;

    /**
     * These values are passed straight to JCTextStyle.setAlignment and read back from
     * getAlignment, so they must keep matching the library's own alignment codes.
     */
    public static final int	ALIGNMENT_NONE = 1;

    /**
     * Indicates center justification. Each text line is centered
     * between the page margins.
     */
    public static final int	ALIGNMENT_CENTER = 4;

    /**
     * Indicates right justification. The right edge of each text
     * line is aligned with the page right margin.
     */
    public static final int	ALIGNMENT_RIGHT = 3;

    /**
     * Indicates left justification. The left edge of each text line
     * is aligned with the page left margin.
     */
    public static final int	ALIGNMENT_LEFT = 2;

    /**
     * Indicates justified left and right margins. Each line (except the last)
     * is expanded to fill the line starting at the left margin and ending
     * at the right margin. Spaces between words are spread to fill the line.
     */
    public static final int	ALIGNMENT_JUSTIFY = 5;

    /**
     * Shared singletons: callers should take copies through getPredefinedStyle, since setters on
     * these change the style for every user.
     */
    public static final CCAMTextStyle BOLD = new CCAMTextStyle(JCTextStyle.BOLD);
    public static final CCAMTextStyle BOLD_ITALIC = new CCAMTextStyle(JCTextStyle.BOLD_ITALIC);
    public static final CCAMTextStyle CODE = new CCAMTextStyle(JCTextStyle.CODE);
    public static final CCAMTextStyle CODE_INDENTED = new CCAMTextStyle(JCTextStyle.CODE_INDENTED);

    public static final CCAMTextStyle HEADING = new CCAMTextStyle(JCTextStyle.HEADING);
    public static final CCAMTextStyle HEADING_BOLD = new CCAMTextStyle(JCTextStyle.HEADING_BOLD);
    public static final CCAMTextStyle HEADING1 = new CCAMTextStyle(JCTextStyle.HEADING1);
    public static final CCAMTextStyle HEADING2 = new CCAMTextStyle(JCTextStyle.HEADING2);
    public static final CCAMTextStyle HEADING3 = new CCAMTextStyle(JCTextStyle.HEADING3);
    public static final CCAMTextStyle HEADING4 = new CCAMTextStyle(JCTextStyle.HEADING4);
    public static final CCAMTextStyle HEADING5 = new CCAMTextStyle(JCTextStyle.HEADING5);
    public static final CCAMTextStyle HEADING6 = new CCAMTextStyle(JCTextStyle.HEADING6);
    public static final CCAMTextStyle HEADING7 = new CCAMTextStyle(JCTextStyle.HEADING7);

    public static final CCAMTextStyle INDENTED = new CCAMTextStyle(JCTextStyle.INDENTED);
    public static final CCAMTextStyle ITALIC = new CCAMTextStyle(JCTextStyle.ITALIC);
    public static final CCAMTextStyle NORMAL = new CCAMTextStyle(JCTextStyle.NORMAL);
    public static final CCAMTextStyle PLAIN = new CCAMTextStyle(JCTextStyle.PLAIN);
    public static final CCAMTextStyle DEFAULT_HEADER = new CCAMTextStyle(JCTextStyle.DEFAULT_HEADER);
    public static final CCAMTextStyle DEFAULT_TEXT = new CCAMTextStyle(JCTextStyle.DEFAULT_TEXT);

    /**
     * Built from a clone of NORMAL with name NORMAL8, black Times New Roman, style 0, 8 point,
     * underline 1 and ALIGNMENT_LEFT.
     */
    public static final CCAMTextStyle NORMAL8 = new CCAMTextStyle("NORMAL8",JCTextStyle.NORMAL, Color.black,"Times New Roman",0, 8.0, 1,ALIGNMENT_LEFT);

    /**
     * Leaves jcTextStyle null, so getJCTextStyle on an instance made this way throws
     * NullPointerException.
     */
    public CCAMTextStyle() {
    }

    /**
     * Clones the library style so later edits never alter the JCTextStyle constant itself, then
     * copies its properties into the fields.
     */
    private CCAMTextStyle(JCTextStyle jcTextStyle) {
        this.jcTextStyle = (JCTextStyle) jcTextStyle.clone();
        if (this.jcTextStyle!=null) {
            name = this.jcTextStyle.getName();
            textColor = this.jcTextStyle.getColor();
            fontFamily =  this.jcTextStyle.getFontFamily();
            fontStyle =  this.jcTextStyle.getFontStyle();
            fontSize =  this.jcTextStyle.getPointSize();
            underline =  this.jcTextStyle.getUnderlining();
            alignment =  this.jcTextStyle.getAlignment();
        }
    }

    /**
     * Applies the given values to a clone of jcStyle and reads them back, so the fields hold what
     * the library kept rather than what was passed. A null colour or family keeps the value of
     * jcStyle. With a null jcStyle only the name is stored and every other field stays at its
     * default.
     */
    private CCAMTextStyle(String name, JCTextStyle jcStyle, Color textColor, String fontFamily, int fontStyle, double fontSize, int underline, int alignment) {
        this.name = name;
        if (jcStyle!=null) {
            this.jcTextStyle = (JCTextStyle) jcStyle.clone();
            this.jcTextStyle.setName(name);
            if (textColor!=null)      this.jcTextStyle.setColor(textColor);
            if (fontFamily!=null)     this.jcTextStyle.setFontFamily(fontFamily);
            this.jcTextStyle.setFontStyle(fontStyle);
            this.jcTextStyle.setPointSize(fontSize);
            this.jcTextStyle.setUnderlining(underline);
            this.jcTextStyle.setAlignment(alignment);
            this.name = this.jcTextStyle.getName();
            this.textColor = this.jcTextStyle.getColor();
            this.fontFamily =  this.jcTextStyle.getFontFamily();
            this.fontStyle =  this.jcTextStyle.getFontStyle();
            this.fontSize =  this.jcTextStyle.getPointSize();
            this.underline =  this.jcTextStyle.getUnderlining();
            this.alignment =  this.jcTextStyle.getAlignment();
        }
        if (jcTextStyle==null) {
            System.out.println(" CCAMTextStyle.constructor - jcTextStyle is null !!\n");
        }

    }

    /**
     * Returns the shared constant itself, not a copy.
     */
    public static CCAMTextStyle makeDefault() {
        return DEFAULT_TEXT;
    }


    /**
     * Clone this object
     * @return Object
     */
    public Object clone() {
        // Rebuilds from the current fields on a fresh clone of the wrapped style, so the copy
        // shares no mutable state with this one; the tag is copied separately because the
        // constructor does not take it.
        CCAMTextStyle ccamTextStyle = new CCAMTextStyle(name,jcTextStyle,textColor,fontFamily,fontStyle,fontSize,underline,alignment);
        ccamTextStyle.setTag(tag);
        return ccamTextStyle;
    }

    /**
     * This methods will allow you to access the predefined text styles by their string name.
     * Unrecognized names will return the default text style.
     *
     * @param styleName String
     */
    public static CCAMTextStyle getPredefinedStyle(String styleName){
        // Matching is exact and case-sensitive; null and unknown names both fall back to
        // DEFAULT_TEXT.
        CCAMTextStyle textStyle=null;
        if (styleName==null) {
            textStyle = CCAMTextStyle.DEFAULT_TEXT;
        }
        else if (styleName.equals("BOLD")) {
            textStyle = CCAMTextStyle.BOLD;
        }
        else if (styleName.equals("BOLD_ITALIC")) {
            textStyle = CCAMTextStyle.BOLD_ITALIC;
        }
        else if (styleName.equals("CODE")) {
            textStyle = CCAMTextStyle.CODE;
        }
        else if (styleName.equals("CODE_INDENTED")) {
            textStyle = CCAMTextStyle.CODE_INDENTED;
        }
        else if (styleName.equals("HEADING")) {
            textStyle = CCAMTextStyle.HEADING;
        }
        else if (styleName.equals("HEADING_BOLD")) {
            textStyle = CCAMTextStyle.HEADING_BOLD;
        }
        else if (styleName.equals("HEADING1")) {
            textStyle = CCAMTextStyle.HEADING1;
        }
        else if (styleName.equals("HEADING2")) {
            textStyle = CCAMTextStyle.HEADING2;
        }
        else if (styleName.equals("HEADING3")) {
            textStyle = CCAMTextStyle.HEADING3;
        }
        else if (styleName.equals("HEADING4")) {
            textStyle = CCAMTextStyle.HEADING4;
        }
        else if (styleName.equals("HEADING5")) {
            textStyle = CCAMTextStyle.HEADING5;
        }
        else if (styleName.equals("HEADING6")) {
            textStyle = CCAMTextStyle.HEADING6;
        }
        else if (styleName.equals("HEADING7")) {
            textStyle = CCAMTextStyle.HEADING7;
        }
        else if (styleName.equals("INDENTED")) {
            textStyle = CCAMTextStyle.INDENTED;
        }
        else if (styleName.equals("ITALIC")) {
            textStyle = CCAMTextStyle.ITALIC;
        }
        else if (styleName.equals("NORMAL")) {
            textStyle = CCAMTextStyle.NORMAL;
        }
        else if (styleName.equals("NORMAL8")) {
            textStyle = CCAMTextStyle.NORMAL8;
        }
        else if (styleName.equals("PLAIN")) {
            textStyle = CCAMTextStyle.PLAIN;
        }
        else if (styleName.equals("DEFAULT_HEADER")) {
            textStyle = CCAMTextStyle.DEFAULT_HEADER;
        }
        else if (styleName.equals("DEFAULT_TEXT")) {
            textStyle = CCAMTextStyle.DEFAULT_TEXT;
        }
        else {
            textStyle = CCAMTextStyle.DEFAULT_TEXT;
        }
        // Returns a clone so a caller can change its style without touching the shared constant.
        return (CCAMTextStyle)textStyle.clone();
    }

    public void setAlignment(int alignment) {
        if (debug) System.out.println("\tCCAMTextStyle.setAlignment() - ");
        // Stores the value only; it reaches the wrapped JCTextStyle when getJCTextStyle is next
        // called.
        this.alignment = alignment;
    }

    public int getAlignment() {
        if (debug) System.out.println("\tCCAMTextStyle.getAlignment() - alignment ="+alignment);
        return alignment;
    }

    /**
     * Get the name of the text style.
     */
    public String getName() {
        return name;
    }

    /**
     * Set the name of the text style.
     *
     */
    public void setName(String name) {
        this.name=name;
    }

    /**
     * Get the underlying JCTextStyle, updated with the properties of this style.
     * @return JCTextStyle
     */
    protected JCTextStyle getJCTextStyle() {
        if (debug) System.out.println("\tCCAMTextStyle.getJCTextStyle() -");
        // Pushes every field into the wrapped style on each call, so setter changes made since the
        // last call take effect here. Null colour or family leaves the previous value in place.
        jcTextStyle.setName(name);
        if (textColor!=null)      jcTextStyle.setColor(textColor);
        if (fontFamily!=null)     jcTextStyle.setFontFamily(fontFamily);
        jcTextStyle.setFontStyle(fontStyle);
        jcTextStyle.setPointSize(fontSize);
        jcTextStyle.setUnderlining(underline);
        jcTextStyle.setAlignment(alignment);
        return jcTextStyle;
    }

    /**
     * To specify element TAG.
     * return String
     */
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Turn debug info on/off
     */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }


    /**
     * Object API method
     * To enable printing of any reporting object.
     * @return String
     */
    public String toString() {
        // The label text does not match this class's package; the output is for display only.
        StringBuffer buf = new StringBuffer("st.ccam.common.report.beans.CCAMTextStyle: ");
        if (name!=null)  buf.append(name);
        if (textColor!=null)  buf.append(" - ").append(textColor.toString());
        if (fontFamily!=null)  buf.append(" - ").append(fontFamily);
        buf.append(" - ").append(fontStyle);
        buf.append(" - ").append(fontSize);
        buf.append(" - ").append(underline);
        buf.append(" - ").append(alignment);
        return buf.toString();
    }
}

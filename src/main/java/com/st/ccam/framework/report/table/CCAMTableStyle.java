/*
 * Holds the look of a report table: seven border styles (left, right, top, bottom, between
 * columns, between rows, under the header), a body text style and fill color, a header text style
 * and fill color, and an alternate setting. Styles are built either field by field through setters
 * or all at once by the full constructor, which routes every value through those same setters and
 * so inherits their null rules. A set of shared static presets is kept, and getPredefinedStyle
 * maps a name to one of them. Every accessor can write a debug message through the inherited debug
 * flag and printDebugMessage.
 */
package com.st.ccam.framework.report.table;

import com.st.ccam.framework.report.CCAMReportObject;
import com.st.ccam.framework.report.text.CCAMTextStyle;

import java.awt.Color;

/**
 * A mutable value holder; the static presets are shared instances, so a setter called on one
 * changes it for every caller that obtained it.
 */
public class CCAMTableStyle extends CCAMReportObject {

  private String name = null;
  /**
   * Stays null unless a constructor argument or setAlternate supplies one; no preset sets it.
   */
  private CCAMTableAlternate alternate = null;
  
  /**
   * Starts at the default text style and is never set back to null, because setTextStyle ignores
   * null.
   */
  private CCAMTextStyle	textStyle = CCAMTextStyle.DEFAULT_TEXT;
  /**
   * Null until a non-null color is set; once set it cannot be cleared, because setColor ignores
   * null.
   */
  private Color fillColor = null;

  /**
   * All seven borders start null and stay so in the name-only presets; unlike the body text and
   * fill, their setters store null as given.
   */
  private CCAMTableBorderStyle leftBorder = null;
  private CCAMTableBorderStyle rightBorder = null;
  private CCAMTableBorderStyle topBorder = null;
  private CCAMTableBorderStyle bottomBorder = null;
  private CCAMTableBorderStyle columnBorder = null;
  private CCAMTableBorderStyle rowBorder = null;
  private CCAMTableBorderStyle headerBorder = null;

  /**
   * The header text style and fill are stored exactly as passed, null included; every preset
   * leaves both null.
   */
  private CCAMTextStyle headerTextStyle = null;
  private Color headerFillColor = null;

  /**
   * The only preset with visible borders: a plain border on all seven edges, default text, white
   * fill, no header text style, header color or alternate.
   */
  public static final CCAMTableStyle DEFAULT_STYLE =
  		new CCAMTableStyle(
  				"DEFAULT_STYLE", 
  				CCAMTableBorderStyle.PLAIN_BORDER,
  				CCAMTableBorderStyle.PLAIN_BORDER,
  				CCAMTableBorderStyle.PLAIN_BORDER,
  				CCAMTableBorderStyle.PLAIN_BORDER,
  				CCAMTableBorderStyle.PLAIN_BORDER,
  				CCAMTableBorderStyle.PLAIN_BORDER,
  				CCAMTableBorderStyle.PLAIN_BORDER,
  				CCAMTextStyle.DEFAULT_TEXT,
  				Color.white,
  				null,
  				null,
  				null);
  	  	
  	/**
  	 * Same as DEFAULT_STYLE except that all seven borders are NO_BORDER.
  	 */
  	public static final CCAMTableStyle STYLE_0 =
    		new CCAMTableStyle(
    				"STYLE_0", 
    				CCAMTableBorderStyle.NO_BORDER,
    				CCAMTableBorderStyle.NO_BORDER,
    				CCAMTableBorderStyle.NO_BORDER,
    				CCAMTableBorderStyle.NO_BORDER,
    				CCAMTableBorderStyle.NO_BORDER,
    				CCAMTableBorderStyle.NO_BORDER,
    				CCAMTableBorderStyle.NO_BORDER,
    				CCAMTextStyle.DEFAULT_TEXT,
    				Color.white,
    				null,
    				null,
    				null);
	
  	/**
  	 * Differs from STYLE_0 only in the header border, which is DOUBLE_BORDER.
  	 */
  	public static final CCAMTableStyle STYLE_1 =
    		new CCAMTableStyle(
    				"STYLE_1", 
    				CCAMTableBorderStyle.NO_BORDER,
    				CCAMTableBorderStyle.NO_BORDER,
    				CCAMTableBorderStyle.NO_BORDER,
    				CCAMTableBorderStyle.NO_BORDER,
    				CCAMTableBorderStyle.NO_BORDER,
    				CCAMTableBorderStyle.NO_BORDER,
    				CCAMTableBorderStyle.DOUBLE_BORDER,
    				CCAMTextStyle.DEFAULT_TEXT,
    				Color.white,
    				null,
    				null,
    				null);

  	/**
  	 * STYLE_2 to STYLE_17 are built from a name alone, so each has null borders, null fill, null
  	 * header settings and the default text style until a setter changes the shared instance.
  	 */
  	public static final CCAMTableStyle STYLE_2 =
    		new CCAMTableStyle("STYLE_2");
	
  	public static final CCAMTableStyle STYLE_3 =
    		new CCAMTableStyle("STYLE_3");
	
  	public static final CCAMTableStyle STYLE_4 =
    		new CCAMTableStyle("STYLE_4");
	
  	public static final CCAMTableStyle STYLE_5 =
    		new CCAMTableStyle("STYLE_5");
	
  	public static final CCAMTableStyle STYLE_6 =
    		new CCAMTableStyle("STYLE_6");

  	public static final CCAMTableStyle STYLE_7 =
    		new CCAMTableStyle("STYLE_7");
	
  	public static final CCAMTableStyle STYLE_8 =
    		new CCAMTableStyle("STYLE_8");
	
  	public static final CCAMTableStyle STYLE_9 =
    		new CCAMTableStyle("STYLE_9");

  	public static final CCAMTableStyle STYLE_10 =
    		new CCAMTableStyle("STYLE_10");

  	public static final CCAMTableStyle STYLE_11 =
    		new CCAMTableStyle("STYLE_11");
	
  	public static final CCAMTableStyle STYLE_12 =
    		new CCAMTableStyle("STYLE_12");
	
  	public static final CCAMTableStyle STYLE_13 =
    		new CCAMTableStyle("STYLE_13");
	
  	public static final CCAMTableStyle STYLE_14 =
    		new CCAMTableStyle("STYLE_14");

  	public static final CCAMTableStyle STYLE_15 =
    		new CCAMTableStyle("STYLE_15");

  	public static final CCAMTableStyle STYLE_16 =
    		new CCAMTableStyle("STYLE_16");
	
  	public static final CCAMTableStyle STYLE_17 =
    		new CCAMTableStyle("STYLE_17");

  /**
   * Leaves the name null, so toString prints only its fixed prefix.
   */
  public CCAMTableStyle() {

    super();
    
  } // end CCAMTableStyle() constructor

  /**
   * Assigns the field directly; every other field keeps its declared start value.
   */
  public CCAMTableStyle(String styleName) {

    name = styleName;

  }
  
  public CCAMTableStyle(
  		String styleName, 
  		CCAMTableBorderStyle leftB,
  		CCAMTableBorderStyle rightB,
  		CCAMTableBorderStyle topB,
  		CCAMTableBorderStyle bottomB,
  		CCAMTableBorderStyle columnB,
  		CCAMTableBorderStyle rowB,
  		CCAMTableBorderStyle headerB,
  		CCAMTextStyle tStyle,
  		Color color,
  		CCAMTextStyle hTStyle,
  		Color hColor,
  		CCAMTableAlternate alt) {

  	// Each setter writes its own field, so the order of these calls does not change the result.
  	this.setName(styleName);

  	// With debug on, each border setter reads the argument's name for its message, so a border
  	// passed here must then be non-null.
  	this.setLeftBorderStyle(leftB);
  	this.setRightBorderStyle(rightB);
  	this.setTopBorderStyle(topB);
  	this.setBottomBorderStyle(bottomB);
  	this.setColumnBorderStyle(columnB);
  	this.setRowBorderStyle(rowB);
  	this.setHeaderBorderStyle(headerB);
  	// A null tStyle leaves the default text style in place rather than storing null.
  	this.setTextStyle(tStyle);
  	// A null color leaves the fill null; any header values, including null, are stored as given.
  	this.setColor(color);
  	this.setHeaderColor(hColor);
  	this.setHeaderTextStyle(hTStyle);
  	this.setAlternate(alt);

  } // end CCAMTableStyle(...) constructor
  
  public String getName() {

    return name;

  } // end getName() method

  public void setName(String s) {

    name = s;

  } // end setName() method

  public void setAlternate(CCAMTableAlternate altern) {

  	alternate = altern;

  } // end setAlternate() method

  public CCAMTableAlternate getAlternate() {

  	return alternate;

  } // end getAlternate() method

  /**
   * Null is ignored, so the previous style stays; pass a different style to replace it.
   */
  public void setTextStyle(CCAMTextStyle tstyle) {

  	if (this.debug) 
  		printDebugMessage("CCAMTableStyle.setTextStyle() - ");

  	if (tstyle != null) 
  		this.textStyle = tstyle;

  } // end setTextStyle() method

  public CCAMTextStyle getTextStyle() {

  	if (this.debug) 
  		printDebugMessage("CCAMTableStyle.getTextStyle() - textStyle=" + this.textStyle.getName());

  	return this.textStyle;

  } // end getTextStyle() method

  /**
   * Null is ignored, so a style that has a fill keeps it; there is no way to go back to no fill
   * through this method.
   */
  public void setColor(Color color) {

  	if (this.debug) 
  		printDebugMessage("CCAMTableStyle.setColor() - ");

  	if (color != null) 
  		this.fillColor = color;

  } // end setColor() method

  public Color getColor() {

  	if (this.debug) 
  		printDebugMessage("CCAMTableStyle.getColor() - ");

  	return this.fillColor;

  } // end getColor() method

  /**
   * With debug on, the style argument must be non-null, since its getName() is concatenated into
   * the message; the same holds for the other six border setters.
   */
  public void setLeftBorderStyle(CCAMTableBorderStyle style) {

    if (this.debug)
    	printDebugMessage("CCAMTableStyle.getLeftBorderStyle() - borderStyle=" + 
									style.getName());

    this.leftBorder = style;

  } // end setLeftBorderStyle() method

  /**
   * With debug on, a null border, as in the name-only styles, is logged as null. The other border
   * getters below behave the same way.
   */
  public CCAMTableBorderStyle getLeftBorderStyle() {

    if (this.debug)
    	printDebugMessage("CCAMTableStyle.getLeftBorderStyle() - borderStyle=" + 
									(this.leftBorder == null ? null : this.leftBorder.getName()));

    return this.leftBorder;

  } // end getLeftBorderStyle() method

  public void setRightBorderStyle(CCAMTableBorderStyle style) {

    if (this.debug)
    	printDebugMessage("CCAMTableStyle.getRightBorderStyle() - borderStyle=" + 
									style.getName());
    this.rightBorder = style;

  } // end setRightBorderStyle() method

  public CCAMTableBorderStyle getRightBorderStyle() {

    if (this.debug)
    	printDebugMessage("CCAMTableStyle.getRightBorderStyle() - borderStyle=" + 
									(this.rightBorder == null ? null : this.rightBorder.getName()));

    return this.rightBorder;

  } // end getRightBorderStyle() method

  public void setTopBorderStyle(CCAMTableBorderStyle style) {

    if (this.debug)
    	printDebugMessage("CCAMTableStyle.getTopBorderStyle() - borderStyle=" + 
									style.getName());

    this.topBorder = style;

  } // end setTopBorderStyle() method

  public CCAMTableBorderStyle getTopBorderStyle() {

    if (this.debug)
    	printDebugMessage("CCAMTableStyle.getTopBorderStyle() - borderStyle=" + 
									(this.topBorder == null ? null : this.topBorder.getName()));

    return this.topBorder;

  } // end getTopBorderStyle() method

  public void setBottomBorderStyle(CCAMTableBorderStyle style) {

    if (this.debug)
    	printDebugMessage("CCAMTableStyle.getBottomBorderStyle() - borderStyle=" + 
									style.getName());

    this.bottomBorder = style;

  } // end setBottomBorderStyle() method

  public CCAMTableBorderStyle getBottomBorderStyle() {

    if (this.debug)
    	printDebugMessage("CCAMTableStyle.getBottomBorderStyle() - borderStyle=" + 
									(this.bottomBorder == null ? null : this.bottomBorder.getName()));

    return this.bottomBorder;

  } // end getBottomBorderStyle() method

  public void setColumnBorderStyle(CCAMTableBorderStyle style) {

    if (this.debug)
    	printDebugMessage("CCAMTableStyle.getColumnBorderStyle() - borderStyle=" + 
									style.getName());

    this.columnBorder = style;

  } // end setColumnBorderStyle() method

  public CCAMTableBorderStyle getColumnBorderStyle() {

    if (this.debug)
    	printDebugMessage("CCAMTableStyle.getColumnBorderStyle() - borderStyle=" + 
									(this.columnBorder == null ? null : this.columnBorder.getName()));

    return this.columnBorder;

  } // end getColumnBorderStyle() method

  public void setRowBorderStyle(CCAMTableBorderStyle style) {

    if (this.debug)
    	printDebugMessage("CCAMTableStyle.getRowBorderStyle() - borderStyle=" + 
									style.getName());

    this.rowBorder = style;

  } // end setRowBorderStyle() method

  public CCAMTableBorderStyle getRowBorderStyle() {

    if (this.debug)
    	printDebugMessage("CCAMTableStyle.getRowBorderStyle() - borderStyle=" + 
									(this.rowBorder == null ? null : this.rowBorder.getName()));

    return this.rowBorder;

  } // end getRowBorderStyle() method

  public void setHeaderBorderStyle(CCAMTableBorderStyle style) {

    if (this.debug)
    	printDebugMessage("CCAMTableStyle.getHeaderBorderStyle() - borderStyle=" + 
									style.getName());

    this.headerBorder = style;

  } // end setHeaderBorderStyle() method

  public CCAMTableBorderStyle getHeaderBorderStyle() {

    if (this.debug)
    	printDebugMessage("CCAMTableStyle.getHeaderBorderStyle() - borderStyle=" + 
									(this.headerBorder == null ? null : this.headerBorder.getName()));

    return this.headerBorder;

  } // end getHeaderBorderStyle() method

  /**
   * Unlike setTextStyle, null is stored, which clears any header text style.
   */
  public void setHeaderTextStyle(CCAMTextStyle tstyle) {

  	if (this.debug) 
  		printDebugMessage("CCAMTableStyle.setHeaderTextStyle() - ");

  	this.headerTextStyle = tstyle;

  } // end setHeaderTextStyle() method

  public CCAMTextStyle getHeaderTextStyle() {

  	if (this.debug) 
  		printDebugMessage("CCAMTableStyle.getHeaderTextStyle() - ");

  	return this.headerTextStyle;

  } // end getHeaderTextStyle() method

  /**
   * Unlike setColor, null is stored, which clears any header fill.
   */
  public void setHeaderColor(Color color) {

  	if (this.debug) 
  		printDebugMessage("CCAMTableStyle.setHeaderColor() - ");

  	this.headerFillColor = color;

  } // end setHeaderColor() method

  public Color getHeaderColor() {

  	if (this.debug) 
  		printDebugMessage("CCAMTableStyle.getHeaderColor() - ");

  	return this.headerFillColor;

  } // end getHeaderColor() method

  // no copy is made; always returns null
  public Object clone() {

    return null;

  } // end clone() method

  /**
   * Returns one of the shared preset instances, never a new object, so changes made to the result
   * are seen by everyone who looks up the same name.
   */
  public static CCAMTableStyle getPredefinedStyle(String style) {

  	CCAMTableStyle result = null;
  	
  	// Checked first because the later branches call toUpperCase on the argument, which would throw
  	// on null.
  	if (style == null) {
  		
  		result = DEFAULT_STYLE;
  		
  	} else if (style.toUpperCase().equals("STYLE_0")) {
  		
  		result = STYLE_0;
  		
  	} else if (style.toUpperCase().equals("STYLE_1")) {
  	
  		result = STYLE_1;
  		
  	} else if (style.toUpperCase().equals("STYLE_2")) {
  	
  		result = STYLE_2;
  		
  	} else if (style.toUpperCase().equals("STYLE_3")) {
  	
  		result = STYLE_3;

  	} else if (style.toUpperCase().equals("STYLE_4")) {
  	
  		result = STYLE_4;
  	
  	} else if (style.toUpperCase().equals("STYLE_5")) {
  	
  		result = STYLE_5;
  	
  	} else if (style.toUpperCase().equals("STYLE_6")) {
  	
  		result = STYLE_6;
  	
  	} else if (style.toUpperCase().equals("STYLE_7")) {
  	
  		result = STYLE_7;
  	
  	} else if (style.toUpperCase().equals("STYLE_8")) {
  	
  		result = STYLE_8;
  	
  	} else if (style.toUpperCase().equals("STYLE_9")) {
  	
  		result = STYLE_9;
  	
  	} else if (style.toUpperCase().equals("STYLE_10")) {
  	
  		result = STYLE_10;
  	
  	} else if (style.toUpperCase().equals("STYLE_11")) {
  	
  		result = STYLE_11;
  	
  	} else if (style.toUpperCase().equals("STYLE_12")) {
  	
  		result = STYLE_12;
  	
  	} else if (style.toUpperCase().equals("STYLE_13")) {
  	
  		result = STYLE_13;
  	
  	} else if (style.toUpperCase().equals("STYLE_14")) {
  	
  		result = STYLE_14;
  	
  	} else if (style.toUpperCase().equals("STYLE_15")) {
  	
  		result = STYLE_15;
  	
  	} else if (style.toUpperCase().equals("STYLE_16")) {
  	
  		result = STYLE_16;
  	
  	} else if (style.toUpperCase().equals("STYLE_17")) {
  	
  		result = STYLE_17;
  	
  	} else {
  		
  		// Any name outside STYLE_0 to STYLE_17, for example "STYLE_18" or "", gets DEFAULT_STYLE,
  		// so an unknown name is not reported as an error.
  		result = DEFAULT_STYLE;
  	
  	}
  	
  	return result;
  	
  } // end getPredefinedStyle() method

  //------------------------------------------------------------
	// return a concise summary of table style as a string
	//------------------------------------------------------------
  public String toString() {

  	// build a summary of the object
  	String info = "CCAMTableStyle - ";

    // Example: a style named "STYLE_1" gives "CCAMTableStyle -  styleName=STYLE_1", with two
    // spaces after the dash because the prefix already ends in one; other fields are not included.
    if (this.name != null)
  		info = info + " styleName=" + this.name;

    return info;

  } // end toString() method

} // end CCAMTableStyle class

package com.st.ccam.framework.report.text;

import com.st.ccam.framework.report.CCAMReportObject;

import java.awt.Color;
import java.awt.Font;
import java.util.HashMap;

/**
 * <code>CCAMTextStyle</code> represents a link object that defines font
 * characteristics such as size, face, color, underline settings, etc. Instances
 * of the <code>CCAMTextStyle</code> class can be linked to any number of other
 * objects that use that style during rendering.
 */

public class CCAMTextStyle extends CCAMReportObject
{
  private String name = null;
  private Font font = null;
  private Color textColor = null;
  private String fontFamily = null;
  private int fontStyle = 0;
  private double fontSize = 0;
  private int underline = 0;
  private int alignment = 0;

  
  /**
   * No explicit alignment (default)
   */
  public final static int ALIGNMENT_NONE = 0;
  /**
   * Centers the text
   */
  public final static int ALIGNMENT_CENTER = 1;
  /**
   * Right-justifies the text
   */
  public final static int ALIGNMENT_RIGHT = 2;
  /**
   * Left-justifies the text
   */
  public final static int ALIGNMENT_LEFT = 3;
  /**
   * Justifies the text
   */
  public final static int ALIGNMENT_JUSTIFY = 4;

  /**
   * The registry must be declared before the predefined style constants below, because static
   * fields initialize in source order and createPredefinedStyle writes into this map.
   */
  private static HashMap styleList = new HashMap();

  /**
   * Each predefined style is a single shared instance registered by name. Changing one of them,
   * for example with setAlignment or setName, changes it for every object that uses that style.
   */
  public static final CCAMTextStyle BOLD = createPredefinedStyle("BOLD");
  public static final CCAMTextStyle BOLD_ITALIC = createPredefinedStyle("BOLD_ITALIC");
  public static final CCAMTextStyle CODE = createPredefinedStyle("CODE");
  public static final CCAMTextStyle CODE_INDENTED = createPredefinedStyle("CODE_INDENTED");
  public static final CCAMTextStyle HEADING = createPredefinedStyle("HEADING");
  public static final CCAMTextStyle HEADING_BOLD = createPredefinedStyle("HEADING_BOLD");
  public static final CCAMTextStyle HEADING1 = createPredefinedStyle("HEADING1");
  public static final CCAMTextStyle HEADING2 = createPredefinedStyle("HEADING2");
  public static final CCAMTextStyle HEADING3 = createPredefinedStyle("HEADING3");
  public static final CCAMTextStyle HEADING4 = createPredefinedStyle("HEADING4");
  public static final CCAMTextStyle HEADING5 = createPredefinedStyle("HEADING5");
  public static final CCAMTextStyle HEADING6 = createPredefinedStyle("HEADING6");
  public static final CCAMTextStyle HEADING7 = createPredefinedStyle("HEADING7");
  public static final CCAMTextStyle INDENTED = createPredefinedStyle("INDENTED");
  public static final CCAMTextStyle ITALIC = createPredefinedStyle("ITALIC");
  public static final CCAMTextStyle NORMAL = createPredefinedStyle("NORMAL");
  public static final CCAMTextStyle PLAIN = createPredefinedStyle("PLAIN");
  public static final CCAMTextStyle DEFAULT_HEADER = createPredefinedStyle("DEFAULT_HEADER");
  public static final CCAMTextStyle DEFAULT_TEXT = createPredefinedStyle("DEFAULT_TEXT");
  public static final CCAMTextStyle NORMAL8 = createPredefinedStyle("NORMAL8");


  /**
   * Class Constructor
   */
  public CCAMTextStyle()
  {
  }

  /**
   * Class Constructor that uses a style name
   * @param styleName the name of the style
   */
  public CCAMTextStyle(String styleName)
  {
    name = styleName;
  }


  /**
   * Class Constructor that stores the style name, text color, text font, underline setting, and
   * the alignment setting
   * @param styleName the name of the style
   * @param color the color to use to render the text
   * @param textFont the font to use to render the text
   * @param under whether or not to underline the text
   * @param align the alignment of the text
   */
  public CCAMTextStyle(String styleName, Color color, Font textFont, int under, int align)
  {
    name = styleName;
    textColor = color;
    font = textFont;
    underline = under;
    setAlignment(align);
  }

  /**
   * Returns the instance already registered under the name, if there is one, so a repeated name
   * yields the same object. A null name gives null and nothing is registered.
   */
  private static CCAMTextStyle createPredefinedStyle(String styleName)
  {
    CCAMTextStyle textStyle = null;

    if (styleName == null)
    {
      textStyle = null;
    }
    else if (styleList.get(styleName) == null)
    {
      //does NOT exist yet
      //create a new one
      textStyle = new CCAMTextStyle(styleName);
      styleList.put(styleName, textStyle);
    }
    else
    {
      //already exists
      //use existing one
      textStyle = (CCAMTextStyle) styleList.get(styleName);
    }

    return textStyle;
  }

  /**
   * clone the textStyle
   * @return a clone of the CCAMTextStyle object
   */
  public Object clone()
  {
    // The copy keeps name, color, font, underline and alignment, but the fontFamily, fontStyle and
    // fontSize fields go back to their defaults. The new style is not placed in the registry.
    return new CCAMTextStyle(name, textColor, font, underline, alignment);
  }

  /**
   * Convenience method to obtain predefined styles to avoid creating multiple
   * instances of common style settings.
   * If a valid predefined style is passed in, the predefined style is returned.
   * If no valid predefined style is correctly identified, the shared
   * default text style is returned.
   * @param styleName name of the style to get
   * @return CCAMTextStyle the found text style
   */
  public static CCAMTextStyle getPredefinedStyle(String styleName)
  {

    // Unknown names and null both return the shared DEFAULT_TEXT instance, never null and never a
    // new style.
    CCAMTextStyle textStyle = null;

    if (styleName == null)
    {
      textStyle = CCAMTextStyle.DEFAULT_TEXT;
    }
    else if (styleList.get(styleName) != null)
    {
      textStyle = (CCAMTextStyle) styleList.get(styleName);
    }
    else
    {
      textStyle = CCAMTextStyle.DEFAULT_TEXT;
    }

    return textStyle;
  }

  /**
  * Sets the alignment of the text
  * Alignments can be for example none (default), left, right, center etc
  * @param align Defines type of alignment of the text
  */
  public void setAlignment (int align)
  {
    if (debug)
    {
      printDebugMessage("CCAMTextStyle.setAlignment() - alignment=" + align);
    }

    // Values outside the five ALIGNMENT_ constants are stored as ALIGNMENT_NONE, e.g.
    // setAlignment(7) leaves the alignment at 0.
    switch (align)
    {
      case ALIGNMENT_NONE:
        {
          alignment = ALIGNMENT_NONE;
          break;
        }
      case ALIGNMENT_CENTER:
        {
          alignment = ALIGNMENT_CENTER;
          break;
        }
      case ALIGNMENT_RIGHT:
        {
          alignment = ALIGNMENT_RIGHT;
          break;
        }
      case ALIGNMENT_LEFT:
        {
          alignment = ALIGNMENT_LEFT;
          break;
        }
      case ALIGNMENT_JUSTIFY:
        {
          alignment = ALIGNMENT_JUSTIFY;
          break;
        }
      default:
        {
          alignment = ALIGNMENT_NONE;
          break;
        }
    }
  }

  /**
  * gets the alignment of the text
  * @return the alignment of the text
  */
  public int getAlignment()
  {
    if (debug)
    {
      printDebugMessage("CCAMTextStyle.getAlignment() - alignment =" + alignment);
    }
    return alignment;
  }

  /**
   * retrieves the name of the style
   * @return name of the style
   */
  public String getName()
  {
    return name;
  }

  /**
   * sets the name of the style to use
   * @param s the new style name
   */
  public void setName(String s)
  {
    // Renaming does not update the registry, so getPredefinedStyle still finds this style under
    // its old name.
    name = s;
  }

  /**
   * Override the default toString() method implementation to clearly
   * print out the text style settings.
   * @return  the java.lang.String object
   */
  public String toString()
  {
    StringBuffer buf = new StringBuffer("com.st.ccam.framework.report.text.CCAMTextStyle: ");

    if (name != null)
    {
      buf.append(name);
    }

    if (textColor != null)
    {
      buf.append(" - ").append(textColor.toString());
    }

    if (fontFamily != null)
    {
      buf.append(" - ").append(fontFamily);
    }

    // Numeric fields are always printed, even at their default of 0, so the output always holds
    // these four fields in the same order.
    buf.append(" - ").append(fontStyle);
    buf.append(" - ").append(fontSize);
    buf.append(" - ").append(underline);
    buf.append(" - ").append(alignment);

    return buf.toString();
  }

}

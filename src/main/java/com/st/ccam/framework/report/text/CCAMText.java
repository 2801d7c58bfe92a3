package com.st.ccam.framework.report.text;

import com.st.ccam.framework.report.CCAMDocument;
import com.st.ccam.framework.report.CCAMReportObject;
import com.st.ccam.framework.string.CCAMStringUtils;
import com.st.ccam.framework.text.CCAMTextFormatter;

import java.util.HashMap;

/**
 * The CCAMText Class is a class that represents a chunk of text in a CCAMDocument.
 * This class holds the text, the style of the text, and the alignment of the text.
 */
public class CCAMText extends CCAMReportObject
{
	private String textData = null;
  /**
   * Every instance starts with the shared DEFAULT_TEXT style, so getTextStyle never returns null
   * unless a subclass assigns it.
   */
  private CCAMTextStyle textStyle = CCAMTextStyle.DEFAULT_TEXT;
  private int alignment = CCAMTextStyle.ALIGNMENT_NONE;

/**
 * Create a CCAMText object with no string assigned.
 */
public CCAMText()
{
}

/**
 * Creates a CCAMText instance.
 * @param text the string of the given text.
 * @param tStyle the formatting style; the default style is kept when null
 * @param align used to specify alignment such as right and center justified
 */
public CCAMText(String text, CCAMTextStyle tStyle, int align)
{
  textData = text;
  // A null style keeps the default instead of clearing it.
  if (tStyle != null)
  {
    textStyle = tStyle;
  }
  setAlignment(align);
}

  
  /**
   * swap the variables with the value in the hash map
   * @param variables the hash map of variables
   */
  public void substituteVariables(HashMap variables)
  {
    // The ${name} placeholders put in by addVariable are what the formatter replaces with values
    // from the map.
    textData = CCAMTextFormatter.format(textData, variables);
  }

/**
 * Returns the string associated with this CCAMText instance
 * @return textData The string contained within the CCAMText body
 */
public String getText()
{
  if (debug)
  {
    printDebugMessage("CCAMText.getText() - ");
  }
  return textData;
}

/**
 * Sets the string associated with this CCAMText instance
 * @param text The string to be contained within the CCAMText body
 */
public void setText(String text)
{
  if (debug)
  {
    printDebugMessage("CCAMText.setText() - ");
  }
  textData = text;
}

/**
 * Appends a string to the text of this CCAMText instance
 * @param text The string to append to the CCAMText body
 */
public void addText(String text)
{
  if (debug)
  {
    printDebugMessage("CCAMText.addText() - ");
  }
  // Appending to null text starts the text instead of producing the string "null" plus the
  // appended text.
  if (textData == null)
  {
    textData = text;
  }
  else
  {
  textData = textData+text;
  }
}
  
  
  /**
   * replace the occurrences of the 'varName' with a variable placeholder
   * @param varName name of the variable to add
   */
  public void addVariable (String varName)
{
    if (debug)
    {
      printDebugMessage("CCAMText.addVariable() - name" + varName);
    }

    if(varName != null)
    {
    if (textData != null)
    {
      // Turns each whole-word occurrence of the name into a placeholder, e.g. "Total" with varName
      // "Total" becomes "${Total}".
      textData = CCAMStringUtils.replaceWord(textData, varName, "${"+varName+"}");
    }
    else
    {
      // With no text yet, the carriage-return and page-number markers are stored as literal text,
      // not as placeholders; any other name becomes a lone placeholder.
      if ((varName.equals(CCAMDocument.getCarriageReturnString())) || (varName.equals(CCAMDocument.getPageNumberString())))
      {
        addText(varName);
      }
      else
      {
        textData = "${"+varName+"}";
      }
    }
    }
}



/**
 * Gets the style of the text
 */
public CCAMTextStyle getTextStyle()
{
  if (debug)
  {
    printDebugMessage ("CCAMText.getTextStyle() -");
  }
  
  return textStyle;
}
/**
 * Sets the style of the text using a style object; a null style is ignored.
 * @param tStyle a reference to the style that will be applied to the text
 */
public void setTextStyle(CCAMTextStyle tStyle)
{
  if (debug)
  {
    printDebugMessage ("CCAMText.setTextStyle() -");
  }
  
  if (tStyle != null)
  {
    textStyle = tStyle;    
  }
}

  public void setAlignment(int align)
{
  if (debug)
  {
    printDebugMessage("CCAMText.setAlignment() - alignment=" + align);
  }

  // Only the five ALIGNMENT_ constants are kept; any other value falls back to ALIGNMENT_NONE, so
  // alignment always holds a known constant.
  switch (align)
  {
    case CCAMTextStyle.ALIGNMENT_NONE:
      {
        alignment = CCAMTextStyle.ALIGNMENT_NONE;
        break;
      }
    case CCAMTextStyle.ALIGNMENT_CENTER:
      {
        alignment = CCAMTextStyle.ALIGNMENT_CENTER;
        break;
      }
    case CCAMTextStyle.ALIGNMENT_RIGHT:
      {
        alignment = CCAMTextStyle.ALIGNMENT_RIGHT;
        break;
      }
    case CCAMTextStyle.ALIGNMENT_LEFT:
      {
        alignment = CCAMTextStyle.ALIGNMENT_LEFT;
        break;
      }
    case CCAMTextStyle.ALIGNMENT_JUSTIFY:
      {
        alignment = CCAMTextStyle.ALIGNMENT_JUSTIFY;
        break;
      }
    default:
      {
        alignment = CCAMTextStyle.ALIGNMENT_NONE;
        break;
      }
  }
}

 
public int getAlignment()
{
  if (debug)
  {
    printDebugMessage("CCAMText.getAlignment() -  alignment =" + alignment);
  }
  return alignment;
}

  
/**
  * override the default toString() method implementation.
 * @return the java.lang.String object
  */
public String toString()
{
  // Null text prints as "null" here.
  return "CCAMText : "+textData+"\n";
}

}

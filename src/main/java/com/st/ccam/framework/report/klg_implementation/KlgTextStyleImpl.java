/*
 * Converts a CCAMTextStyle into a JClass JCTextStyle. The style name picks a predefined JClass
 * style, matched case-insensitively, and a CCAM alignment constant is mapped onto the JClass
 * alignment value. The one-argument getKLImplementation takes the alignment from the style itself
 * and delegates to the two-argument form, which does the lookup, falls back to the default text
 * style and sets the alignment. Every returned style is a fresh clone, so callers such as
 * KlgTableImpl can change it without touching the shared JClass constants.
 */
package com.st.ccam.framework.report.klg_implementation;

import com.klg.jclass.page.JCTextStyle;
import com.st.ccam.framework.report.CCAMReportObject;
import com.st.ccam.framework.report.text.CCAMTextStyle;

public class KlgTextStyleImpl extends CCAMReportObject {
    /**
      * Construct a JCTextStyle based on the CCAMTextStyle passed as input
      *
      * @param textStyle
      * @return jcTextStyle
      */
    public JCTextStyle getKLImplementation(CCAMTextStyle textStyle) {
        // Returns what the two-argument form returns, which is never null.
        JCTextStyle jcTextStyle = null;
        if (this.debug) {
            printDebugMessage("KlgTextStyleImpl.getKLImplementation() - ");
        }
        // A null style is passed on with no alignment.
        if (textStyle != null)
            jcTextStyle = getKLImplementation(textStyle, textStyle.getAlignment());
        else
            jcTextStyle = getKLImplementation(textStyle, CCAMTextStyle.ALIGNMENT_NONE);

        return jcTextStyle;
    }

    /**
     * Construct a JCTextStyle based on the CCAMTextStyle and the alignment passed as input
     * @param textStyle
     * @param alignment
     * @return jcTextStyle
     */
    public JCTextStyle getKLImplementation(CCAMTextStyle textStyle, int alignment) {
        JCTextStyle jcTextStyle = null;

        if (this.debug) {
            printDebugMessage("KlgTextStyleImpl.getKLImplementation() - alignment=" + alignment);
        }
        // A null style becomes a clone of the default text style, and getPredefinedJCTextStyle
        // does the same for a null name.
        if (textStyle == null)
            jcTextStyle = (JCTextStyle) JCTextStyle.DEFAULT_TEXT.clone();
        else
            jcTextStyle = getPredefinedJCTextStyle(textStyle.getName());

        // An unknown style name makes the predefined lookup return null; the default text style
        // is used then.
        if (jcTextStyle == null)
            jcTextStyle = (JCTextStyle) JCTextStyle.DEFAULT_TEXT.clone();
        // The alignment always overwrites the one in the predefined style; for example
        // ALIGNMENT_CENTER sets 4 and ALIGNMENT_NONE sets 1.
        jcTextStyle.setAlignment(getKLAlignment(alignment));

        return jcTextStyle;
    }

    /**
     * transform a CCAMAlignment into KlgAlignment
     * @param CCAMAlignment
     * @return alignment
     */
    public static int getKLAlignment(int CCAMAlignment) {
        int alignment = 1;
        // This maps the CCAM alignments onto JClass values 1, 4, 3, 2 and 5. Any other value
        // gives 1, the same as ALIGNMENT_NONE.
        switch (CCAMAlignment) {
            case CCAMTextStyle.ALIGNMENT_NONE:
                alignment = 1;
                break;
            case CCAMTextStyle.ALIGNMENT_CENTER:
                alignment = 4;
                break;
            case CCAMTextStyle.ALIGNMENT_RIGHT:
                alignment = 3;
                break;
            case CCAMTextStyle.ALIGNMENT_LEFT:
                alignment = 2;
                break;
            case CCAMTextStyle.ALIGNMENT_JUSTIFY:
                alignment = 5;
                break;
            default:
                alignment = 1;
        }
        return alignment;
    }

    /**
     * *** CAUTION ***
     * JCTextStyle are shared objects
     * If you want to avoid side effect, clone the text style before using.
     * @param styleName
     * @return textStyle
     */
    private static JCTextStyle getPredefinedJCTextStyle(String styleName) {
        JCTextStyle textStyle = null;
        if (styleName == null) {
            textStyle = (JCTextStyle) JCTextStyle.DEFAULT_TEXT.clone();
        }
        else {
            // Upper-casing makes the match case-insensitive, so "heading1" selects HEADING1; an
            // unlisted name leaves null for the caller to replace.
            styleName = styleName.toUpperCase();
            if (styleName.equals("BOLD"))
                textStyle = (JCTextStyle) JCTextStyle.BOLD.clone();
            else if (styleName.equals("BOLD_ITALIC"))
                textStyle = (JCTextStyle) JCTextStyle.BOLD_ITALIC.clone();
            else if (styleName.equals("CODE"))
                textStyle = (JCTextStyle) JCTextStyle.CODE.clone();
            else if (styleName.equals("CODE_INDENTED"))
                textStyle = (JCTextStyle) JCTextStyle.CODE_INDENTED.clone();
            else if (styleName.equals("HEADING"))
                textStyle = (JCTextStyle) JCTextStyle.HEADING.clone();
            else if (styleName.equals("HEADING_BOLD"))
                textStyle = (JCTextStyle) JCTextStyle.HEADING_BOLD.clone();
            else if (styleName.equals("HEADING1"))
                textStyle = (JCTextStyle) JCTextStyle.HEADING1.clone();
            else if (styleName.equals("HEADING2"))
                textStyle = (JCTextStyle) JCTextStyle.HEADING2.clone();
            else if (styleName.equals("HEADING3"))
                textStyle = (JCTextStyle) JCTextStyle.HEADING3.clone();
            else if (styleName.equals("HEADING4"))
                textStyle = (JCTextStyle) JCTextStyle.HEADING4.clone();
            else if (styleName.equals("HEADING5"))
                textStyle = (JCTextStyle) JCTextStyle.HEADING5.clone();
            else if (styleName.equals("HEADING6"))
                textStyle = (JCTextStyle) JCTextStyle.HEADING6.clone();
            else if (styleName.equals("HEADING7"))
                textStyle = (JCTextStyle) JCTextStyle.HEADING7.clone();
            else if (styleName.equals("INDENTED"))
                textStyle = (JCTextStyle) JCTextStyle.INDENTED.clone();
            else if (styleName.equals("ITALIC"))
                textStyle = (JCTextStyle) JCTextStyle.ITALIC.clone();
            else if (styleName.equals("NORMAL"))
                textStyle = (JCTextStyle) JCTextStyle.NORMAL.clone();
            else if (styleName.equals("NORMAL8"))
            {
                // NORMAL8 has no JClass constant of its own: it is a NORMAL clone that is renamed
                // and set to 8 points.
                textStyle = (JCTextStyle) JCTextStyle.NORMAL.clone();
                textStyle.setName("NORMAL8");
                textStyle.setPointSize(8.0);
            }
            else if (styleName.equals("PLAIN"))
                textStyle = (JCTextStyle) JCTextStyle.PLAIN.clone();
            else if (styleName.equals("DEFAULT_HEADER"))
                textStyle = (JCTextStyle) JCTextStyle.DEFAULT_HEADER.clone();
            else if (styleName.equals("DEFAULT_TEXT"))
                textStyle = (JCTextStyle) JCTextStyle.DEFAULT_TEXT.clone();
        }

        return textStyle;
    }


}

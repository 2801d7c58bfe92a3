/*
 * Builds a JClass JCPageTable from a CCAMTable. The data source gives the row and column counts
 * and the cell values. The CCAMTableStyle becomes a JCTableStyle: a predefined one if its name
 * matches, otherwise one assembled from border, alternate, text and color settings. Per-column
 * settings then override style colors, text styles and widths. The public getKLImplementation
 * fills the optional header row and then every cell, printing each value as text split on the
 * document's carriage return character, while the private overloads and KlgTextStyleImpl do the
 * style conversions.
 */
package com.st.ccam.framework.report.klg_implementation;

import com.klg.jclass.page.EndOfFrameException;
import com.klg.jclass.page.JCAlternate;
import com.klg.jclass.page.JCDocument;
import com.klg.jclass.page.JCDrawStyle;
import com.klg.jclass.page.JCFrame;
import com.klg.jclass.page.JCPage;
import com.klg.jclass.page.JCPageTable;
import com.klg.jclass.page.JCTableStyle;
import com.klg.jclass.page.JCTextStyle;
import com.klg.jclass.page.JCUnit;
import com.st.ccam.framework.report.CCAMDocument;
import com.st.ccam.framework.report.CCAMReportObject;
import com.st.ccam.framework.report.table.CCAMTable;
import com.st.ccam.framework.report.table.CCAMTableAlternate;
import com.st.ccam.framework.report.table.CCAMTableBorderStyle;
import com.st.ccam.framework.report.table.CCAMTableColumn;
import com.st.ccam.framework.report.table.CCAMTableStyle;
import com.st.ccam.framework.report.table.data.ICCAMTableDataSource;
import com.st.ccam.framework.report.text.CCAMTextStyle;

import java.awt.Color;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Keeps no table state between calls other than the text style converter, which each public call
 * replaces.
 */
public class KlgTableImpl extends CCAMReportObject {

    /**
     * The table data can contain field of type java.sql.Date
     * dateFormat define the way this field is transformed in String
     */
    private static String dateFormat = "dd-MMM-yyyy HH:mm:ss";

    /**
     * KlgTextStyleImpl used to convert CCAMTextStyle into JCTextStyle
     */
    private KlgTextStyleImpl klgTextStyleImpl = null;

    /**
     * Construct a JCPageTable based on the CCAMTable passed as input
     * This method returns null if jcDoc is null,
     * if ccamTable is null or if its data source is null
     *
     * @param jcDoc
     * @param ccamTable
     * @return jcPageTable
     */
    public JCPageTable getKLImplementation(JCDocument jcDoc, CCAMTable ccamTable) {
        ICCAMTableDataSource dataSource = null;
        CCAMTableStyle tableStyle = null;
        CCAMTableAlternate tableAlternate = null;
        CCAMTextStyle textStyle = null;
        JCPageTable jcPageTable = null;
        Color fillColor = null;
        Object obj = null;
        // Character that splits a cell value into separate printed lines; see the loop that prints
        // cell text.
        char carriageReturnChar = CCAMDocument.getCarriageReturnChar();

        // Created before getKLImplementation(tableStyle) runs, since that conversion uses this
        // field for the table and header text styles; it gets this object's log writer so its
        // messages go to the same place.
        klgTextStyleImpl = new KlgTextStyleImpl();
        klgTextStyleImpl.setLogWriter(getLogWriter());

        int rowNb = 0;
        int columnNb = 0;

        if (this.debug) {
            printDebugMessage("KlgTableImpl.getKLImplementation()");
        }

        if (jcDoc == null) {
            printWarningMessage("Cannot create KlgTable because document is null");
            return jcPageTable;
        }

        if (ccamTable == null) {
            printWarningMessage("Cannot create KlgTable because ccamTable is null");
            return jcPageTable;
        }

        // Check if the data source is not null
        dataSource = ccamTable.getDataSource();
        if (dataSource == null) {
            printWarningMessage("Table data source is null");
            return jcPageTable;
        }

        // A table without its own style falls back to CCAMTableStyle.DEFAULT_STYLE.
        tableStyle = ccamTable.getTableStyle();
        if (tableStyle == null) {
            tableStyle = CCAMTableStyle.DEFAULT_STYLE;
        }

        // The grid size comes only from the data source; the column list of ccamTable can refine
        // widths and styles but never adds or removes columns.
        rowNb = dataSource.getNumRows();
        columnNb = dataSource.getNumColumns();

        // The JClass table is created with the converted style; a predefined style name bypasses
        // the CCAM border and color settings, as getKLImplementation(CCAMTableStyle) shows.
        jcPageTable = new JCPageTable(jcDoc, columnNb, getKLImplementation(tableStyle));
        if (this.debug) {
            printDebugMessage("KlgTableImpl.getKLImplementation() - column number =" + columnNb);
        }

        // Set the columns width
        if (this.debug) {
            printDebugMessage("KlgTableImpl.getKLImplementation() - sizing the table columns");
        }
        double tableWidth = ccamTable.getWidth();
        double defaultColumnWidth = 0;
        // If no width is set for the table, the default column width is
        // derived from the width of the last page of the document
        if (tableWidth != 0 && columnNb != 0) {
            // Example: a table width of 12 with 3 columns gives 4 per column, in JClass default
            // units.
            defaultColumnWidth = tableWidth / columnNb;
        }
        else if (columnNb != 0) {
            List pagesList = jcDoc.getPages();
            if (pagesList != null && pagesList.size() > 0) {
                JCPage page = (JCPage) pagesList.get(pagesList.size() - 1);
                // Otherwise the last page sets the width: its width divided by 28.356, minus 4,
                // shared equally, so a page width of 595 with 4 columns gives (595 / 28.356 - 4) /
                // 4, about 4.25; with no pages the default stays 0.
                defaultColumnWidth = (page.getPageSize().getWidth() / 28.356 - 4) / columnNb;
            }
        }
        // When the default width is 0 (no table width and no page, or no columns) no widths are
        // set at all, and per-column widths are ignored too.
        if (defaultColumnWidth != 0) {
            JCUnit.Measure[] columnUnitMeasure = new JCUnit.Measure[columnNb];
            for (int i = 0; i < columnNb; i++) {
                columnUnitMeasure[i] =
                    new JCUnit.Measure(JCUnit.getDefaultUnits(), defaultColumnWidth);
            }
            List columnList = ccamTable.getColumns();
            // A column width of -1 keeps the default; entries at or past columnNb are skipped so
            // the array index stays in range, and null entries also keep the default.
            for (int i = 0; i < columnList.size(); i++) {
                obj = columnList.get(i);
                if (obj != null) {
                    CCAMTableColumn column = (CCAMTableColumn) obj;
                    double colWidth = column.getWidth();
                    if (colWidth != -1 && i < columnNb) {
                        columnUnitMeasure[i] = new JCUnit.Measure(JCUnit.getDefaultUnits(), colWidth);
                        if (this.debug) {
                            printDebugMessage("KlgTableImpl.getKLImplementation() - sizing the table columns, column ="
                                + i + " width =" + columnUnitMeasure[i]);
                        }
                    }
                }
            }
            jcPageTable.setColumnWidths(columnUnitMeasure);
        }

        // Set table header
        if (ccamTable.getColumnHeaderVisible()) {
            if (this.debug) {
                printDebugMessage("KlgTableImpl.getKLImplementation() - creating the table header");
            }
            JCFrame header_frame = null;
            obj = null;
            // Create the headers first, and fill them in
            JCPageTable header = jcPageTable.createHeaders();
            // The header color falls back to the table color, and the header text style falls back
            // to the table text style.
            Color headerFillColor = tableStyle.getHeaderColor();
            if (headerFillColor == null) {
                headerFillColor = tableStyle.getColor();
            }
            CCAMTextStyle headerTextStyle = tableStyle.getHeaderTextStyle();
            if (headerTextStyle == null) {
                headerTextStyle = tableStyle.getTextStyle();
            }
            String columnTitle = null;
            JCTextStyle jcTextStyle = klgTextStyleImpl.getKLImplementation(headerTextStyle);
            // Title precedence for column j is the CCAMTableColumn name, then the data source
            // column name, then the literal "null"; a column color likewise overrides the header
            // color.
            for (int j = 0; j < columnNb; j++) {
                obj = dataSource.getColumnName(j);
                fillColor = headerFillColor;
                if (obj != null) {
                    columnTitle = obj.toString();
                }
                else {
                    columnTitle = "null";
                }
                // Any exception from looking up column j is logged, and the data source title and
                // header color are kept.
                try {
                    CCAMTableColumn column = ccamTable.getColumn(j);
                    if (column != null) {
                        String columnName = column.getName();
                        if (columnName != null) {
                            columnTitle = columnName;
                        }
                        Color columnColor = column.getColor();
                        if (columnColor != null) {
                            fillColor = columnColor;
                        }
                    }
                }
                catch (Exception e) {
                    printWarningMessage("Exception while setting table header attributes "
                        + e.getMessage());
                }
                // Backgrounds are set only when the style yields a header or table color; with
                // neither, a column color is not applied to the header either.
                if (headerFillColor != null) {
                    header.getColumn(j).setBackgroundColor(fillColor);
                }
                // Header cells sit in row 0 of the header table; text that overflows the frame is
                // logged and the next column continues.
                header_frame = header.getCellFrame(0, j);
                try {
                    header_frame.print(jcTextStyle, columnTitle);
                }
                catch (EndOfFrameException e) {
                    printWarningMessage("End of frame reached while printing the table header "
                        + e.getMessage());
                }
            }
        }

        // Set table text
        if (this.debug) {
            printDebugMessage("KlgTableImpl.getKLImplementation() - populating the table");
        }
        int start = 0;
        int end = 0;
        String text = null;
        JCFrame cell_frame = null;
        // These style values are read once; each cell starts from them and is then overridden.
        tableAlternate = tableStyle.getAlternate();
        CCAMTextStyle mainTextStyle = tableStyle.getTextStyle();
        Color mainFillColor = tableStyle.getColor();
        int align = 0;
        // Per cell, column settings win over alternate settings, which win over the table style's
        // main text style and color.
        for (int i = 0; i < rowNb; i++) {
            for (int j = 0; j < columnNb; j++) {
                obj = dataSource.getValueAt(i, j);
                fillColor = mainFillColor;
                textStyle = mainTextStyle;
                if (tableAlternate != null) {
                    CCAMTextStyle alternateTextStyle = null;
                    Color alternateFillColor = null;
                    // isAlternateOnRow decides whether the alternate is keyed by row index i or
                    // column index j; a null result keeps the main value.
                    if (tableAlternate.isAlternateOnRow()) {
                        alternateTextStyle = tableAlternate.getTextStyle(i);
                        alternateFillColor = tableAlternate.getFillColor(i);
                    }
                    else {
                        alternateTextStyle = tableAlternate.getTextStyle(j);
                        alternateFillColor = tableAlternate.getFillColor(j);
                    }
                    if (alternateTextStyle != null) {
                        textStyle = alternateTextStyle;
                    }
                    if (alternateFillColor != null) {
                        fillColor = alternateFillColor;
                    }
                }
                // Failures here are logged, and the cell keeps the style and color chosen so far.
                try {
                    CCAMTableColumn column = ccamTable.getColumn(j);
                    if (column != null) {
                        Color columnColor = column.getColor();
                        if (columnColor != null) {
                            fillColor = columnColor;
                        }
                        CCAMTextStyle columnTextStyle = column.getTextStyle();
                        if (columnTextStyle != null) {
                            textStyle = columnTextStyle;
                        }
                        // Whenever a column object exists, its alignment replaces whatever
                        // alignment the chosen text style had.
                        align = column.getAlignment();
                        // The alignment is set on a copy, so the shared CCAMTextStyle keeps its own
                        // for other columns and later tables.
                        textStyle = (CCAMTextStyle) textStyle.clone();
                        textStyle.setAlignment(align);
                    }
                }
                catch (Exception e) {
                    printWarningMessage("Exception while setting table attributes "
                        + e.getMessage());
                }
                if (debug) {
                    printDebugMessage("KlgTableImpl.getKLImplementation() - textStyle="
                        + textStyle.getName());
                }
                // Converted per cell because the text style can differ by row, by column and by
                // alignment.
                JCTextStyle jcTextStyle = klgTextStyleImpl.getKLImplementation(textStyle);
                cell_frame = null;
                try {
                    // If fetching the cell frame throws, cell_frame stays null and the cell gets
                    // no text.
                    cell_frame = jcPageTable.getCellFrame(i, j);
                    if (fillColor != null) {
                        jcPageTable.getCell(i, j).setBackgroundColor(fillColor);
                    }
                }
                catch (Exception e) {
                    printWarningMessage("Exception while setting cell(" + i + "," + j
                        + ") attributes " + e.getMessage());
                }
                if (obj != null && cell_frame != null) {
                	// Convert numeric Double in String
					if(obj.getClass().getName().equals("java.lang.Double")) {
						Double d = (Double)obj;
						text = String.valueOf(d.doubleValue());
					}
					// Convert java.sql.Date in String
					else if(obj.getClass().getName().equals("java.sql.Date")) {
						SimpleDateFormat formatter = null;
						try {
							// If the pattern in dateFormat is rejected, a fixed pattern with a
							// 12-hour hour field is used instead.
							formatter = new SimpleDateFormat(dateFormat);
						} catch (Exception e) {
							formatter = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss");
						}
						text = formatter.format((Date) obj);
					}
					else // Default
						text = obj.toString();
                    // Create a bit of code to handle carriage return within the text
                    try {
                        start = 0;
                        end = 0;
                        // start stays 0 because text itself is cut after each separator. Example:
                        // text "a<CR>b" prints "a", starts a new line, leaves "b", then prints "b"
                        // and stops when no separator remains; a trailing separator ends with an
                        // empty print.
                        while (end != -1) {
                            end = text.indexOf(carriageReturnChar);
                            if (end != -1) {
                                String line = text.substring(start, end);
                                // Move forward in the source string
                                text = text.substring(end + 1);
                                cell_frame.print(jcTextStyle, line);
                                cell_frame.newLine(jcTextStyle);
                            }
                            else {
                                cell_frame.print(jcTextStyle, text);
                            }
                        }
                    }
                    catch (EndOfFrameException e) {
                        // Overflowing text is logged, the remaining lines of this cell are
                        // dropped, and the loop moves on to the next cell.
                        printWarningMessage("End of frame reached while printing table cell ("
                            + i + "," + j + ") " + e);
                    }
                }
                else if (cell_frame != null) {
                    try {
                        // A null value still prints an empty string in the cell's text style.
                        cell_frame.print(jcTextStyle, "");
                    }
                    catch (EndOfFrameException e) {
                        printWarningMessage("End of frame reached while printing table cell ("
                            + i + "," + j + ") " + e);
                    }
                }
            }
        }
        // Returned even if some cells or header entries failed; those problems appear only as
        // warnings.
        return jcPageTable;
    }

    /**
     * Transforms a CCAMTableStyle into a JCTableStyle
     * @param tableStyle
     * @return jcTableStyle
     */
    private JCTableStyle getKLImplementation(CCAMTableStyle tableStyle) {
        JCTableStyle jcTableStyle = null;
        if (tableStyle != null) {
            // A matching predefined name returns the library's JCTableStyle constant as is, so no
            // CCAM borders, colors, alternate or header settings are applied.
            jcTableStyle = getPredefinedKLTableStyle(tableStyle.getName());
            if (jcTableStyle != null)
                return jcTableStyle;

            // Each border converts to null when its CCAM border style is null.
            JCDrawStyle topBorder = getKLImplementation(tableStyle.getTopBorderStyle());
            JCDrawStyle bottomBorder = getKLImplementation(tableStyle.getBottomBorderStyle());
            JCDrawStyle rightBorder = getKLImplementation(tableStyle.getRightBorderStyle());
            JCDrawStyle leftBorder = getKLImplementation(tableStyle.getLeftBorderStyle());
            JCDrawStyle rowBorder = getKLImplementation(tableStyle.getRowBorderStyle());
            JCDrawStyle columnBorder = getKLImplementation(tableStyle.getColumnBorderStyle());
            JCDrawStyle headerBorder = getKLImplementation(tableStyle.getHeaderBorderStyle());
            jcTableStyle = new JCTableStyle(tableStyle.getName());
            jcTableStyle.setTopBorder(topBorder);
            jcTableStyle.setBottomBorder(bottomBorder);
            jcTableStyle.setLeftBorder(leftBorder);
            jcTableStyle.setRightBorder(rightBorder);
            jcTableStyle.setRowBorder(rowBorder);
            jcTableStyle.setColumnBorder(columnBorder);
            jcTableStyle.setHeaderBorder(headerBorder);
            // Uses klgTextStyleImpl, which the public method sets before calling here.
            jcTableStyle.setTextStyle(klgTextStyleImpl.getKLImplementation(tableStyle.getTextStyle()));
            jcTableStyle.setBackground(tableStyle.getColor());
            jcTableStyle.setAlternate(getKLImplementation(tableStyle.getAlternate()));

            // The header style is named after the table style with a "_header" suffix; its
            // background may be null, and its text style is set only when one is given.
            JCTableStyle jcTableHeaderStyle =
                new JCTableStyle(tableStyle.getName() + "_header");
            jcTableHeaderStyle.setBackground(tableStyle.getHeaderColor());
            if (tableStyle.getHeaderTextStyle() != null)
                jcTableHeaderStyle.setTextStyle(klgTextStyleImpl.getKLImplementation(tableStyle.getHeaderTextStyle()));
            jcTableStyle.setHeaderStyle(jcTableHeaderStyle);
        }
        return jcTableStyle;
    }

    /**
     * Transforms a CCAMTableBorderStyle into a JCDrawStyle
     * @param borderStyle
     * @return jcDrawStyle
     */
    private JCDrawStyle getKLImplementation(CCAMTableBorderStyle borderStyle) {
        JCDrawStyle jcDrawStyle = null;
        int jcLineType = 1;
        if (borderStyle != null) {
            // Map the CCAM line style onto the JClass line type
            int lineType = borderStyle.getLineStyle();
            // The CCAM line styles map to JClass types 1, 2, 4 and 3. Any other value keeps type 1.
            if (lineType == CCAMTableBorderStyle.NO_LINE)
                jcLineType = 1;
            else if (lineType == CCAMTableBorderStyle.SINGLE_LINE)
                jcLineType = 2;
            else if (lineType == CCAMTableBorderStyle.DOUBLE_LINE)
                jcLineType = 4;
            else if (lineType == CCAMTableBorderStyle.DASHED_LINE)
                jcLineType = 3;

            // The width is in points; the line spacing reuses the same Measure, and the dash
            // spacing is fixed at 2 points.
            JCUnit.Measure lineWidth =
                new JCUnit.Measure(JCUnit.POINTS, borderStyle.getWidth());
            JCUnit.Measure lineSpacing = lineWidth;
            JCUnit.Measure dashedLineSpacing =
                new JCUnit.Measure(JCUnit.POINTS, 2.0);
            jcDrawStyle =
                new JCDrawStyle(borderStyle.getName(), borderStyle.getColor(),
                    0, jcLineType, lineWidth, lineSpacing, dashedLineSpacing, false);
        }
        return jcDrawStyle;
    }

    /**
     * Transforms a CCAMTableAlternate into a JCAlternate
     * @param tableAlternate
     * @return jcAlternate
     */
    private JCAlternate getKLImplementation(CCAMTableAlternate tableAlternate) {
        JCAlternate jcAlternate = null;
        if (tableAlternate != null) {
            // The fill color for index 1 is passed first and the one for index 0 second, along
            // with the row or column choice; the alternate's text styles are not carried over.
            jcAlternate =
                new JCAlternate(tableAlternate.getFillColor(1), tableAlternate.getFillColor(0),
                    tableAlternate.isAlternateOnRow());
        }

        return jcAlternate;
    }

    /**
     * Return a predefined table Style based on his name
     * @param styleName
     * @return jcTableStyle
     */
    private static JCTableStyle getPredefinedKLTableStyle(String styleName) {
        JCTableStyle style = null;
        // Names match case-insensitively, so "style_3" gives STYLE_3 and "default_style" gives
        // STYLE_DEFAULT; null or any other name yields null, which makes the caller build a custom
        // style.
        if (styleName == null) return style;
        if (styleName.toUpperCase().equals("STYLE_0"))
            style = JCTableStyle.STYLE_0;
        else if (styleName.toUpperCase().equals("STYLE_1"))
            style = JCTableStyle.STYLE_1;
        else if (styleName.toUpperCase().equals("STYLE_2"))
            style = JCTableStyle.STYLE_2;
        else if (styleName.toUpperCase().equals("STYLE_3"))
            style = JCTableStyle.STYLE_3;
        else if (styleName.toUpperCase().equals("STYLE_4"))
            style = JCTableStyle.STYLE_4;
        else if (styleName.toUpperCase().equals("STYLE_5"))
            style = JCTableStyle.STYLE_5;
        else if (styleName.toUpperCase().equals("STYLE_6"))
            style = JCTableStyle.STYLE_6;
        else if (styleName.toUpperCase().equals("STYLE_7"))
            style = JCTableStyle.STYLE_7;
        else if (styleName.toUpperCase().equals("STYLE_8"))
            style = JCTableStyle.STYLE_8;
        else if (styleName.toUpperCase().equals("STYLE_9"))
            style = JCTableStyle.STYLE_9;
        else if (styleName.toUpperCase().equals("STYLE_10"))
            style = JCTableStyle.STYLE_10;
        else if (styleName.toUpperCase().equals("STYLE_11"))
            style = JCTableStyle.STYLE_11;
        else if (styleName.toUpperCase().equals("STYLE_12"))
            style = JCTableStyle.STYLE_12;
        else if (styleName.toUpperCase().equals("STYLE_13"))
            style = JCTableStyle.STYLE_13;
        else if (styleName.toUpperCase().equals("STYLE_14"))
            style = JCTableStyle.STYLE_14;
        else if (styleName.toUpperCase().equals("STYLE_15"))
            style = JCTableStyle.STYLE_15;
        else if (styleName.toUpperCase().equals("STYLE_16"))
            style = JCTableStyle.STYLE_16;
        else if (styleName.toUpperCase().equals("STYLE_17"))
            style = JCTableStyle.STYLE_17;
        else if (styleName.toUpperCase().equals("DEFAULT_STYLE"))
            style = JCTableStyle.STYLE_DEFAULT;

        return style;
    }

    /**
     * Creates the converter on first use with this object's log writer and returns that same one
     * afterwards.
     */
    private KlgTextStyleImpl getKlgTextStyleImpl() {
        if (this.klgTextStyleImpl == null) {
            this.klgTextStyleImpl = new KlgTextStyleImpl();
            this.klgTextStyleImpl.setLogWriter(getLogWriter());
        }
        return this.klgTextStyleImpl;
    }
}

package com.st.ccam.framework.report.parser;

import com.st.ccam.framework.data.CCAMDataSelection;
import com.st.ccam.framework.data.CCAMDataView;
import com.st.ccam.framework.report.CCAMDocument;
import com.st.ccam.framework.report.CCAMReport;
import com.st.ccam.framework.report.CCAMReportObject;
import com.st.ccam.framework.report.CCAMRuntimeElement;
import com.st.ccam.framework.report.chart.CCAMChart;
import com.st.ccam.framework.report.chart.CCAMChartAxis;
import com.st.ccam.framework.report.chart.CCAMChartDataRenderer;
import com.st.ccam.framework.report.chart.CCAMChartLegend;
import com.st.ccam.framework.report.chart.CCAMChartPlotStyle;
import com.st.ccam.framework.report.image.CCAMImage;
import com.st.ccam.framework.report.layout.CCAMLayoutElement;
import com.st.ccam.framework.report.layout.CCAMPage;
import com.st.ccam.framework.report.layout.CCAMSection;
import com.st.ccam.framework.report.table.CCAMTable;
import com.st.ccam.framework.report.table.CCAMTableAlternate;
import com.st.ccam.framework.report.table.CCAMTableColumn;
import com.st.ccam.framework.report.table.CCAMTableStyle;
import com.st.ccam.framework.report.text.CCAMText;
import com.st.ccam.framework.report.text.CCAMTextStyle;
import com.st.ccam.framework.string.CCAMStringUtils;

import java.awt.Color;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;

/**
 * This class is used to load data in CCAMReport object.
 */
public class CCAMReportTemplateParser extends CCAMReportObject {

    /**
     * The version starts at VERSION_1, so populate methods work even when the root is not
     * JCPAGETEMPLATE. Every populate method ignores its element unless this field equals
     * VERSION_1.
     */
    private int version = VERSION_1;
    /**
     * Set by populate(CCAMReport, Document). Data-view columns resolve DATAREFID through this
     * report, so a data view parsed before any report is set gets no columns.
     */
    private CCAMReport report = null;
    static private HashMap tagsList = null;
    public static final int VERSION_1 = 1;


    /**
     * Initializes the table of tag names
     */
    static {
        // Keys have the form NAME_TAG_version and values are the XML element names. getTag builds
        // the key, so adding support for a new template version means adding entries with a new
        // suffix.
        tagsList = new HashMap();
    // Data selection tag
        tagsList.put("DATASELECTION_TAG_1", "STDATASELECTION");
    // Data view tags
        tagsList.put("DATAVIEW_TAG_1", "STDATAVIEW");
    // Document tag
        tagsList.put("DOCUMENT_TAG_1", "PAGE");
    // Page tags
        tagsList.put("PAGE_TAG_1", "PAGE");
    // Sections tags
        tagsList.put("SECTION_TAG_1", "FRAME");
    // Text tags
        tagsList.put("TEXT_TAG_1", "STTEXT");
        // Several populate methods also compare against "STTEXT_STYLE", "STTABLE_STYLE" and
        // "STCHART_STYLE" as literals. These entries must stay equal to those literals, or the
        // matching load call will return null.
        tagsList.put("TEXTSTYLE_TAG_1", "STTEXT_STYLE");
    // Table tags
        tagsList.put("TABLE_TAG_1", "STTABLE");
        tagsList.put("TABLESTYLE_TAG_1", "STTABLE_STYLE");
    // Chart tags
        tagsList.put("CHART_TAG_1", "STCHART");
        tagsList.put("PLOTSTYLE_TAG_1", "STCHART_STYLE");
    // image tags
        tagsList.put("IMAGE_TAG_1", "STIMAGE");
    // Layout tags
        tagsList.put("LAYOUT_TAG_1", "STLAYOUT_ELEMENT");
    // Runtime elements tags
        tagsList.put("RUNTIME_ELEMENT_TAG_1", "STRUNTIME_ELEMENT");
    }

    /**
     * Constructs a parser.
     */
    public CCAMReportTemplateParser() {
    }

    /**
     * Populates a CCAMReport object.
     * @param ccamReport The CCAMReport object to populate.
     * @param doc The JDOM Document containg the data used to populate the CCAMReport.
     */
    public void populate(CCAMReport ccamReport, Document doc) {
    // Debug
        if (debug) {
            printDebugMessage("CCAMReportTemplateParser.populate(CCAMReport) - ");
        }
    // Check parameters
        if (ccamReport == null || doc == null) {
            return;
        }
    // Keep a pointer on the report being populated
        report = ccamReport;
    // Get the root tag of the XML template
        Element rootElement = doc.getRootElement();
        String rootTag = rootElement.getName();
    // First check the template version
        if (rootTag.equals("JCPAGETEMPLATE")) {
            // Any other root name leaves the version as it was, and parsing still goes ahead with
            // that version.
            setVersion(VERSION_1);
        // Debug
            if (debug) {
                printDebugMessage("CCAMReportTemplateParser.populate(CCAMReport) - report template version = VERSION_1");
            }
        }
    // Get and load all data selections in the CCAMReport object
        Element dataElement = rootElement.getChild("STDATA");
        if (dataElement != null) {
            // Each data selection must be registered before the pages are parsed. Data views
            // inside tables and charts look up their DATAREFID in the report's data sources.
            List children = dataElement.getChildren("STDATASELECTION");
            for (int i = 0; i < children.size(); i++) {
                Element child = (Element) children.get(i);
                CCAMDataSelection dataSel = loadDataSelection(child);
                // loadDataSelection returns null when DATAID is missing, and that null is still
                // passed to addDataSource.
                ccamReport.addDataSource(dataSel);
            }
        }
    // Get the pages tag from the real file
        List children = rootElement.getChildren("PAGE");
        // getChildren returns an empty list rather than null, so a CCAMDocument is always created
        // and set on the report, even when there are no pages.
        if (children != null) {
        // Create the CCAMDocument
            CCAMDocument ccamDocument = new CCAMDocument();
            ccamReport.setDocument(ccamDocument);
            ccamDocument.setLogWriter(logger);
        // Get the pages list
            ListIterator i = children.listIterator();
            while (i.hasNext()) {
                Element child = (Element) i.next();
                if (child != null) {
                    if (debug) {
                        printDebugMessage("CCAMReportTemplateParser.populate(CCAMReport) - parsing PAGE element");
                    }
                    // The DOCUMENT and PAGE tags are both "PAGE". Each PAGE element is therefore
                    // read as a document element, which adds one CCAMPage built from the same
                    // element.
                    populate(ccamDocument, child);
                }
            }
        }

        return;
    }

    /**
     * Populates a CCAMDataSelection object.
     * @param ccamDataSelection The CCAMDataSelection object to populate.
     * @param element The XML element containg the data used to populate the CCAMDataSelection.
     */
    public void populate(CCAMDataSelection ccamDataSelection, Element element) {
    // Check parameters
        if (ccamDataSelection == null || element == null) {
            return;
        }

    // Debug
        if (debug) {
            printDebugMessage("CCAMReportTemplateParser.populate(CCAMDataSelection) - " + ccamDataSelection.getId());
        }
    // Check the element tag
        if ((version == VERSION_1) && element.getName().equals(getTag("DATASELECTION"))) {
         // Set data selection properties
            ccamDataSelection.setDataSource(element.getAttributeValue("DATASOURCE"));
            // Set the type
            Attribute attr = element.getAttribute("TYPE");
            if (attr != null) {
                String type = attr.getValue();
                // Any other TYPE value leaves the data source type unchanged.
                if (type.equals("SQL")) {
                    ccamDataSelection.setDataSourceType(CCAMDataSelection.SQL);
                } else if (type.equals("XML")) {
                    ccamDataSelection.setDataSourceType(CCAMDataSelection.XML);
                } else if (type.equals("RAW")) {
                    ccamDataSelection.setDataSourceType(CCAMDataSelection.RAW);
                }
            }

            // Set the query string
            ccamDataSelection.setText(element.getChildTextTrim("STSQLREQUEST"));
        }
    }

    /**
     * Loads a CCAMDataSelection from an element.
     * @param element The XML element with the CCAMDataSelection data.
     */
    public CCAMDataSelection loadDataSelection(Element element) {
        CCAMDataSelection ccamDataSelection = null;
        // Returns null when the name does not match or DATAID is absent. DATAID is the key later
        // used by DATAREFID lookups.
        if (element.getName().equals(getTag("DATASELECTION")) && element.getAttributeValue("DATAID")!=null) {
            ccamDataSelection = new CCAMDataSelection(element.getAttributeValue("DATAID"));
            populate(ccamDataSelection, element);
        }
        return ccamDataSelection;
    }

    /**
     * Populates a CCAMDataView object.
     * @param ccamDataView The CCAMDataView object to populate.
     * @param element The XML element containg the data used to populate the CCAMDataView.
     */
    public void populate(CCAMDataView ccamDataView, Element element) {
    // Debug
        if (debug) {
            printDebugMessage("CCAMReportTemplateParser.populate(CCAMDataView) - ");
        }
    // Check parameters
        if (ccamDataView == null || element == null) {
            return;
        }
    // Check the element tag
        if ((version == VERSION_1) && element.getName().equals(getTag("DATAVIEW"))) {
         // Set data view properties
            ccamDataView.setName(element.getAttributeValue("NAME"));
            // Set the max & min row
            int maxRow = -1;
            int minRow = -1;
            try {
                // A missing attribute makes parseInt throw NumberFormatException, as does a
                // malformed one. Both cases give -1, which means no row limit is given.
                minRow = Integer.parseInt(element.getAttributeValue("MINROW"));
            } catch (NumberFormatException e) {
                minRow = -1;
            }
            try {
                maxRow = Integer.parseInt(element.getAttributeValue("MAXROW"));
            } catch (NumberFormatException e) {
                maxRow = -1;
            }
            ccamDataView.setMinMaxRow(minRow, maxRow);

        // Get the columns
            Element child = null;
            List children = element.getChildren();
            ListIterator i = children.listIterator();
            while (i.hasNext()) {
                child = (Element) i.next();
                int index = -1;
                String name = null;
                String dataRef = null;
            // Get the column name. If it not present, sets the name to null.
                name = child.getAttributeValue("NAME");
                if (name != null) {
                    // An empty NAME attribute is treated the same as an absent one.
                    if (name.equals("")) {
                        name = null;
                    }
                }
            // Get data reference
                dataRef = child.getAttributeValue("DATAREFID");
            // Get the column index
                try {
                    index = Integer.parseInt(child.getAttributeValue("INDEX"));
                } catch (NumberFormatException e) {
                    index = -1;
                }
            // Find the data selection based on the DATAREFID
                if (report != null && dataRef != null) {
                    CCAMDataSelection dataSel = (CCAMDataSelection) report.getDataSource(dataRef);
                // Add an X, Y or labels column
                    if (child.getName().equals("STXCOLUMN")) {
                        ccamDataView.addXColumn(index, name, dataSel);
                    } else if (child.getName().equals("STYCOLUMN")) {
                        ccamDataView.addYColumn(index, name, dataSel);
                    } else if (child.getName().equals("STLABELCOLUMN")) {
                        ccamDataView.addLabelsColumn(index, name, dataSel);
                    }
                }
            }
        }
    }

    /**
     * Loads a CCAMDataView from an element.
     * @param element The XML element with the CCAMDataView data.
     */
    public CCAMDataView loadDataView(Element element) {
        CCAMDataView ccamDataView = null;
        if (element.getName().equals(getTag("DATAVIEW"))) {
            ccamDataView = new CCAMDataView();
            populate(ccamDataView, element);
        }
        return ccamDataView;
    }

    /**
     * Populates a CCAMDocument object.
     * @param ccamDocument The CCAMDocument object to populate.
     * @param element The XML element containg the data used to populate the CCAMDocument.
     */
    public void populate(CCAMDocument ccamDocument, Element element) {
    // Debug
        if (debug) {
            printDebugMessage("CCAMReportTemplateParser.populate(CCAMDocument) - ");
        }
    // Check parameters
        if (ccamDocument == null || element == null) {
            return;
        }
    // Check the element tag
        if ((version == VERSION_1) && element.getName().equals(getTag("DOCUMENT"))) {
        // Get and set the document unit
            Attribute attr = element.getAttribute("UNIT");
            if (attr != null) {
                if (attr.getValue().equals("centimeters")) {
	                // The unit names are case-sensitive, and any other value leaves the unit
	                // unchanged.
	                ccamDocument.setUnit(CCAMDocument.CENTIMETERS);
	            } else if (attr.getValue().equals("inches")) {
	                ccamDocument.setUnit(CCAMDocument.INCHES);
	            } else if( attr.getValue().equals("points")) {
	                ccamDocument.setUnit(CCAMDocument.POINTS);
	    	    }
            }
        // Create the page and load the page data
            CCAMPage page = loadPage(element);
            if (page != null) {
                ccamDocument.addPage(page);
            }
        }
    }

    /**
     * Loads a CCAMDocument from an element.
     * @param element The XML element with the CCAMDocument data.
     */
    public CCAMDocument loadDocument(Element element) {
        CCAMDocument ccamDocument = null;
        if (element.getName().equals(getTag("DOCUMENT"))) {
            ccamDocument = new CCAMDocument();
            ccamDocument.setLogWriter(logger);
            populate(ccamDocument, element);
        }
        return ccamDocument;
    }

    /**
     * Populates a CCAMPage object.
     * @param ccamPage The CCAMPage object to populate.
     * @param element The XML element containg the data used to populate the CCAMPage.
     */
    public void populate(CCAMPage ccamPage, Element element) {
    // Debug
        if (debug) {
            printDebugMessage("CCAMReportTemplateParser.populate(CCAMPage) - ");
        }
    // Check parameters
        if (ccamPage == null || element == null) {
            return;
        }
    // Check the element tag
        if ((version == VERSION_1) && element.getName().equals(getTag("PAGE"))) {
        // Get and set the page properties
            Attribute attr = null;
        // Get and set the page name
            attr = element.getAttribute("NAME");
            if (attr != null) {
                ccamPage.setName(attr.getValue());
            }
        // Get and set the page color
            attr = element.getAttribute("COLOR");
            if (attr != null) {
    	        ccamPage.setColor(CCAMStringUtils.stringToColor(attr.getValue()));
            }
        // Process all the childs of the element
            Element child = null;
            List children = element.getChildren();
            ListIterator i = children.listIterator();
            while (i.hasNext()) {
                child = (Element) i.next();
            // Get the SIZE element of the page.
                if (child.getName().equals("SIZE")) {
                    try {
                        ccamPage.setHeight(Double.parseDouble(child.getAttributeValue("HEIGHT")));
                    } catch (NumberFormatException | NullPointerException e) {
                        printWarningMessage("Cannot read page height");
                    }
                    try {
                        ccamPage.setWidth(Double.parseDouble(child.getAttributeValue("WIDTH")));
                    } catch (NumberFormatException | NullPointerException e) {
                        printWarningMessage("Cannot read page width");
                    }
                } else if (child.getName().equals(getTag("SECTION"))) {
            // Get the SECTION elements of the page
                    CCAMSection section = loadSection(child);
                    if (section != null) {
                        ccamPage.addSection(section);
                    }
                }
            }
        }
    }

    /**
     * Loads a CCAMPage from an element.
     * @param element The XML element with the CCAMPage data.
     */
    public CCAMPage loadPage(Element element) {
        CCAMPage ccamPage = null;
        if (element.getName().equals(getTag("PAGE"))) {
            ccamPage = new CCAMPage();
            ccamPage.setLogWriter(logger);
            populate(ccamPage, element);
        }
        return ccamPage;
    }

    /**
     * Populates a CCAMSection object.
     * @param ccamSection The CCAMSection object to populate.
     * @param element The XML element containg the data used to populate the CCAMSection.
     */
    public void populate(CCAMSection ccamSection, Element element) {
    // Debug
        if (debug) {
            printDebugMessage("CCAMReportTemplateParser.populate(CCAMSection) - ");
        }
    // Check parameters
        if (ccamSection == null || element == null) {
            return;
        }
    // Check the element tag
        if ((version == VERSION_1) && element.getName().equals(getTag("SECTION"))) {
        // Get and set the section properties; header and footer sections do not flow
            ccamSection.setName(element.getAttributeValue("NAME"));
            // The header and footer sections stay fixed. Every other section flows, one without
            // a NAME too.
            if ("header".equals(ccamSection.getName()) || "footer".equals(ccamSection.getName())) {
                ccamSection.setFlow(false);
            } else {
                ccamSection.setFlow(true);
            }
            // COLOR is passed even when absent. What is stored then depends on stringToColor.
            ccamSection.setColor(CCAMStringUtils.stringToColor(element.getAttributeValue("COLOR")));
        // Process the sub-tags of the SECTION tag
            Element child = null;
            List children = element.getChildren();
            ListIterator i = children.listIterator();
            while (i.hasNext()) {
                child = (Element) i.next();
                String childName = child.getName();
            // Get the height and width of the section.
                if (childName.equals("SIZE")) {
                    try {
                        ccamSection.setHeight(Double.parseDouble(child.getAttributeValue("HEIGHT")));
                    } catch (NumberFormatException | NullPointerException e) {
                        printWarningMessage("Cannot read section height");
                    }
                    try {
                        ccamSection.setWidth(Double.parseDouble(child.getAttributeValue("WIDTH")));
                    } catch (NumberFormatException | NullPointerException e) {
                        printWarningMessage("Cannot read section width");
                    }
                } else if (childName.equals("LOCATION")) {
            // Get the X & Y location of the section.
                    try {
                        ccamSection.setXLocation(Double.parseDouble(child.getAttributeValue("X")));
                    } catch (NumberFormatException | NullPointerException e) {
                        printWarningMessage("Cannot read section x location");
                    }
                    try {
                        ccamSection.setYLocation(Double.parseDouble(child.getAttributeValue("Y")));
                    } catch (NumberFormatException | NullPointerException e) {
                        printWarningMessage("Cannot read section y location");
                    }
                } else if (childName.equals("COLUMN")) {
            // Get the number of columns for detail area
                    try {
                        ccamSection.setColumnNumber(Integer.parseInt(child.getAttributeValue("COUNT")));
                    } catch (NumberFormatException e) {
                        printWarningMessage("Cannot read column number");
                    }
            // The following conditions handle the list of elements contained in a section
                } else if (childName.equals(getTag("IMAGE"))) {
                    CCAMImage image = loadImage(child);
                    if (image != null) {
                        ccamSection.addElement(image);
                    }
                } else if (childName.equals(getTag("CHART"))) {
                    CCAMChart chart = loadChart(child);
                    if (chart != null) {
                        ccamSection.addElement(chart);
                    }
                } else if (childName.equals(getTag("TABLE"))) {
                    CCAMTable table = loadTable(child);
                    if (table != null) {
                        ccamSection.addElement(table);
                    }
                } else if (childName.equals(getTag("TEXT"))) { // Get and add the text
                    CCAMText text = loadText(child);
                    if (text != null) {
                        ccamSection.addElement(text);
                    }
                } else if (childName.equals(getTag("LAYOUT"))) {
                    CCAMLayoutElement layoutElement = loadLayoutElement(child);
                    if (layoutElement != null) {
                        ccamSection.addElement(layoutElement);
                    }
                } else if (childName.equals(getTag("RUNTIME_ELEMENT"))) {
                    CCAMRuntimeElement runtime = loadRuntimeElement(child);
                    if (runtime != null) {
                        ccamSection.addElement(runtime);
                    }
                }
            }
        }
    }

    /**
     * Loads a CCAMSection from an element.
     * @param element The XML element with the CCAMSection data.
     */
    public CCAMSection loadSection(Element element) {
        CCAMSection ccamSection = null;
        if (element.getName().equals(getTag("SECTION"))) {
            ccamSection = new CCAMSection();
            ccamSection.setLogWriter(logger);
            populate(ccamSection, element);
        }
        return ccamSection;
    }

    /**
     * Populates a CCAMText object.
     * @param ccamText The CCAMText object to populate.
     * @param element The XML element containg the data used to populate the CCAMText.
     */
    public void populate(CCAMText ccamText, Element element) {
    // Debug
        if (debug) {
            printDebugMessage("CCAMReportTemplateParser.populate(CCAMText) - ");
        }
    // Check parameters
        if (ccamText == null || element == null) {
            return;
        }
    // Check the element tag
        if ((version == VERSION_1) && element.getName().equals(getTag("TEXT"))) {
        // Get the alignment of the text
            Attribute attr = null;
            attr = element.getAttribute("ALIGNMENT");
            if (attr != null) {
                String sAlignment = attr.getValue();
                // The same mapping is used for tables and images. Matching is case-sensitive.
                if (sAlignment.equals("Left")) {
                    ccamText.setAlignment(CCAMTextStyle.ALIGNMENT_LEFT);
	            } else if (sAlignment.equals("Right")) {
	                ccamText.setAlignment(CCAMTextStyle.ALIGNMENT_RIGHT);
	            } else if (sAlignment.equals("Center")) {
	                ccamText.setAlignment(CCAMTextStyle.ALIGNMENT_CENTER);
	            } else if (sAlignment.equals("Justify")) {
	                ccamText.setAlignment(CCAMTextStyle.ALIGNMENT_JUSTIFY);
                }
            }
        // Go through each TEXT sub-tags and store the found data
            Element child = null;
            List children = element.getChildren();
            String ccamTextData = null;
            String ccamTextVar = null;
            ListIterator i = children.listIterator();
            while (i.hasNext()) {
                child = (Element) i.next();
            // Parse the <STTEXT_STYLE> tags
                if (child.getName().equals("STTEXT_STYLE")) {
                    CCAMTextStyle style = loadTextStyle(child);
                    if (style != null) {
                        ccamText.setTextStyle(style);
                    }
            // Parse the <STTEXT_VARIABLE> tags
                } else if (child.getName().equals("STTEXT_VARIABLE")) {
                    ccamTextVar = child.getAttributeValue("NAME");
            // Parse the <STTEXT_DATA> tags
                } else if (child.getName().equals("STTEXT_DATA")) {
	                ccamTextData = child.getText();
            	}
            }
        // To set the text, there are 4 possible cases to handle.
            if (ccamTextVar == null) {
                ccamText.addText(ccamTextData);
            } else if (ccamTextData != null) {
                ccamText.addText(CCAMStringUtils.replaceWord(ccamTextData, ccamTextVar, "${" +
                        ccamTextVar + "}"));
            } else if (ccamTextVar.equals(CCAMDocument.getCarriageReturnString()) ||
                       ccamTextVar.equals(CCAMDocument.getPageNumberString())) {
                ccamText.addText(ccamTextVar);
            } else {
                ccamText.addText("${" + ccamTextVar + "}");
            }
        }
    }

    /**
     * Loads a CCAMText from an element.
     * @param element The XML element with the CCAMText data.
     */
    public CCAMText loadText(Element element) {
        CCAMText ccamText = null;
        if (element.getName().equals(getTag("TEXT"))) {
            ccamText = new CCAMText();
            ccamText.setLogWriter(logger);
            populate(ccamText, element);
        }
        return ccamText;
    }

    /**
     * Populates a CCAMTextStyle object.
     * @param ccamTextStyle The CCAMTextStyle object to populate.
     * @param element The XML element containg the data used to populate the CCAMTextStyle.
     */
    public void populate(CCAMTextStyle ccamTextStyle, Element element) {
    // Debug
        if (debug) {
            printDebugMessage("CCAMReportTemplateParser.populate(CCAMTextStyle) - ");
        }
    // Check parameters
        if (ccamTextStyle == null || element == null) {
            return;
        }
    // Check the element tag
        if ((version == VERSION_1) && element.getName().equals(getTag("TEXTSTYLE"))) {
            Attribute attr = null;
            attr = element.getAttribute("STYLE");
            if (attr != null) {
                ccamTextStyle.setName(attr.getValue());
            } else {
                // A text style with no STYLE attribute falls back to the DEFAULT_TEXT style name.
                ccamTextStyle.setName("DEFAULT_TEXT");
            }
        }
    }

    /**
     * Loads a CCAMTextStyle from an element.
     * @param element The XML element with the CCAMTextStyle data.
     */
    public CCAMTextStyle loadTextStyle(Element element) {
        CCAMTextStyle ccamTextStyle = null;
        if (element.getName().equals(getTag("TEXTSTYLE"))) {
            ccamTextStyle = new CCAMTextStyle();
            ccamTextStyle.setLogWriter(logger);
            populate(ccamTextStyle, element);
        }
        return ccamTextStyle;
    }

   /**
     * Populates a CCAMTable object.
     * @param ccamTable The CCAMTable object to populate.
     * @param element The XML element containg the data used to populate the CCAMTable.
     */
    public void populate(CCAMTable ccamTable, Element element) {
    // Debug
        if (debug) {
            printDebugMessage("CCAMReportTemplateParser.populate(CCAMTable) - ");
        }
    // Check parameters
        if (ccamTable == null || element == null) {
            return;
        }
    // Check the element tag
        if ((version == VERSION_1) && element.getName().equals(getTag("TABLE"))) {
        // Get the table properties
            Attribute attr = null;
        // Get the table name
            attr = element.getAttribute("NAME");
            if (attr != null) {
                if (debug) {
                    printDebugMessage("CCAMReportTemplateParser.populate(CCAMTable) - name=" + attr.getValue());
                }
            }
        // Get the alignment of the table
            attr = element.getAttribute("ALIGNMENT");
            if (attr != null) {
                String sAlignment = attr.getValue();
                if ( (sAlignment != null) && sAlignment.equals("Left")) {
                    ccamTable.setAlignment(CCAMTextStyle.ALIGNMENT_LEFT);
                } else if ( (sAlignment != null) && sAlignment.equals("Right")) {
                    ccamTable.setAlignment(CCAMTextStyle.ALIGNMENT_RIGHT);
                } else if ( (sAlignment != null) && sAlignment.equals("Center")) {
                    ccamTable.setAlignment(CCAMTextStyle.ALIGNMENT_CENTER);
                } else if ( (sAlignment != null) && sAlignment.equals("Justify")) {
                    ccamTable.setAlignment(CCAMTextStyle.ALIGNMENT_JUSTIFY);
                }
            }
        // Get the table width
            attr = element.getAttribute("WIDTH");
            if (attr != null) {
                try {
                    // A malformed WIDTH is ignored without a warning, and the table keeps its
                    // default width.
                    ccamTable.setWidth(Double.parseDouble(attr.getValue()));
                } catch (NumberFormatException e) {
                }
            }

        // Go through each TABLE sub-tags and store the found data
            Element child = null;
            List children = element.getChildren();
            CCAMTextStyle headerTextStyle = null;
            Color headerColor = null;
            ListIterator i = children.listIterator();
            while (i.hasNext()) {
                child = (Element) i.next();
                if (debug) {
                    printDebugMessage("CCAMReportTemplateParser.populate(CCAMTable) - parsing " + child.getName());
                }
            // Parse the <STTABLE_BODY> tags
                if (child.getName().equals("STTABLE_BODY")) {
                    Element subChild = null;
                    List subChildren = child.getChildren();
                    ListIterator j = subChildren.listIterator();
                // Index of the next alternate text style
                    int index = 1;
                    while (j.hasNext()) {
                        subChild = (Element) j.next();
                    // Parse the <STTABLE_STYLE> tags
                        if (subChild.getName().equals("STTABLE_STYLE")) {
                            // The alternate object comes from the table style set by this call. A
                            // later STTABLE_STYLE resets it, but the index is not reset.
                            ccamTable.setTableStyle(loadTableStyle(subChild));
                    // Parse the <STTEXT_STYLE> tags
                        } else if (subChild.getName().equals("STTEXT_STYLE")) {
                            CCAMTextStyle tStyle = loadTextStyle(subChild);
                        // Add the text style to the alternate object

                            CCAMTableAlternate alternate = ccamTable.getTableStyle().getAlternate();
                            if (alternate != null) {
                                alternate.setTextStyle(tStyle, index);
	                            index++;
	                        } else {
	                            ccamTable.getTableStyle().setTextStyle(tStyle);
	                        }
                        }
                    }
            // Parse the <STTABLE_COLUMN_HEADER> tags
                } else if (child.getName().equals("STTABLE_COLUMN_HEADER")) {
                    // Any STTABLE_COLUMN_HEADER element makes the header visible, even if it has
                    // no sub-tags. It writes into the current table style, so STTABLE_BODY must
                    // already have set that style.
                    ccamTable.setColumnHeaderVisible(true);
                    CCAMTableStyle style = ccamTable.getTableStyle();
                // Get the header style
                    Element subChild = null;
                    subChild = child.getChild("STTABLE_STYLE");
                    if (subChild != null) {
                        Attribute subChildAttr = subChild.getAttribute("COLOR1");
                        if (subChildAttr != null) {
                            style.setHeaderColor(CCAMStringUtils.stringToColor(subChildAttr.getValue()));
                        }
                    }
                // Get the header text style
                    subChild = child.getChild("STTEXT_STYLE");
                    if (subChild != null) {
                        style.setHeaderTextStyle(loadTextStyle(subChild));
                    }
                // Parse the <STDATAVIEW> tags
                } else if (child.getName().equals("STDATAVIEW")) {
                // Get the data view data
                    CCAMDataView dataView = loadDataView(child);
                    // The data view is built from the same element that is scanned below. Each
                    // STYCOLUMN therefore gives both a data column and a display column, in the
                    // same order.
                    ccamTable.setDataSource(dataView);
              // Create a table column for each <STYCOLUMN> sub-tag
                    Element subChild = null;
                    List subChildren = child.getChildren();
                    ListIterator ii = subChildren.listIterator();
                    while (ii.hasNext()) {
                        subChild = (Element) ii.next();
                    // Parse the <STYCOLUMN> tags
                        if (subChild.getName().equals("STYCOLUMN")) {
                        // Create a table column
                            CCAMTableColumn ccamColumn = new CCAMTableColumn();
                            // The column is added before its width is parsed. A bad WIDTH keeps
                            // the column with its default width.
                            ccamTable.addColumn(ccamColumn);
                        // Get the column width
                            Attribute subChildAttr = subChild.getAttribute("WIDTH");
                            if (subChildAttr != null) {
                                try {
                                    double columnWidth = Double.parseDouble(subChildAttr.getValue());
                                    ccamColumn.setWidth(columnWidth);
                                } catch (Exception e) {
                                    printWarningMessage("Cannot read " + subChild.getName() +
                                            " width attribute");
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads a CCAMTable from an element.
     * @param element The XML element with the CCAMTable data.
     */
    public CCAMTable loadTable(Element element) {
        CCAMTable ccamTable = null;
        if (element.getName().equals(getTag("TABLE"))) {
            ccamTable = new CCAMTable();
            ccamTable.setLogWriter(logger);
            populate(ccamTable, element);
        }
        return ccamTable;
    }

    /**
     * Populates a CCAMTableStyle object.
     * @param ccamTableStyle The CCAMTableStyle object to populate.
     * @param element The XML element containg the data used to populate the CCAMTableStyle.
     */
    public void populate(CCAMTableStyle ccamTableStyle, Element element) {
    // Debug
        if (debug) {
            printDebugMessage("CCAMReportTemplateParser.populate(CCAMTableStyle) - ");
        }
    // Check parameters
        if (ccamTableStyle == null || element == null) {
            return;
        }
    // Check the element tag
        if ((version == VERSION_1) && element.getName().equals(getTag("TABLESTYLE"))) {
        // Get the table style properties
            Attribute attr = null;
        // Get the name
             attr = element.getAttribute("STYLE");
             if (attr != null) {
                 ccamTableStyle.setName(attr.getValue());
             }
        // Get alternate property
            CCAMTableAlternate alternate = null;
            attr = element.getAttribute("ALTERNATE");
            // Alternation is set up only for the exact values Row or Column. Any other value means
            // no alternation, and COLOR1 then becomes the plain background.
            if (attr != null) {
                 // Alternate the colors either on rows or on columns
                 if (attr.getValue().equals("Row")) {
                     alternate = new CCAMTableAlternate();
                     alternate.setAlternateOnRow(true);
                     ccamTableStyle.setAlternate(alternate);
	            } else if (attr.getValue().equals("Column")) {
	                alternate = new CCAMTableAlternate();
                    alternate.setAlternateOnRow(false);
	                ccamTableStyle.setAlternate(alternate);
                }
            }
        // Get color1. This color is the first color of the table background.
            attr = element.getAttribute("COLOR1");
            if (attr != null) {
                if (alternate != null) {
            	    alternate.setFillColor(CCAMStringUtils.stringToColor(attr.getValue()), 1);
	            } else {
	                ccamTableStyle.setColor(CCAMStringUtils.stringToColor(attr.getValue()));
	            }
    	    }
        // Get color2. This color is the second color of the table background.
            attr = element.getAttribute("COLOR2");
            // COLOR2 is used only when alternation is on. Otherwise it is ignored.
            if (attr != null) {
                if (alternate != null) {
	           	    alternate.setFillColor(CCAMStringUtils.stringToColor(attr.getValue()), 2);
	            }
            }
        }
    }

    /**
     * Loads a CCAMTableStyle from an element.
     * @param element The XML element with the CCAMTableStyle data.
     */
    public CCAMTableStyle loadTableStyle(Element element) {
        CCAMTableStyle ccamTableStyle = null;
        if (element.getName().equals(getTag("TABLESTYLE"))) {
            ccamTableStyle = new CCAMTableStyle();
            ccamTableStyle.setLogWriter(logger);
            populate(ccamTableStyle, element);
        }
        return ccamTableStyle;
    }

    /**
     * Populates a CCAMLayoutElement object.
     * @param ccamLayoutElement The CCAMLayoutElement object to populate.
     * @param element The XML element containing the data used to populate the CCAMLayoutElement.
     */
    public void populate(CCAMLayoutElement ccamLayoutElement, Element element) {
    // Debug
        if (debug) {
            printDebugMessage("CCAMReportTemplateParser.populate(CCAMLayoutElement) - ");
        }
    // Check parameters
        if (ccamLayoutElement == null || element == null) {
            return;
        }
    // Check the element tag
        if ((version == VERSION_1) && element.getName().equals(getTag("LAYOUT"))) {
            String type = element.getAttributeValue("TYPE");
            // TYPE is compared without regard to case. A missing TYPE sets no type.
            if (type == null) {
                type = "";
            }
            if (type.toUpperCase().equals("PAGEBREAK")) {
                ccamLayoutElement.setType(CCAMLayoutElement.PAGE_BREAK);
            } else if (type.toUpperCase().equals("COLUMNBREAK")) {
                ccamLayoutElement.setType(CCAMLayoutElement.COLUMN_BREAK);
            } else if (type.toUpperCase().equals("LINEBREAK")) {
                ccamLayoutElement.setType(CCAMLayoutElement.LINE_BREAK);
            } else if (type.toUpperCase().equals("PARAGRAPHBREAK")) {
                ccamLayoutElement.setType(CCAMLayoutElement.PARAGRAPH_BREAK);
            }
        }
    }

    /**
     * Loads a CCAMLayoutElement from an element.
     * @param element The XML element with the CCAMLayoutElement data.
     */
    public CCAMLayoutElement loadLayoutElement(Element element) {
        CCAMLayoutElement ccamLayoutElement = null;
        if (element.getName().equals(getTag("LAYOUT"))) {
            ccamLayoutElement = new CCAMLayoutElement();
            ccamLayoutElement.setLogWriter(logger);
            populate(ccamLayoutElement, element);
        }
        return ccamLayoutElement;
    }

    /**
     * Populates a CCAMImage object.
     * @param ccamImage The CCAMImage object to populate.
     * @param element The XML element containg the data used to populate the CCAMImage.
     */
    public void populate(CCAMImage ccamImage, Element element) {
    // Debug
        if (debug) {
            printDebugMessage("CCAMReportTemplateParser.populate(CCAMImage) - ");
        }
    // Check parameters
        if (ccamImage == null || element == null) {
            return;
        }
    // Check the element tag
        if ((version == VERSION_1) && element.getName().equals(getTag("IMAGE"))) {
            Attribute attr = null;

            // Get the width
            try {
                String sWidth = element.getAttributeValue("WIDTH");
                // An empty or absent size is skipped quietly. Only text that is present but not
                // numeric produces a warning, and only when warn is set.
                if (sWidth != null && !sWidth.equals("")) {
                    ccamImage.setWidth(Integer.parseInt(sWidth));
                }
            } catch (NumberFormatException e) {
                if (warn) {
                	printWarningMessage("Cannot read " + element.getName() +
	                                    " width attribute");
	            }
            }
            // Get the height
            try {
                String sHeight = element.getAttributeValue("HEIGHT");
                if (sHeight != null && !sHeight.equals("")) {
                    ccamImage.setHeight(Integer.parseInt(sHeight));
                }
            } catch (NumberFormatException e) {
	            if (warn) {
	    	        printWarningMessage("Cannot read " + element.getName() +
	                                    " height attribute");
	            }
            }
            // Get the path & source. A path not starting with '/', '.' or '$' is taken as a variable name.
            String path = element.getAttributeValue("PATH");
            String source = element.getAttributeValue("SOURCE");
            if( path == null) {
            	ccamImage.setSource( source );
            }
            else {
	            // A path that is empty, absolute, relative or already a variable is joined to
	            // SOURCE with one slash. For example, "./img" and "a.png" give "./img/a.png". Any
	            // other path is treated as a variable name: "IMGDIR" gives "${IMGDIR}/a.png". An
	            // empty path gives "/a.png".
	            if( ((path.equals("")) || (path.charAt(0) == '/') || (path.charAt(0) == '.') || (path.charAt(0) == '$')))
	            {
	            	if( path.endsWith("/"))
	            		ccamImage.setSource( path+source );
	            	else
	                    ccamImage.setSource(path + "/" + source);
	            }
	            else {
	            	ccamImage.setSource( "${"+path+"}/"+ source )  ;
	            }
	        }
            // Get the Position property
            attr = element.getAttribute("POSITION");
            if (attr != null) {
                String position = attr.getValue();
                if (position.equals("Floating")) {
	                ccamImage.setPositioning(CCAMImage.FLOATING_IMAGE);
	            } else if (position.equals("Pasted")) {
	            	ccamImage.setPositioning(CCAMImage.PASTED_IMAGE);
	            }
            }
            // Get the alignement.
            attr = element.getAttribute("ALIGNMENT");
            if (attr != null) {
                String sAlignment = attr.getValue();
                if (sAlignment.equals("Center")) {
	                ccamImage.setAlignment(CCAMTextStyle.ALIGNMENT_CENTER);
	            } else if (sAlignment.equals("Left")) {
	                ccamImage.setAlignment(CCAMTextStyle.ALIGNMENT_LEFT);
                } else if (sAlignment.equals("Right")) {
	                ccamImage.setAlignment(CCAMTextStyle.ALIGNMENT_RIGHT);
	            } else if (sAlignment.equals("Justify")) {
	                ccamImage.setAlignment(CCAMTextStyle.ALIGNMENT_JUSTIFY);
	            }
            }
            // Get the X origin
            attr = element.getAttribute("XORIGIN");
            if (attr != null) {
                try {
                    // A malformed origin is ignored without a warning.
                    ccamImage.setXOrigin(Double.parseDouble(attr.getValue()));
                } catch (NumberFormatException e) {
                }
            }
            // Get the Y origin
            attr = element.getAttribute("YORIGIN");
            if (attr != null) {
                try {
                    ccamImage.setYOrigin(Double.parseDouble(attr.getValue()));
                } catch (NumberFormatException e) {
                }
            }
        }
    }

    /**
     * Loads a CCAMImage from an element.
     * @param element The XML element with the CCAMImage data.
     */
    public CCAMImage loadImage(Element element) {
        CCAMImage ccamImage = null;
        if (element.getName().equals(getTag("IMAGE"))) {
            ccamImage = new CCAMImage();
            ccamImage.setLogWriter(logger);
            populate(ccamImage, element);
        }
        return ccamImage;
    }

    /**
     * Populates a CCAMChart object.
     * @param ccamChart The CCAMChart object to populate.
     * @param element The XML element containg the data used to populate the CCAMChart.
     */
    public void populate(CCAMChart ccamChart, Element element) {
    // Debug
        if (debug) {
            printDebugMessage("CCAMReportTemplateParser.populate(CCAMChart) - ");
        }
    // Check parameters
        if (ccamChart == null || element == null) {
            return;
        }
    // Check the element tag
        if ((version == VERSION_1) && element.getName().equals(getTag("CHART"))) {
        // Get and set the chart size
            try {
                // An absent or malformed size is reported as a warning, and the chart keeps its
                // default.
                float f = Float.parseFloat(element.getAttributeValue("WIDTH"));
                ccamChart.setfWidth(f);
            } catch (Exception e) {
                printWarningMessage("Cannot read " + element.getName() + " width attribute");
            }
            try {
                float f = Float.parseFloat(element.getAttributeValue("HEIGHT"));
                ccamChart.setfHeight(f);
            } catch (Exception e) {
                printWarningMessage("Cannot read " + element.getName() + " height attribute");
            }
        // Process the <CHART>'s sub-tags
            Element child = null;
            List children = element.getChildren();
            // Y axes are numbered by the order they appear, starting from 0. Renderers under the
            // second Y axis are put in axis group 1. Renderers under any later axis keep the
            // default group.
            int yAxisNb = 0;
            ListIterator i = children.listIterator();
            while (i.hasNext()) {
                child = (Element) i.next();
                String childName = child.getName();
                if (debug) {
                    printDebugMessage("CCAMReportTemplateParser.populate(CCAMChart) - parsing " + childName);
                }
            // Chart header
                if (childName.equals("STCHART_HEADER")) {
                    ccamChart.setHeader(child.getTextTrim());
            // Chart footer
                } else if (childName.equals("STCHART_FOOTER")) {
                    ccamChart.setFooter(child.getTextTrim());
            // Chart X axis
                } else if (childName.equals("STCHART_XAXIS")) {
                    CCAMChartAxis axis = new CCAMChartAxis();
                    axis.setTitle(child.getAttributeValue("TITLE"));
                    ccamChart.setXAxis(axis);
            // Chart Y axis
                } else if (childName.equals("STCHART_YAXIS")) {
                    CCAMChartAxis axis = new CCAMChartAxis();
                    axis.setTitle(child.getAttributeValue("TITLE"));
                    // A Y axis is set even when it has no sub-tags. The axis counter still goes up
                    // for it.
                    ccamChart.setYAxis(yAxisNb, axis);
            // For each Y axis, get the data view, style and axis properties
                // Process the <STDATAVIEW> and <STCHART_STYLE> sub-tags
                    Element subChild = null;
                    List subChildren = child.getChildren();
                    CCAMChartDataRenderer cds = null;
                    ListIterator j = subChildren.listIterator();
                    while (j.hasNext()) {
                        subChild = (Element) j.next();
                        String subChildName = subChild.getName();
                    // <DataView>
                        if (subChildName.equals("STDATAVIEW")) {
                            CCAMDataView dataView = loadDataView(subChild);
                            if (dataView != null) {
                                // A style that comes before any STDATAVIEW is skipped. A style
                                // applies to the renderer of the most recent data view on this
                                // axis.
                                cds = new CCAMChartDataRenderer(dataView);
                                ccamChart.addDataRenderer(cds);
                            // Set the axis group property
                                if (yAxisNb == 1) {
                                    cds.setYAxisGroup(CCAMChartAxis.SECONDARY);
                                }
                            }
                    // <STCHART_STYLE>
                        } else if (subChildName.equals("STCHART_STYLE") && (cds != null)) {
                            String chartType = subChild.getAttributeValue("TYPE");
                            if (chartType == null) {
                                cds.setChartType(CCAMChart.BAR);
                            } else {
                                // Type names are compared without regard to case. A missing or
                                // unknown type falls back to BAR.
                                if (chartType.toUpperCase().equals("BAR")) {
                                    cds.setChartType(CCAMChart.BAR);
                                } else if (chartType.toUpperCase().equals("BAR3D")) {
                                    cds.setChartType(CCAMChart.BAR3D);
                                } else if (chartType.toUpperCase().equals("PIE")) {
                                    cds.setChartType(CCAMChart.PIE);
                                } else if (chartType.toUpperCase().equals("PIE3D")) {
                                    cds.setChartType(CCAMChart.PIE3D);
                                } else if (chartType.toUpperCase().equals("LINE")) {
                                    cds.setChartType(CCAMChart.LINE);
                                } else if (chartType.toUpperCase().equals("AREA")) {
                                    cds.setChartType(CCAMChart.AREA);
                                } else if (chartType.toUpperCase().equals("STACKINGBAR")) {
                                    cds.setChartType(CCAMChart.STACKED_BAR);
                                } else if (chartType.toUpperCase().equals("STACKINGBAR3D")) {
                                    cds.setChartType(CCAMChart.STACKED_BAR3D);
                                } else if (chartType.toUpperCase().equals("SCATTER")) {
                                    cds.setChartType(CCAMChart.SCATTER);
                                } else if (chartType.toUpperCase().equals("HILO")) {
                                    cds.setChartType(CCAMChart.HILO);
                                } else if (chartType.toUpperCase().equals("HILO_OPEN_CLOSE")) {
                                    cds.setChartType(CCAMChart.HILO_OPEN_CLOSE);
                                } else if (chartType.toUpperCase().equals("CANDLE")) {
                                    cds.setChartType(CCAMChart.CANDLE);
                                } else {
                                    cds.setChartType(CCAMChart.BAR);
                                }
                            }
                        // <INV>
                            String inversion = subChild.getAttributeValue("INV");
                            // Only "yes", in any case, inverts the renderer. Any other value
                            // leaves it as it is.
                            if ((inversion != null) &&
                                (inversion.toUpperCase().equals("YES"))) {
                                cds.setInverted(true);
                            }

                            // Load the plot style from the same tag.
                            CCAMChartPlotStyle plotStyle = loadChartPlotStyle(subChild);
                            if (plotStyle!=null)
	                            cds.addPlotStyle(plotStyle) ;
                        }
                    }
                    yAxisNb++;
            // Legend
                } else if (childName.equals("STCHART_LEGEND")) {
                    CCAMChartLegend legend = new CCAMChartLegend();
                    String orientation = child.getAttributeValue("ORIENTATION");
                    if ((orientation != null) &&
                        (orientation.toUpperCase().equals("HORIZONTAL"))) {
                        // Only HORIZONTAL sets the orientation. Otherwise the legend keeps its
                        // default.
                        legend.setOrientation(CCAMChartLegend.HORIZONTAL);
                    }
                    String position = child.getAttributeValue("ANCHOR");
                    // The ANCHOR names are compared without regard to case.
                    if ((position != null) && (position.toUpperCase().equals("NORTH"))) {
                        legend.setPosition(CCAMChartLegend.NORTH);
                    } else if ((position != null) && (position.toUpperCase().equals("SOUTH"))) {
                        legend.setPosition(CCAMChartLegend.SOUTH);
                    } else if ((position != null) && (position.toUpperCase().equals("EAST"))) {
                        legend.setPosition(CCAMChartLegend.EAST);
                    } else if ((position != null) && (position.toUpperCase().equals("WEST"))) {
                        legend.setPosition(CCAMChartLegend.WEST);
                    }
                    Color color = CCAMStringUtils.stringToColor(child.getAttributeValue("BACKGROUNDCOLOR"));
                    // Colors are applied only when stringToColor gives a non-null value.
                    if (color != null) {
                        legend.setBackgroundColor(color);
                    }
                    color = CCAMStringUtils.stringToColor(child.getAttributeValue("FOREGROUNDCOLOR"));
                    if (color != null) {
                        legend.setForegroundColor(color);
                    }
                    ccamChart.setLegend(legend);
            // Labels
	            } else if (childName.equals("STCHART_LABELS")) {
                    ccamChart.setLabelsVisible(true);
                }
            }
        }
    }

    /**
     * Loads a CCAMChart from an element.
     * @param element The XML element with the CCAMChart data.
     */
    public CCAMChart loadChart(Element element) {
        CCAMChart ccamChart = null;
        if (element.getName().equals(getTag("CHART"))) {
            ccamChart = new CCAMChart();
            ccamChart.setLogWriter(logger);
            populate(ccamChart, element);
        }
        return ccamChart;
    }

    /**
     * Fills a chart plot style from an STCHART_STYLE element. Only the FILLCOLOR attribute is
     * read. Null arguments, a version other than VERSION_1, or another tag name leave the style
     * unchanged.
     */
    public void populate(CCAMChartPlotStyle ccamChartPlotStyle, Element element)
    {
    // Debug
        if (debug) {
            printDebugMessage("CCAMReportTemplateParser.populate(CCAMChartPlotStyle) - ");
        }
    // Check parameters
        if (ccamChartPlotStyle == null || element == null) {
            return;
        }
    // Check the element tag
        if ((version == VERSION_1) &&
            element.getName().equals(getTag("PLOTSTYLE"))) {
            ccamChartPlotStyle.setFillColor(CCAMStringUtils.stringToColor(element.getAttributeValue("FILLCOLOR")));
        }
    }

    /**
     * Returns null unless the element name matches the PLOTSTYLE tag. The chart parser passes the
     * same STCHART_STYLE element it reads the chart type from, so type and fill color come from
     * one tag.
     */
    public CCAMChartPlotStyle loadChartPlotStyle(Element element)
    {
        CCAMChartPlotStyle ccamChartPlotStyle = null;
        if (element.getName().equals(getTag("PLOTSTYLE"))) {
            ccamChartPlotStyle = new CCAMChartPlotStyle();
            ccamChartPlotStyle.setLogWriter(logger);
            populate(ccamChartPlotStyle, element);
        }
        return ccamChartPlotStyle;
    }

    /**
     * Populates a CCAMRuntimeElement object.
     * @param ccamRuntimeElement The CCAMRuntimeElement object to populate.
     * @param element The XML element containing the data used to populate the CCAMRuntimeElement.
     */
    public void populate(CCAMRuntimeElement ccamRuntimeElement, Element element) {
    // Debug
        if (debug) {
            printDebugMessage("CCAMReportTemplateParser.populate(CCAMRuntimeElement) - ");
        }
    // Check parameters
        if (ccamRuntimeElement == null || element == null) {
            return;
        }
    // Check the element tag
        if ((version == VERSION_1) && element.getName().equals(getTag("RUNTIME_ELEMENT"))) {
            Attribute attr = null;
            attr = element.getAttribute("ID");
            if (attr != null) {
                ccamRuntimeElement.setId(attr.getValue());
            }
        }
    }

    /**
     * Loads a CCAMRuntimeElement from an element.
     * @param element The XML element with the CCAMRuntimeElement data.
     */
    public CCAMRuntimeElement loadRuntimeElement(Element element) {
        CCAMRuntimeElement ccamRuntimeElement = null;
        if (element.getName().equals(getTag("RUNTIME_ELEMENT"))) {
            ccamRuntimeElement = new CCAMRuntimeElement();
            ccamRuntimeElement.setLogWriter(logger);
            populate(ccamRuntimeElement, element);
        }
        return ccamRuntimeElement;
    }

    /**
     * Sets the version of the parser.
     */
    public void setVersion(int newVersion) {
        version = newVersion;
    }

    /**
     * Returns the parser version.
     */
    public int getVersion() {
        return version;
    }

    /**
     * Returns the tag name corresponding to the object
     */
    public String getTag(String tagName) {
        // Resolves the tag against the version currently set on this parser. Every populate and
        // load method depends on this lookup, so changing the version changes which element names
        // are recognised.
        return getTag(tagName, version);
    }

    /** Returns the tag name corresponding to the object
     * matching the specified template version.
     */
    public static String getTag(String tagName, int tagVersion) {
        // Returns null when tagName is null or when no entry exists for that name and version.
        // Callers compare element names with equals on the element side, so a null tag never
        // matches and the element is skipped.
        String tag = null;
        if (tagName != null) {
            // The lookup key is the name, then "_TAG_", then the version. For example, "SECTION"
            // with version 1 gives "SECTION_TAG_1", which maps to "FRAME".
            StringBuffer key = new StringBuffer(tagName);
            key.append("_TAG_").append(tagVersion);
            tag = (String) tagsList.get(key.toString());
        }
        return tag;
    }
}

package com.st.ccam.framework.report.klg_implementation;

import com.klg.jclass.chart.JCChart;
import com.klg.jclass.page.EndOfFrameException;
import com.klg.jclass.page.JCDocument;
import com.klg.jclass.page.JCFlow;
import com.klg.jclass.page.JCFrame;
import com.klg.jclass.page.JCPage;
import com.klg.jclass.page.JCPageTable;
import com.klg.jclass.page.JCPrinter;
import com.klg.jclass.page.JCTextStyle;
import com.klg.jclass.page.JCUnit;
import com.klg.jclass.page.TextMacro;
import com.klg.jclass.page.adobe.pdf.JCPDFPrinter;
import com.klg.jclass.page.html.JCHTMLPrinter;
import com.st.ccam.framework.report.CCAMDocument;
import com.st.ccam.framework.report.CCAMReport;
import com.st.ccam.framework.report.CCAMReportObject;
import com.st.ccam.framework.report.CCAMRuntimeElement;
import com.st.ccam.framework.report.chart.CCAMChart;
import com.st.ccam.framework.report.image.CCAMImage;
import com.st.ccam.framework.report.layout.CCAMLayoutElement;
import com.st.ccam.framework.report.layout.CCAMPage;
import com.st.ccam.framework.report.layout.CCAMSection;
import com.st.ccam.framework.report.table.CCAMTable;
import com.st.ccam.framework.report.text.CCAMText;
import com.st.ccam.framework.report.text.CCAMTextStyle;
import com.st.ccam.framework.string.CCAMStringUtils;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;

public class KlgDocumentImpl extends CCAMReportObject	{
	
	// The print stream
	
	private OutputStream printStream = null;
	
	// The default measure unit
	private JCUnit jcUnit = JCUnit.CM;
	
	// The CCAM document
	private CCAMDocument ccamDoc = null;
	
	// The KlGroup doc
	private JCDocument klDoc = null;
	
	// The tag recognized for the page number
	private String pageNumberString = "PAGE_NUMBER";
		
	// The default Jclass styles
	private JCTextStyle	defaultTextStyle = null;
	
	// The Jclass flow
	private JCFlow	flow = null;
	
	// The carriage return char
	private char carriageReturnChar = '\n';
	
	// The carriage return String
	private String carriageReturnString = "BR";
	
	// The runtime data hashmap <id,value>
	private HashMap	reportVariables = null;
	
	// The table implementation
	private KlgTableImpl			klgTableImpl		= null;
	
	// The text style implementation
	private KlgTextStyleImpl		klgTextStyleImpl	= null;
	
	// The chart implementation
	private KlgChartImpl			klgChartImpl		= null;
	
	// The class list available
	private static final String classList[] = { "com.st.ccam.framework.report.layout.CCAMSection",
												"com.st.ccam.framework.report.layout.CCAMLayoutElement",
												"com.st.ccam.framework.report.text.CCAMText",
												"com.st.ccam.framework.report.chart.CCAMChart",
												"com.st.ccam.framework.report.table.CCAMTable",
												"com.st.ccam.framework.report.image.CCAMImage",
												"com.st.ccam.framework.report.CCAMRuntimeElement" };
	
	/**
	* KlgDocumentImpl constructor
	* @param hash the runtime data hashmap <id,value>
	*/		
	public KlgDocumentImpl (HashMap hash)	{
		super();
		this.reportVariables = hash;
	}
	
	/**
	* KlgDocumentImpl constructor
	* @param doc    The document to be printed
	* @param hash the runtime data hashmap <id,value>
	*/		
	public KlgDocumentImpl (CCAMDocument doc, HashMap hash)	{
		super();
		this.ccamDoc = doc;
		this.reportVariables = hash;
	}
	
	/**
	* Prints a document
	*/
	public void print (){
		JCPrinter	printer = null;
		
		// The tag and line-break markers are re-read from CCAMDocument on each print call,
		// replacing the field defaults.
		pageNumberString = CCAMDocument.getPageNumberString();
		carriageReturnString = CCAMDocument.getCarriageReturnString();

		if ( debug ) printDebugMessage ( "KlgDocumentImpl.print() - starting..." );
		
		if ( ccamDoc == null ) {
			printErrorMessage ( "Cannot build document (null)" );
			return;
		}
		
		// A stream supplied by the document takes precedence; the default file name plus an
		// extension is used only when it is null.
		printStream = ccamDoc.getPrintStream();

		// Create a printer for the desired format
		if ( ccamDoc.getFormat() == CCAMReport.PDF ) {
			if ( printStream == null ) {
				try{
					printStream = new BufferedOutputStream ( new FileOutputStream(CCAMDocument.getDefaultFileName() + ".pdf" ));
				}
				catch (Exception e)	{
					printErrorMessage ("Cannot create document output file, it can be busy");
					return;
				}
			}		
				
			printer =  new JCPDFPrinter( printStream );			
		}
		else
			if ( ccamDoc.getFormat() == CCAMReport.HTML ) {
				if ( printStream == null ) {
					try{
						printStream = new BufferedOutputStream ( new FileOutputStream(CCAMDocument.getDefaultFileName() + ".html" ));		
					}
					catch (Exception e)	{
						printErrorMessage ("Cannot create document output file, it can be busy");
						return;
					}  
				}

				printer =  new JCHTMLPrinter( printStream );
			}
		
		// Any format code other than PDF or HTML leaves the printer null and prints nothing.
		if ( printer == null )	{
			printErrorMessage ( "Cannot create a document printer" );
			return;					
		}
		
		// Get the KLGroup document from our document
		klDoc = getKLImplementation ( ccamDoc, printer );
		
		// Print our document
		printDocument ( );

		// Output the elements to the stream
		flush (printStream);

	}
	
	/**
	* Prints the CCAM document
	*/
	private void printDocument()	{
		if ( debug )	printDebugMessage ( "KlgDocumentImpl.printDocument() - " );

		List CCAMPageList = ccamDoc.getPages();	

		// Print the sections without flow
		for ( int i = 0; i < CCAMPageList.size(); i++ ) {
			CCAMPage    ccamPage    = (CCAMPage) CCAMPageList.get( i );
			List		CCAMSectionList = ccamPage.getSections();

			
			for ( int j = 0; j < CCAMSectionList.size(); j++ ) {
				CCAMSection	ccamSection	= (CCAMSection)CCAMSectionList.get( j );
								
				if ( ccamSection != null )	{
					// Print the non flow sections
					if ( ! ccamSection.getFlow())	printStaticSection ( ccamSection );
				}	
			}
		}
	
		// Pages after the first open a new flow section, so each CCAMPage's flow content starts on
		// its own template page instead of running on from the previous page.
		boolean first = true;
		
		// Print the pages with flow
		for ( int i = 0; i < CCAMPageList.size(); i++ ) {
			CCAMPage	ccamPage	= (CCAMPage) CCAMPageList.get( i );		

			// Insert a new section in the flow, except for the first page
			if (!first)	{
				if ( flow == null ) createFlow ();
				flow.newSection();
			}
			
			printPage ( ccamPage );
			
			first = false;
		}
	}
	
	/**
	* Prints the flow sections of a CCAMPage
	* @param ccamPage    The page to be printed
	*/
	private void printPage ( CCAMPage ccamPage )	{
		boolean	first = true; 
		
		if ( debug )	printDebugMessage ( "KlgDocumentImpl.printPage() - page name = " + ccamPage.getName() );
				
		List CCAMSectionList = ccamPage.getSections ();

		for ( int i = 0; i < CCAMSectionList.size(); i++ ) {
			CCAMSection	ccamSection	= (CCAMSection) CCAMSectionList.get( i ); 
			
			// Print the first flow section
			if ( first && ccamSection.getFlow()) {
				printSection ( ccamSection );
				first = false;
			}
			else // Print the rest of the sections flow
				if ( ! first && ccamSection.getFlow())	{
					if ( flow == null ) createFlow ();
					flow.newFrame();
					printSection ( ccamSection );
					first = false;
				}
		}
				
	}

	/**
	* Prints a flow section
	* @param section    The section to be printed
	*/
	private void printSection ( CCAMSection section )	{
		List	elementsList = null;
		
		if ( debug )	printDebugMessage ( "KlgDocumentImpl.printSection() - section name = " + section.getName() );
		
		// Print a section with flow
		if ( section.getFlow() ) {
			// Get the elements of the section
			elementsList = section.getElements();

			for ( int i = 0; i < elementsList.size(); i++ ) {
				Object element = elementsList.get( i );
				String className = element.getClass().getName();

				// The cases come from the position in classList plus one, so the order of
				// classList must match these case numbers. Matching is on the exact class name, so
				// subclasses match no case and are ignored.
				switch ( CCAMStringUtils.findKeyword ( className, classList )) {
					case 1:																			// It is a layout element
						CCAMLayoutElement	layoutElement = (CCAMLayoutElement) element;
						switch ( layoutElement.getType() ) {
							case CCAMLayoutElement.PAGE_BREAK :
								insertPageBreak (); 
								break;
							case CCAMLayoutElement.COLUMN_BREAK :
								insertColumnBreak ();
								break;
							case CCAMLayoutElement.LINE_BREAK:
								insertLineBreak ();
								break;
							case CCAMLayoutElement.PARAGRAPH_BREAK:
								insertParagraphBreak ();
								break;
						}
						break;

					case 2:	// It is text
						CCAMText text = (CCAMText) element;
						
						// Replace the variables with the values
						text.substituteVariables ( reportVariables );										
						
						// If the text is not null, just print it 		
						if ( text != null && text.getText() != null ) {
							 printText ( text );
						}
						break;

					case 3:		// It is a chart
                        CCAMChart chart = (CCAMChart) element;
                        if ( chart != null ) {
							// Replace the variables with the values	                        
							chart.substituteVariables ( reportVariables );
							printChart ( chart );							
                        }
						break;
						
					case 4:	// It is a table
						CCAMTable table = (CCAMTable) element;
						if ( table != null	)	{
							// Replace the variables with the values
							table.substituteVariables ( reportVariables );														
							printTable ( table );
						}						
						break;
						
					case 5:	// It is an image
						CCAMImage	image = (CCAMImage) element;
						if ( image != null	)	{
							// Replace the variables with the values
							image.substituteVariables ( reportVariables );														
							printImage ( image );														
						}
						break;
						
					case 6:	// It is a runtime element              		
						CCAMRuntimeElement		runtime = (CCAMRuntimeElement) element;
						if ( runtime != null )	{
							// A runtime element is replaced by the object stored in
							// reportVariables under its id. Only text, chart, table and image
							// values are printed; a missing value or any other type prints
							// nothing.
							Object	obj	= reportVariables.get ( runtime.getId() );
							
							// If the runtime variable exists, be aware of all the kind of objects available
							if ( obj != null )	{
								String	objClass = obj.getClass().getName(); 
								
								// Get the type of the variable and print it
								switch ( CCAMStringUtils.findKeyword ( objClass, classList )) {	
									case 2: // It is text
									    CCAMText runtimeText = (CCAMText) obj;
									    runtimeText.substituteVariables(reportVariables);
									    if ( runtimeText != null && runtimeText.getText() != null ) {
									        printText ( runtimeText );
									    }
									    break;
									case 3: // It is a chart
									    CCAMChart runtimeChart = (CCAMChart) obj;
									    if ( runtimeChart != null ) {
									    	// Replace the variables with the values
									        runtimeChart.substituteVariables(reportVariables);									        
									        printChart ( runtimeChart );									        
									    }
										break;
										
									case 4: // It is a table
										CCAMTable runTimeTable = (CCAMTable) obj;
										if ( runTimeTable != null	)	{
											// Replace the variables with the values
											runTimeTable.substituteVariables ( reportVariables );																					
											printTable ( runTimeTable );																					
										}
										break;
										
									case 5: // It is an image
										CCAMImage runtimeImage = (CCAMImage) obj;
										if ( runtimeImage != null	)	{
											// Replace the variables with the values
											runtimeImage.substituteVariables ( reportVariables );																					
											printImage ( runtimeImage );																					
										}									    
									    break;
								}
							}
						}
						break;							
				}

			}
		}
	}
	
	/**
	* Prints a non-flow section
	* @param section    The section to be printed
	*/
	private void printStaticSection ( CCAMSection section )	{
		List	elementsList = null;
		
		if ( debug )	printDebugMessage ( "KlgDocumentImpl.printStaticSection() - section name = " + section.getName() );
			
		// Non-flow section
		if ( ! section.getFlow() ) {
			// Get the elements of the section
			elementsList = section.getElements();
			
			// Get the frame for the section
			JCFrame frame = getFrame ( section.getName() );
			
			if ( frame == null ) {
				printWarningMessage ( "Cannot print static Section: frame is null");
				return;
			}

			for ( int i = 0; i < elementsList.size(); i++ ) {
				Object element = elementsList.get( i );
				String className = element.getClass().getName();

				switch ( CCAMStringUtils.findKeyword ( className, classList )) {
					case 1:																			// It is a layout element
						CCAMLayoutElement	layoutElement = (CCAMLayoutElement) element;
						switch ( layoutElement.getType() ) {
							// A page break inside a static section still moves the flow to a new
							// page, not the frame.
							case CCAMLayoutElement.PAGE_BREAK :
								insertPageBreak (); 
								break;
							case CCAMLayoutElement.COLUMN_BREAK :
								insertColumnBreak (frame);
								break;
							case CCAMLayoutElement.LINE_BREAK:
								insertLineBreak (frame);
								break;
							case CCAMLayoutElement.PARAGRAPH_BREAK:
								insertParagraphBreak (frame);
								break;
						}
						break;

					case 2:	// It is text
						CCAMText text = (CCAMText)element;
						// Replace the variables with the values
						text.substituteVariables ( reportVariables );										
														
						// If the text is not null, just print it
						if ( text != null && text.getText() != null ) {
							 printText ( frame, text );
						}
						break;
						
					case 3:	// It is a chart
                       CCAMChart chart = (CCAMChart)element;
                       if ( chart != null ) {
							// Replace the variables with the values	                        
							chart.substituteVariables ( reportVariables );							
							printChart ( frame,chart );
                       }
						break;
						
					case 4:	// It is a table
						CCAMTable table = (CCAMTable) element;
						if ( table != null	)	{
							// Replace the variables with the values
							table.substituteVariables ( reportVariables );														
							printTable (frame, table);
						}						
						break;
						
					case 5:	// It is an image
						CCAMImage	image = (CCAMImage) element;
						if ( image != null	)	{
							// Replace the variables with the values
							image.substituteVariables ( reportVariables );														
							printImage (frame, image);														
						}
						break;
					case 6:												// It is a runtime element              		
						CCAMRuntimeElement		runtime = (CCAMRuntimeElement) element;
						if ( runtime != null )	{
							Object	obj	= reportVariables.get ( runtime.getId() );
							
							// If the runtime variable exists, be aware of all the kind of objects available
							if ( obj != null )	{
								String	objClass = obj.getClass().getName(); 
								
								switch ( CCAMStringUtils.findKeyword ( objClass, classList )) {
									case 2: // It is text
									    CCAMText runTimeText = (CCAMText) obj;
									    runTimeText.substituteVariables(reportVariables);
									    if ( runTimeText != null && runTimeText.getText() != null ) {
									        printText ( frame, runTimeText );
									    }
									    break;
									case 3: // It is a chart
										CCAMChart runTimeChart = (CCAMChart) obj;
										if ( runTimeChart != null	)	{
											// Replace the variables with the values
											runTimeChart.substituteVariables ( reportVariables );																					
											printChart ( frame, runTimeChart );
										}
										break;
										
									case 4: // It is a table
										CCAMTable runTimeTable = (CCAMTable) obj;
										if ( runTimeTable != null	)	{
											// Replace the variables with the values
											runTimeTable.substituteVariables ( reportVariables );																					
											printTable ( frame, runTimeTable );																					
										}
										break;
								
									case 5: // It is an image	
										CCAMImage runTimeImage = (CCAMImage) obj;
										if ( runTimeImage != null	)	{
											// Replace the variables with the values
											runTimeImage.substituteVariables ( reportVariables );																					
											printImage (frame, runTimeImage);																					
										}									    
									    break;
								}
							}
						}
						break;					
				}
			}
		}
	}
	
	/**
	* Flush the data out to the stream
	* @param printStream    The stream to receive the printing order
	*/
	private void flush ( OutputStream printStream ) {
		if ( debug ) printDebugMessage ( "KlgDocumentImpl.flush()" );
		
		try	{
			// A flow is created here even when nothing used it, so klDoc.print() always has a flow
			// attached. If getKLImplementation returned null, klDoc is null and the catch below
			// only logs the failure.
			if (flow == null) flow = new JCFlow( klDoc );
			
			// Generate the document
			klDoc.print();

			// The stream is closed after printing, whether it was supplied by the document or
			// opened here, so this object cannot be used to print a second time to the same
			// stream.
			printStream.close();
		}
		catch ( Exception	e )	{
			printWarningMessage( "Exception while flushing document "+ e.getMessage());
			e.printStackTrace();
		}		
	}
	
	/**
	* Insert text into a specific frame
	* @param frame The frame to receive the printing order
	* @param ccamText The text to be printed
	*/
	private void printText ( JCFrame frame, CCAMText ccamText ) {
		String		text = null;
		
		if ( debug ) printDebugMessage ( "KlgDocumentImpl.printText(CCAMText) - with frame" );
		
 		JCTextStyle jctextStyle = getKlgTextStyleImpl().getKLImplementation ( ccamText.getTextStyle(), ccamText.getAlignment() );

		// Get the text representation
		text = ccamText.getText();
				
		// If the text is null, just return
		if ( text == null ) return;
				
		int start = 0;
		int end = 0;
		
		try	{
			// The text is split on carriageReturnString; each piece before a marker is printed and
			// followed by a new line, and whatever remains after the last marker is printed
			// without one. For "A BR B" with the marker "BR", "A " is printed, then a new line,
			// then " B".
			while ( end != -1 ) {
				end = text.indexOf(	carriageReturnString ) ;
				if ( end !=	-1 ) {
					// start is never changed from 0, so each line is taken from the start of the
					// remaining text, which is cut down after every marker.
					String line	= text.substring ( start, end);

					// Get the rest of the text
					text = text.substring( end + carriageReturnString.length() );

					// If we have the BR tag, insert a new line
					// Verify if we have the PAGE_NUMBER tag					
					int	pageNumberIndex = line.indexOf( pageNumberString );
					
					if ( pageNumberIndex != -1 ) {
						// Extract the tag
						String	before = line.substring( 0, pageNumberIndex );
						String	after = line.substring( pageNumberIndex  + pageNumberString.length(), line.length() );
						
						frame.print( jctextStyle, before );
						frame.print( jctextStyle, TextMacro.PAGE_NUMBER );
						frame.print( jctextStyle, after );						
					}
					else						
						frame.print ( jctextStyle, line );																										

					// Insert a new line
					frame.newLine ( jctextStyle );
				}
				else	{	
					// Verify if we have the PAGE_NUMBER tag					
					int	pageNumberIndex = text.indexOf( pageNumberString );
					
					if ( pageNumberIndex != -1 ) {
						// Extract the tag
						String	before = text.substring( 0, pageNumberIndex );
						String	after = text.substring( pageNumberIndex  + pageNumberString.length(), text.length() );
						
						frame.print( jctextStyle, before );
						frame.print( jctextStyle, TextMacro.PAGE_NUMBER );
						frame.print( jctextStyle, after );						
					}							
					else						
						frame.print ( jctextStyle, text );										
				}
			}
		}
		catch ( EndOfFrameException e ) {
			printWarningMessage( "End of frame = "+ e );
		}
		catch ( Exception e ) {
			printWarningMessage( "Exception while printing text to the frame "+ e );
			e.printStackTrace();
		}
	}
	
	/**
	* Insert text into the current flow
	* @param ccamText The text to be printed
	*/
	private void printText ( CCAMText ccamText )	{
		String		text = null;
		
		if (debug) printDebugMessage ( "KlgDocumentImpl.printText(CCAMText) - no frame" );
		
		// The flow is created lazily on the first flow output, so every flow printing and break
		// method checks for it first.
		if ( flow == null ) createFlow();
	
		// Convert the text specification 
		JCTextStyle jctextStyle = getKlgTextStyleImpl().getKLImplementation ( ccamText.getTextStyle(), ccamText.getAlignment() );
				
		flow.setCurrentTextStyle(jctextStyle);

		// Replace the data into the text
		ccamText.substituteVariables ( reportVariables );										
			
		// Get the text representation
		text = ccamText.getText();
			
		if ( text == null ) return;

		int start = 0;
		int end = 0;

		try	{
			while ( end !=	-1 ) {
				end = text.indexOf(	carriageReturnString) ;
				if ( end !=	-1 ) {
					String line = text.substring( start, end );

					// Get the rest of the text
					text = text.substring( end + carriageReturnString.length() );

					// If we have the BR tag, insert a new line
					// Verify if we have the PAGE_NUMBER tag					
					int	pageNumberIndex = line.indexOf( pageNumberString );
					
					if ( pageNumberIndex != -1 ) {
						// Extract the tag
						String	before = line.substring( 0, pageNumberIndex );
						String	after = line.substring( pageNumberIndex  + pageNumberString.length(), line.length() );
						
						flow.print ( before );
						flow.print ( TextMacro.PAGE_NUMBER );
						flow.print ( after );						
					}
					else						
						flow.print( line );					
					
					flow.newLine();
				}
				else	{
					// Verify if we have the PAGE_NUMBER tag					
					int	pageNumberIndex = text.indexOf( pageNumberString );
					
					if ( pageNumberIndex != -1 ) {
						// Extract the tag
						String	before = text.substring( 0, pageNumberIndex );
						String	after = text.substring( pageNumberIndex  + pageNumberString.length(), text.length() );
						
						flow.print ( before );
						flow.print ( TextMacro.PAGE_NUMBER );
						flow.print ( after );						
					}							
					else
						flow.print( text );											
				}
			}
		}
		catch ( Exception e )	{
			printWarningMessage( "Exception while printing text to the flow "+ e );
			e.printStackTrace();
		}
	}
	
	/**
	* Insert chart into a frame
	* @param frame	The frame where will be formated the object
	* @param ccamChart the chart to be formated
	*/	
	private void printChart ( JCFrame frame, CCAMChart ccamChart ) {
		if ( debug )	printDebugMessage ( "KlgDocumentImpl.printChart() - in frame" );

		if ( frame == null )	{
			if ( warn ) printWarningMessage ( "Unable to print the chart: frame is null" );
			return;
		}

		float width  = ccamChart.getfWidth();
		float height = ccamChart.getfHeight();

		// Get the KLG chart
		JCChart	chart = getKlgChartImpl().getKLImplementation ( ccamChart );
		
		if ( chart == null ) return;
		
		try	{
			// Print to the frame
			frame.floatComponent( chart, 4, new JCUnit.Dimension( jcUnit, width, height ) );
			frame.newLine ( defaultTextStyle );			
		}
		catch ( Exception	e )	{
			printWarningMessage( "Exception while printing chart to the frame "+ e );
			e.printStackTrace();			
		}
	}
	
	/**
	* Insert chart into the flow
	* @param ccamChart the chart to be formated
	*/	
 	private void printChart ( CCAMChart ccamChart ) {
		if ( debug )	printDebugMessage ( "KlgDocumentImpl.printChart() - no frame" );
 
 		if ( flow == null ) createFlow ();

		float width  = ccamChart.getfWidth();
		float height = ccamChart.getfHeight();

		// Get the KLG chart
		JCChart	chart = getKlgChartImpl().getKLImplementation ( ccamChart );

		if ( chart == null ) return;
		
		try	{
			// The chart is sized in points from the document unit before the space check, because
			// isSpaceInFrame reads the height back from chart.getHeight() and converts it from
			// points; with the unit in cm, a 5 cm height gives about 141 points.
			chart.setSize( (int) JCUnit.getAsPoints( jcUnit, width ), (int) JCUnit.getAsPoints( jcUnit, height ) );

			// If there's no space in the current frame, advance the flow to the next page
			if ( ! isSpaceInFrame ( chart, flow )) flow.newPage ();				
			
			flow.floatComponent( chart, 4, new JCUnit.Dimension( jcUnit, width, height ) );
			flow.newLine();
		}
		catch ( Exception	e )	{
			printWarningMessage( "Exception while printing chart to the flow "+ e );
			e.printStackTrace();
		}
 	}
 
	/**
	* Insert a table into a frame
	* @param frame	The frame where will be formated the object
	* @param ccamTable the table to be formated
	*/	
	private void printTable (JCFrame frame, CCAMTable ccamTable )	{
		if ( debug )	printDebugMessage ( "KlgDocumentImpl.printTable() - in frame" );

		if ( frame == null ) {
			printWarningMessage ( "Unable to print the table: frame is null" );
			return;
		}
		
		JCPageTable table = getKlgTableImpl().getKLImplementation(klDoc, ccamTable );

		if ( table == null ) {
			printWarningMessage ( "Unable to print the table: table is null" );
			return;			
		}
		
		try	{
			frame.print ( table );		
		}
		catch ( Exception	e )	{
			printWarningMessage( "Exception while printing table to the frame "+ e );
			e.printStackTrace();			
		}
	}

	/**
	* Insert a table into the flow
	* @param ccamTable the table to be formated
	*/	
 	private void printTable ( CCAMTable ccamTable )	{
		if ( debug )	printDebugMessage ( "KlgDocumentImpl.printTable() - no frame" );

 		if ( flow == null ) createFlow ();			

		JCPageTable table = getKlgTableImpl().getKLImplementation(klDoc, ccamTable );

		if ( table == null ) {
			printWarningMessage ( "Unable to print the table: table is null" );
			return;			
		}

		try	{
			// Print the table
			flow.print ( table );
		}
		catch ( Exception	e )	{
			printWarningMessage( "Exception while printing table to the flow "+ e );
			e.printStackTrace();
		}		
	}

	/**
	* Insert an image into a frame
	* @param frame	The frame where will be formated the object
	* @param ccamImage the image to be formated
	*/	
	private void printImage (JCFrame frame, CCAMImage ccamImage )	{
		if ( debug )	printDebugMessage ( "KlgDocumentImpl.printImage() - frame" );

		if ( frame == null ) {
			printWarningMessage ( "Unable to print the image: frame is null" );
			return;
		}

		if ( ccamImage == null )	{
			printWarningMessage ( "Unable to print the image: image is null" );
			return;					
		}

		// Verify if we have an image to show
		ccamImage.loadImage();

		// If the image is null, just return
		if ( ccamImage.getImage() == null )	{
			if ( warn ) printWarningMessage ( "Unable to print image " + ccamImage.getSource() );
			return;
		}
			
		try	{
			// If it is a non-absolute position image
			if ( ccamImage.getPositioning() == CCAMImage.FLOATING_IMAGE )
				frame.floatImage( ccamImage.getImage(), KlgTextStyleImpl.getKLAlignment ( ccamImage.getAlignment() ));
			else // If it is an absolute position image
				if ( ccamImage.getPositioning() == CCAMImage.PASTED_IMAGE )	{
					frame.pasteImage(ccamImage.getImage(), new JCUnit.Point( ccamImage.getXOrigin(), ccamImage.getYOrigin()) );															
				}
		}
		catch ( Exception e )	{
			printWarningMessage( "Exception while printing image to the frame "+ e) ;
		}
		
	}
	
	/**
	* Insert an image into the flow
	* @param ccamImage the image to be formated
	*/	
	private void printImage (CCAMImage ccamImage )	{
		if ( debug ) printDebugMessage ( "KlgDocumentImpl.printImage() - no frame" );

		if ( flow == null ) createFlow ();
		
		if ( ccamImage == null ) {
			printWarningMessage ( "Unable to print the image: image is null" );
			return;					
		}
		
		// Verify if we have an image to show
		ccamImage.loadImage();
		
		// If the image is null, just return
		if ( ccamImage.getImage() == null )	{
			if ( warn ) printWarningMessage ( "Unable to print image " + ccamImage.getSource() );
			return;							
		}
				
		try	{
			// If it is a non-absolute position image
			if ( ccamImage.getPositioning() == CCAMImage.FLOATING_IMAGE )
				flow.floatImage( ccamImage.getImage(), KlgTextStyleImpl.getKLAlignment ( ccamImage.getAlignment() ));
		}
		catch ( Exception e )	{
			printWarningMessage( "Exception while printing image to the flow "+ e) ;
		}
		
	}
	
	/**
	* Insert a page break into the flow
	*/
	private void	insertPageBreak ()	{
		if ( debug )	printDebugMessage ( "KlgDocumentImpl.insertPageBreak() - " );
				
		if ( flow != null )
			flow.newPage();
		else	{
			createFlow ();
			flow.newPage();										
		}		
	}
	
	/**
	* Insert a column break into a frame
	* @param frame	The frame where will be formated the object
	*/	
	private void insertColumnBreak( JCFrame frame ) {
		if ( debug ) printDebugMessage ( "KlgDocumentImpl.insertColumnBreak() - frame" );

		if ( frame == null ) return;
		
		try	{
			frame.newColumn( defaultTextStyle );
		}
		catch ( Exception e )	{
			printWarningMessage( "Exception while inserting a column break to the frame "+ e );
			e.printStackTrace();
		}												
	}
		
	/**
	* Insert a column break into a flow
	*/	
	private void insertColumnBreak( ) {
		if ( debug ) printDebugMessage ( "KlgDocumentImpl.insertColumnBreak() - " );

		if ( flow != null )
			flow.newColumn();
		else	{
			createFlow ();
			flow.newColumn();										
		}										
	}
	
	/**
	* Insert a line break into a frame
	* @param frame	The frame where will be formated the object
	*/	
	private void	insertLineBreak( JCFrame frame ) {
		if ( debug )	printDebugMessage ( "KlgDocumentImpl.insertLineBreak() - frame" );
			
		if ( frame == null ) return;
		
		try	{
			frame.newLine( defaultTextStyle );
		}
		catch ( Exception e )	{
			printWarningMessage( "Exception while inserting line break to the frame "+ e );
		}
						
	}
	
	/**
	* Insert a line break into a flow
	*/	
	private void	insertLineBreak() {
		if ( debug ) printDebugMessage ( "KlgDocumentImpl.insertLineBreak() - " );

		if ( flow != null )
			flow.newLine();
		else	{
			createFlow ();
			flow.newLine();										
		}
	}	
	
	/**
	* Insert a paragraph break into a frame
	* @param frame	The frame where will be formated the object
	*/	
	private void insertParagraphBreak ( JCFrame frame )	{
		if ( debug ) printDebugMessage ( "KlgDocumentImpl.insertParagraphBreak() - frame" );
			
		if ( frame == null ) return;
		
		try	{
			frame.newParagraph( defaultTextStyle );
		}
		catch ( Exception e )	{
			printWarningMessage( "Exception while inserting paragraph break to the frame "+ e );
		}		
	}
	
	/**
	* Insert a paragraph break into the flow
	*/	
	private void insertParagraphBreak ( )	{
		if ( debug )	printDebugMessage ( "KlgDocumentImpl.insertParagraphBreak() - " );

		if ( flow != null )
			flow.newParagraph();
		else	{
			createFlow ();
			flow.newParagraph();										
		}		
	}

	/**
	* Returns a KLGroup implementation of the the CCAM document
	* @param doc	the CAMM Document
	* @param klPrinter the KLGRopu printer
	* @return JCDocument	The KLGroup implementation
	*/	
	private JCDocument getKLImplementation ( CCAMDocument doc, JCPrinter klPrinter ) {
		JCDocument	jcDoc = null;
			
		// If the document is null, just return
		if ( doc == null ) {
			if ( debug ) printDebugMessage ( "KlgDocumentImpl.getKLImplementation(CCAMDocument) - ccamDoc is null" );
			return jcDoc;
		}

		// If the printer is null, just return
		if ( klPrinter == null ) {
			if ( debug ) printDebugMessage ( "KlgDocumentImpl.getKLImplementation(CCAMDocument) - klprinter is null" );
			return jcDoc;
		}

		if ( debug ) printDebugMessage ( "KlgDocumentImpl.getKLImplementation(CCAMDocument) - creating KLGroup doc object" );
		
		// Create the KLG document
		try	{
			// Create a new document
			jcDoc = new JCDocument( klPrinter );

			// Set the output and flush policies
			jcDoc.setOutputPolicy( 2 );
			jcDoc.setFlushPolicy( 2 );
		}
		catch ( Exception e )	{
			printWarningMessage( "Error while creating the KLGroup document = " + e.getMessage() );
			return jcDoc;			
		}
		

		if ( debug )	printDebugMessage ( "KlgDocumentImpl.getKLImplementation(CCAMDocument) - setting KLGroup document properties");

		// Set the default unit
		switch ( ccamDoc.getUnit () ) {
			case CCAMDocument.CENTIMETERS :
				jcUnit = JCUnit.CM;
				break;
			case CCAMDocument.INCHES :
				jcUnit = JCUnit.INCHES;
				break;					
			case CCAMDocument.POINTS :
				jcUnit = JCUnit.POINTS;
				break;						
			default:
				jcUnit = JCUnit.CM;
				break;
		}
	
		// The default unit is set globally in JCUnit, so it affects every other document built in
		// the same JVM.
		JCUnit.setDefaultUnit( jcUnit );
	
		// Set the default styles for the document
		initStyles();
	
		// Create template pages
		List	CCAMPageList = doc.getPages();
		
		// Templates are chained in list order: each page becomes the flow section template of the
		// page before it, which is what flow.newSection() in printDocument moves onto.
		LinkedList	templatePageList	= new LinkedList	();
		JCPage		previousPageTemplate = null;
		
		for ( int i = 0; i < CCAMPageList.size(); i++ ) {
			CCAMPage ccamPage = (CCAMPage) CCAMPageList.get( i );
			
			// Save the template pages
			JCPage	klPage = getKLImplementation ( ccamPage, jcDoc );
			
		  	if ( klPage != null ) {
		  		// Set this page as a flow page template
				klPage.setPageType ( 1 );
				// Each template page is its own flow page template, so when the flow overflows a
				// page it continues on another copy of the same layout.
				klPage.setFlowPageTemplate ( klPage );				
				
				// Set this page as a flow section template of the previous page
				if ( previousPageTemplate != null )	previousPageTemplate.setFlowSectionTemplate( klPage );
				
				// Add the page template to the list
				templatePageList.add ( klPage );
				
				previousPageTemplate = klPage;
		  	}
		}
			
		// Setup the page template list		
		jcDoc.setTemplates( templatePageList );
		
		return jcDoc;
	}

	/**
	* Returns a KLGroup implementation of the CCAM page
	* @param ccamPage	the CAMM page
	* @param jcDoc the KLGRoup document to generate a Page
	* @return JCPage	The KLGroup page
	*/	
	private JCPage getKLImplementation (CCAMPage ccamPage, JCDocument jcDoc) {
		JCPage		klPage = null;		

		// If the page is null, just return
		if ( ccamPage == null ) {
			if ( debug ) printDebugMessage ( "KlgDocumentImpl.getKLImplementation(CCAMPage) - ccamPage is null" );
			return klPage;
		}

		if ( jcDoc == null ) {
			if ( debug ) printDebugMessage ( "KlgDocumentImpl.getKLImplementation(CCAMPage) - jcDoc is null" );
			return klPage;
		}

		if ( debug ) printDebugMessage ( "KlgDocumentImpl.getKLImplementation(CCAMPage) - page name = " + ccamPage.getName());
	
		// Create the page
		klPage = new JCPage	( 
			ccamPage.getName(),
			jcDoc,
			new JCUnit.Point ( jcUnit ),
			new JCUnit.Dimension ( jcUnit, ccamPage.getWidth(), ccamPage.getHeight() )
		);
		
		klPage.setColor ( ccamPage.getColor() );
	
		// Create the sections
		List	CCAMSectionList = ccamPage.getSections();
	
		LinkedList	frameList = new LinkedList(); 	
		LinkedList	flowFrameList = new LinkedList();

			
		for ( int i = 0; i < CCAMSectionList.size(); i++ ) {
			CCAMSection	ccamSection = (CCAMSection) CCAMSectionList.get( i ); 
	
			// Create the section
			JCFrame	klFrame = getKLImplementation ( ccamSection, jcDoc );
			
			// Add the frame to the frame list
			frameList.add( klFrame );
			
			// Every frame is added to the frame list, including null entries for null sections,
			// but only sections flagged as flow also go into the flow frame list the JCFlow writes
			// into.
			if ( ccamSection != null)
				if ( ccamSection.getFlow() )
					// Add the frame to the flow frame list
					flowFrameList.add( klFrame );
		}
	
		klPage.setFrameList( frameList );
		klPage.setFlowFrameList( flowFrameList );
	
		return klPage;
	}
	
	/**
	* Returns a KLGroup frame implementation of the CCAM section frame
	* @param ccamSection	the CAMM section frame
	* @param jcDoc the KLGRoup document to generate a Page
	* @return JCFrame	The KLGroup frame
	*/		
	private JCFrame	getKLImplementation (CCAMSection ccamSection, JCDocument jcDoc) {
		JCFrame		klSection = null;		

		// If the section is null, just return
		if ( ccamSection == null ) {
			if ( debug ) printDebugMessage ( "KlgDocumentImpl.getKLImplementation(CCAMSection) - ccamSection is null" );
			return klSection;
		}

		if ( jcDoc == null ) {
			if ( debug ) printDebugMessage ( "KlgDocumentImpl.getKLImplementation(CCAMSection) - jcDoc is null" );
			return klSection;
		}

		if ( debug ) printDebugMessage ( "KlgDocumentImpl.getKLImplementation(CCAMSection) - section name = " + ccamSection.getName() );
	
		// Create the frame for the section
		klSection = new JCFrame	( 
			ccamSection.getName(),
			jcDoc,
			new JCUnit.Point ( jcUnit, ccamSection.getXLocation(), ccamSection.getYLocation() ),
			new JCUnit.Dimension ( jcUnit, ccamSection.getWidth(), ccamSection.getHeight() )
		);
	
		klSection.setColumnCount( ccamSection.getColumnNumber() );
		klSection.setColor( ccamSection.getColor() );
	
		return klSection;
	}
	
	/**
	* Initialize the default styles with the current open implementation
	*/
	private void	initStyles()	{
 		// The default style must exist before any frame break or chart newLine, which use
 		// defaultTextStyle, so this runs while the document is built.
 		defaultTextStyle = getKlgTextStyleImpl().getKLImplementation (CCAMTextStyle.DEFAULT_TEXT) ;
	}

	/**
	* Create a default flow
	*/
	private void createFlow() {
		if ( klDoc != null )
			flow = new JCFlow( klDoc );
	}

	/**
	* Return a JCFrame based in the name
	* @param frameName the name of the frame
	* @return JCFrame	The KLGroup frame
	*/		
	private JCFrame getFrame( String frameName ) {
		JCFrame	frame = null;
		List	pageList = null;
		JCPage	page = null;

		if ( debug )	printDebugMessage ( "KlgDocumentImpl.getFrame() - name = " + frameName );

		// Return the list of templates
		if ( klDoc != null )	pageList = klDoc.getTemplates();
		
		// The first template page holding a frame with this name wins; a page that lacks the name
		// is skipped by catching NoSuchElementException. If klDoc is null, pageList stays null and
		// this loop throws.
		for ( int i = 0; i < pageList.size(); i++ )	{
			// Return the page
			page = (JCPage) pageList.get(i);
			
			try	{
				 // Search the page for the frame named
				 frame = page.stringToFrame( frameName );
			}
			catch ( NoSuchElementException e )	{
				frame = null;
			}
			if ( frame != null )	return frame; 		
		}
		
		return frame;
	}
	
	/**
	* Verifies if the chart can be printed in the current flow position
	* @param chart         The chart to be evaluated
	* @param currentFlow   The current flow
	*/
	private boolean isSpaceInFrame ( JCChart chart, JCFlow currentFlow ) {
		// Get the current frame
		JCFrame currentFrame = currentFlow.getCurrentFrame();
		
		// Get the frame size
		JCUnit.Dimension	frameDim = currentFrame.getSize();

		// Get the height for the frame
		JCUnit.Measure	frameHeightMeasure = frameDim.getHeight();
		
		// Return the height based in the default unit
		double	frameHeight = frameHeightMeasure.getAs ( jcUnit );
		
		// Get the current frame insertion point
		JCUnit.Point	currentPoint = currentFrame.getInsertionPoint();

		// Get the current point Y position based in the default unit
		double	currentPointY = currentPoint.getY().getAs ( jcUnit );
		
		// Calculate the difference between frameHeight and currentPointY
		double	remainingSpace = frameHeight - currentPointY;
		// Remaining space is the frame height minus the insertion point's Y, both in the document
		// unit; for a 20 cm frame with the insertion point at 14.5 cm this leaves 5.5 cm.
		JCUnit.Measure	remainingSpaceMeasure = new JCUnit.Measure( jcUnit ,  remainingSpace );
		
		// Calculate the chart height based in the default unit
		JCUnit.Measure chartHeight = new JCUnit.Measure( jcUnit, JCUnit.getAs(jcUnit, JCUnit.POINTS, chart.getHeight() ));
		
		// The test is strict, so a chart exactly as tall as the remaining space is treated as not
		// fitting and pushes the flow to the next page.
		if ( chartHeight.lessThan( remainingSpaceMeasure ) )
			return true;
		else {
			// Returning false here makes printChart start a new page before floating the chart, so
			// a chart taller than a whole frame still lands on a fresh page and may not fit there
			// either.
			if ( warn ) printWarningMessage ( "Not enough space for the chart in frame, advancing flow to next page" );
			return false;			
		}
	}

	/**
	 * @param doc Assigns the ccamDoc.
	 */
	public void setCCAMDocument( CCAMDocument doc ) {
		this.ccamDoc = doc;
	}

	/**
	 * @return Returns the ccamDoc.
	 */
	public CCAMDocument getCCAMDocument() {
		return ccamDoc;
	}

	/**
	 * @param variables Assigns the reportVariables.
	 */
	public void setRuntimeVariables( HashMap variables ) {
		this.reportVariables = variables;
	}

	/**
	 * @return Returns the reportVariables.
	 */
	public HashMap	getRuntimeVariables() {
		return reportVariables;
	}
	
	/**
	 * Get a text style implementation
	 */
	private KlgTextStyleImpl getKlgTextStyleImpl() {
		if ( klgTextStyleImpl == null ) {
			klgTextStyleImpl = new KlgTextStyleImpl ();
			klgTextStyleImpl.setLogWriter(getLogWriter());
		}
		
		return klgTextStyleImpl;
	}
	
	/**
	 * Get a table implementation
	 */
	private KlgTableImpl getKlgTableImpl() {
		if ( klgTableImpl == null ) {
			klgTableImpl = new KlgTableImpl	();
			klgTableImpl.setLogWriter(getLogWriter());
		}
		
		return klgTableImpl;
	}

	/**
	 * Get a chart implementation
	 */
	private KlgChartImpl getKlgChartImpl() {
		if ( klgChartImpl == null )	{
			klgChartImpl = new KlgChartImpl();
			klgChartImpl.setLogWriter(getLogWriter());
		}
		
		return klgChartImpl;
	}	
}

package com.st.ccam.framework.data;

import com.st.ccam.framework.report.ICCAMReportElement;

import java.io.File;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Types;
import java.util.Date;
import java.util.Vector;

import org.w3c.dom.Document;

/**
 * Class CCAMDataSelection
 * This class represent the content of a DataSelection
 * A DataSelection can be filled by data coming from :
 *    - a text
 *    - a ResultSet
 *    - a xml file or a DOM, parsed with CCAMxmlDataSourceParser
 *    - Vectors holding the column values
 */

public class CCAMDataSelection implements ICCAMReportElement {
	private String            id = null;
	private String           tag = null;
	private boolean        debug = false;
	private int             type = 0;
	private String     textData = null;
	private String dataSourceName= null;
	private boolean    populated = false;
	/**
	 * dataArray is an array of Vectors with length = nColumns + 1
	 *   dataArray[0]                                                       is empty
	 *   dataArray[1] = vector containing all entries for column 1
	 *   dataArray[2] = vector containing all entries for column 2
	 *   ......
	 *   dataArray[i] = vector containing all entries for column i
	 *   ......
	 *   dataArray[nColumns] = vector containing all entries for column nColumns
	 */
	private Vector[]       dataArray = null;
	private String[]    columnNames = null;
	private int[]       columnTypes = null;
	private Class[]     columnClasses = null;
	private int         totalRows = 0;
	private int         totalCols = 0;
	private int         maxRows = -1;
	
	//Data types enumeration
	public static final int UNKNOWN  = 0; // 0      
	public static final int INT      =  1;  //1    java.lang.Integer
	public static final int STRING   =  2;  //2    java.lang.String
	public static final int FLOAT    =  3;  //3    java.lang.Float
	public static final int DOUBLE   =  4;  //4    java.lang.Double
	public static final int DATE     =  5;  //5    java.sql.Date
	public static final int TIME     =  6;  //6    java.sql.Timestamp
	public static final int OBJECT   =  7;  //7    java.lang.Object
	public static final int BIGDECIMAL = 8;  //8   java.math.BigDecimal
	public static final int BOOLEAN    = 9;   //9  java.lang.Boolean
	
	//DataSource Type
	public static final int SQL = 1;
	public static final int XML = 2;
	public static final int RAW = 3;

	//*****************************Constructor*********************************
	
	public CCAMDataSelection() {
	  // Without an explicit name, the id falls back to the identity hash code, which is not
	  // guaranteed to be unique.
	  id = String.valueOf(hashCode());
	}
	    
	public CCAMDataSelection(String s) {
		if(s != null)
		  id = s;
		else 
		  id = String.valueOf(hashCode());
	}
	    
	//******************************SETTERS*************************************
	
	public void setData(ResultSet res) 
	{
	    if(res == null) return;
	    try {
			ResultSetMetaData rsmd = res.getMetaData();
			int columnNb = rsmd.getColumnCount();
			this.totalCols = columnNb;
			if(debug) 
			   System.out.println("CCAMDataSelection(id="+id+").setData() columnNb=" + columnNb);
			// All per-column arrays have length columnNb+1 so columns keep their 1-based JDBC
			// index; slot 0 stays unused. For 3 columns the arrays have length 4 and columns 1..3
			// are filled.
			dataArray = new Vector[columnNb+1];
			columnNames = new String[columnNb+1];
			columnTypes = new int[columnNb+1];
			columnClasses = new Class[columnNb+1];
			int rowCounter=0;
			for (int i=1; i<=columnNb; i++)
		    {
		    	columnNames[i] = rsmd.getColumnName(i);
		        int type = rsmd.getColumnType(i);
		        switch (type)
		        {
		        	case Types.INTEGER:
		        	case Types.SMALLINT: 
		        		columnTypes[i]=INT;
		        	     columnClasses[i] = Integer.class;
		        		break;
		    	 	case Types.LONGVARCHAR:
		    	 	case Types.CHAR:
		        	case Types.VARCHAR:
		            	columnTypes[i] = STRING;
		                columnClasses[i] = String.class;
		            	break;
		           	case Types.BIGINT:
		           	case Types.NUMERIC:
		           	case Types.DECIMAL:
		         // to be verified
		              	columnTypes[i] = BIGDECIMAL;
		        		columnClasses[i] = BigDecimal.class;
		              	break;
		           	case Types.REAL:
		        		columnTypes[i] = FLOAT;
		        		columnClasses[i] = Float.class;
	        		break;
		           	case Types.FLOAT:
		           	case Types.DOUBLE:
		           		columnTypes[i] = DOUBLE;
		           		columnClasses[i] = Double.class;
		           		break;
		            case Types.DATE :
		            	columnTypes[i] = DATE;
		                columnClasses[i] = Date.class;
		                break;
		            case Types.TIME:
		            case Types.TIMESTAMP:
		            	columnTypes[i] = TIME;
		                columnClasses[i] = Date.class;
		                break;
		            case Types.OTHER: 
		            case Types.JAVA_OBJECT:
		            	columnTypes[i] = OBJECT;
		                columnClasses[i] = Object.class;
		                break;
		            default : 
		            	columnTypes[i] = OBJECT;
		            	columnClasses[i] = Object.class;
		            	 break;
		        }
		        // Every column gets a Vector even when the result set has no rows, so getColumn(i)
		        // returns an empty Vector instead of null.
		        dataArray[i] = new Vector();
		    }
		    // Stops at maxRows rows; -1 means no limit. res.next() is tested first, so one row
		    // past the limit is still fetched and then dropped without being stored.
		    while(res.next() && (rowCounter < maxRows || maxRows == -1))
		    {
		    	for (int j=1; j<=columnNb; j++)
		        {
		            // BOOLEAN is never set by the metadata switch above, so that branch cannot be
		            // reached from this method.
		            switch(columnTypes[j])
		            {
		               case INT:
		            	   {  
		                       int i_record = res.getInt(j);
		                       // getInt returns 0 for SQL NULL; wasNull() is what keeps a NULL
		                       // apart from a real 0. The FLOAT, DOUBLE, BOOLEAN and BIGDECIMAL
		                       // branches follow the same rule.
		                       if (res.wasNull())
		                           dataArray[j].addElement(null);
		                       else
		                        dataArray[j].addElement(new Integer(i_record));
		                   }
		                   break;
		               case STRING:
		                   {  
		                    String s_record=res.getString(j);
		                    // Strings are trimmed, so fixed-width CHAR padding is not kept in the
		                    // stored value.
		                    if( (s_record!=null))  {
		                        dataArray[j].addElement(s_record.trim());
		                    }
		                    else dataArray[j].addElement(null);
		                    
		                   }
		                   break;
		               case FLOAT:
		                   { 
		                    float f_record = res.getFloat(j);
		                   if (res.wasNull())
		                      dataArray[j].addElement(null); 
		                   else dataArray[j].addElement(new Float(f_record));
		                   }
		                   break;
		                case DOUBLE:
			               { 
			                    double d_record = res.getDouble(j);
			                   if (res.wasNull())
			                      dataArray[j].addElement(null); 
			                   else dataArray[j].addElement(new Double(d_record));
			               }
			               break;
		               case BOOLEAN:
		                   {
		                    boolean b = res.getBoolean(j);
		                    if(res.wasNull())
		                    	dataArray[j].addElement(null);
		                    else {
		                    	dataArray[j].addElement(new Boolean(b));
		                    }
		                    }
		                   break;
		               case DATE:
		                   {	
		                    Date date_record = res.getDate(j);
		                    if((date_record != null))
		                      dataArray[j].addElement(date_record);
		                   else dataArray[j].addElement(null);
		                   }
		                   break;
		               case TIME:
		                   {
		                    Date time_record = res.getTimestamp(j);
		                    if((time_record != null))
		                      dataArray[j].addElement(time_record);
		                   else dataArray[j].addElement(null);
		                   }
		                   break;
		               case OBJECT:
		                   {
		                    Object obj_record = res.getObject(j);
		                    if((obj_record != null)) { 
		                      dataArray[j].addElement(obj_record);
		                    }
		                    else dataArray[j].addElement(null);
		                    }
		                   break;
		                case BIGDECIMAL:
				               {
				                BigDecimal bd_record = res.getBigDecimal(j);
					            if( res.wasNull() )
					              dataArray[j].addElement(null);
					            else 
					            	dataArray[j].addElement(bd_record);
					            
				               }
				               break;
		            }
		        }
		        rowCounter++;
		    }
	        populated = true;
	        totalRows = rowCounter;
	        //-----------------------------
		}
		catch (Exception e) {
		    // Any failure, either in the metadata or halfway through the rows, is printed and
		    // leaves the selection unpopulated with no rows, while dataArray may already hold
		    // partly filled columns.
		    System.out.println("\t\tCCAMDataSelection.setData() Exception : " + e.getMessage() ); 
		    populated = false;
		    totalRows = 0;
		}
	}
	
	
	// it sets data with a second parameter maximum number of rows
	// if < 0 the current maximum is kept
	public void setData(ResultSet res, int max) {
	    setMaxRows(max);	
	    setData(res);
	}
	
	// It sets the DataSelection contents parsing a xmlFile with 
	// CCAMxmlDataSourceParser objects
	
	public void setData(File xmlFile)
	{
        // A null or missing file sets populated to false but leaves any earlier data in place.
        if(xmlFile != null && xmlFile.exists()) {
           if(debug) 
	         System.out.println("\tCCAMDataSelection(id="+id+").setData - xmlFile=" + xmlFile.toString());

           CCAMxmlDataSourceParser xmlParser = new CCAMxmlDataSourceParser(this);
           if (debug) xmlParser.setDebug(true);
           xmlParser.parse(xmlFile);
           // populated is set to true whatever the parser did with the file.
           populated = true;
        }
        else {
      	   System.out.println("\tCCAMDataSelection(id="+id+").setData() - xmlFile does not exists !!");
      	   populated = false;
        }
	}
	
	// It sets the DataSelection contents parsing a dom
	//  with a CCAMxmlDataSourceParser obejct
	
	public void setData(Document dom)
	{
        if(dom == null) {
      	   System.out.println("\tCCAMDataSelection(id="+id+").setData() - dom is null !!");
      	   populated = false;
        }
        else {
           if(debug)
	         System.out.println("\tCCAMDataSelection(id="+id+").setData - dom ");

           CCAMxmlDataSourceParser xmlParser = new CCAMxmlDataSourceParser(this);
           if (debug) xmlParser.setDebug(true);
           xmlParser.parse(dom);
           populated = true;
        }
	}
	
	//  It sets the DataSelection contents using two Vector objects
	// one with the Vector objects for each column
	// one with the column labels
	
	public void setData(Vector colV,  Vector colLabelV) {
		 Object obj= null;
		 if(debug) System.out.println("\tCCAMDataSelection.setData() - ");
		 if(colV != null) {
		    // colV holds one Vector per column. If element 0 is non-null, column i comes from
		    // colV[i-1]. If element 0 is null, it is a placeholder, column i comes from colV[i],
		    // and there is one column less.
		    if(colV.elementAt(0) != null) {// column Vector contains entry 0
		    	this.totalCols = colV.size();
				this.dataArray = new Vector[totalCols+1];
				this.columnTypes = new int[totalCols+1];
				// This array is sized totalCols+11, not totalCols+1 like the others, so
				// getColumnClass accepts indexes past the last column and returns null for them.
				this.columnClasses = new Class[totalCols+11];
				dataArray[0] = null;
				for(int i = 1; i<=totalCols; i++) {
					dataArray[i] = (Vector)colV.elementAt(i-1);
					columnTypes[i] = OBJECT;
                	columnClasses[i] = Object.class;
				} 
			}
		    else {
		    	totalCols = colV.size() -1; 
		    	this.dataArray = new Vector[totalCols+1];
		    	this.columnTypes = new int[totalCols+1];
		    	this.columnClasses = new Class[totalCols+1];
				dataArray[0] = null;
				for(int i = 1; i<=totalCols; i++) {
					 dataArray[i] = (Vector)colV.elementAt(i);
					 columnTypes[i] = OBJECT;
                	 columnClasses[i] = Object.class;
				} 
			}
		 // totalRows is taken from column 1 only; all columns are expected to have the same
		 // length.
		 totalRows = dataArray[1].size();
       }
        // columnNames is allocated even when colV is null. It then has totalCols+1 slots from
        // whatever totalCols held before.
        columnNames = new String[totalCols+1];
        // The label Vector follows the same rule as colV: a null element 0 means the labels start
        // at index 1. Labels past the end of colLabelV are left null.
        if(colLabelV != null &&  colLabelV.elementAt(0) != null) {// column label Vector contains entry 0
			this.columnNames[0] = null;
			for(int i = 1; i<=totalCols; i++) {
				if(i <= colLabelV.size() ) { 
				 if((obj=colLabelV.elementAt(i-1)) != null)
		            this.columnNames[i] = obj.toString();
		         else this.columnNames[i] = null;
				}
			} 
		}
        else { if(colLabelV != null && colLabelV.elementAt(0) == null) {
	        	 this.columnNames[0] = null;
				 for(int i = 1; i<=totalCols; i++) {
					if(i < colLabelV.size() ) { 
						if((obj=colLabelV.elementAt(i)) != null)
				           this.columnNames[i] = obj.toString();
					    else this.columnNames[i] = null;
					}
				 }
        	}
        }
		this.populated =  true;
		return;
	}
	
	// It sets the DataSelection contents using three Vector objects
	// one with the Vector objects for each column
	// one with the column labels
	// one with the column classes
	
	public void setData(Vector colV,  Vector colLabelV,  Vector colClassV)
	{
		setData(colV,colLabelV);
		Object obj = null;
		// This replaces the Object classes set by setData(colV, colLabelV). Any column not covered
		// by colClassV ends up with a null class.
		columnClasses = new Class[totalCols+1];
		
		// Same rule as for the labels: a null element 0 in colClassV shifts the classes by one, so
		// column i reads colClassV[i].
		if(colClassV != null &&  colClassV.elementAt(0) != null) {// column class Vector contains entry 0
			this.columnClasses[0] = null;
			for(int i = 1; i<=totalCols; i++) {
				if(i <= colClassV.size() ) { 
				 if((obj=colClassV.elementAt(i-1)) != null)
				    this.columnClasses[i] = (Class)obj;
				 else this.columnClasses[i] = null;
				}
			} 
		}
        else { if(colClassV!= null && colClassV.elementAt(0) == null) {
        	     this.columnClasses[0] = null;
			     for(int i = 1; i<=totalCols; i++) {
			    	 if(i < colClassV.size() ) { 
			    		if((obj=colClassV.elementAt(i)) != null)
			    		   this.columnClasses[i] = (Class)obj;
					    else this.columnClasses[i] = null;
					 }
			     }
        	}
        }
		this.populated =  true;
		
	}
	
	//  It sets the DataSelection contents using two Vector objects
	// and the dimension
	// one with the Vector objects for each column
	// one with the column labels
	// the number of the rows of the DataSelection Matrix
	// the number of the columns of the DataSelection Matrix
	
	public void setData(Vector colV,  Vector colLabelV, int nrows, int ncols) {
		if(debug)
		  System.out.println("\tCCAMDataSelection.setData() - num rows="+ nrows + " num cols="+ ncols);
		// columnClasses is not reset here. Values left over from a previous load stay in place, or
		// the array stays null.
		this.dataArray =new Vector[ncols+1];
		this.columnNames = new String[ncols+1];
		this.columnTypes = new int[ncols+1];
		totalRows = nrows;
		totalCols = ncols;
		for(int i=1;i<=ncols;i++) {
			// Both vectors must hold at least ncols elements starting at index 0; there is no
			// placeholder rule here. Labels must be Strings or the cast fails.
			this.columnNames[i] = (String)colLabelV.elementAt(i-1);
			this.dataArray[i] = (Vector)colV.elementAt(i-1);
			this.columnTypes[i] = OBJECT;
		}
		this.populated =  true;
		return;
	}
	
	//******************************GETTERS*************************************
	
	//returns the number of rows in this dataselection (all columns are supposed to have the same 
	// number of elements
	public int getNumRows() {
	   int nRows =0;
	   // The row count is read from column 1 and does not use totalRows.
	   if(dataArray != null && dataArray[1] != null) 
   		 nRows = dataArray[1].size();
	   return(nRows);
	}
	
    //returns the number of columns in this dataselection
	
    public int getNumColumns() {
    	int nCol =0;
    	// This is derived from columnNames.length minus the unused slot 0. For example, length 4
    	// gives 3 columns.
    	if(columnNames != null) 
    		 nCol = columnNames.length-1;
    	return(nCol);
    }
    
    // returns the String[] of the column names
    
    public  String[] getColumnNames() {
       return(columnNames);
    }
    
    //returns the name of column i
    
    public String getColumnName(int i) 
    { 
      String name =null;
      // A negative i is not checked and throws. Index 0 returns the unused slot, which is null.
      if( columnNames!=null && i < columnNames.length) {
          name = columnNames[i];
          if(debug) System.out.println("\tCCAMDataSelection.getColumnName() - i =" + i + " name="+name);
      }
      else { if(debug) System.out.println("\tCCAMDataSelection.getColumnName() - i =" + i + " name= null" );
      }
      return(name);
    }
    
    public Class[] getColumnsClass() { 	
	    return(columnClasses);
	}

    //return the Class of column i
	
    public Class getColumnClass(int i) 
    { 
       Class columnClass=null;
       if(columnClasses!=null && i < columnClasses.length)
           columnClass = columnClasses[i];
       return(columnClass);
    }
    
    //returns the int[] of column types
	
	public int[] getColumnTypes() {
	   return(columnTypes);
	}
	
	//returns the type of one column
	
	public int getColumnType(int i) {
	   int colType =0;
	   if(columnTypes!=null && i < columnTypes.length)
	       colType = columnTypes[i]; 
	   return(colType);
	}
	
	//returns the Vector containing the DataSelection column i elements

	public Vector getColumn(int i) 
	{ 
	 Vector v =null;
	 // Index 0 returns null because dataArray[0] is never filled, so findColumn's 0 for "not
	 // found" turns into null in getColumn(String).
	 if( dataArray!=null && i < dataArray.length) {
	    if(dataArray[i]!=null)
    	   v=dataArray[i];
      }
	 return (v);
	}
	
	//returns the Vector containing the DataSelection column with name 'columnName'

	public Vector getColumn(String columnName) 
	{ 
	 return getColumn(findColumn(columnName));
	}

	
	//returns the column index of the Vector with name columnName
	// returns 0 if the columnName is not found

	public int findColumn(String columnName) 
	{ 
	 int index =0;
	 if( columnNames!=null )   
	    for( int i = 1; i < columnNames.length; i++ )
		   if(columnName.equals( columnNames[i])) {
		   	index=i;
		   	break;
		   }
	 return (index);
	}


	//returns the object with indexes i = row and j = column

	public Object getDataItem(int i, int j) 
	{ 
	 Object obj = null;
	 Vector v = getColumn(j);
	 // i is the 0-based row index and j is the 1-based column index.
	 if(v!=null && i< v.size()) obj = v.elementAt(i);
	 return (obj);
	}
	
	//return the id of the DataSelection 

	public String getId()
	{
		return(id);
	}
	
	//set and get the dataSourceName of the DataSelection

	public void setDataSource(String s) {
		dataSourceName = s;
	}

	public String getDataSource() {
		return(dataSourceName);
	}
	
	
	// sets the maximum number of rows read from a ResultSet
	//  a negative max does nothing
	
	public void setMaxRows(int max) {
	    // Zero is accepted and makes setData(ResultSet) store no rows. The default of -1 can only
	    // be restored by building a new instance.
	    if(max>=0)
	      maxRows = max;
	    return;
	}
	public int getMaxRows() {
       return(maxRows);
	}
	
	
	
	//return the text data
	
	public String getText() {
	    return(textData);
	}
	
	//set the text data
	
	public void setText(String text) {
	   textData = text;
	   return;
	}
	
	//set the dataSource Type
	
	public void setDataSourceType(int i) {
		if(debug) System.out.println("\tCCAMDataSelection.setDataSourceType() - type = " + i);
		// Any value other than SQL, XML or RAW is stored as UNKNOWN.
		if(i == SQL)
		   type = SQL;
		else if(i == XML)
			   type = XML;
		     else if (i == RAW)
			         type = RAW;
		          else
		  	         type = UNKNOWN;
	}
	
	// Get the dataSource Type
	
    public int getDataSourceType() {
	  if(debug) System.out.println("\tCCAMDataSelection.getDataSourceType() ");
	   return(type);
	}
    
    // Check if the DataSourse has been populated
    
    public boolean isPopulated() {
     	if(debug) System.out.println("\tCCAMDataSelection.isPopulated() " + populated);
    	return(populated);
    }
    
    //	return the tag of the DataSelection as a String 
    
    public String getTag() {
        return(tag);
    }
    
    //  set the tag for the DataSelection
    
    public void setTag(String s) {
    	tag = s;
    }
    
    

    public void setDebug(boolean b){
	  this.debug = b;
    }
    
    
    
    //**********************************TO STRING**************************
    
    public String toString()
    {  
       StringBuffer buf = new StringBuffer( " DataSelection id : " +  id + " :\nDataSource type: " + type + "\n");
       buf.append( "-----------------------------------------------------\n");
       if (columnNames != null)
       {                                                                 //print header
          // This prints columnNames.length, which counts the unused slot 0, so it is one more than
          // getNumColumns().
          buf.append( "column number : " + ( columnNames.length ) + "  ");
          // This assumes column 1 exists; a selection with zero columns but non-null columnNames
          // throws here.
          buf.append( "row number : " + (dataArray[1].size() ) + "\n");
          for (int i = 1; i < columnNames.length; i++)
       	  {
    	     buf.append( columnNames[ i ] );
             buf.append( "\t");
          }
          buf.append( "\n------------------------------------------------------\n");
                                                                       //end print header
          for (int j = 0; j < dataArray[1].size(); j++)            //print  values 
           {
              for (int i = 1; i < columnNames.length; i++)
              {
                 if (dataArray[ i ].elementAt( j ) != null)
                 {
                     // The cast chosen for each value follows columnTypes, so stored values must
                     // match the declared type. In the Vector loaders every column is OBJECT and
                     // goes through toString().
                     switch (columnTypes[ i ])
                     {
                        case INT:
                            buf.append( ((Integer) dataArray[ i ].elementAt( j )).intValue());
                            break;
                        case STRING:
                            buf.append( (String)dataArray[ i ].elementAt( j ));
                            break;
                        case FLOAT:
                            buf.append( ((Float) dataArray[ i ].elementAt( j )).floatValue());
                            break;
                        case DOUBLE:
                            buf.append( ((Double) dataArray[ i ].elementAt( j )).doubleValue());
                            break;
                        case DATE:
                        	buf.append( ((Date) dataArray[ i ].elementAt( j )).toString());
                            break;
                        default:
                       	    buf.append( dataArray[ i ].elementAt( j ).toString());
                    }
                 }
                 else
                  {
                    buf.append( "null");
                  }
                  buf.append( "\t");
              }  
              buf.append( "\n");  
           }
           buf.append( "------------------------------------------------------\n");
           return buf.toString();
       }
       else
       {
       	   System.out.println( "columnNames is null");
       	   return buf.toString();
       }
    }
}

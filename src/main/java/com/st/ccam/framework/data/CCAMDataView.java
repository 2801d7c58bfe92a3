package com.st.ccam.framework.data;

import com.st.ccam.framework.report.ICCAMReportElement;
import com.st.ccam.framework.report.chart.data.ICCAMChartDataSource;
import com.st.ccam.framework.report.table.data.ICCAMTableDataSource;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * A single data source that serves the same Y columns both as table cells (one column per Y
 * series) and as chart series, with an optional X column and an optional labels column. Column
 * data is fetched lazily: the add methods only record which columns are wanted, and populate()
 * builds the lists on first read after any change.
 */
public class CCAMDataView implements ICCAMReportElement, ICCAMTableDataSource, ICCAMChartDataSource {

	private String tag = null;
	private String name = null;
	private CCAMDataSelection dataSelection = null;

	private Vector XColumn = null;
	private String XName = null;
	private SimpleDataSelectionView XDataSelectionView = null;

	private Vector YColumnsList = null;
	private Vector YColumnsNames = null;
	private Hashtable YDataSelectionViewList = null;

	private Vector labelsColumn = null;
	private String labelsName = null;
	private SimpleDataSelectionView labelsDataSelectionView = null;

	private boolean debug = false;
	private boolean transposed = false;
	/**
	 * Cache flag. Every add method resets it to false, and every private getter calls populate()
	 * while it is false, so reads always reflect the latest column requests.
	 */
	private boolean populated = false;
	/**
	 * minRow and maxRow bound a 0-based row window over the populated rows, with -1 meaning
	 * unbounded. setMinMaxRow() keeps them at -1 or above.
	 */
	private int minRow = -1;
	private int maxRow = -1;
	/**
	 * columnsNum and rowsNum hold the untransposed size. rowsNum is the length of the shortest Y
	 * column, so every Y column, X column and labels column is cut to that length.
	 */
	private int columnsNum = 0;
	private int rowsNum = 0;

	/**
	 * Construct an empty data view without name and data selection
	 */
	public CCAMDataView() {

		YColumnsList = new Vector();
		YColumnsNames = new Vector();
		YDataSelectionViewList = new Hashtable();
	}

	/**
	 * Construct a data view with the name in input and without data selection
	 * 
	 * @param viewName
	 *            the name of the data view
	 */
	public CCAMDataView(String viewName) {
		name = viewName;
		YColumnsList = new Vector();
		YColumnsNames = new Vector();
		YDataSelectionViewList = new Hashtable();
	}

	/**
	 * Construct a CCAMDataSet and hooks the data set with the name in input to
	 * the data selection in input
	 * 
	 * @param viewName
	 *            the name of the data view
	 */
	public CCAMDataView(String viewName, CCAMDataSelection dataSel) {
		name = viewName;
		dataSelection = dataSel;
		YColumnsList = new Vector();
		YColumnsNames = new Vector();
		YDataSelectionViewList = new Hashtable();
	}

	/**
	 * Get the XSeries that represents the values to associate to the Y series
	 * managed by the current data set. If no numeric X column is available the
	 * series 1..n is returned.
	 * 
	 * @return an array of double, each one of them represents an X value
	 */
	public double[] getXSeries(int index) {
		// The index argument is not read. The X series is the same for every Y series.
		if (debug) {
			System.out.println("	CCAMDataView.getXSeries() - starting - ");
		}

		List list = null;
		double xvalues[] = null;
		int valuesNum = 0;
		Object obj = null;

		// getXColumn() already applies the row window, so its size matches getRowsNum() unless
		// rowsNum needed trimming.
		list = getXColumn();
		if (list == null) {
			// With no X column the series is 1..rows. For example, 4 visible rows give 1, 2, 3, 4.
			valuesNum = getRowsNum();
			list = createSimpleSeries(valuesNum);
		} else {
			if (list.size() > 0) {
				obj = list.get(0);
				if (obj != null) {
					// Only the first element's class is checked. A String or date X column is
					// treated as categorical: it is replaced by 1..n and, if no labels were
					// configured, used as the point labels. This changes state, so later
					// getPointLabels() and getTableRowLabel() calls return these values.
					if (obj.getClass().getName().equals("java.lang.String") || obj.getClass().getName().equals("java.sql.Date")
							|| obj.getClass().getName().equals("java.util.Date")) {
						valuesNum = list.size();
						list = createSimpleSeries(valuesNum);
						if (labelsColumn == null && labelsDataSelectionView == null)
							labelsColumn = XColumn;
					}
				}
			}
		}
		
		valuesNum = list.size(); 
		if (debug) {
			System.out.println("	CCAMDataView.getXSeries() - valuesNum =" + valuesNum);
		}

		xvalues = new double[valuesNum];

		// Only Integer, Float and Double are converted. Any other type, or a null entry, stays 0.0
		// in the result.
		for (int i = 0; i < valuesNum; i++) {
			obj = list.get(i);
			if (obj != null) {
				if (obj.getClass().getName().equals("java.lang.Integer"))
					xvalues[i] = ((Integer) obj).doubleValue();
				else if (obj.getClass().getName().equals("java.lang.Float"))
					xvalues[i] = ((Float) obj).doubleValue();
				else if (obj.getClass().getName().equals("java.lang.Double"))
					xvalues[i] = ((Double) obj).doubleValue();
			}
		}

		return xvalues;
	}

	/**
	 * Get a particular Y series as an array of double values.
	 * 
	 * @param seriesInd
	 *            the index of the series the function has to return
	 * @return the values of the series, or null if the series does not exist
	 */
	public double[] getYSeries(int seriesInd) {
		if (debug) {
			System.out.println("	CCAMDataView.getYSeries() - starting - series_index = " + seriesInd);
		}

		List list = null;
		double yvalues[] = null;
		Object obj = null;
		int valuesNum = 0;

		// In transposed mode this returns one original row across the visible columns rather than
		// a column, so the result length is the transposed row count.
		list = getYColumn(seriesInd);

		if (list != null) {
			valuesNum = list.size();
			yvalues = new double[valuesNum];

			for (int i = 0; i < valuesNum; i++) {
				obj = list.get(i);
				if (obj != null) {
					if (obj.getClass().getName().equals("java.lang.Integer"))
						yvalues[i] = ((Integer) obj).doubleValue();
					else if (obj.getClass().getName().equals("java.lang.Float"))
						yvalues[i] = ((Float) obj).doubleValue();
					else if (obj.getClass().getName().equals("java.lang.Double"))
						yvalues[i] = ((Double) obj).doubleValue();
				}
			}
		}
		// Non-numeric cells become 0.0, as in getXSeries(). null is returned only when the
		// series index is outside the view or the window starts past the last row.
		return yvalues;
	}

	/**
	 * A chart series is a table column, so the count follows the transposed mode just as
	 * getNumColumns() does.
	 */
	public int getNumSeries() {
		int numSeries = getColumnsNum();
		if (debug)
			System.out.println("	CCAMDataView.getNumSeries() numSeries = " + numSeries);

		return numSeries;
	}

	/**
	 * Get an array of labels associated to each X value. If no labels column
	 * is available null is returned.
	 * 
	 * @return an array containing the string form of each label (or null
	 *         entries for null labels)
	 */
	public String[] getPointLabels() {

		String tmp[] = null;
		List list = null;
		Object obj = null;
		int pointLabelsNum = 0;
		if (debug)
			System.out.println("	CCAMDataView.getPointLabels() - starting");
		// May be the X column, copied there by getXSeries(). In transposed mode these are the Y
		// column names.
		list = getLabelsColumn();
		if (list != null) {
			pointLabelsNum = list.size();
			tmp = new String[pointLabelsNum];
			for (int i = 0; i < pointLabelsNum; i++) {
				obj = list.get(i);
				if (obj != null)
					tmp[i] = obj.toString();
				else
					tmp[i] = null;
			}
		}
		return tmp;
	}

	/**
	 * Get an array of labels associated to each Y series. If no labels are
	 * available null is returned.
	 * 
	 * @return an array containing the string form of each series label (or
	 *         null entries for null labels)
	 */
	public String[] getSeriesLabels() {

		String tmp[] = null;
		List list = null;
		Object obj = null;
		int seriesNum = 0;

		if (debug)
			System.out.println("	CCAMDataView.getSeriesLabels() - starting");
		// In transposed mode these come from the labels column instead of the Y column names.
		list = getYColumnsLabels();
		if (list != null) {
			seriesNum = list.size();
			tmp = new String[seriesNum];
			for (int i = 0; i < seriesNum; i++) {
				obj = list.get(i);
				if (obj != null)
					tmp[i] = obj.toString();
				else
					tmp[i] = null;
			}
		}
		return tmp;
	}

	/**
	 * @return Returns the name of the element.
	 */
	public String getDataSourceName() {
		return name;
	}

	/**
	 * Returns the value to be displayed in (row, column).
	 * 
	 * @param row
	 *            - A 0-based integer indicating the row number
	 * @param column
	 *            - A 0-based integer indicating the column number
	 * @return The cell data
	 */
	public Object getValueAt(int row, int column) {
		return getTableDataItem(row, column);
	}

	/**
	 * Returns the value to be displayed in (row, column).
	 * 
	 * @param row
	 *            - A 0-based integer indicating the row number
	 * @param column
	 *            - A 0-based integer indicating the column number
	 * @return The cell data
	 */
	public Object getTableDataItem(int row, int column) {

		List list = null;
		Object obj = null;
		list = getYColumn(column);
		// Rows past the end of the column give null rather than an exception. A negative row is
		// not guarded.
		if (list != null && row < list.size())
			obj = list.get(row);
		else
			obj = null;
		if (debug && obj != null)
			System.out.println("	CCAMDataView.getTableDataItem() - row=" + row + " column=" + column + " value=" + obj.toString());
		else if (debug && obj == null)
			System.out.println("	CCAMDataView.getTableDataItem() - row=" + row + " column=" + column + " value=null");
		return obj;
	}

	/**
	 * @return The number of rows.
	 */
	public int getNumRows() {
		int numRows = getRowsNum();
		if (debug)
			System.out.println("	CCAMDataView.getNumRows() - num rows =" + numRows);

		return numRows;
	}

	/**
	 * @return The number of columns
	 */
	public int getNumColumns() {
		int numCol = getColumnsNum();
		if (debug)
			System.out.println("	CCAMDataView.getNumColumns() - num columns =" + numCol);

		return numCol;
	}

	/**
	 * Returns a label to be displayed for the row.
	 * 
	 * @param row
	 *            - An integer indicating the row
	 * @return - the label of the row
	 */
	public Object getTableRowLabel(int row) {

		List list = null;
		Object obj = null;
		list = getLabelsColumn();
		// Row labels are optional. Without a labels column every row label is null.
		if (list != null && row < list.size())
			obj = list.get(row);
		else
			obj = null;
		if (debug && obj != null)
			System.out.println("	CCAMDataView.getTableRowLabel() - row=" + row + " value=" + obj.toString());
		return obj;
	}

	/**
	 * Returns a label to be displayed for the column.
	 * 
	 * @param column
	 *            - An integer indicating the column
	 * @return - the label of the column
	 */
	public Object getTableColumnLabel(int column) {

		List list = null;
		Object obj = null;
		list = getYColumnsLabels();
		if (list != null && column < list.size())
			obj = list.get(column);
		else
			obj = null;
		if (debug && obj != null)
			System.out.println("	CCAMDataView.getTableColumnLabels() - column=" + column + " value=" + obj.toString());
		return obj;
	}

	/**
	 * Returns a name of the column.
	 * 
	 * @param column
	 *            - An integer indicating the column
	 * @return - a String representing the name of the column
	 */
	public String getColumnName(int column) {
		Object obj = null;
		// Falls back to null rather than a generated name when no label exists.
		obj = getTableColumnLabel(column);
		if (obj != null)
			return obj.toString();
		else
			return null;
	}

	/**
	 * Returns a class of the column. Always returns null.
	 * 
	 * @param column
	 *            - An integer indicating the column
	 * @return - the class of the column
	 */
	public Class getColumnClass(int column) {
		return null;
	}

	/**
	 * Creates the series of numbers 1..size, used when no numeric X column is
	 * available.
	 */
	private List createSimpleSeries(int size) {

		if (debug)
			System.out.println("	CCAMDataView.createSimpleSeries() - size=" + size);

		// Values start at 1, not 0, so the first point sits at x = 1.
		Vector series = new Vector();
		for (int i = 0; i < size; i++) {
			series.add(new Integer(i + 1));
		}

		return series;

	}

	/**
	 * Set the X series with values of the column specified by index and name.
	 * 
	 * @param index
	 *            the index of the column the function has to add as X series
	 *            (index has to be specified if name is null)
	 * @param name
	 *            the name (if available) of the column the function has to add
	 *            as X series - name is used only if index is not positive
	 * @param title
	 *            the label for the series
	 * @see #addXColumn
	 */
	public void addXSeries(int index, String name, String title) {

		if (debug)
			System.out.println("CCAMDataView.addXSeries() - index=" + index);

		// title is not stored. The X series always comes from the view's own data selection.
		addXColumn(index, name, dataSelection);
	}

	/**
	 * Set the X series with values of the column specified by index and name.
	 * 
	 * @param index
	 *            the index of the column the function has to add as X series
	 *            (index has to be specified if name is null)
	 * @param name
	 *            the name (if available) of the column the function has to add
	 *            as X series - name is used only if index is not positive
	 * @param dataSel
	 *            the internal representation of the data set the function has
	 *            to add the column specified by index to
	 */
	public void addXColumn(int index, String name, CCAMDataSelection dataSel) {

		// The name is recorded even when the request is ignored because index <= 0 and name is
		// null.
		XName = name;
		if (debug)
			System.out.println("CCAMDataView.addXColumn() - index=" + index);
		// Index 0 or below with a null name means "no column", and any previously set X column
		// stays in place.
		if (index > 0 || name != null) {

			// A new view replaces the previous one, so only the last X column added is kept.
			XDataSelectionView = new SimpleDataSelectionView(dataSel);

			XDataSelectionView.addColumn(index, name);
			populated = false;
		}
	}

	/**
	 * Set the X series with values of the column specified by index and name.
	 * 
	 * @param index
	 *            the index of the column the function has to add as X series
	 *            (index has to be specified if name is null)
	 * @param name
	 *            the name (if available) of the column the function has to add
	 *            as X series - name is used only if index is not positive
	 * @param dataSelectionId
	 *            the ID of the data set the function has to add the column
	 *            specified by index to
	 */
	public void addXColumn(int index, String name, String dataSelectionId) {

		XName = name;
		if (debug)
			System.out.println("	CCAMDataView.addXColumn() - index=" + index);
		if (index > 0 || name != null) {

			// Built from an id only. getColumns() returns null until a CCAMDataSelection is
			// attached, so no X column appears until then.
			XDataSelectionView = new SimpleDataSelectionView(dataSelectionId);

			XDataSelectionView.addColumn(index, name);
			populated = false;
		}
	}

	/**
	 * Adds the column specified by index and name to the Y series. Two
	 * different way can be used to specify a column: by index or by name. When
	 * the column is specified by index (index>0), this index represents the
	 * number of the column to consider as Y series with respect to the number
	 * of columns present in the original data selection. When the column is
	 * specified by name, the name of the column has to be compliant with the
	 * name of the same column understandable by the data selection engine the
	 * data set is hooked to.
	 * 
	 * @param index
	 *            the index of the column the function has to add as Y series
	 *            (index has to be specified if name is null)
	 * @param name
	 *            the name (if available) of the column the function has to add
	 *            as Y series - name is used only if index is not positive
	 * @param title
	 *            the label for the series
	 */
	public void addYSeries(int index, String name, String title) {
		// title is not stored. Series names come from the data selection or from the name given.
		if (debug && name != null)
			System.out.println("	CCAMDataView.addYSeries() - index=" + index + " name=" + name);
		else if (debug && name == null)
			System.out.println("	CCAMDataView.addYSeries() - index=" + index + " name is null");
		addYColumn(index, name, dataSelection);
	}

	/**
	 * Adds the column specified by index and name to the Y series. Two
	 * different way can be used to specify a column: by index or by name. When
	 * the column is specified by index (index>0), this index represents the
	 * number of the column to consider as Y series with respect to the number
	 * of columns present in the original data selection. When the column is
	 * specified by name, the name of the column has to be compliant with the
	 * name of the same column understandable by the data selection engine the
	 * data set is hooked to.
	 * 
	 * @param index
	 *            the index of the column the function has to add as Y series
	 *            (index has to be specified if name is null)
	 * @param name
	 *            the name (if available) of the column the function has to add
	 *            as Y series - name is used only if index is not positive
	 * @param dataSel
	 *            the internal representation of the data selection the function
	 *            has to add the column specified by index to
	 */
	public void addYColumn(int index, String name, CCAMDataSelection dataSel) {
		SimpleDataSelectionView simpleDataSelectionView = null;
		if (debug)
			System.out.println("	CCAMDataView.addYColumn() - index=" + index);
		// A null selection is ignored without error.
		if (dataSel == null)
			return;
		if (index > 0 || name != null) {
			// Y columns are grouped per data selection id. Columns from the same selection share
			// one view and keep the order they were added in.
			simpleDataSelectionView = (SimpleDataSelectionView) YDataSelectionViewList.get(dataSel.getId());
			if (simpleDataSelectionView != null) {
				simpleDataSelectionView.addColumn(index, name);

			} else {
				simpleDataSelectionView = new SimpleDataSelectionView(dataSel);
				simpleDataSelectionView.addColumn(index, name);
				YDataSelectionViewList.put(dataSel.getId(), simpleDataSelectionView);
			}
			// Forces populate() on the next read so the new column is included.
			populated = false;
		}
	}

	/**
	 * Adds the column specified by index and name to the Y series. Two
	 * different way can be used to specify a column: by index or by name. When
	 * the column is specified by index (index>0), this index represents the
	 * number of the column to consider as Y series with respect to the number
	 * of columns present in the original data selection. When the column is
	 * specified by name, the name of the column has to be compliant with the
	 * name of the same column understandable by the data selection engine the
	 * data set is hooked to.
	 * 
	 * @param index
	 *            the index of the column the function has to add as Y series
	 *            (index has to be specified if name is null)
	 * @param name
	 *            the name (if available) of the column the function has to add
	 *            as Y series - name is used only if index is not positive
	 * @param dataSelectionId
	 *            the ID of the data selection the function has to add the
	 *            column specified by index to
	 */
	public void addYColumn(int index, String name, String dataSelectionId) {
		SimpleDataSelectionView simpleDataSelectionView = null;
		if (debug)
			System.out.println("	CCAMDataView.addYColumn() - index=" + index);
		if (dataSelectionId == null)
			return;
		if (index > 0 || name != null) {
			// Ids share the key space with the CCAMDataSelection overload, so a selection added
			// both ways is merged into one view.
			simpleDataSelectionView = (SimpleDataSelectionView) YDataSelectionViewList.get(dataSelectionId);
			if (simpleDataSelectionView != null) {
				simpleDataSelectionView.addColumn(index, name);
			} else {
				// An id-only view yields no columns until a CCAMDataSelection is attached.
				simpleDataSelectionView = new SimpleDataSelectionView(dataSelectionId);
				simpleDataSelectionView.addColumn(index, name);
				YDataSelectionViewList.put(dataSelectionId, simpleDataSelectionView);
			}
			populated = false;
		}
	}

	/**
	 * Adds to the Y series all the columns of the given data selection.
	 * 
	 * @param dataSel
	 *            the internal representation of the data selection the function
	 *            has to add all the columns
	 */
	public void addAllColumns(CCAMDataSelection dataSel) {
		SimpleDataSelectionView simpleDataSelectionView = null;
		if (debug)
			System.out.println("	CCAMDataView.addAllColumns() - ");
		if (dataSel == null)
			return;
		simpleDataSelectionView = (SimpleDataSelectionView) YDataSelectionViewList.get(dataSel.getId());
		if (simpleDataSelectionView != null) {
			// Clearing the explicit list switches the view to "all columns" and drops any columns
			// added by index or name for this selection.
			simpleDataSelectionView.addAllColumns();
		} else {
			simpleDataSelectionView = new SimpleDataSelectionView(dataSel);
			simpleDataSelectionView.addAllColumns();
			YDataSelectionViewList.put(dataSel.getId(), simpleDataSelectionView);
		}
		populated = false;
	}

	/**
	 * Adds to the Y series all the columns that represent the data selection
	 * referred by the dataSelectionId.
	 * 
	 * @param dataSelectionId
	 *            the ID of the data selection the function has to add all the
	 *            columns
	 */
	public void addAllColumns(String dataSelectionId) {
		SimpleDataSelectionView simpleDataSelectionView = null;
		if (debug)
			System.out.println("	CCAMDataView.addAllColumns() - ");
		if (dataSelectionId == null)
			return;
		simpleDataSelectionView = (SimpleDataSelectionView) YDataSelectionViewList.get(dataSelectionId);
		if (simpleDataSelectionView != null) {
			simpleDataSelectionView.addAllColumns();
		} else {
			simpleDataSelectionView = new SimpleDataSelectionView(dataSelectionId);
			simpleDataSelectionView.addAllColumns();
			YDataSelectionViewList.put(dataSelectionId, simpleDataSelectionView);
		}
		populated = false;
	}

	/**
	 * Adds the column specified by index and name as labels for the X series.
	 * Two different way can be used to specify a column: by index or by name.
	 * When the column is specified by index (index>0), this index represents
	 * the number of the column to consider as labels for the X series with
	 * respect to the number of columns present in the original data selection.
	 * When the column is specified by name, the name of the column has to be
	 * compliant with the name of the same column understandable by the data
	 * selection engine the data set is hooked to.
	 * 
	 * @param index
	 *            the index of the column the function has to add as X series
	 *            labels (index has to be specified if name is null)
	 * @param name
	 *            the name (if available) of the column the function has to add
	 *            as X series labels - name is used only if index is not
	 *            positive
	 */
	public void addPointLabels(int index, String name) {

		if (debug)
			System.out.println("	CCAMDataView.addPointLabels() - index=" + index);

		addLabelsColumn(index, name, dataSelection);
	}

	/**
	 * Adds the column specified by index and name as labels for the X series.
	 * Two different way can be used to specify a column: by index or by name.
	 * When the column is specified by index (index>0), this index represents
	 * the number of the column to consider as labels for the X series with
	 * respect to the number of columns present in the original data selection.
	 * When the column is specified by name, the name of the column has to be
	 * compliant with the name of the same column understandable by the data
	 * selection engine the data set is hooked to.
	 * 
	 * @param index
	 *            the index of the column the function has to add as X series
	 *            labels (index has to be specified if name is null)
	 * @param name
	 *            the name (if available) of the column the function has to add
	 *            as X series labels - name is used only if index is not
	 *            positive
	 * @param dataSel
	 *            the internal representation of the data selection the function
	 *            has to add the column specified by index to as X series
	 *            labels
	 */
	public void addLabelsColumn(int index, String name, CCAMDataSelection dataSel) {

		labelsName = name;
		if (debug)
			System.out.println("	CCAMDataView.addLabelsColumn() - index=" + index);
		if (index > 0 || name != null) {

			// Replaces any earlier labels column. Only one labels column is kept.
			labelsDataSelectionView = new SimpleDataSelectionView(dataSel);

			labelsDataSelectionView.addColumn(index, name);
			populated = false;
		}
	}

	/**
	 * Adds the column specified by index and name as labels for the X series.
	 * Two different way can be used to specify a column: by index or by name.
	 * When the column is specified by index (index>0), this index represents
	 * the number of the column to consider as labels for the X series with
	 * respect to the number of columns present in the original data selection.
	 * When the column is specified by name, the name of the column has to be
	 * compliant with the name of the same column understandable by the data
	 * selection engine the data set is hooked to.
	 * 
	 * @param index
	 *            the index of the column the function has to add as X series
	 *            labels (index has to be specified if name is null)
	 * @param name
	 *            the name (if available) of the column the function has to add
	 *            as X series labels - name is used only if index is not
	 *            positive
	 * @param dataSelectionId
	 *            the ID of the data selection the function has to add the
	 *            column specified by index to as X series labels
	 */
	public void addLabelsColumn(int index, String name, String dataSelectionId) {
		labelsName = name;
		if (debug)
			System.out.println("	CCAMDataView.addLabelsColumn() - index=" + index);
		if (index > 0 || name != null) {
			// An id-only view yields no labels until a CCAMDataSelection is attached.
			labelsDataSelectionView = new SimpleDataSelectionView(dataSelectionId);
			labelsDataSelectionView.addColumn(index, name);
			populated = false;
		}
	}

	/**
	 * If necessary populates x, y series and labels included in various data
	 * selection
	 */
	private void populate() {

		Vector vect = null;
		Vector nameVect = null;

		SimpleDataSelectionView simpleDataSelectionView = null;
		Enumeration enumeration = null;

		int minRowsNum = -1;

		if (debug)
			System.out.println("	CCAMDataView..populate() - populating....");

		// If the view yields no columns, XColumn keeps its previous value rather than being
		// cleared.
		if (XDataSelectionView != null) {
			vect = XDataSelectionView.getColumns();
			if (vect != null && vect.size() > 0)
				XColumn = (Vector) vect.get(0);
		}

		// rebuild the Y columns from scratch on every populate
		YColumnsList.clear();
		YColumnsNames.clear();

		// Hashtable enumeration order is not insertion order, so with more than one data selection
		// the relative order of their column groups is not fixed.
		enumeration = YDataSelectionViewList.elements();
		while (enumeration.hasMoreElements()) {
			simpleDataSelectionView = (SimpleDataSelectionView) enumeration.nextElement();
			if (simpleDataSelectionView != null) {
				vect = simpleDataSelectionView.getColumns();
				if (vect != null) {
					// Must follow getColumns(), which rebuilds the names. Names are added only for
					// non-null columns, so index i lines up in both lists.
					nameVect = simpleDataSelectionView.getColumnNames();
					for (int i = 0; i < vect.size(); i++) {
						YColumnsList.add(vect.elementAt(i));
						YColumnsNames.addElement(nameVect.elementAt(i));
					}
				}
			}
		}

		if (labelsDataSelectionView != null) {
			// As with X, an empty result leaves the previous labels column in place.
			vect = labelsDataSelectionView.getColumns();
			if (vect != null && vect.size() > 0)
				labelsColumn = (Vector) vect.get(0);
		}

		columnsNum = YColumnsList.size();

		// Takes the shortest non-null column as the common row count. For example, sizes 10, 7 and
		// 12 give rowsNum = 7. No Y columns gives 0.
		for (int i = 0; i < columnsNum; i++) {
			vect = (Vector) YColumnsList.elementAt(i);
			if (vect != null) {
				if (minRowsNum == -1)
					minRowsNum = vect.size();
				else if (vect.size() < minRowsNum)
					minRowsNum = vect.size();
			}
		}

		rowsNum = Math.max(minRowsNum, 0);

		if (debug)
			System.out.println("	CCAMDataView.populate() - populated  - rowsNum =" + rowsNum + " columnsNum=" + columnsNum);
		populated = true;
	}

	/**
	 * Returns the number of rows in which the FULL data selection is
	 * partitioned such data can be viewed in chunks
	 * 
	 * @return the rows number of the view
	 */
	private int getRowsNum() {

		int rowsNumber = 0;

		if (!populated)
			populate();

		// Window arithmetic on the untransposed data. With rowsNum = 10: (2, 5) gives 4 rows, (2,
		// -1) gives 8 rows, and a minRow of 10 or more gives 0.
		if (!transposed) {
			if (minRow == -1 && maxRow == -1)
				rowsNumber = rowsNum;
			else if (minRow > rowsNum - 1) {
				rowsNumber = 0;
			} else {
				if (maxRow != -1 && maxRow <= rowsNum - 1) {
					rowsNumber = maxRow - minRow + 1;
				} else {
					rowsNumber = rowsNum - minRow;
				}
			}
		} else {
			// Temporarily clears the flag so getColumnsNum() returns the plain column count
			// instead of calling back into this method. The flag is restored afterwards.
			transposed = false;
			rowsNumber = getColumnsNum();
			transposed = true;
		}

		if (debug) {
			System.out.println("		CCAMDataView.getRowsNum() - rows number =" + rowsNumber);
		}
		return rowsNumber;
	}

	/**
	 * Returns the number of columns in which the FULL data selection is
	 * partitioned such data can be viewed in chunks
	 * 
	 * @return the columns number of the view
	 */
	private int getColumnsNum() {

		int colsNumber = 0;

		if (!populated)
			populate();

		if (!transposed) {
			colsNumber = columnsNum;
		} else {
			// Same flag swap as in getRowsNum(). It prevents infinite mutual recursion between the
			// two methods.
			transposed = false;
			colsNumber = getRowsNum();
			transposed = true;
		}

		if (debug) {
			System.out.println("		CCAMDataView.getColumnsNum() - columns number =" + colsNumber);
		}

		return colsNumber;
	}

	/**
	 * Get a particular Y series in the set of partition to show the data.
	 * 
	 * @param index
	 *            the index of the series the function has to return
	 * @return a Vector representing the series the function has to return
	 */
	private List getYColumn(int index) {

		Vector vect = null;

		if (!populated)
			populate();

		if (!transposed) {
			// An index of columnsNum or more gives null. A negative index is not guarded.
			if (index < columnsNum) {
				vect = (Vector) YColumnsList.get(index);
				if (vect != null) {
					if (minRow == -1 && maxRow == -1) {
						// subList is a view of the underlying column, not a copy.
						return vect.subList(0, rowsNum);
					} else if (minRow > rowsNum - 1) {
						return null;
					} else {
						if (maxRow != -1 && maxRow <= rowsNum - 1)
							return vect.subList(minRow, maxRow + 1);
						else
							return vect.subList(minRow, rowsNum);
					}
				}
			}
		} else {

			Vector returnedVector = null;

			// Transposed: the index picks an original row. The window then limits which original
			// columns contribute, so minRow and maxRow act on columns here.
			if (index < rowsNum) {
				if (minRow == -1 && maxRow == -1) {
					returnedVector = new Vector();
					for (int i = 0; i < columnsNum; i++) {
						vect = (Vector) YColumnsList.get(i);
						// A null column contributes a null cell, which keeps positions aligned
						// with the column labels.
						if (vect != null)
							returnedVector.addElement(vect.elementAt(index));
						else
							returnedVector.addElement(null);
					}
					return returnedVector;
				} else if (minRow > columnsNum - 1) {
					return null;
				} else {
					if (maxRow != -1 && maxRow <= columnsNum - 1) {
						returnedVector = new Vector();
						for (int i = minRow; i < maxRow + 1; i++) {
							vect = (Vector) YColumnsList.get(i);
							if (vect != null)
								returnedVector.addElement(vect.elementAt(index));
							else
								returnedVector.addElement(null);

						}
					} else {
						returnedVector = new Vector();
						for (int i = minRow; i < columnsNum; i++) {
							vect = (Vector) YColumnsList.get(i);
							if (vect != null)
								returnedVector.addElement(vect.elementAt(index));
							else
								returnedVector.addElement(null);
						}
					}
					return returnedVector;
				}
			}
		}
		return null;
	}

	/**
	 * Get the X series that represents the values to associate to the Y series
	 * managed by the current data set
	 * 
	 * @return a Vector representing the data the function has to return
	 */
	private List getXColumn() {

		if (!populated)
			populate();
		if (XColumn != null) {
			// Cut to rowsNum, the shortest Y column, so X values stay paired with Y values. The
			// same window rules as getRowsNum() apply.
			if (minRow == -1 && maxRow == -1)
				return XColumn.subList(0, rowsNum);
			else if (minRow > rowsNum - 1) {
				return null;
			} else {
				if (maxRow != -1 && maxRow <= rowsNum - 1)
					return XColumn.subList(minRow, maxRow + 1);
				else
					return XColumn.subList(minRow, rowsNum);
			}
		} else {
			return null;
		}
	}

	/**
	 * Get the additional values to associate to the Y and X series managed by
	 * the current data set
	 * 
	 * @return a Vector representing the data the function has to return
	 */
	private List getLabelsColumn() {

		List list = null;

		if (!populated)
			populate();

		if (!transposed) {
			if (labelsColumn != null) {
				if (minRow == -1 && maxRow == -1)
					return labelsColumn.subList(0, rowsNum);
				else if (minRow > rowsNum - 1) {
					return null;
				} else {
					if (maxRow != -1 && maxRow <= rowsNum - 1)
						return labelsColumn.subList(minRow, maxRow + 1);
					else
						return labelsColumn.subList(minRow, rowsNum);
				}
			} else {
				return null;
			}
		} else {
			// Transposed row labels are the untransposed column names. The flag swap stops
			// getYColumnsLabels() from bouncing straight back here.
			transposed = false;
			list = getYColumnsLabels();
			transposed = true;
			return list;
		}
	}

	/**
	 * Get the additional values to associate to the Y series managed by the
	 * current data set
	 * 
	 * @return a Vector representing the data the function has to return
	 */
	private List getYColumnsLabels() {

		List list = null;

		if (!populated)
			populate();

		// The live list is returned, not a copy, and populate() clears and refills it.
		if (!transposed)
			return YColumnsNames;
		else {
			// Transposed column labels are the untransposed row labels, taken from the labels
			// column.
			transposed = false;
			list = getLabelsColumn();
			transposed = true;
			return list;
		}
	}

	/**
	 * @return The name of the data view.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Set the name of the data view to the specified new name
	 * 
	 * @param newName
	 *            the new data view name
	 */
	public void setName(String newName) {
		name = newName;
	}

	/**
	 * Set the data debugging mode
	 */
	public void setDebug(boolean isDebug) {
		debug = isDebug;
	}

	/**
	 * Set the transposed mode. In transposed mode, rows and columns are
	 * transposed. This means that each partitioned column is transposed to
	 * represent a row. For instance if transposed mode is true and columns are
	 * partitioned in set, such as row 1 is represented by position 1 in each
	 * columns and so on. To explain better, lets consider a 2 column X 3 rows
	 * table, if tranposed mode is on, a 3 columns X 2 rows table is created in
	 * which the 1st row contains the values of the 1st 3 rows in the original
	 * representation, the 2nd row become the 2nd column ecc ..
	 * 
	 * @param isTransposed
	 *            true in case of transposed mode
	 */
	public void setTransposed(boolean isTransposed) {

		if (debug)
			System.out.println("	CCAMDataView.setTransposed() ");

		// No repopulate is needed. The transposition is applied at read time by the getters.
		transposed = isTransposed;
	}

	/**
	 * Sets the 0-based row window, inclusive at both ends. A negative value means "unbounded". For
	 * example, (5, 3) resets both to -1, (2, -4) becomes (2, -1) and (-1, 3) becomes (0, 3).
	 */
	public void setMinMaxRow(int minIndex, int maxIndex) {
		minRow = minIndex;
		maxRow = maxIndex;
		// An inverted range with a max of zero or more turns the window off entirely instead of swapping
		// the bounds.
		if (maxRow >= 0 && minRow > maxRow) {
			minRow = -1;
			maxRow = -1;
		}
		if (minRow < 0)
			minRow = -1;
		if (maxRow < 0)
			maxRow = -1;
		// A window bounded only above starts at the first row.
		if (minRow == -1 && maxRow != -1)
			minRow = 0;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String newTag) {
		tag = newTag;
	}

	/**
	 * Utility class for inner use to manage the inclusion of different columns
	 * and column names in the view from different data visualization. Columns
	 * can be added specified by index with columnsIndex or by name with
	 * columnsNames that will be subsequently mapped to a column index. The list
	 * of columns to represent the view is represented by columnsList while the
	 * names of the represented columns are stored in returnedColumnsNames.
	 */
	private class SimpleDataSelectionView {

		private CCAMDataSelection dataSelection = null;
		private String dataSelectionId = null;
		private Vector columnsIndex = null;
		private Vector columnsNames = null;
		private Vector returnedColumnsNames = null;

		private SimpleDataSelectionView(String dataId) {
			dataSelectionId = dataId;
			columnsIndex = new Vector();
			columnsNames = new Vector();
		}

		private SimpleDataSelectionView(CCAMDataSelection dataSel) {
			dataSelection = dataSel;
			columnsIndex = new Vector();
			columnsNames = new Vector();
		}

		/**
		 * Propagates the selection to the X, labels and Y views whose id matches it, then binds it
		 * here.
		 */
		public void setDataSelection(CCAMDataSelection dataSel) {
			Object obj = null;
			if (XDataSelectionView != null && XDataSelectionView.getDataSelectionId().equals(dataSel.getId()))
				XDataSelectionView.setDataSelection(dataSel);

			if (labelsDataSelectionView != null && labelsDataSelectionView.getDataSelectionId().equals(dataSel.getId()))
				labelsDataSelectionView.setDataSelection(dataSel);
			if ((obj = YDataSelectionViewList.get(dataSel.getId())) != null) {
				SimpleDataSelectionView simpleDV = (SimpleDataSelectionView) obj;
				simpleDV.setDataSelection(dataSel);
			}
			dataSelection = dataSel;
		}

		private void setDataSelectionId(String dataId) {
			dataSelectionId = dataId;
		}

		private String getDataSelectionId() {
			return dataSelectionId;
		}

		/**
		 * index and name are stored as parallel entries. The name is resolved to an index only
		 * when getColumns() runs.
		 */
		private void addColumn(int index, String name) {
			columnsIndex.addElement(new Integer(index));
			columnsNames.addElement(name);
		}

		/**
		 * An empty request list means "all columns" in getColumns().
		 */
		private void addAllColumns() {
			columnsIndex.clear();
			columnsNames.clear();
		}

		private Vector getColumns() {
			Vector columnsList = null;
			Object obj = null;
			String columnName = null;
			int index = 0;
			// An id-only view has no selection yet. The null result is skipped by populate().
			if (dataSelection == null)
				return null;
			if (columnsIndex.size() == 0)
				return getAllColumns();
			columnsList = new Vector();
			returnedColumnsNames = new Vector();
			for (int i = 0; i < columnsIndex.size(); i++) {
				// Column indexes are 1-based. A positive index wins over the name, and the name is
				// looked up only when index <= 0.
				index = (Integer) columnsIndex.elementAt(i);
				columnName = (String) columnsNames.elementAt(i);
				if (index <= 0 && columnName != null)
					index = dataSelection.findColumn(columnName);
				// Columns whose name fails to resolve to a positive index, or whose data is null,
				// are dropped without error. Their names are also left out, which keeps the two
				// lists aligned.
				if (index > 0) {
					Vector v1 = dataSelection.getColumn(index);
					if (v1 != null) {
						columnsList.addElement(v1);
						if (columnName == null)
							returnedColumnsNames.addElement(dataSelection.getColumnName(index));
						else
							returnedColumnsNames.addElement(columnName);
					}
				}
			}
			return columnsList;
		}

		private Vector getAllColumns() {
			Vector columnsList = null;
			String columnName = null;
			// Walks 1..getNumColumns(), consistent with the 1-based indexes used in getColumns().
			// With no columns the method returns null and populate() adds nothing.
			int dataSelectionNumColumns = dataSelection.getNumColumns();
			if (dataSelectionNumColumns > 0) {
				columnsList = new Vector();
				returnedColumnsNames = new Vector();
			}
			for (int i = 1; i <= dataSelectionNumColumns; i++) {
				Vector v1 = dataSelection.getColumn(i);
				if (v1 != null) {
					columnsList.addElement(v1);
					returnedColumnsNames.addElement(dataSelection.getColumnName(i));
				}
			}
			return columnsList;
		}

		/**
		 * Valid only after getColumns(), which rebuilds this list on each call.
		 */
		private Vector getColumnNames() {
			return returnedColumnsNames;
		}

	}

	public String toString() {
		int numSeries = 0;
		int rowsNum = 0;
		double[] xSeries = null;
		double[] ySeries = null;
		String[] pointLabels = null;
		String[] seriesLabels = null;
		StringBuffer buffer = new StringBuffer();

		if (debug)
			System.out.println("	CCAMDataView.toString() - Displaying data as series set -");

		numSeries = getNumSeries();
		buffer.append("\n----------------------- DATAVIEW AS SERIES SET ----------------------------------\n");
		buffer.append("labelColumn\txColumn\t ");
		seriesLabels = getSeriesLabels();
		if (seriesLabels != null) {
			for (int j = 0; j < numSeries; j++) {
				if (seriesLabels[j] != null)
					buffer.append(seriesLabels[j]);
				else
					buffer.append("null");
				buffer.append("\t");
			}
		}
		buffer.append("\n---------------------------------------------------------------------------------\n");

		// Called after getSeriesLabels() and before the rows. It may turn a String or date X
		// column into point labels, which getPointLabels() then picks up.
		xSeries = getXSeries(0);
		// The row count is taken from the X series, so it follows the current window and
		// transposed mode.
		rowsNum = xSeries.length;

		for (int i = 0; i < rowsNum; i++) {
			pointLabels = getPointLabels();
			if (pointLabels != null) {
				buffer.append(pointLabels[i]);
				buffer.append("\t");
			}
			buffer.append(xSeries[i]);
			buffer.append("\t");
			for (int j = 0; j < numSeries; j++) {
				ySeries = getYSeries(j);
				buffer.append((ySeries[i]));
				buffer.append("\t");
			}
			buffer.append("\n");
		}

		buffer.append("\n---------------------------------------------------------------------------------\n");

		return buffer.toString();
	}
}

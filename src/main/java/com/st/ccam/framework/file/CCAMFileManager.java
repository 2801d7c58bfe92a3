package com.st.ccam.framework.file;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

/**
 * The <code>CCAMFileManager</code> class is a class containing the tools that will help us 
 * to manage files and directories. The functionalities are as follows :
 * <br>- Set the Root directory with setRootDirectory method
 * <br>- Change current directory with changeDirectory method
 * <br>- Create a vector list to manage the current files and directories with refreshList method
 * <br>- Iterate over the vector with nextFile method
 * <br>- Getting the name of the current file with the getFileName method
 * <br>- Check if the current file exists with the exists()
 * <br>- Get the name of the current directory with the getCurrentDirectory() method
 * <br>- Name a new directory with the newDirectory method
 *<br>
 */
public class  CCAMFileManager implements Serializable
{

    /**
     * This form will contain the Root directory
     */
    private File _rootDir;

    /**
     * This field containing the current directory is initialized
     * to the root directory.
     */
    private File _currentDir;
 
    /**
     * This form will contain the list of the files and the directories 
     * contained in the current directory
     */
    private File[] _contents;
 
    /**
     * This field containing the list of the directory files is
     * initialized to the null.
     */
    private Vector _vectorList = null;

    /**
     * This field containing the iterator associated to the current directory vector list
     */
    private transient Iterator _currentFileView;

    /**
     * This field containing the current file corresponding to the current directory
     */
    private File _currentFile;

    /**
     * this field contains  the log activation
     * <li> true : files manager logs enabled
     * <li> false : files manager logs disabled
     */
     private boolean _logActivated = false;


    /**
     * this field indicates whether a log file is set
     * <li> true : log file is set
     * <li> false : log file is not set
     */
     private boolean _fileLogIsSet = false;

    /** 
     * this private field is the name of the log file
     */
    private String _fileLog = "unknown";
    /**
     * Constructor by default of CCAMFileManager.
     */
    public CCAMFileManager()
    {
       // The same vector is reused by every refresh, so it holds only the latest listing.
       _vectorList = new Vector();
    }

    /**
    * This CCAMFileManager class method sets in the Root Directory field the value 
    * of the parameter rootDirectory.
    * @param rootDirectory the CCAMFileManager class Root Directory name field 
    */
    public void setRootDirectory(String rootDirectory)
    {
        _rootDir = new File(rootDirectory);
        // Setting the root also resets the current directory to it. Until this or changeDirectory
        // is called, _currentDir is null and the refresh methods throw NullPointerException.
        _currentDir = _rootDir;
        writeToLog("Root directory : "+rootDirectory);
    }

    /**
     * The <code>getCurrentDirectory</code> method of the class CCAMFileManager returns the name of
     * the current directory.
     * @return the name path of the current directory
     */
    public String getCurrentDirectory()
    {
        return _currentDir.getPath();
    }


    /**
     * This CCAMFileManager class method change the CCAMFileManager class Current Directory.
     * If the path passed as parameter exists, the Current Directory field is changed otherwise
     * no modification will happen (Error message logged).
     * @param newPath the CCAMFileManager class Current Directory path
     */
    public void changeDirectory(String newPath)
    {
        File newDest = new File(newPath);
        if(newDest.isDirectory())
        {
            _currentDir = newDest;
            writeToLog("Change directory : "+newPath);
        }
        else {
            writeToLog("Cannot change directory : "+newPath);
        }
    }


    /**
     * This CCAMFileManager class method creates a list of the current files and directories.
     * The result contained in _vectorList vail be accessible with a CCAMFileManager iterator
     */
    public void refreshList()
    {
        int i;
        // listFiles returns null when the current directory is not a directory or cannot be read,
        // and the loop below then throws NullPointerException.
        _contents = _currentDir.listFiles();
        _vectorList.clear();
        writeToLog("Refresh list of files and directories :");
        for (i = 0; i < _contents.length; i++){
            writeToLog(_contents[i].getName());
            _vectorList.add(_contents[i]);

        }
        // A fresh iterator restarts at the first entry. Calling nextFile before any refresh throws
        // NullPointerException, because _currentFileView is still null.
        _currentFileView = _vectorList.iterator();
    }

    /**
     * This CCAMFileManager class method creates a list of the current files (and not the directories).
     * The result contained in _vectorList vail be accessible with a CCAMFileManager iterator
     */
    public void refreshFileList()
    {
        int i;
        _contents = _currentDir.listFiles();
        _vectorList.clear();
        writeToLog("Refresh list of files :");
        for (i = 0; i < _contents.length; i++){
            // Entries that are neither plain files nor directories are dropped here and in
            // refreshDirectoryList.
            if( _contents[i].isFile())
            {
                writeToLog(_contents[i].getName());
                _vectorList.add(_contents[i]);
            }
        }
        _currentFileView = _vectorList.iterator();
    }


    /**
     * This CCAMFileManager class method creates a list of the current directories (and not the files).
     * The result contained in _vectorList vail be accessible with a CCAMFileManager iterator
     */
    public void refreshDirectoryList()
    {
        int i;
        _contents = _currentDir.listFiles();
        _vectorList.clear();
        writeToLog("Refresh list of directories :");
        for (i = 0; i < _contents.length; i++){
            if( _contents[i].isDirectory ())
            {
                writeToLog(_contents[i].getName());
                _vectorList.add(_contents[i]);
            }
        }
        _currentFileView = _vectorList.iterator();
    }



    /**
     * The <code>getNbItems</code> method returns the number of element in the vector
     * @return the number of items in the last refreshed list
     */
    public int getNbItems()
    {
        if( _vectorList != null)
        {
            // This is 0 before any refresh, since the constructor sets an empty vector.
            return _vectorList.size();
        }
        else
        {
            return 0;
        }
    }

    /**
     * This CCAMFileManager class method will check if there are more elements in the iterator associated with the vector list.
     * In the affirmative the set the current file and return true 
     * otherwise it indicates the end of list by returning false
     * @return true if a next file was set as current file, false at the end of the list
     */
    public boolean nextFile()
    {
        if( _currentFileView.hasNext())
        {
            // After nextFile returns false, the current file stays at the last entry returned.
            _currentFile = (File)_currentFileView.  next();
            return true;
        }
        else
        {
            return false;
        }
    }


    /**
     * The <code>getFileName</code> method returns the name of the current file.
     * @return the name of the current file
     */
    public String getFileName()
    {
        // This and the other no-argument accessors need a current file from nextFile or
        // setCurrentFile. With none, they throw NullPointerException.
        return _currentFile.getName();
    }


    /**
     * The <code>getCurrentFile</code> method returns the current file.
     * @return the current file, or null if none is set
     */
    public File getCurrentFile()
    {
        return _currentFile;
    }

    /**
     * The <code>setCurrentFile</code> method sets in the current file 
     * @param currentFile the new current file 
     */
    public void setCurrentFile(File currentFile)
    {
        _currentFile = currentFile;
    }


    /**
     * The <code>exists</code> method returns true if the current file
     * exists and false otherwise.
     * @return true if the file exists, false otherwise 
     */
    public boolean exists()
    {
        if (_currentFile != null) {
            return(_currentFile.exists());
        }
        else {
            return false;
        }
    }

    /**
     * The <code>exists</code> method returns true if the given file
     * exists and false otherwise.
     * @return true if the file exists, false otherwise 
     */
    public boolean exists(String fileName)
    {
        File currentFile = new File(fileName);
        if (currentFile.exists()) {
            return(true);
        }
        else {
            return false;
        }
    }

    /**
     * The <code>getURL</code> method returns the URL of the current file,
     * or "unknown" if it cannot be built.
     */

    public String getURL()
    {
        URL url;
        try {

            // Unlike getURL(String), this does not check that the file exists.
            url = _currentFile.toURL();
        }
        catch (MalformedURLException e)
        {
            return "unknown";
        }
        return url.toString();
    }

    /**
     * The <code>getURL</code> method returns the URL of the given file,
     * or "unknown" if the file does not exist or the URL cannot be built.
     */

    public String getURL(String fileName)
    {
        URL url;
        try {

            File currentFile = new File(fileName);
            // A missing file gives "unknown", the same as a URL error, so callers cannot tell the
            // two apart.
            if (currentFile.exists()) {
                url = currentFile.toURL();
                return url.toString();
            }
            return "unknown";
        
        }
        catch (MalformedURLException e)
        {
            return "unknown";
        }
    }

    /**
     * Return the AbsolutePath  of current file.
     */
    public String getAbsolutePath()
    {
        return _currentFile.getAbsolutePath();
    }

    /**
     * Return the AbsolutePath of the given file, or "unknown" if it does not exist.
     */
    public String getAbsolutePath(String fileName)
    {
        File currentFile = new File(fileName);
        if (currentFile.exists()) {
            return(currentFile.getAbsolutePath());
        }
        return "unknown";
    }

    /**
     * Return the size of  current file.
     */
    public String getFileSize()
    {
        // The size is in bytes as decimal text. File.length returns 0 for a missing file, so a
        // missing current file gives "0".
        return(new Long(_currentFile.length()).toString());
    }

    /**
     * Return the size of the given file, or "unknown" if it does not exist.
     */
    public String getFileSize(String fileName)
    {
        File currentFile = new File(fileName);
        if (currentFile.exists()) {
            return(new Long(currentFile.length()).toString());
        }
        return "unknown";
    }


    /**
     * Return the time of last modification of the current file.
     */
    public String getFileTimeStamp()
    {
        // lastModified returns 0 for a missing file, so that case prints the epoch in the local
        // time zone.
        return(new Date(_currentFile.lastModified()).toString());
    }

    /**
     * Return the time of last modification of the given file, or "unknown" if it does not exist.
     */
    public String getFileTimeStamp(String fileName)
    {
        File currentFile = new File(fileName);
        if (currentFile.exists()) {
            return(new Date(currentFile.lastModified()).toString());
        }
        return "unknown";
    }
 
    /**
     * This CCAMFileManager class method checks if the current file 
     * is a normal file.
     * @return true if the current file is a file, false otherwise
     */
    public boolean isFile()
    {
        return _currentFile.isFile();
    }


    /**
     * This CCAMFileManager class method checks if the current file 
     * is a directory.
     * @return true if the current file is a directory, false otherwise
     */
    public boolean isDirectory()
    {
        return _currentFile.isDirectory();
    }

   /**
     * This CCAMFileManager class method checks if the given fileName named object 
     * exists and is a normal file.
     * @return true if it is a file, false otherwise
     */
    public boolean isFile(String fileName)
    {
        File currentFile = new File(fileName);
        if (currentFile.exists()) {
            return(currentFile.isFile());
        }
        return false;
    }


    /**
     * This CCAMFileManager class method checks if the given fileName named object 
     * exists and is a directory.
     * @return true if it is a directory, false otherwise
     */
    public boolean isDirectory(String fileName)
    {
        File currentFile = new File(fileName);
        if (currentFile.exists()) {
            return(currentFile.isDirectory());
        }
        return false;
    }






    /**
     * This CCAMFileManager class method is used to delete the current file or directory.
     * @return true if it was deleted, false otherwise
     */
    public boolean delete()
    {
        // The line is logged before deleting, so it appears even when the delete fails.
        // File.delete removes a directory only if it is empty.
        writeToLog("Following file or directory is deleted : "+getFileName());
        return _currentFile.delete();
    }


    /**
     * This CCAMFileManager class method is used to delete the given file or directory.
     * @return true if it existed and was deleted, false otherwise
     */
    public boolean delete(String fileName)
    {
        File currentFile = new File(fileName);
        if (currentFile.exists()) {
            writeToLog("Following file or directory is deleted : "+fileName);
            return(currentFile.delete());
        }
        return false;

    }


    /**
     * This CCAMFileManager class method is used to rename (or move) the current file.
     * @param newFileName new file name.
     **/
    public boolean renameTo(String newFileName)
    {
        File newFile = new File(newFileName);
        // The line is logged whether or not the rename succeeds. After a successful rename,
        // _currentFile still names the old path.
        writeToLog("Following file or directory is renamed from : "+getFileName()+" to : "+newFileName);
        return _currentFile.renameTo(newFile);
    }


    /**
     * This CCAMFileManager class method is used to rename (or move) the given file
     * if it exists.
     * @param newFileName new file name.
     **/
    public boolean renameTo(String oldFileName,String newFileName)
    {
        File newFile = new File(newFileName);
        File oldFile = new File(oldFileName);
        if (oldFile.exists()) {
            writeToLog("Following file or directory is renamed from : "+oldFileName+" to : "+newFileName);
            return(oldFile.renameTo(newFile));
        }
        return false;
    }

    /**
     * The newDirectory( ) method of the CCAMFileManager class gives the possibility to 
     * create an Object Directory with a "directoryName" name. 
     * The method returns true if the directory already exists, otherwise the result of its creation.
     * @param directoryName
     * @return boolean 
     * @exception SecurityException
     */
    public boolean newDirectory(String directoryName) 
    {
        File newDirectory = new File(directoryName);
        writeToLog("New directory : "+directoryName);
        // A plain file with the same name also counts as existing, so true is returned without
        // creating a directory.
        if(!exists(directoryName))
        {
            // mkdir creates only the last level, and it returns false when the parent is missing.
            return newDirectory.mkdir();
         }
        else
        {
            return true;
        }
     }

    /**
     * This CCAMFileManager class method setLogActivated(boolean bval) sets the field 
     * assoiate with the log activation function to the value of given parameter
     */
     public void setLogActivated(boolean bval)
     {
         _logActivated = bval;
     }

    /**
     * This CCAMFileManager class method getLogActivated() returns the field 
     * assoiate with the log activation function
     * @return the field 
     */
     public boolean getLogActivated()
     {
        return _logActivated;
     }

    /**
     * This CCAMFileManager class method setLogFile(String fileLog) sets the field 
     * assoiated with the name of the log file to the value of the given parameter.
     * This method is not protected against syntax error in the fileLog name
     *@param fileLog : file name field
     */
     public void setLogFile(String fileLog)
     {
         _fileLog = fileLog;
          // From here on, messages go to this file instead of standard output, starting with this
          // one.
          _fileLogIsSet = true;
         writeToLog("Log File : "+fileLog);
     }

    /**
     * This CCAMFileManager class method getLogFile() returns the field _fileLog 
     * @return the field _fileLog
     */
     public String getLogFile()
     {
        return _fileLog;
     }

    /**
     * This CCAMFileManager class method writeToLog(String message) writes the given "message"
     * to the log file if set, otherwise to the standard output, when logging is activated
     * @param message : the message to be written into the log
     */
     private void writeToLog(String message) throws RuntimeException
     {
         // An I/O error while logging becomes a RuntimeException. This aborts the calling
         // operation, for example before delete or renameTo reaches the file.
         try
        {
            // With logging off, which is the default, messages are dropped, and setLogFile only
            // records the name.
            if (_logActivated)
            {
                if  (_fileLogIsSet)
                {
                    // The file is opened in append mode and closed for each message, so no handle
                    // is held between calls.
                    FileWriter ffileLog = new FileWriter(_fileLog, true);
                    PrintWriter fileLog = new PrintWriter(ffileLog);
                    fileLog.println("FILE MANAGER :"+message);
                    fileLog.flush();
                    fileLog.close();
                 }
                else
                {
                    System.out.println("FILE MANAGER :"+message);

                }
            }
        }
        catch( Exception e )
        { throw new RuntimeException("FILE MANAGER :"+this.getClass().getName()+"\n"+e.toString());
        }
     }





}

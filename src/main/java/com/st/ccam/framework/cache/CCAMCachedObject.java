package com.st.ccam.framework.cache;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.Date;

/**
 * Encapsulation d'un objet mis en cache.
 * Gestion du temps de vie du cache des objets.
 */
public class CCAMCachedObject implements ICCAMCacheable {
    
    private Date dateofExpiration = null;
    private Object identifier = null;
    public Object object = null;

    //Logging facility
    private boolean _logActivated = false;
    private boolean _fileLogIsSet = false;
    private String _fileLog = null;


    /**
     * Constructeur de l'object encapsulé
     * @param obj objet mis en cache
     * @param id identifiant (clé du cache)
     * @param minutesToLive délai en minutes de vie de l'objet
     */
    public CCAMCachedObject(Object obj, Object id, int minutesToLive) {
        // Expiry is fixed at construction as now plus the given minutes, for example 10 minutes
        // from creation.
        object = obj;
        identifier = id;
        // Logging is still off inside the constructor, so these messages are never written.
        writeToLog("Instantiation of object " + id);

        // Zero or a negative value leaves no expiry date, so the object never expires.
        if(minutesToLive>0) {
            writeToLog("Minutes to live : " + minutesToLive);
            dateofExpiration = new Date();
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateofExpiration);
            cal.add(Calendar.MINUTE, minutesToLive);
            dateofExpiration = cal.getTime();
            writeToLog("Date of expiration estimated : " + dateofExpiration.toString());
        }
        else {
            writeToLog("WARNING : time of expiration <= 0");
        }

    }
    /**
     * Accesseur vérifiant si la durée de vie est atteinte
     * @return boolean isExpired.
     */
    public boolean isExpired() {
        if(dateofExpiration !=null) {
                // Expired only once the current time is strictly past the expiration date.
                if(dateofExpiration.before(new Date())) {
                        writeToLog(("Object " + identifier +" caching is expired"));
                        writeToLog(("current time : " + new Date().toString()));
                        writeToLog(("expire time : " + dateofExpiration.toString()));
                        return true;
                }
                else {
                        writeToLog(("Object " + identifier + " is always in caching service"));
                        return false;
                }
        }
        else {
                writeToLog("Object " + identifier +" lives forever");
                return false;
        }
    }
    /**
     * Accesseur de l'identifiant de la source mis en cache
     * @return identifier.
     */
    public Object getIdentifier() {
        return identifier;
    }

    public void setLogActivated(boolean logActivated) {
        _logActivated = logActivated;
    }
    public boolean getLogActivated() {
        return _logActivated;
    }
    /**
     * Once set, file logging stays selected even if the path is later set to null.
     */
    public void setLogFile(String fileLog) {
        _fileLog = fileLog;
        _fileLogIsSet = true;
    }
    public String getLogFile() {
        return _fileLog;
    }
    /**
     * Ecriture du logging.
     * @param message (String).
     */
    private void writeToLog(String message) throws RuntimeException {
        try {
            if (_logActivated) {
                if (_fileLogIsSet) {
                    FileWriter fileWriter = new FileWriter(_fileLog,true); // Append
                    PrintWriter printWriter = new PrintWriter(fileWriter);
                    printWriter.println("CACHED OBJECT :" + message);
                    printWriter.flush();
                    printWriter.close();
                }else {
                    System.out.println("CACHED OBJECT :" + message);
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("CACHED OBJECT :" + this.getClass().getName() + "\n" + e.toString());
        }
    }


}

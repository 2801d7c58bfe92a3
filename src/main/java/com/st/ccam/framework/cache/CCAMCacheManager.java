package com.st.ccam.framework.cache;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Gestionnaire pour le cache des objets.
 * Mise en oeuvre d'un threadCleaner.
 */
public class CCAMCacheManager {


    /**
     * Shared by all callers and the cleaner thread; maps each identifier to its cacheable object.
     */
    private static HashMap cacheHashMap = new HashMap();

    // Logging facility
    private static boolean _logActivated = false;
    
    /**
     * The cleaner starts once when the class loads, at lowest priority, so expiry runs in the
     * background.
     */
    static
    {
        try
        {
            
            Thread threadCleanerUpper = initCleanerThread();
    
            threadCleanerUpper.setPriority(Thread.MIN_PRIORITY);
            // A daemon, so the cleaner does not keep the JVM alive.
            threadCleanerUpper.setDaemon(true);
    
            threadCleanerUpper.start();
        }
        catch(Exception ex)
        {
            // Only reports a failure when logging is on, and logging is still off during class
            // loading.
            if (_logActivated)System.out.println("Exception in Static Block / Thread Cleaner : " + ex);
        }

    }
    /**
     * Mets en cache un objet "identifiable"
     * @param object objet instance de ICCAMCacheable
     */
    public static synchronized void putCache(ICCAMCacheable object) {
        // An object with the same identifier replaces the earlier one.
        cacheHashMap.put(object.getIdentifier(), object);
        if (_logActivated)System.out.println("Put object " + object.getIdentifier() + " into caching service");
    }
    /**
     * Accesseur pour obtenir les données mises en cache
     * @param identifier identifiant de l'objet en cache
     */
    public static synchronized ICCAMCacheable getCache(Object identifier) {
        ICCAMCacheable object = (ICCAMCacheable) cacheHashMap.get(identifier);
            
        if (_logActivated)System.out.println("Get object " + identifier + " from caching service");
        
        if(object==null) {
            return null;
        }
        else 
        {
         // An expired entry is removed on read, so callers never get a stale object even between
         // cleaner passes.
         if (object.isExpired()) {
            if (_logActivated)System.out.println("Object " + identifier + " caching is expired");
             cacheHashMap.remove(identifier);
             return null;
         }
         else return object;
        }
    }
    /**
     * Initialisation du thread de nettoyage
     * @return le thread de netoyage
     */
    private static Thread initCleanerThread() {
        // Scans every entry, drops expired ones through the iterator, then sleeps 5000 ms before
        // the next pass.
        return new Thread(new Runnable() {
        int milliSecondSleepTime = 5000; 
        public void run() {
                try {
                        // Any exception, including an interruption of the sleep, leaves this loop
                        // and the thread stops cleaning for good.
                        while(true) {
                            //L'object peut ne plus exister
                            if (_logActivated)System.out.println("Thread Cleaner : Scanning for expired Objects...");
                            // Holds the same lock as putCache and getCache while it scans.
                            synchronized (CCAMCacheManager.class) {
                                Set keySet = cacheHashMap.keySet();
                                Iterator keys = keySet.iterator();
                                while(keys.hasNext()) {
                                    Object key = keys.next();
                                    ICCAMCacheable value  = (ICCAMCacheable) cacheHashMap.get(key);
                                    if(value.isExpired()) {
                                        // Removal goes through the iterator so the scan can continue
                                        // over the same key set.
                                        keys.remove();
                                        if (_logActivated)System.out.println("Thread Cleaner : Found an expired object in the caching service.");
                                        if (_logActivated)System.out.println("Thread Cleaner : Expired object reference " + key);
                                    }
                                }
                            }
                            Thread.sleep(milliSecondSleepTime);
                        }
                } catch(Exception ex) {
                    if (_logActivated)System.out.println("Error during thread cleaner running : " + ex.getMessage());
                }
            }
        });
    }
     public static void setLogActivated(boolean logActivated) {
        _logActivated = logActivated;
    }
    public static boolean getLogActivated() {
        return _logActivated;
    }
}

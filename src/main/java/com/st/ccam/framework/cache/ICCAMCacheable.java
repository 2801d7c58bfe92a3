package com.st.ccam.framework.cache;

/**
 * Interface a rajouter à un objet pour qu'il puisse
 * être mis en cache
 * Meth d'accesseur pour :
 * - Validité
 * - Identifiant
 */
public interface ICCAMCacheable {

    /**
     * Checked on every read and by the cleaner, so it should be cheap and free of side effects.
     */
    public boolean isExpired();

    /**
     * Used as the cache key, so it needs consistent equals and hashCode.
     */
    public Object getIdentifier();
}

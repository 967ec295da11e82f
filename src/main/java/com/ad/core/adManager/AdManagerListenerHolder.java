/*
 * Holds a single AdManagerListener through a getter and setter pair.
 */
package com.ad.core.adManager;

/**
 * The listener accessors of an AdManager (Java, so that Kotlin callers can write
 * {@code adManager.listener = ...}).
 */
public interface AdManagerListenerHolder {
    AdManagerListener getListener();

    void setListener(AdManagerListener listener);
}

/*
 * Stores the connected wearables (null without a sender), marks them loaded, then calls
 * onWearablesReady.
 */
package com.obleno.interactivead.base

suspend fun DetectorBase.fetchWearables() {
    connectedWearables = messageSender?.getConnectedWearables()
    wearablesLoaded = true
    onWearablesReady()
}

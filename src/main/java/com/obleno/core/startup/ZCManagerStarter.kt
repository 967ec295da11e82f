package com.obleno.core.startup

import com.obleno.core.OblenoCoreManager
import com.obleno.core.zc.ZCManager

/**
 * Initializes ZCManager before adding the listener, so the listener is only registered once
 * ZCManager is set up.
 */
internal class ZCManagerStarter {
    fun start() {
        ZCManager.initialize()
        // Register the core manager's listener with ZCManager
        ZCManager.addListener(OblenoCoreManager.zcManagerListener)
    }
}

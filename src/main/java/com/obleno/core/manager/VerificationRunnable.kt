/*
 * Declares the monitoring contract and the self-reposting check a manager's main handler runs
 * every VERIFICATION_PERIOD.
 */
package com.obleno.core.manager

import java.lang.ref.WeakReference

/** Starts and stops the periodic progress check of a manager. */
interface VerificationMonitor {
    fun startMonitoring()
    fun stopMonitoring()
}

/** The periodic progress check: runs the manager's check and posts itself again while running. */
internal class VerificationRunnable(private val manager: WeakReference<AbstractAdManager>) : Runnable {
    override fun run() {
        // The manager is held weakly, so a pending post doesn't keep it alive; once it is
        // collected the loop ends. The check runs before the flag is read, so one check still
        // happens after the flag is cleared.
        val m = manager.get() ?: return
        m.onRun()
        if (m.isVerificationRunning.get()) {
            m.mainHandler.postDelayed(this, AbstractAdManager.VERIFICATION_PERIOD)
        }
    }
}

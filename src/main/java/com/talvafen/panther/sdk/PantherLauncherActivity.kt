/*
 * Lets the base activity finish its own creation first, then calls startBALPlayer from it.
 */
package com.talvafen.panther.sdk

import android.os.Bundle

/** The app's launcher: it runs the SDK's start (config, consent, ads) and then opens the main screen. */
class PantherLauncherActivity : BALBranchActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startBALPlayer()
    }
}

/*
 * Stand-in for the Appodeal consent SDK's consent form (the stand-in never loads one).
 */
package com.appodeal.consent

import android.app.Activity

interface ConsentForm {
    fun show(activity: Activity, onDismissed: (ConsentManagerError?) -> Unit)
}

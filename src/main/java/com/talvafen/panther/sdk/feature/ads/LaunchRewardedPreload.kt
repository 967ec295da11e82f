/*
 * Launches a rewarded-ad preload as a child of the receiver scope.
 */
package com.talvafen.panther.sdk.feature.ads

import android.app.Activity
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchRewardedPreload(context: Context) {
    // Non-Activity contexts return silently, so no preload runs.
    val activity = context as? Activity ?: return
    launch { preloadRewardedAd(activity) }
}

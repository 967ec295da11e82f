/*
 * Sets up the empty-state view's button to lead to offline content, but only when the
 * offline-content table has at least one row. The row count is read on the caller's coroutine
 * context, and the view changes run on the main dispatcher.
 */
package com.talvafen.panther.sdk.feature.offline

import android.app.Activity
import com.talvafen.commons.R as commonsR
import com.talvafen.commons.db.PantherDb
import com.talvafen.commons.ui.widget.BALEmptyView
import com.talvafen.panther.sdk.extensions.toDp
import com.talvafen.panther.sdk.feature.player.miniplayer.BALMiniPlayerManager
import com.talvafen.panther.sdk.ui.activity.BALPlayerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun setupOfflineContentButton(activity: Activity, balEmptyView: BALEmptyView) {
    val size = PantherDb.getDatabase(activity).offlineContentDao.rowCountInt

    if (size < 1) {
        return
    } else {
        withContext(Dispatchers.Main) {
            balEmptyView.setButtonText(activity.getString(commonsR.string.go_to_offline_content_button))
            val isMiniPlayerLayoutVisible =
                BALMiniPlayerManager.getInstance().isVisible()

            // The margin is 136 when the mini player is visible and 80 otherwise, both converted
            // by toDp.
            val buttonMargin = if (isMiniPlayerLayoutVisible) {
                136.toDp()
            } else {
                80.toDp()
            }
            balEmptyView.setButtonMargin(buttonMargin)
            // Callers must pass a BALPlayerActivity, because the click handler casts to it before
            // calling selectForMeTab.
            balEmptyView.setButtonClick {
                (activity as BALPlayerActivity).selectForMeTab()
            }
        }
    }
}

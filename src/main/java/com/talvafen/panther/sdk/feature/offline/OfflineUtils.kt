package com.talvafen.panther.sdk.feature.offline

import android.app.Activity
import android.content.Context
import com.talvafen.commons.ui.widget.BALEmptyView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.talvafen.panther.sdk.feature.offline.cleanOfflineDataIfNeeded as cleanOfflineData
import com.talvafen.panther.sdk.feature.offline.setupOfflineContentButton as setupOfflineButton

/**
 * The entry points of the offline content: the clean-up at start, the empty view's button and
 * the album images.
 */
object OfflineUtils {

    /** Drops the offline albums older than BALPlayer.offlineDays, off the main thread. */
    fun cleanOfflineDataIfNeeded(context: Context) {
        GlobalScope.launch(Dispatchers.IO) { cleanOfflineData(context.applicationContext) }
    }

    /** Offers the offline content on [balEmptyView] when any is stored. */
    fun setupOfflineContentButton(scope: CoroutineScope, activity: Activity, balEmptyView: BALEmptyView) {
        scope.launch(Dispatchers.IO) { setupOfflineButton(activity, balEmptyView) }
    }

    fun downloadImages(context: Context, albumId: Int, imageUrls: List<String>) {
        OfflineImageManager.downloadImages(context, albumId, imageUrls)
    }

    fun deleteImages(context: Context, albumId: Int) {
        OfflineImageManager.deleteAlbumImages(context, albumId)
    }
}

package com.talvafen.panther.sdk.managers.downloader

import android.app.Notification
import com.talvafen.panther.sdk.R
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.PlatformScheduler

class BALDownloadService: DownloadService(
    FOREGROUND_NOTIFICATION_ID_NONE,
    DownloadService.DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
    //Override Channel data
    "999" + R.string.app_name,
    R.string.app_name,
    FOREGROUND_NOTIFICATION_ID_NONE
) {

    /**
     * Creates the manager lazily so the service works even if the app has not built it yet; the
     * final non-null assertion relies on createDownloadManager setting the field.
     */
    override fun getDownloadManager(): DownloadManager {
        if (BALExoDownloadManager.instance(
                this.applicationContext
            ).downloadManager == null
        ) {
            BALExoDownloadManager.instance(this.applicationContext).createDownloadManager()
        }
        return BALExoDownloadManager.instance(this.applicationContext).downloadManager!!
    }

    override fun getForegroundNotification(
        downloads: MutableList<Download>,
        notMetRequirements: Int
    ): Notification {
        // An empty notification is enough because the foreground notification id is NONE, so the
        // service never runs in the foreground.
        return Notification()

    }

    // Job id is derived from "123" followed by the app name resource id
    override fun getScheduler(): PlatformScheduler {
        val initValue: String = "123"
        val newValue = initValue + R.string.app_name
        // The concatenated digits can exceed the Int range, so the job id is taken from the
        // string's hash code, which is stable for the same resource id.
        return PlatformScheduler(this@BALDownloadService, newValue.hashCode())

    }
}

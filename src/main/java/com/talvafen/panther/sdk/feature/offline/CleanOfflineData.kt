/*
 * Removes offline albums that have been stored too long, using a JSON map of OfflineData kept in
 * shared preferences. The map is parsed and each expired album is removed through the download
 * manager. The remaining map is then written back, so stored records and downloads stay in step.
 */
package com.talvafen.panther.sdk.feature.offline

import android.content.Context
import com.talvafen.commons.utils.BALDateUtils
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.managers.downloader.BALExoDownloadManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import timber.log.Timber
import java.lang.reflect.Type

internal suspend fun cleanOfflineDataIfNeeded(context: Context) {
    val sharedPreferences = context.getSharedPreferences(
        "preferences_bal_sdk",
        Context.MODE_PRIVATE
    )
    try {
        val strJson = sharedPreferences.getString(
            "offlineMapSP",
            ""
        ) ?: ""

        if (strJson.isNotEmpty()) {
            // The TypeToken keeps the generic map type, so Gson builds HashMap<String,
            // OfflineData> rather than a raw map.
            val strType: Type = object : TypeToken<HashMap<String, OfflineData>>() {}.type
            val offlineDataMap: HashMap<String, OfflineData> = Gson().fromJson(strJson, strType)
            val it = offlineDataMap.entries.iterator()
            var entry: MutableMap.MutableEntry<String, OfflineData>
            // Drop albums that have been stored offline longer than the allowed number of days
            while (it.hasNext()) {
                entry = it.next()
                val timeDiff = BALDateUtils.daysBetween(System.currentTimeMillis(), entry.value.entryDate)
                if (timeDiff > BALPlayer.offlineDays) {
                    Timber.v("Download: ${entry.value.albumId} was deleted")
                    BALExoDownloadManager.instance(context).removeAlbum(entry.value.albumId)
                    // Removing through the iterator keeps the loop valid; removing from the map
                    // directly would throw ConcurrentModificationException.
                    it.remove()
                }
            }
            // The map is written back even when nothing was removed.
            sharedPreferences.edit().putString("offlineMapSP", Gson().toJson(offlineDataMap)).apply()
        }

    } catch (e: Exception) {
        // Any failure, such as malformed JSON, is only logged, and the stored map is left
        // unchanged if it happens before the write.
        Timber.e(e)
    }
}

/*
 * Supplies the ExoPlayer download storage: one database provider built from the given context, and
 * one SimpleCache kept in an app-named "-media" folder under the app's cache directory. The cache
 * is built lazily on the first cache() call and reused after that.
 */
package com.talvafen.panther.sdk.managers.downloader

import android.content.Context
import com.talvafen.commons.others.SingletonHolder
import com.talvafen.commons.utils.BALDeviceUtils
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

/**
 * Generates a cache and databaseProvider
 */
class BALExoDatabaseProvider private constructor(val context: Context) {
    /**
     * Instances are reached through SingletonHolder using a Context argument; the constructor is
     * private.
     */
    companion object: SingletonHolder<BALExoDatabaseProvider, Context>(::BALExoDatabaseProvider)

    /**
     * Built eagerly with the instance, so the same provider backs the cache index.
     */
    val databaseProvider: StandaloneDatabaseProvider = StandaloneDatabaseProvider(context)
    private lateinit var downloadCache: SimpleCache

    /**
     * The folder is checked and created on every call, but the SimpleCache is built only once for
     * each provider instance.
     */
    fun cache(): SimpleCache {
        // For example, an app named "Foo" gets "<cacheDir>/Foo-media".
        val downloadFolderName: String =  BALDeviceUtils.appName(context) + "-media"
        val downloadContentDirectory: File = File(context.cacheDir, downloadFolderName)
        if (!downloadContentDirectory.exists()) {
            downloadContentDirectory.mkdirs()
        }
        // The isInitialized guard means later calls return the first cache and never open a second
        // SimpleCache on the same folder.
        if (!this::downloadCache.isInitialized) {
            downloadCache = SimpleCache(
                downloadContentDirectory, NoOpCacheEvictor(), databaseProvider
            )
        }
        return downloadCache
    }
}

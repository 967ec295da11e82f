/*
 * Keeps offline audio downloads for tracks and albums by pairing ExoPlayer's DownloadManager and
 * DownloadService with a map of CachedTrack records, saved as JSON in shared preferences. Call
 * init first: it builds the download manager, registers this object as its listener, and loads the
 * record map and the offline album ids. Adding tracks records each one at progress 2 with a UTC
 * timestamp, prepares a DownloadHelper per track, and hands the service a request keyed by the
 * track id. Download callbacks update the stored progress, mark an album offline once it reaches
 * 99, and post progress or removal events on EventBus. Most callback work and preference writes
 * run in GlobalScope coroutines, so the stored state lags behind the in-memory state.
 */
package com.talvafen.panther.sdk.managers.downloader

import android.content.Context
import android.net.Uri
import com.talvafen.commons.R
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.others.SingletonHolder
import com.talvafen.commons.utils.BALConnectivityUtils
import com.talvafen.commons.utils.BALDateUtils
import com.talvafen.commons.utils.BALDialogUtils
import com.talvafen.commons.utils.BALMemoryUtils
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.feature.offline.OfflineImageManager
import com.talvafen.panther.sdk.feature.player.exoplayer.BALExoPlayer
import com.talvafen.panther.sdk.managers.downloader.entities.CachedTrack
import com.talvafen.panther.sdk.managers.downloader.events.ExoDownloadProgressEvent
import com.talvafen.panther.sdk.managers.downloader.events.ExoDownloadRemoveEvent
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import timber.log.Timber
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Singleton reached through its companion. It listens to its own DownloadManager, so state changes
 * and removals of downloads come back into onDownloadChanged and onDownloadRemoved.
 */
@Suppress("BlockingMethodInNonBlockingContext")
class BALExoDownloadManager private constructor(val context: Context) :
    DownloadManager.Listener {
    /**
     * Null until createDownloadManager runs. It stays set after release, so later
     * createDownloadManager calls do not build a new manager.
     */
    var downloadManager: DownloadManager? = null

    /**
     * Private preferences file that holds both JSON blobs, under storedSongsKey and
     * storedAlbumsKey.
     */
    private val preferences = context.getSharedPreferences(
        "preferences_bal_sdk",
        Context.MODE_PRIVATE
    )
    /**
     * Handed to DownloadManager as its download executor; its thread count matches the
     * maxParallelDownloads value set in createDownloadManager.
     */
    private val executor: ExecutorService = Executors.newFixedThreadPool(MAX_PARALLEL_DOWNLOADS)
    /** Concurrent: the download callbacks' IO coroutines update it while removals change it. */
    private lateinit var cachedTracksList: ConcurrentHashMap<Int, CachedTrack>
    private val storedSongsKey = "stored_songs"
    private val storedAlbumsKey = "stored_offline_albums"
    /**
     * Album ids that count as fully available offline. onDownloadChanged adds to this list under
     * the list's own lock, and the list is persisted as a JSON array.
     */
    private var offlineAlbums: MutableList<Int> = mutableListOf()
    /**
     * Evaluated once when the singleton is built, so a later change of highQualityAudioEnabled
     * does not affect this instance. The value goes into the stream key of both the MediaItem and
     * the DownloadRequest.
     */
    private val streamKey = if (BALPlayer.highQualityAudioEnabled) C.TRACK_TYPE_DEFAULT
    else C.TRACK_TYPE_AUDIO

    companion object : SingletonHolder<BALExoDownloadManager, Context>(::BALExoDownloadManager) {
        /**
         * Used for the thread pool, for maxParallelDownloads, and as the max audio channel count
         * in prepareExoDownload.
         */
        const val MAX_PARALLEL_DOWNLOADS = 100
        /**
         * Floor for any reported progress: a new or stalled download shows 2 rather than 0.
         */
        const val START_DOWNLOADING_PROGRESS = 2
        /**
         * Threshold at or above which hasTrackDownloaded treats a track as downloaded and
         * onDownloadChanged marks an album offline.
         */
        const val END_DOWNLOADING_PROGRESS = 99
    }

    /**
     * Must run before any method that touches cachedTracksList. That lateinit map is assigned only
     * in fetchFromSP or removeAllExoDownload, and reading it earlier throws. The manager is
     * created first, then the stored state is loaded.
     */
    fun init() {
        createDownloadManager()
        fetchFromSP()
    }

    /**
     * Restores both collections from preferences. A missing, empty or unparsable value yields an
     * empty collection instead of an exception, so a corrupt blob drops the stored records without
     * notice.
     */
    private fun fetchFromSP() {
        val serializedTracks = preferences.getString(storedSongsKey, "")
        if (!serializedTracks.isNullOrEmpty()) {
            try {
                val typeToken = object : TypeToken<HashMap<Int, CachedTrack>>() {}.type
                // Gson writes the map's Int keys as JSON object names, and the TypeToken turns
                // them back into Int keys. The result is copied into a ConcurrentHashMap for the
                // coroutines that change it.
                cachedTracksList = ConcurrentHashMap(Gson().fromJson<HashMap<Int, CachedTrack>>(serializedTracks, typeToken))
            } catch (e: Exception) {
                cachedTracksList = ConcurrentHashMap()
            }
        } else cachedTracksList = ConcurrentHashMap()

        val serializedAlbums = preferences.getString(storedAlbumsKey, "")
        if (!serializedAlbums.isNullOrEmpty()) {
            try {
                val typeToken = object : TypeToken<MutableList<Int>>() {}.type
                offlineAlbums = Gson().fromJson(serializedAlbums, typeToken)
            } catch (e: Exception) {
                offlineAlbums = mutableListOf()
            }
        } else offlineAlbums = mutableListOf()
    }

    /**
     * Does nothing while downloadManager is set. It uses the cache and database from
     * BALExoDatabaseProvider and the cache data source built by BALExoPlayer.
     */
    fun createDownloadManager() {
        if (downloadManager == null) {
            val cache = BALExoDatabaseProvider.instance(context).cache()
            downloadManager = DownloadManager(
                context,
                BALExoDatabaseProvider.instance(context).databaseProvider,
                cache,
                BALExoPlayer.buildCacheDataSource(context),
                executor
            ).also {
                it.addListener(this)
                it.maxParallelDownloads = MAX_PARALLEL_DOWNLOADS
            }
        }
    }

    /**
     * Shows the delete dialog; the track is removed only when the primary button is pressed.
     * function then runs from removeTrack's IO coroutine, not on the main thread.
     */
    fun confirmTrackDeletion(
        context: Context,
        trackId: Int?,
        function: (() -> Unit)? = null
    ) {
        showDeleteConfirmation(context) { removeTrackThen(trackId, function) }
    }

    /**
     * Works like confirmTrackDeletion, except that removeAlbum runs synchronously on the dialog's
     * click thread and function runs right after it.
     */
    fun confirmAlbumDeletion(
        context: Context,
        albumId: Int,
        function: (() -> Unit)? = null,
    ) {
        showDeleteConfirmation(context) { removeAlbumThen(albumId, function) }
    }

    /**
     * Pauses all downloads through the service, releases the manager and empties the in-memory
     * map. Preferences are left as they are, so fetchFromSP can load the records again.
     */
    fun release() {
        pauseDownloads()
        downloadManager?.release()
        cachedTracksList.clear()
    }

    /**
     * Runs on IO. A record is dropped when its timestamp is 30 or more days old, or when the
     * memory limit check returns true; an empty timestamp counts as 0 days. The limit check
     * repeats for each record, so as long as it stays true, every record is removed.
     */
    fun cleanCacheIfNeeded() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // Iterates a copy, so records can be removed from the live map inside the loop.
                val cachedTracksClone = HashMap(cachedTracksList)
                var saveStatus = false
                cachedTracksClone.forEach { entry ->
                    val date = entry.value.timestamp
                    val daysDifference = if (date.isNotEmpty()) {
                        BALDateUtils.daysBetween(date)
                    } else 0
                    val limitExceeded = BALMemoryUtils.isLimitExceeded(context)
                    if (daysDifference >= 30 || limitExceeded) {
                        Timber.v("Storage: Cleaning player memory")
                        // Sends the removal to the download service first and then drops the
                        // record. Storage is written once after the loop, and only if something
                        // was removed.
                        removeDownload(entry.value.trackId)
                        cachedTracksList.remove(entry.value.trackId)
                        saveStatus = true
                    }
                }
                if (saveStatus) updateStorageData()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Asks the service to remove every download, then replaces both collections with new empty
     * ones and persists them. Later onDownloadRemoved calls find no record and post album id -1.
     */
    fun removeAllExoDownload() {
        DownloadService.sendRemoveAllDownloads(
            context,
            BALDownloadService::class.java,
            false
        )
        cachedTracksList = ConcurrentHashMap()
        offlineAlbums = mutableListOf()
        updateStorageData()
        updateOfflineAlbumsStored()
    }

    /**
     * Entry point for queuing downloads, and it returns at once because the work runs in a
     * coroutine. syncPlaylistProgress becomes notifyAlbumProgress, and playlistId, when given,
     * replaces each track's own album id.
     */
    fun addExoDownload(
        trackList: ArrayList<TrackListItem>,
        notify: Boolean = true,
        syncPlaylistProgress: Boolean = false,
        playlistId: Int? = null
    ) {
        prepareCurrentExoDownloads(trackList, notify, syncPlaylistProgress, playlistId)
    }

    /**
     * Does nothing without internet. The caller's trackList is changed in place: tracks whose
     * record already has notify set are removed before the rest are recorded and queued.
     */
    private fun prepareCurrentExoDownloads(
        trackList: ArrayList<TrackListItem>,
        notify: Boolean = true,
        notifyAlbumProgress: Boolean = false,
        albumId: Int? = null
    ) = GlobalScope.launch(Dispatchers.IO) {
        try {
            if (BALConnectivityUtils.isInternetAvailable(context)) {
                //Skip tracks that are already stored with notifications enabled
                if (cachedTracksList.isNotEmpty()) {
                    // filter returns a new list, so removing from trackList inside this loop does
                    // not disturb the iteration.
                    trackList.filter { it in trackList }.forEach { entry ->
                        val cachedTrack = if (cachedTracksList.containsKey(entry.id)) {
                            cachedTracksList[entry.id]
                        } else null
                        if (cachedTrack?.notify == true) trackList.remove(entry)
                    }
                }

                Timber.v("Current download tracks size: $trackList")
                // Each track gets a record at progress 2, with an ISO UTC timestamp that
                // cleanCacheIfNeeded later ages. An existing record for the same id, for example
                // one with notify false, is replaced. entry.id must be non-null; otherwise the
                // outer catch logs the error and the remaining tracks are skipped.
                trackList.forEach { entry ->
                    Timber.v("Download - test: ${entry.id!!} ${entry.albumId}")
                    CachedTrack().apply {
                        this.trackId = entry.id!!
                        this.albumId = albumId ?: entry.albumId
                        this.notify = notify
                        this.timestamp = DateTime(DateTimeZone.UTC).toString()
                        this.notifyAlbumProgress = notifyAlbumProgress
                        this.downloadProgress = START_DOWNLOADING_PROGRESS
                    }.also { cachedTrack ->
                        cachedTracksList[entry.id!!] = cachedTrack
                    }.also {
                        // Each call schedules its own delayed write of the whole map, so a list of
                        // n tracks schedules n writes.
                        updateStorageData()
                    }
                }

                // Tracks are queued one by one with a 500 ms pause. A failure for one track is
                // logged and the loop goes on with the next.
                trackList.forEach { entry ->
                    try {
                        prepareExoDownload(entry)
                        //Wait 0.5 seconds between adding downloads
                        delay(500)
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * The endpoint is taken in this order: HLS manifest URL, then file_export_url, then file_url.
     * The file_url case uses a plain MediaItem without stream keys, while the request built in
     * onPrepared still sets the stream key. With no usable URL nothing is queued, and the track's
     * record stays at progress 2.
     */
    private fun prepareExoDownload(track: TrackListItem) {
        var endpoint = track.hls_manifest_url ?: track.file_export_url
        var mediaItem = MediaItem.Builder()
            .setMediaId(track.id.toString())
            .setUri(endpoint)
            .setStreamKeys(Collections.singletonList(StreamKey(0, streamKey)))
            .build()
        if (endpoint.isNullOrEmpty()) {
            endpoint = track.file_url
            if (endpoint != null) mediaItem = MediaItem.fromUri(Uri.parse(endpoint))
        }
        if (!endpoint.isNullOrEmpty()) {
            val trackParams =
                DefaultTrackSelector.Parameters.getDefaults(context)
                    .buildUpon()
                    .setMaxAudioChannelCount(MAX_PARALLEL_DOWNLOADS)
                    .setForceLowestBitrate(true)
                    .build()
            // The DownloadHelper is built and prepared on the main thread, which gives it a looper
            // for its prepare callbacks.
            GlobalScope.launch(Dispatchers.Main) {
                val downloadHelper = DownloadHelper.forMediaItem(
                    mediaItem, trackParams,
                    DefaultRenderersFactory(context),
                    BALExoPlayer.buildCacheDataSource(context)
                )
                downloadHelper.prepare(object : DownloadHelper.Callback {
                    override fun onPrepared(helper: DownloadHelper) {
                        Timber.v("Download process: onPrepared")
                        // The request id is the track id as a string. onDownloadChanged and
                        // onDownloadRemoved parse it back with toInt to find the record, and
                        // removeDownload sends the same id.
                        val downloadRequest = DownloadRequest
                            .Builder(track.id.toString(), Uri.parse(endpoint))
                            .setStreamKeys(
                                Collections.singletonList(
                                    StreamKey(
                                        0,
                                        streamKey
                                    )
                                )
                            ).build()
                        try {
                            DownloadService.sendAddDownload(
                                context,
                                BALDownloadService::class.java,
                                downloadRequest,
                                false
                            )
                        } catch (e: Exception) {
                            Timber.e("Player - Download - $e")
                        }
                        // The helper is released on both the success and the error path, after the
                        // request has been sent.
                        helper.release()
                    }

                    override fun onPrepareError(helper: DownloadHelper, e: IOException) {
                        Timber.e("Download process: onError -> " + e.message)
                        helper.release()
                    }


                })
            }
        }
    }

    /**
     * True when any record of that album was added with notify set, whatever its download state.
     * It iterates a copy of the map.
     */
    fun hasAlbumStored(playlistId: Int): Boolean {
        try {
            HashMap(cachedTracksList).forEach { entry ->
                if (entry.value.albumId == playlistId && entry.value.notify) return true
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        return false
    }

    fun hasTrackStored(id: Int): Boolean = cachedTracksList.containsKey(id)

    /**
     * Requires a record. Then either the download index reports completed, or getTrackProgress
     * gives 99 or more.
     */
    fun hasTrackDownloaded(trackId: Int): Boolean {
        val hasDownloaded = if (hasTrackStored(trackId)) {
            val downloadStatus = checkTrackDownloadStatus(trackId.toString())
            downloadStatus == Download.STATE_COMPLETED ||
                    getTrackProgress(trackId) >= END_DOWNLOADING_PROGRESS
        } else false
        return hasDownloaded
    }

    /**
     * Returns null when there is no id or no record. With a record but no entry in the download
     * index, the status reads as downloading. Records added with notify false return null unless
     * onlyCheck is true, so the callers here never see them as completed or failed.
     */
    fun checkTrackDownloadStatus(id: String?, onlyCheck: Boolean = false): Int? {
        if (id != null) {
            if (hasTrackStored(id.toInt())) {
                val download = downloadManager?.downloadIndex?.getDownload(id)
                val status = download?.state ?: Download.STATE_DOWNLOADING
                val entry = cachedTracksList[id.toInt()]
                return if (entry != null && entry.notify || onlyCheck) status
                else null
            }
        }
        return null
    }

    /**
     * A running download reports its percent cut to an Int, so 57.8 becomes 57; anything under 2,
     * including a negative unset value, becomes 2. Otherwise the stored status decides: completed
     * gives 99, and anything else, null included, gives 2, matching the two progress constants.
     */
    fun getTrackProgress(id: Int?): Int {
        val download = downloadManager?.currentDownloads?.find {
            it.request.id == id.toString()
        }
        return if (download != null) {
            return if (download.percentDownloaded < 2f) START_DOWNLOADING_PROGRESS
            else download.percentDownloaded
                .toInt()
        } else {
            val status = checkTrackDownloadStatus(id.toString())
            if (status == Download.STATE_COMPLETED) 99 else 2
        }
    }


    /**
     * Counts the album's records and how many of them are completed or failed, so failed tracks
     * count as finished; for example, 3 of 4 gives 75. With no records, or none finished, it
     * returns 2.
     */
    suspend fun getPlaylistProgress(playlistId: Int): Int {
        var playlistSize = 0
        var downloadedTracksSize = 0
        try {
            cachedTracksList.forEach { entry ->
                if (entry.value.albumId == playlistId) {
                    playlistSize += 1
                    if (checkTrackDownloadStatus(entry.value.trackId.toString()) ==
                        Download.STATE_COMPLETED || checkTrackDownloadStatus(entry.value.trackId.toString()) ==
                        Download.STATE_FAILED
                    ) downloadedTracksSize += 1
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        return if (playlistSize > 0 && downloadedTracksSize > 0) {
            computeProgressPercent(playlistSize, downloadedTracksSize)
        } else START_DOWNLOADING_PROGRESS
    }

    /**
     * function runs only after removeTrack's coroutine has finished its album bookkeeping.
     */
    private fun removeTrackThen(id: Int?, function: (() -> Unit)? = null) {
        removeTrack(id) { invokeIfPresent(function) }
    }

    private fun removeAlbumThen(albumId: Int, function: (() -> Unit)? = null) {
        removeAlbum(albumId)
        invokeIfPresent(function)
    }

    /**
     * Sends the service removal, then reads the album id before dropping the record (-1 when the
     * id or the record is missing), then persists. On IO it checks whether other records share
     * that album; if none do, the album leaves offlineAlbums and, for positive ids, its images are
     * deleted. afterDeletion runs at the end of that coroutine.
     */
    fun removeTrack(id: Int?, afterDeletion: (() -> Unit)? = null) {
        removeDownload(id)
        val albumId = if (id != null) {
            val entry = cachedTracksList[id]
            entry?.albumId ?: -1
        } else -1
        if (id != null) {
            cachedTracksList.remove(id)
        }
        updateStorageData()
        GlobalScope.launch(Dispatchers.IO) {
            var hasOtherTracks = false
            try {
                hasOtherTracks = cachedTracksList.entries.any { it.value.albumId == albumId }
            } catch (e: Exception) {
                Timber.e(e)
            }

            if (!hasOtherTracks) {
                offlineAlbums.remove(albumId)
                updateOfflineAlbumsStored()
                if (albumId > 0) {
                    OfflineImageManager.deleteAlbumImages(context, albumId)
                }
            }
            afterDeletion?.invoke()
        }
    }

    /**
     * Removes the album's records while iterating; the ConcurrentHashMap entry iterator supports
     * remove. Each matching track gets a service removal. Then the album leaves offlineAlbums,
     * both collections are persisted and its images are deleted, even when no record matched.
     */
    fun removeAlbum(albumId: Int) {
        try {
            val iterator = cachedTracksList.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if (entry.value.albumId == albumId) {
                    removeDownload(entry.value.trackId)
                    iterator.remove()
                }
            }
            offlineAlbums.remove(albumId)
            updateOfflineAlbumsStored()
            updateStorageData()
            OfflineImageManager.deleteAlbumImages(context, albumId)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Sends a remove command keyed by the same id string that prepareExoDownload used as the
     * request id. Dropping the record is left to the caller or to onDownloadRemoved.
     */
    private fun removeDownload(id: Int?) {
        DownloadService.sendRemoveDownload(
            context,
            BALDownloadService::class.java,
            id.toString(), false
        )
    }

    /**
     * Writes the album list on IO without delay, holding the same lock that onDownloadChanged
     * holds when it adds to the list.
     */
    private fun updateOfflineAlbumsStored() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                synchronized(offlineAlbums) {
                    preferences.edit().putString(
                        storedAlbumsKey,
                        Gson().toJson(offlineAlbums)
                    ).apply()
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Waits 500 ms, then serializes the whole map under its lock, so each write stores the map as
     * it stands at that moment. apply() saves to disk in the background.
     */
    private fun updateStorageData() {
        GlobalScope.launch(Dispatchers.IO) {
            //Short delay before persisting the cached tracks
            delay(500)
            try {
                synchronized(cachedTracksList) {
                    preferences.edit().putString(
                        storedSongsKey,
                        Gson().toJson(cachedTracksList)
                    ).apply()
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Checks only the in-memory list that fetchFromSP loaded and onDownloadChanged extends.
     */
    fun isAlbumInOfflineMode(albumId: Int) = if (offlineAlbums.isNotEmpty()) {
        offlineAlbums.contains(albumId)
    } else false

    /**
     * Lists the album's tracks that hasTrackDownloaded accepts, in the map's iteration order
     * rather than the album's order.
     */
    fun idsForAlbum(id: Int): MutableList<Int> {
        val list = mutableListOf<Int>()
        try {
            cachedTracksList.forEach { entry ->
                if (entry.value.albumId == id && hasTrackDownloaded(entry.value.trackId)) {
                    list.add(entry.value.trackId)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        return list
    }

    /**
     * Returns 0 before the manager exists.
     */
    fun getCurrentDownloadTasks() = downloadManager?.currentDownloads?.size ?: 0

    /**
     * The dialog texts come from the commons resources. function runs only from the primary remove
     * button; cancel does nothing.
     */
    private fun showDeleteConfirmation(context: Context, function: (() -> Unit)? = null) {
        val title = context.getString(R.string.delete_track_title)
        val subtitle = context.getString(R.string.delete_track_subtitle)
        BALDialogUtils.showDialog(
            context = context,
            title = title,
            message = subtitle,
            secondaryText = context.getString(R.string.cancel),
            primaryText = context.getString(R.string.remove),
            onPrimaryClick = {
                invokeConfirmed(function)
            }
        )
    }

    private fun invokeConfirmed(function: (() -> Unit)? = null) {
        function?.invoke()
    }

    private fun invokeIfPresent(function: (() -> Unit)? = null) {
        function?.invoke()
    }

    /**
     * A plain service start is tried first; if it throws, the service is started as a foreground
     * service instead. Downloads are resumed after whichever start succeeds.
     */
    fun startDownloadService() {
        try {
            DownloadService.start(context, BALDownloadService::class.java)
            resumeDownloads()
        } catch (e: Exception) {
            try {
                DownloadService.startForeground(context, BALDownloadService::class.java)
                resumeDownloads()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Resume is sent only when records exist, so with an empty map the service's paused state
     * stays as it is.
     */
    private fun resumeDownloads() {
        try {
            if (cachedTracksList.isNotEmpty()) {
                DownloadService.sendResumeDownloads(context, BALDownloadService::class.java, false)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun pauseDownloads() {
        try {
            DownloadService.sendPauseDownloads(context, BALDownloadService::class.java, false)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Runs for every state change of a download, with the work moved to an IO coroutine. Downloads
     * whose id has no record are ignored. The record's progress becomes the download percent, with
     * 0 stored as 2, and the record is put back into the map.
     */
    override fun onDownloadChanged(
        downloadManager: DownloadManager,
        download: Download,
        finalException: Exception?
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            Timber.v("Download state: ${download.state}")
            val trackId = download.request.id
            Timber.v("Download process id: $trackId")
            val entry = cachedTracksList[trackId.toInt()]
            if (entry != null) {
                val progressDownloaded = download.percentDownloaded.toInt()
                var currentProgress = START_DOWNLOADING_PROGRESS
                entry.downloadProgress =
                    if (progressDownloaded == 0) START_DOWNLOADING_PROGRESS
                    else progressDownloaded
                cachedTracksList[trackId.toInt()] = entry
                val playlistId: Int
                val showNotification: Boolean
                val isPlaylistSync: Boolean
                val progress: Int
                entry.apply {
                    playlistId = albumId
                    showNotification = notify
                    isPlaylistSync = notifyAlbumProgress
                    progress = downloadProgress
                }
                // Records added with notify false still update their progress, but they post no
                // event and never mark the album offline.
                if (showNotification) {
                    try {
                        // Album progress compares the album's completed records with all its
                        // records; for example, 7 of 8 gives 87 through computeProgressPercent,
                        // and while none are completed it stays at 2. Unlike getPlaylistProgress,
                        // failed tracks do not count here. Each completed record also schedules a
                        // storage write.
                        if (isPlaylistSync) {
                            var downloadingTracksSize = 0
                            var downloadedTracksSize = 0
                            cachedTracksList.forEach { entry ->
                                if (entry.value.albumId == playlistId) {
                                    downloadingTracksSize += 1
                                    if (checkTrackDownloadStatus(entry.value.trackId.toString()) ==
                                        Download.STATE_COMPLETED
                                    ) {
                                        downloadedTracksSize += 1
                                        updateStorageData()
                                    }
                                }
                            }
                            Timber.v("Cached track downloading Songs: $downloadingTracksSize")
                            Timber.v("Cached track downloaded Songs: $downloadedTracksSize")
                            if (downloadingTracksSize > 0 && downloadedTracksSize > 0) {
                                currentProgress =
                                    computeProgressPercent(downloadingTracksSize, downloadedTracksSize)
                            }
                        } else {
                            currentProgress = progress
                        }
                        // Once playlist or track progress reaches END_DOWNLOADING_PROGRESS, the
                        // album id is added once to offlineAlbums and persisted; the contains
                        // check, under the list's lock as the callbacks' coroutines run at once,
                        // keeps the list free of duplicates.
                        if (currentProgress >= END_DOWNLOADING_PROGRESS) synchronized(offlineAlbums) {
                            if (!offlineAlbums.contains(playlistId)) {
                                offlineAlbums.add(playlistId)
                                updateOfflineAlbumsStored()
                            }
                        }
                        // Posted on every change of a notifying record, with the track id, the
                        // album id and either the album or the track progress.
                        postProgressEvent(trackId.toInt(), playlistId, currentProgress)
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            }
        }
    }

    private fun postProgressEvent(
        trackId: Int,
        playlistId: Int,
        progress: Int
    ) {
        EventBus.getDefault()
            .post(
                ExoDownloadProgressEvent(
                    trackId,
                    playlistId,
                    progress
                )
            )
    }

    /**
     * Drops the record if one exists and posts the removal with the album id it had, or -1 if
     * there was none. The map is not persisted here, and offlineAlbums is left unchanged.
     */
    override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
        super.onDownloadRemoved(downloadManager, download)
        val key = download.request.id
        Timber.v("Download progress: removed - $key")
        var playlistId: Int = -1
        if (cachedTracksList.containsKey(key.toInt())) {
            val entry = cachedTracksList[key.toInt()]
            playlistId = entry?.albumId ?: -1
            cachedTracksList.remove(key.toInt())
        }
        EventBus.getDefault().post(
            ExoDownloadRemoveEvent(
                key.toInt(),
                playlistId
            )
        )
    }

    /**
     * Only logs the change.
     */
    override fun onDownloadsPausedChanged(downloadManager: DownloadManager, downloadsPaused: Boolean) {
        super.onDownloadsPausedChanged(downloadManager, downloadsPaused)
        Timber.v("Download progress: paused - $downloadsPaused")
    }

    /**
     * Integer share of finished tracks, raised to 100 above 90 and never below 2. For example, 19
     * of 20 gives 95 and then 100; 9 of 10 gives exactly 90 and stays 90; 1 of 100 gives 1 and
     * becomes 2. So an album passes END_DOWNLOADING_PROGRESS once more than 90 percent is
     * finished. Both callers check that downloadingTracksSize is above zero first.
     */
    private fun computeProgressPercent(
        downloadingTracksSize: Int,
        downloadedTracksSize: Int
    ): Int {
        val progress = (downloadedTracksSize * 100) / downloadingTracksSize
        return when {
            progress > 90 -> 100
            progress > START_DOWNLOADING_PROGRESS -> progress
            else -> START_DOWNLOADING_PROGRESS
        }
    }
}

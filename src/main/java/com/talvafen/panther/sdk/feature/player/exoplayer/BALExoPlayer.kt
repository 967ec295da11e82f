package com.talvafen.panther.sdk.feature.player.exoplayer

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri

import com.talvafen.analytics.R
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.rest.BALNetworkModule
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.managers.downloader.BALExoDatabaseProvider
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.EventLogger
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import timber.log.Timber

/**
 * A wrapper class for [ExoPlayer]
 */
@SuppressLint("UnsafeOptInUsageError")
open class BALExoPlayer(val context: Context) {
    /**
     * Exoplayer instance
     */
    var exoPlayer: ExoPlayer
    /**
     * Quality to be used for playback
     */
    private val qualityIndex: Int
    /**
     * Current Playing track
     */
    lateinit var currentTrack: TrackListItem

    /**
     * Initialize the internal exo player instance
     */
    init {
        // Built before qualityIndex is assigned, so the track selector and renderers must read
        // BALPlayer.highQualityAudioEnabled directly rather than this field.
        exoPlayer = ExoPlayer.Builder(context, rendersFactory())
            .setTrackSelector(createTrackSelector())
            .setWakeMode(C.WAKE_MODE_NETWORK)
            .setLoadControl(DefaultLoadControl())
            .build()
        exoPlayer.playWhenReady = true
        // The read result is discarded; it changes no player state.
        exoPlayer.playbackState
        // Index 0 is taken as the high quality HLS variant and 1 as the lower one; only HLS
        // sources use this value, through StreamKey.
        qualityIndex = if (BALPlayer.highQualityAudioEnabled) 0 else 1
    }

    /**
     * Instantiate default track selector based on the high quality audio setting
     */
    private fun createTrackSelector(): DefaultTrackSelector = DefaultTrackSelector(
        context,
        AdaptiveTrackSelection.Factory()
    ).apply {
        // With high quality disabled, adaptive selection is overridden so the lowest bitrate track
        // is always chosen.
        if (!BALPlayer.highQualityAudioEnabled){
            setParameters(buildUponParameters().setForceLowestBitrate(true))
        }
    }

    /**
     * Instantiate the renders factory instance
     */
    open fun rendersFactory(): DefaultRenderersFactory {
        // Audio offload lets playback be handed to hardware decoding where the device supports it.
        return DefaultRenderersFactory(context)
            .setEnableAudioOffload(true)
    }

    /**
     * play exo player instance
     */
    open fun playExoPlayer() {
        exoPlayer.playWhenReady = true
        exoPlayer.playbackState
    }

    /**
     * stops the exo player stop instance and
     * prevents it from being playing
     */
    open fun stopExoPlayer() {
        exoPlayer.stop()
    }

    /**
     * stops the exo player instance and
     * releases the internal resource
     */
    open fun releaseExoPlayer() {
        exoPlayer.release()
    }

    /**
     * Pause internal exoplayer instance
     */
    open fun pauseExoPlayer() {
        // With no track ever prepared there is nothing to resume, so the player is stopped instead
        // of merely paused.
        if (::currentTrack.isInitialized) {
            exoPlayer.playWhenReady = false
            exoPlayer.playbackState
        } else {
            exoPlayer.stop()
        }
    }

    /**
     * Adds [Player.Listener] instance
     * to internal [ExoPlayer] instance
     */
    fun addListener(listener: Player.Listener) {
        exoPlayer.addListener(listener)
    }

    /**
     * Removes [Player.Listener] instance
     * from internal [ExoPlayer] instance
     */
    fun removeListener(listener: Player.Listener) {
        exoPlayer.removeListener(listener)
    }

    /**
     * Prepare [MediaSource] to be loaded in the player based on the URI source
     * and its format
     */
    fun prepareMediaSource(track: TrackListItem): Boolean {
        // currentTrack is set even when no URL is usable, so a later pause only pauses instead of
        // stopping.
        val uri = track.let {
            currentTrack = it
            when {
                // Priority is HLS manifest, then exported file, then raw file; null or empty
                // strings are skipped, and if all three are missing the method returns false
                // without touching the player.
                !it.hls_manifest_url.isNullOrEmpty() -> Uri.parse(it.hls_manifest_url)
                !it.file_export_url.isNullOrEmpty() -> Uri.parse(it.file_export_url)
                !it.file_url.isNullOrEmpty() -> Uri.parse(it.file_url)
                else -> null
            }
        } ?: return false
        // Only URLs ending in ".mp3" change; any query string already present defeats the check.
        val audioUri = uri.withTimestamp()
        Timber.v("Player - Loading URI: $audioUri")

        // The source type is picked from the track fields, not the URI, so a track with an HLS
        // manifest always gets an HLS source.
        val mediaSource = when {
            !track.hls_manifest_url.isNullOrEmpty() -> {
                // A new EventLogger is attached on every HLS prepare and none are removed, so
                // repeated HLS tracks add more loggers.
                exoPlayer.addAnalyticsListener(EventLogger("BALExoPlayer"))
                createHlsMediaSource(uri = audioUri)
            }
            else -> progressiveMediaSource(uri = audioUri)
        }
        // Replaces any previous source; playback starts only once the player is prepared.
        exoPlayer.setMediaSource(mediaSource)
        return true
    }

    /**
     * Create progressive mediaSource based on the item [Uri] passed
     *
     * @param uri - a [Uri] to fetch data from
     */
    fun progressiveMediaSource(uri: Uri): MediaSource {
        // Progressive files such as mp3 are read through the shared cache with OkHttp as upstream.
        return ProgressiveMediaSource.Factory(buildCacheDataSource(context))
            .createMediaSource(buildMediaItem(uri))
    }

    /**
     * Create Hls mediaSource based on the item [Uri] passed
     *
     * @param uri - a [Uri] to fetch data from
     */
    private fun createHlsMediaSource(uri: Uri): MediaSource {
        // Chunkless preparation builds tracks from the playlist alone, and the stream key limits
        // loading to one variant, for example group 0 index 1 when high quality is off.
        return HlsMediaSource.Factory(buildCacheDataSource(context))
            .setAllowChunklessPreparation(true)
            .createMediaSource(
                MediaItem.Builder()
                    .setUri(uri)
                    .setStreamKeys(listOf(StreamKey(0, qualityIndex)))
                    .build()
            )
    }

    /**
     * Builds a [MediaItem] instance based on the [Uri] instance passed into it
     *
     * @param uri - a [Uri] to fetch data from
     */
    private fun buildMediaItem(uri: Uri): MediaItem {
        return MediaItem.Builder().setUri(uri).build()
    }

    /**
     * Adds timestamp as a query parameter to mp3 urls
     *
     * @receiver a [Uri] to fetch data from
     */
    private fun Uri.withTimestamp(): Uri {
        // A per-request timestamp makes every mp3 URL unique, so caches keyed on the URL never
        // serve an earlier copy.
        if (this.toString().endsWith(".mp3")){
            return this.buildUpon().appendQueryParameter(
                "timestamp",
                System.currentTimeMillis().toString()
            ).build()
        }else{
            return this
        }
    }

    companion object {

        /**
         * Builds [DefaultHttpDataSource.Factory] instances for HTTP sources
         *
         * @param context - A [Context] instance
         * @return The built [DefaultHttpDataSource.Factory]
         */
        fun buildHttpDataSourceFactory(
            context: Context
        ): DefaultHttpDataSource.Factory {
            return DefaultHttpDataSource.Factory()
                .setUserAgent(BALNetworkModule.userAgent(context, context.getString(R.string.app_name)))
                .setTransferListener(DefaultBandwidthMeter.Builder(context).build())
        }

        /**
         * Builds [CacheDataSource.Factory] instances for HTTP sources
         *
         * @param context - A [Context] instance
         */
        fun buildCacheDataSource(context: Context): CacheDataSource.Factory {
            // A null write sink means the cache is only read here; streamed bytes are not written
            // into it.
            return CacheDataSource.Factory()
                .setCache(BALExoDatabaseProvider.instance(context).cache())
                .setUpstreamDataSourceFactory(buildOkHttpDataSource(context))
                .setCacheWriteDataSinkFactory(null)
        }

        /**
         * Returns a data source factory built on top of the OkHttp library
         *
         * @param context - A [Context] instance
         * @return The built [OkHttpDataSource.Factory]
         */
        @SuppressLint("UnsafeOptInUsageError")
        fun buildOkHttpDataSource(context: Context): OkHttpDataSource.Factory {
            // A fresh cookie manager accepting all cookies is made per factory, so cookies are not
            // shared between data sources.
            val manager = java.net.CookieManager().apply {
                setCookiePolicy(java.net.CookiePolicy.ACCEPT_ALL)
            }
            val okHttpClient = OkHttpClient.Builder()
            okHttpClient.cookieJar(JavaNetCookieJar(manager))

            // Each call builds a new OkHttp client and bandwidth meter.
            return OkHttpDataSource.Factory(okHttpClient.build())
                .setUserAgent(BALNetworkModule.userAgent(context, context.getString(R.string.app_name)).filter { c -> c in ' '..'~' })
                .setTransferListener(
                    DefaultBandwidthMeter.Builder(context)
                        .build()
                )
        }
    }
}

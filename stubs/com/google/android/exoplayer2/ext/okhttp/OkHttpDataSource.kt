/*
 * Stand-in for ExoPlayer's OkHttp extension (exoplayer-okhttp is not served here): the factory
 * takes the app's OkHttp client and hands out ExoPlayer's own DefaultHttpDataSource, so media is
 * fetched over plain HTTP(S) with the user agent and transfer listener that the app sets.
 */
package com.google.android.exoplayer2.ext.okhttp

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.TransferListener
import okhttp3.Call

object OkHttpDataSource {

    class Factory(@Suppress("UNUSED_PARAMETER") callFactory: Call.Factory) : HttpDataSource.Factory {
        private val delegate = DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)

        fun setUserAgent(userAgent: String?): Factory = apply { delegate.setUserAgent(userAgent) }

        fun setTransferListener(listener: TransferListener?): Factory =
            apply { delegate.setTransferListener(listener) }

        override fun setDefaultRequestProperties(
            defaultRequestProperties: Map<String, String>
        ): Factory = apply { delegate.setDefaultRequestProperties(defaultRequestProperties) }

        override fun createDataSource(): HttpDataSource = delegate.createDataSource()
    }
}

package com.talvafen.panther.sdk.feature.player.livestream.ui

import androidx.lifecycle.MutableLiveData
import com.talvafen.commons.api.pojo.response.playlistdetail.DetailResponse
import com.talvafen.commons.db.Album
import com.talvafen.panther.sdk.feature.livestream.model.CurrentShow
import com.talvafen.panther.sdk.feature.livestream.model.LivestreamHistoryItem
import com.talvafen.panther.sdk.feature.livestream.model.LivestreamHistoryResponse
import com.talvafen.panther.sdk.feature.player.livestream.entities.LiveStreamTrackResponse
import com.talvafen.panther.sdk.feature.player.livestream.entities.PartOfAudioGroupResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/*
 * The Retrofit callbacks of LiveStreamViewModel: each hands a successful body to its LiveData;
 * a failed call is only logged and leaves the LiveData as it was.
 */

/** Publishes the body of a successful response through [onBody]. */
internal abstract class LiveStreamCallback<T>(private val onBody: (T & Any) -> Unit) : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        val body = response.body()
        if (response.isSuccessful && body != null) onBody(body)
        else Timber.w("Live stream call ${call.request().url} failed: ${response.code()}")
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        Timber.w(t, "Live stream call ${call.request().url} failed")
    }
}

internal class PartOfAudioGroupCallback(data: MutableLiveData<PartOfAudioGroupResponse>) :
    LiveStreamCallback<PartOfAudioGroupResponse?>({ data.postValue(it) })

internal class DetailResponseCallback(data: MutableLiveData<DetailResponse>) :
    LiveStreamCallback<DetailResponse>({ data.postValue(it) })

/** The playlist detail of a channel as the Album that plays it, under the id asked for ([groupId]). */
internal class DetailResponseAlbumCallback(
    data: MutableLiveData<Album>,
    viewModel: LiveStreamViewModel,
    groupId: Int
) : LiveStreamCallback<DetailResponse>({ detail ->
    data.postValue(
        Album(
            id = groupId,
            name = detail.name,
            name_display = detail.name_display,
            subtitle = detail.subtitle,
            mode = detail.mode,
            cover_image_url = detail.cover_image_url,
            og_image_url = detail.og_image_url,
            playlist_url = detail.playlist_url,
            livechannel_url = detail.live_channel_url,
            live_video_url = detail.live_video_url,
            description = detail.description,
            revision = detail.revision,
            preRollEnabled = detail.preRollEnabled,
            partOfAudioGroup = detail.partOfAudioGroup
        )
    )
})

internal class LiveStreamCurrentTrackCallback(
    data: MutableLiveData<LiveStreamTrackResponse>,
    viewModel: LiveStreamViewModel,
    id: Int
) : LiveStreamCallback<LiveStreamTrackResponse?>({ data.postValue(it) })

internal class LivestreamHistoryCallback(
    data: MutableLiveData<List<LivestreamHistoryItem>>,
    viewModel: LiveStreamViewModel,
    id: Int
) : LiveStreamCallback<LivestreamHistoryResponse?>({ data.postValue(it.results) })

/** The show on air goes to the view model's currentShowLiveData. */
internal class CurrentLiveShowCallback(viewModel: LiveStreamViewModel) :
    LiveStreamCallback<CurrentShow?>({ (viewModel.currentShowLiveData as MutableLiveData<CurrentShow>).postValue(it) })

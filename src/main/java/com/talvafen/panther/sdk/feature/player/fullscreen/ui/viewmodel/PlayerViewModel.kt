/*
 * Holds the player state that one activity's players share, and fetches a playlist's favourite
 * tracks. The players write the album, duration and progress as plain fields and read them back
 * through getters. The track list and the end of an ad travel as one-shot VMEvent LiveData. Each
 * favourites request gets its own LiveData, filled from FavoritesRepository. A preferences counter
 * records how many times the main screen has opened.
 */
package com.talvafen.panther.sdk.feature.player.fullscreen.ui.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.talvafen.commons.api.pojo.response.playlistdetail.DetailResponse
import com.talvafen.commons.db.Album
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.others.VMEvent
import com.talvafen.commons.rest.BALRestCallback
import com.talvafen.panther.sdk.feature.favorites.repository.FavoritesRepository
import com.talvafen.panther.sdk.feature.favorites.repository.FavoritesTrackIModelResponse
import com.talvafen.panther.sdk.ui.fragment.detailfragment.BasePlaylistVM

/**
 * The player's state shared by the mini player and the full-screen players (one instance per
 * activity): the album and track position playing, its progress and duration, and its tracks.
 */
class PlayerViewModel(application: Application) : BasePlaylistVM(application) {

    /**
     * The JVM name keeps this setter from clashing with the setCurrentAlbum override below, which
     * has the same signature.
     */
    @set:JvmName("assignCurrentAlbum")
    var currentAlbum: Album? = null

    /** The album playing from the offline downloads, if any. */
    @get:JvmName("currentOfflineAlbumValue")
    var currentOfflineAlbum: Album? = null

    /**
     * The renamed accessors avoid clashing with the explicit getCurrentDuration and
     * setCurrentDuration functions.
     */
    @get:JvmName("currentDurationValue")
    @set:JvmName("assignCurrentDuration")
    var currentDuration: Long = 0L

    /**
     * -1 means no progress has been stored yet.
     */
    private var currentProgress: Int = -1
    private var deviceConnected: Boolean = true

    val songs = MutableLiveData<VMEvent<DetailResponse>>()
    private val adFinished = MutableLiveData<VMEvent<Boolean>>()

    override fun currentAlbum(): Album? = currentAlbum

    override fun setCurrentAlbum(album: Album) {
        currentAlbum = album
    }

    override fun songs(): MutableLiveData<VMEvent<DetailResponse>> = songs

    fun getSongs(): LiveData<VMEvent<DetailResponse>> = songs

    fun getCurrentOfflineAlbum(): Album? = currentOfflineAlbum

    fun getError(): LiveData<VMEvent<String>> = error

    fun getCurrentDuration(): Long = currentDuration

    fun setCurrentDuration(duration: Long) {
        currentDuration = duration
    }

    fun getCurrentProgress(): Int = currentProgress

    fun setCurrentProgress(progress: Int) {
        currentProgress = progress
    }

    fun setDeviceConnected(connected: Boolean) {
        deviceConnected = connected
    }

    /** Posted once an ad shown in the full-screen player ends; true asks to go on to the next track. */
    fun notifyAdFinished(skipToNext: Boolean = true) {
        // postValue lets the ad player report from any thread, and the VMEvent wrapper lets each
        // ad end be handled once.
        adFinished.postValue(VMEvent(skipToNext))
    }

    fun isAdFinished(): LiveData<VMEvent<Boolean>> = adFinished

    /** The user's favourite tracks of a playlist (their ids), loaded from the backend. */
    fun downloadFavoritesTrack(playlistId: Int?): LiveData<FavoritesTrackIModelResponse> {
        val data = MutableLiveData<FavoritesTrackIModelResponse>()
        // Without a playlist id, the LiveData is returned empty and never emits.
        if (playlistId == null) return data
        FavoritesRepository.getInstance().downloadFavoritesTrackList(
            playlistId,
            object : BALRestCallback<FavoritesTrackIModelResponse> {
                override fun onSuccess(model: FavoritesTrackIModelResponse?) {
                    model?.let { data.postValue(it) }
                }

                // A failed load is dropped, so observers simply never receive a value.
                override fun onError(errorMsg: String) {}
            }
        )
        return data
    }

    /**
     * Counts the openings of the main screen and tells which sheet to offer on this one: 1 the
     * subscription sheet (first opening), 2 the vouchers (second), any other value none.
     */
    fun setupShowBottomSheetDialog(): Int {
        val prefs = BALSharedPreferencesManager.getInstance()
        // The stored count starts at 0, so the first call stores and returns 1 and the second
        // returns 2. Every later call returns a larger number, which offers no sheet.
        val opening = prefs.sp.getInt(KEY_OPENING_NUMBER, 0) + 1
        prefs.edit().putInt(KEY_OPENING_NUMBER, opening).apply()
        return opening
    }

    private companion object {
        const val KEY_OPENING_NUMBER = "sp_opening_number"
    }
}

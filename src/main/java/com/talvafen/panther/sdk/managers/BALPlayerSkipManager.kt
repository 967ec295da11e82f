package com.talvafen.panther.sdk.managers

import android.app.Activity
import android.content.Context
import com.talvafen.analytics.sdk.BALAnalytics
import com.talvafen.commons.R
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.others.SingletonHolder
import com.talvafen.commons.utils.BALSnackBarUtils
import com.talvafen.commons.utils.ProjectConfig
import com.talvafen.panther.sdk.analytics.entities.AnalyticsGenericModel
import com.talvafen.panther.sdk.analytics.entities.AnalyticsPlaylistModel
import com.talvafen.panther.sdk.ui.playerView.PlayerSkipEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import java.lang.ref.WeakReference
import kotlin.math.abs

/**
 * Keeps track of the skips per album, decides whether a skip is allowed and
 * shows banners telling the user how many skips are left.
 */
class BALPlayerSkipManager(
    val context: Context,
) {
    /**
     * Stays null until setActivity is called; banners are passed whatever is held here. Held
     * weakly, so this process-wide manager doesn't keep a destroyed activity alive.
     */
    private var activity: WeakReference<Activity>? = null
    private val projectConfig = ProjectConfig(context)

    companion object : SingletonHolder<BALPlayerSkipManager, Context>({ context ->
        BALPlayerSkipManager(
            context.applicationContext,
        )
    })

    /**
     * Displays a banner on the screen saying how many skips the user has left.
     */
    fun showSkipsRemaining(albumID: Int, skipsRemaining: Int) {

        // A negative count matches no branch and shows an empty banner.
        var text = ""
        if (skipsRemaining == 1) {
            text = context.resources.getString(R.string.skipBanner_oneSkipsRemained)
        } else if (skipsRemaining > 0) {
            text = context.resources.getString(R.string.skipBanner_numberOfSkipsRemained)
        } else if (skipsRemaining == 0) {
            // use string resource file (not hardcoded)
            text = context.resources.getString(R.string.skipBanner_noskipRemained)
        }

        // The banner is posted to the main thread because this is also reached from the IO
        // coroutine in checkSkipOnSeek.
        GlobalScope.launch(Dispatchers.Main) {
            BALSnackBarUtils.show(activity?.get(), text)
        }
    }

    fun addSkip(albumID: Int, albumName: String) {
        Timber.v("Player - Adding skip for album $albumID")
        projectConfig.addSkip(albumID)
        onSkipCountChanged(albumID, albumName)
    }

    fun hasSkips(albumID: Int): Boolean {
        // The limit is fixed at 6 skips per album; with 6 or more recorded, no further skip is
        // allowed.
        return projectConfig.getSkipCount(albumID) < 6
    }

    fun isJingle(item: TrackListItem?): Boolean {
        return item != null && item.jingle
    }

    fun canSkip(
        albumID: Int,
        item: TrackListItem? = null,
        showWarnings: Boolean = true,
    ): Boolean {
        // The skip limit is checked before the jingle test, so a blocked album shows the
        // remaining-skips banner rather than the after-ad banner.
        if (!hasSkips(albumID)) {
            if (showWarnings == true) {
                onSkipBlocked(albumID)
            }
            return false
        }

        if (item != null && isJingle(item)) {
            if (showWarnings == true) {
                onJingleSkip()
            }
            return false
        }

        return true
    }

    fun onSkipCountChanged(
        albumID: Int,
        albumName: String,
    ) {
        val remainingSkipCount = projectConfig.getRemainingSkipCount(albumID)
        when (remainingSkipCount) {
            // Banners appear only at exactly 3 and 1 remaining, so other counts change silently.
            3, 1 -> {
                // notify at 3 and at 1 remaining
                showSkipsRemaining(albumID, remainingSkipCount)
            }

            in Int.MIN_VALUE..0 -> {
                val analyticsModel =
                    AnalyticsPlaylistModel(
                        id = albumID,
                        label = albumName,
                        mode = "playlist",
                    )
                BALAnalytics.getInstance()
                    .track(
                        event = "bal.playlist.skip_exceeded",
                        data = AnalyticsGenericModel(playlist = analyticsModel),
                    )
            }

            else -> {
            }
        }
    }

    /**
     * It should happen when users wants to skips more titles than allowed
     */
    fun onSkipBlocked(albumID: Int) {
        val skipRemaining = projectConfig.getRemainingSkipCount(albumID)
        showSkipsRemaining(albumID, skipRemaining)
    }

    /**
     * Shows the after-ad banner when the user tries to skip a jingle.
     */
    fun onJingleSkip() {
        val text = context.resources.getString(R.string.skipBanner_afterAd)
        // Runs on the caller's thread, unlike showSkipsRemaining.
        BALSnackBarUtils.show(activity?.get(), text)
    }

    fun setActivity(activity: Activity) {
        this.activity = WeakReference(activity)
    }

    fun checkSkipOnSeek(
        previousPosition: Long,
        newPosition: Long,
        trackDuration: Long,
        albumId: Int,
        albumName: String,
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            // The distance is taken unsigned so forward and backward seeks are measured the same
            // way; which direction counts is decided below.
            val diff: Double = (abs(previousPosition - newPosition)).toDouble()

            // a seek over more than 40% of the track may count as a skip
            val percentToExceed = 40.0 / 100
            // With a 200000 ms track this is 80000 ms: only a jump longer than that can count as a
            // skip.
            val minPercentThreshold: Double = (percentToExceed * trackDuration)

            // rewinding to within the first 10% of the track counts as a skip
            val rewindThreshold: Double = (0.1 * trackDuration)

            // seeking beyond 90% of the track counts as a skip
            val percentageThreshold = 90.0 / 100
            val percentageSong: Double = (trackDuration * percentageThreshold)

            if (diff > minPercentThreshold) {
                // A long rewind counts only if it lands in the first 10%; a long forward seek
                // counts only past 90%. For 200000 ms that means before 20000 or after 180000.
                if (previousPosition > newPosition && newPosition < rewindThreshold) {
                    addSkip(albumId, albumName)
                } else if (newPosition > percentageSong) {
                    addSkip(albumId, albumName)
                }
            }

            // Notify player once no skips are left
            val skipAllowed = hasSkips(albumId)
            if (skipAllowed) {
            } else {
                EventBus.getDefault().post(PlayerSkipEvent())
            }
        }
    }
}

/*
 * Shows the sleep times in a bottom sheet and passes the chosen one to SleepTimerManager, together
 * with the album of the track given to setCurrentTrack. setCurrentTrack must be called before a
 * choice is made, otherwise the album id sent is -1.
 */
package com.talvafen.panther.sdk.feature.sleeptimer.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.commons.ui.fragment.BALBaseBottomSheetDialogFragment
import com.talvafen.panther.sdk.feature.sleeptimer.adapter.OnSleepTimerClicked
import com.talvafen.panther.sdk.feature.sleeptimer.adapter.SleepTimerAdapter
import com.talvafen.panther.sdk.feature.sleeptimer.manager.SleepTimerManager

/** The sheet of sleep times (R.array.sleepTimes, minutes) for the track playing. */
class SleepTimerFragment : BALBaseBottomSheetDialogFragment(), OnSleepTimerClicked {

    private var currentTrack: TrackListItem? = null
    private var adapter: SleepTimerAdapter? = null

    fun setCurrentTrack(track: TrackListItem) {
        currentTrack = track
    }

    override fun layoutResourceId(): Int = R.layout.fragment_sleep_timer

    override fun launchInternetVerification(): Boolean = false

    override fun configureView() {
        super.configureView()
        // fragment_sleep_timer must end up in the base container with a RecyclerView as its first
        // child, or this cast throws.
        val list = baseBinding.fragmentContainer.getChildAt(0) as RecyclerView
        list.layoutManager = LinearLayoutManager(requireContext())
        adapter = SleepTimerAdapter(requireContext(), resources.getStringArray(R.array.sleepTimes), this)
        list.adapter = adapter
    }

    override fun onClickSleepTimer(time: Int) {
        // The adapter is told first so it can mark the choice before the sheet is dismissed.
        adapter?.onClickTime(time)
        SleepTimerManager.instance(requireContext()).startSleepTimer(time, currentTrack?.albumId ?: -1)
        dismiss()
    }
}

/*
 * Shows a track's download control as one of three states (a download icon, a progress bar with a
 * stop icon, or a check mark) and drives the download manager from taps. setTrack must come first,
 * and updateUIStatus then picks the state from the manager's status and progress. While in the
 * progress state, a main-thread runnable polls progress every 200 ms until it reaches 99, then
 * switches to the check mark. Each state change runs in a Main-dispatcher coroutine that also sets
 * the state field, and the listener hears of starts, stops, finishes and removals.
 */
package com.talvafen.panther.sdk.commons.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.extensions.fadeIn
import com.talvafen.commons.extensions.setSafeOnClickListener
import com.talvafen.panther.sdk.databinding.BalViewDownloadBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.managers.downloader.BALExoDownloadManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BALDownloadView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var binding: BalViewDownloadBinding = BalViewDownloadBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Holds one of the companion constants. Taps and the poller read it, and it is written only
     * inside the three show…Icon coroutines.
     */
    private var state: Int = DOWNLOAD_STATE
    /**
     * Must be set through setTrack before any tap, updateUIStatus call or poll, since each reads
     * track.id and reading an unassigned lateinit throws.
     */
    private lateinit var track: TrackListItem
    /**
     * Uses the main looper, so polls and the UI changes they trigger run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var listener: OnDownloadViewListener? = null

    interface OnDownloadViewListener {
        fun onDownloadStarted()
        fun onDownloadStopped()
        fun onDownloadFinished()
        fun onDownloadRemoved()
    }

    private val progressRunnable = object : Runnable {
        override fun run() {
            // The loop ends by itself once another path has left the progress state, so it needs
            // no separate cancel.
            if (state == PROGRESS_STATE) {
                val progress = BALExoDownloadManager.instance(context).getTrackProgress(track.id)
                // For example, 42 sets the bar to 42 and polls again in 200 ms, while 99 or more
                // counts as done.
                if (progress >= 99) {
                    // Download complete
                    finishDownload()
                } else {
                    setDownloadProgress(progress)
                    handler.postDelayed(this, 200)
                }
            }
        }
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        binding.downloadImg.setSafeOnClickListener { startDownload() }
        binding.stopImg.setOnClickListener { stopDownload() }
        binding.progressDownload.setOnClickListener {
            stopDownload()
        }
        binding.checkMarkImg.setSafeOnClickListener { confirmRemoval() }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun performClick(): Boolean {
        // Routes a programmatic click to the same action the visible icon would take in the
        // current state.
        when (state) {
            0, PROGRESS_STATE -> stopDownload()
            DOWNLOAD_STATE -> startDownload()
            COMPLETED_STATE -> confirmRemoval()
        }
        return super.performClick()
    }

    fun setTrack(track: TrackListItem, listener: OnDownloadViewListener? = null) {
        this.track = track
        this.listener = listener
    }

    fun updateUIStatus() {
        val progress = BALExoDownloadManager.instance(context).getTrackProgress(track.id)
        val downloadStatus = BALExoDownloadManager.instance(context)
            .checkTrackDownloadStatus(track.id.toString())
        when {
            downloadStatus == 3 -> showCheckIcon()
            downloadStatus == 0 || downloadStatus == 2 -> {
                // A status that would show progress but is already at 99 or more is shown as done,
                // which matches the poller's threshold.
                if(progress>=99){
                    showCheckIcon()
                }else{
                    showProgressIcon()
                    // Starts the poll loop that keeps the bar in step with the manager.
                    handler.post(progressRunnable)
                }
            }
            else -> {
                showDownloadIcon()
            }
        }
    }

    fun confirmRemoval() {
        BALExoDownloadManager.instance(context)
            .confirmTrackDeletion(context,track.id) {
                // Runs only when the manager invokes the callback. The UI reset and listener call
                // are then sent through the Main dispatcher.
                launchRemoveDownload(this)
            }
    }

    private fun launchRemoveDownload(balDownloadView: BALDownloadView) {
        GlobalScope.launch(Dispatchers.Main) {
            balDownloadView.showDownloadIcon()
            balDownloadView.listener?.onDownloadRemoved()
        }
    }

    private fun setDownloadProgress(progress: Int) {
        // Animated progress needs API 24, so older versions set the value directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.progressDownload.setProgress(progress, true)
        } else {
            binding.progressDownload.progress = progress
        }
        binding.downloadImg.gone()
        binding.checkMarkImg.gone()
    }

    private fun startDownload() = GlobalScope.launch(Dispatchers.Main) {
        showProgressIcon()
        // Queued on the main thread after showProgressIcon's coroutine, so the state is already
        // PROGRESS_STATE when the first poll checks it.
        handler.post(progressRunnable)
        val downloadManager = BALExoDownloadManager.instance(context)
        downloadManager.addExoDownload(ArrayList(listOf(track)))
        listener?.onDownloadStarted()
    }

    private fun stopDownload() {
        // Cancels polling before resetting the icon, so a pending poll cannot redraw the bar.
        handler.removeCallbacks(progressRunnable)
        showDownloadIcon()
        BALExoDownloadManager.instance(context).removeTrack(track.id)
        listener?.onDownloadStopped()
    }

    private fun finishDownload() {
        handler.removeCallbacks(progressRunnable)
        showCheckIcon()
        listener?.onDownloadFinished()
    }

    private fun showCheckIcon() = GlobalScope.launch(Dispatchers.Main) {
        binding.downloadImg.gone()
        binding.stopImg.gone()
        binding.progressDownload.gone()
        binding.checkMarkImg.fadeIn()
        state = COMPLETED_STATE
    }

    fun showDownloadIcon() = GlobalScope.launch(Dispatchers.Main) {
        binding.stopImg.gone()
        binding.progressDownload.gone()
        binding.checkMarkImg.gone()
        binding.downloadImg.fadeIn()
        state = DOWNLOAD_STATE
    }

    private fun showProgressIcon() = GlobalScope.launch(Dispatchers.Main) {
        binding.downloadImg.gone()
        binding.checkMarkImg.gone()
        binding.stopImg.fadeIn()
        binding.progressDownload.fadeIn()
        state = PROGRESS_STATE
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        handler.removeCallbacks(progressRunnable)
    }

    override fun onDetachedFromWindow() {
        // Polling halts while the view is detached, and onAttachedToWindow resumes it if the view
        // is still in progress.
        handler.removeCallbacks(progressRunnable)
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (state == PROGRESS_STATE) {
            // Removing first keeps a reattach from running two poll loops at once.
            handler.removeCallbacks(progressRunnable)
            handler.post(progressRunnable)
        }
    }

    companion object {
        private const val DOWNLOAD_STATE = 1
        private const val PROGRESS_STATE = 2
        private const val COMPLETED_STATE = 3
    }
}

/*
 * Shows a full-screen ad over an album and drives its controls. A main-thread handler polls the
 * subclass's currentPosition every 150 ms into the seek bar, and the bar's change callback
 * rewrites the played and remaining time labels. Ad state arrives as SetAdEvent messages on
 * EventBus, which toggle the play button, start or stop the recording animation, and on ENDED
 * close the ad flow. configureView needs album assigned first; it registers on EventBus and starts
 * polling, and onDestroyView undoes both. A downward swipe, the close button or a tap on the album
 * row all leave through back navigation.
 */
package com.talvafen.panther.sdk.feature.player.fullscreen.ui.fragment

import android.annotation.SuppressLint
import android.graphics.ColorFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.talvafen.analytics.sdk.BALAnalytics
import com.talvafen.commons.db.Album
import com.talvafen.commons.extensions.disableElement
import com.talvafen.commons.extensions.fadeIn
import com.talvafen.commons.extensions.fadeOut
import com.talvafen.commons.extensions.memoryTreatment
import com.talvafen.commons.extensions.roundSmallCover
import com.talvafen.commons.utils.BALDensityUtils
import com.talvafen.commons.utils.BALDeviceUtils
import com.talvafen.commons.utils.BALPermissionsConstants
import com.talvafen.commons.utils.BALTextUtils
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.commons.ui.fragment.BALBaseFragment
import com.talvafen.panther.sdk.databinding.FragmentFullScreenAdBinding
import com.talvafen.panther.sdk.feature.ads.BALAdStatus
import com.talvafen.panther.sdk.feature.ads.SetAdEvent
import com.talvafen.panther.sdk.feature.permissions.PermissionsNavigator
import com.talvafen.panther.sdk.feature.player.fullscreen.ui.viewmodel.PlayerViewModel
import com.talvafen.panther.sdk.feature.player.manager.BALPlayerManager
import com.talvafen.panther.sdk.ui.fragment.FragmentNavigator
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseAdFullScreenFragment :
    BALBaseFragment(),
    SeekBar.OnSeekBarChangeListener {
    private var touchDownY = 0f
    private var touchUpY = 0f
    /**
     * Set when ENDED arrives and cleared by onAdReady; while true, every onResume runs
     * finishAdFlow again.
     */
    private var adFinished = false
    lateinit var binding: FragmentFullScreenAdBinding
    lateinit var playerViewModel: PlayerViewModel
    abstract fun currentPosition(): Int
    private var albumId: Int = -1
    /**
     * Must be assigned before configureView, which reads its id, name and image URL; otherwise the
     * lateinit access throws.
     */
    lateinit var album: Album
    private var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Reschedules itself every 150 ms until hideCommandsContainer or onDestroyView removes it;
     * each progress write fires onProgressChanged, which refreshes the time labels.
     */
    private val progressRunnable: Runnable =
        object : Runnable {
            override fun run() {
                val progress = currentPosition()
                // The animated setProgress overload exists only from API 24, so older devices set
                // the value without animation.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    binding.sbProgress.progress = progress
                } else {
                    binding.sbProgress.setProgress(progress, true)
                }

                handler.postDelayed(this, 150)
            }
        }

    override fun binding(): ViewBinding {
        binding = FragmentFullScreenAdBinding.inflate(layoutInflater, containerGroup, false)
        return binding
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun configureView() {
        super.configureView()
        albumId = album.id
        showLoader()
        // EventBus throws if the same subscriber registers twice, so a repeated configureView must
        // not register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Scoped to the activity, so the fragment shares this instance with anything else that
        // asks the same activity for PlayerViewModel.
        playerViewModel = ViewModelProvider(requireActivity()).get(PlayerViewModel::class.java)
        if (isAdded) {
            adjustDownButtonMargin()
            positionSeekBar()
            setupTouchListener()
            setupAlbumInfo()
        }
        // Returning true makes the root view consume every touch that reaches it.
        requireView().setOnTouchListener(::performClickOnTouch)
        binding.imgDown.setOnClickListener(::onCloseClicked)
        binding.sbProgress.apply {
            // The drawable is mutated before its alpha is set to 0, so other views sharing the
            // same drawable keep their thumb; with consumeTouch, the bar only displays progress.
            val thumb = thumb.mutate()
            thumb.alpha = 0
            splitTrack = false
            isFocusableInTouchMode = false
            // Returns true without passing the event on, so dragging never moves the progress.
            setOnTouchListener(::consumeTouch)
            setOnSeekBarChangeListener(this@BaseAdFullScreenFragment)
        }
        handler.post(progressRunnable)
    }

    private fun performClickOnTouch(
        v: View,
        e: MotionEvent?,
    ) = true.also { v.performClick() }

    private fun consumeTouch(
        v: View,
        e: MotionEvent?,
    ) = true

    // MARK: Animation
    fun hideCommandsContainer() {
        binding.sbProgress.fadeOut()
        binding.txtTrackPlayed.fadeOut()
        binding.txtTrackRemaining.fadeOut()
        binding.playBtn.disableElement()
        binding.playBtn.fadeOut()
        // Polling stops here as well, so the hidden bar is not updated while the recording
        // animation shows.
        handler.removeCallbacks(progressRunnable)
    }

    // MARK: Ad
    fun finishAdFlow() {
        // Order: the view model is told first, then the ad fragment is removed, then the
        // record-audio permission flow starts from the activity.
        playerViewModel.notifyAdFinished()
        BALPlayerManager.getInstance().removeAdFragment()
        PermissionsNavigator.launchPermissions(requireActivity(), BALPermissionsConstants.RequestTypes.REQUEST_RECORD_AUDIO)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupTouchListener() {
        binding.adFullScreenContainer.setOnTouchListener(::onTouchSwipe)
    }

    override fun launchScreenEvent() {
        super.launchScreenEvent()
        BALAnalytics.getInstance().track("bal.ads.open")
    }

    override fun launchInternetVerification(): Boolean = false

    private fun onTouchSwipe(
        view: View,
        event: MotionEvent?,
    ): Boolean {
        // The down position is stored, and the swipe is judged only when the matching ACTION_UP
        // arrives.
        if (event?.action == MotionEvent.ACTION_DOWN) {
            touchDownY = event.y
        } else if (event?.action == MotionEvent.ACTION_UP) {
            touchUpY = event.y
            handleSwipeDismiss()
        }
        view.performClick()
        return false
    }

    private fun handleSwipeDismiss() {
        // A value above 0 means a down position was recorded; both values are reset afterwards, so
        // each gesture is judged once.
        if (touchDownY > 0) {
            val downY = BALDensityUtils.pxToDp(touchDownY)
            val upY = BALDensityUtils.pxToDp(touchUpY)

            // Dismisses only when the finger moved down more than 50 dp, e.g. down at 100 dp and
            // up at 160 dp gives 110 > 100, so it goes back, while up at 140 dp gives 90 > 100, so
            // it does nothing.
            val scrollDismiss = upY - 50 > downY
            if (scrollDismiss) {
                activity?.onBackPressed()
            }
            touchDownY = 0f
            touchUpY = 0f
        }
    }

    private fun onCloseClicked(v: View) {
        activity?.onBackPressed()
    }

    fun onAdFinished() {
        adFinished = true
        finishAdFlow()
    }

    open fun onAdReady() {
        adFinished = false
        // Resets adFinished, so a new ad is not closed on the next onResume.
        binding.playBtn.play()
    }

    open fun onFinishingAd() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        handler.removeCallbacks(progressRunnable)
    }

    override fun onProgressChanged(
        p0: SeekBar?,
        p1: Int,
        p2: Boolean,
    ) {
        // max is taken as seconds and progress as seconds too; both become milliseconds, e.g. max
        // 30 and progress 12 give 12000 ms played and 18000 ms remaining.
        val duration = binding.sbProgress.max * 1000
        val playedTime = p1 * 1000
        binding.txtTrackPlayed.text = BALTextUtils.textTimeTrack(playedTime)
        // With max 0 the remaining label shows zero instead of a negative time.
        val remainingTime = if (duration > 0) duration - playedTime else 0
        binding.txtTrackRemaining.text = BALTextUtils.textTimeTrack(remainingTime)
    }

    override fun onStartTrackingTouch(p0: SeekBar?) {
    }

    override fun onStopTrackingTouch(p0: SeekBar?) {
    }

    override fun onResume() {
        super.onResume()
        if (adFinished) {
            finishAdFlow()
        }
    }

    fun adjustDownButtonMargin() {
        // Pushes the close button down by the status bar height so it sits below the status bar.
        val statusBarHeight = BALDeviceUtils.statusBarHeight(requireActivity())
        binding.imgDown.layoutParams =
            (binding.imgDown.layoutParams as ConstraintLayout.LayoutParams)
                .apply {
                    setMargins(leftMargin, topMargin + statusBarHeight, rightMargin, bottomMargin)
                }
    }

    private fun positionSeekBar() {
        val screenHeight = BALDeviceUtils.screenHeight(requireActivity())
        val statusBarHeight = BALDeviceUtils.statusBarHeight(requireActivity())
        binding.sbProgress.layoutParams =
            (binding.sbProgress.layoutParams as ConstraintLayout.LayoutParams)
                .apply {
                    // The top margin puts the bar 132 dp plus the status bar height above the
                    // bottom of the screen.
                    setMargins(
                        leftMargin,
                        screenHeight - statusBarHeight - BALDensityUtils.dpToPx(132),
                        rightMargin,
                        bottomMargin,
                    )
                }
    }

    private fun setupAlbumInfo() {
        binding.lytAlbum.visibility = View.VISIBLE
        // Album title
        binding.txtAlbumName.text = album.name_display
        // Album cover art
        Glide
            .with(requireContext())
            .load(album.og_image_url)
            .memoryTreatment()
            .roundSmallCover()
            .into(binding.imgAlbum)
        binding.lytAlbum.setOnClickListener(::onAlbumClicked)
    }

    private fun onAlbumClicked(view: View) {
        // Back navigation runs first, then the album detail screen opens from the same activity.
        activity?.onBackPressed()
        FragmentNavigator.openDetailScreen(activity, album)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetAdEvent(event: SetAdEvent) {
        // Any other status is ignored.
        when (event.adStatus) {
            BALAdStatus.READY -> onAdReady()
            BALAdStatus.PLAYING -> binding.playBtn.play()
            BALAdStatus.PAUSED -> binding.playBtn.pause()
            BALAdStatus.ALMOST_COMPLETED -> onFinishingAd()
            BALAdStatus.ENDED -> onAdFinished()
            BALAdStatus.START_RECORDING -> updateRecordingAnimation(true)
            BALAdStatus.END_RECORDING -> updateRecordingAnimation(false)
            else -> {}
        }
    }

    fun showAdContainer() {
        hideLoader()
        binding.adContainer.fadeIn()
    }

    /**
     * Runs on the main dispatcher; the visibility checks make a repeated start or stop do nothing,
     * because starting needs INVISIBLE and stopping needs VISIBLE.
     */
    fun updateRecordingAnimation(start: Boolean): Job =
        GlobalScope.launch(Dispatchers.Main) {
            when {
                start && binding.recordingAnim.visibility == View.INVISIBLE -> {
                    binding.recordingAnim.visibility = View.VISIBLE
                    hideCommandsContainer()
                    val color = ContextCompat.getColor(requireContext(), R.color.balTextColor)
                    val filter = SimpleColorFilter(color)
                    // The "**" key path applies the text color filter to every layer of the
                    // animation.
                    val keyPath = KeyPath("**")
                    val callback = LottieValueCallback<ColorFilter>(filter)
                    binding.recordingAnim.addValueCallback(keyPath, LottieProperty.COLOR_FILTER, callback)
                    binding.recordingAnim.playAnimation()
                }
                !start && binding.recordingAnim.visibility == View.VISIBLE -> {
                    binding.recordingAnim.pauseAnimation()
                    binding.recordingAnim.visibility = View.INVISIBLE
                }
            }
        }
}

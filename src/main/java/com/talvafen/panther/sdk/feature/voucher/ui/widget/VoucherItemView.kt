/*
 * Shows one voucher card with brand, logo, title, subtitle, brand-tinted waves and a countdown to
 * expiry. The countdown uses shared state (absolute expiry in expirationMillis, activated, color,
 * totalDuration), set by setupExpirationTime or updateRemainingTime. It ticks through two
 * main-looper Handler runnables: a minutes ticker every 10 seconds below one hour, then a seconds
 * ticker each second in the last minute. At zero it posts a VoucherExpiredEvent. Tickers are
 * cancelled on detach and rescheduled on attach, and setupColor has to run before
 * setupExpirationTime because the activated path parses the stored color.
 */
package com.talvafen.panther.sdk.feature.voucher.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat

import com.talvafen.commons.extensions.crossFade
import com.talvafen.commons.extensions.fadeOut
import com.talvafen.commons.extensions.memoryTreatment
import com.talvafen.commons.utils.BALDateUtils
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.databinding.ItemVoucherBinding
import com.talvafen.panther.sdk.feature.voucher.entities.VoucherExpiredEvent
import com.bumptech.glide.Glide

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class VoucherItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    LinearLayout(context, attrs) {

    /**
     * Inflating with this as parent attaches the layout's views directly as children of this
     * LinearLayout.
     */
    private val binding: ItemVoucherBinding = ItemVoucherBinding.inflate(LayoutInflater.from(context), this)
    private var voucherId = ""
    /**
     * Absolute epoch millis of expiry; 0 means no countdown was set up, so onAttachedToWindow
     * schedules nothing.
     */
    private var expirationMillis: Long = 0
    /**
     * Ticks update the progress bar only when this is exactly false, so null behaves like
     * activated here.
     */
    private var activated: Boolean? = false
    private var color: String? = null
    private var remainingTimeText = ""
    private var remainingTimeListener: OnRemainingTimeChangeListener? = null
    /**
     * Length of the start-to-end window in seconds; while it stays 0, updateProgress changes
     * nothing.
     */
    private var totalDuration: Long = 0

    /**
     * Every assignment, including each tick, is forwarded to the registered listener.
     */
    var currentRemainingTimeText: String
        get() = remainingTimeText
        set(value) {
            remainingTimeText = value
            remainingTimeListener?.onRemainingTimeChange(value)
        }

    init {
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL
        transitionName = "voucherView"
        binding.voucherContainer.clipToOutline = true
    }

    private fun setupExpirationActivationDate(activationDate: String?) {
        val remainingTime = BALDateUtils.timeRemaining(activationDate)
        prepareActivationView(remainingTime)
    }

    fun updateRemainingTime(start: String?, end: String?) {
        val startMillis = with(BALDateUtils) { start.toMillisStr() }
        val endMillis = with(BALDateUtils) { end.toMillisStr() }
        expirationMillis = with(BALDateUtils) { end.toMillis() }
        // Example: a start and end one hour apart differ by 3600000 ms, giving totalDuration 3600
        // seconds.
        totalDuration = (endMillis.toLong() - startMillis.toLong()) / 1000

        val remainingTime = BALDateUtils.timeRemaining(end)
        val remainingSeconds = BALDateUtils.toSeconds(remainingTime)

        updateProgress(remainingSeconds)

        this.color?.let {
            val progressColor = ColorStateList.valueOf(Color.parseColor(it))
            binding.timeLineProgress.progressTintList = progressColor
        }

        currentRemainingTimeText = BALDateUtils.convertRemainingToText(context, remainingTime)
        binding.voucherTiming.text = remainingTimeText
        binding.voucherTiming.setTextColor(ContextCompat.getColor(context, R.color.balTextMutedColor))

        // Scheduling comes after the initial text so the first tick overwrites it with a
        // ticker-formatted label.
        scheduleUpdates(remainingSeconds)
    }

    fun updateProgress(remainingSeconds: Long) {
        val total = totalDuration
        if (total > 0) {
            // Multiplying before dividing keeps integer precision: 900 of 3600 seconds gives
            // 900*100/3600 = 25, whereas dividing first would give 0.
            val percentage = ((remainingSeconds * 100) / total).toInt()
            // Values at or above max are clamped to max, e.g. remaining time longer than the
            // window.
            binding.timeLineProgress.progress =
                if (binding.timeLineProgress.max <= percentage)
                    binding.timeLineProgress.max
                else
                    percentage
            binding.timeLineProgress.isVisible = true
        }
    }

    fun hideRemainingTime() {
        // Only fades the views; the tickers keep running and may keep setting text.
        binding.timeLineProgress.fadeOut()
        binding.voucherTiming.fadeOut()
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Ticking resumes from the stored expiry once the view is back in a window.
        if (expirationMillis > 0)
            // Recomputes from the stored absolute expiry, not from the last shown text.
            scheduleUpdates(BALDateUtils.secondsRemaining(expirationMillis))
    }

    override fun onDetachedFromWindow() {
        // Cancelling both chains stops the runnables from updating bindings while the view is out
        // of a window.
        minutesHandler.removeCallbacks(minutesRunnable)
        secondsHandler.removeCallbacks(secondsRunnable)
        super.onDetachedFromWindow()
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        // Also fires when any child is removed from this layout, which stops ticking as well.
        minutesHandler.removeCallbacks(minutesRunnable)
        secondsHandler.removeCallbacks(secondsRunnable)
    }

    fun prepareActivationView(remainingTime: Long) {
        activated = true
        // Turns the relative remaining millis into an absolute expiry so every tick can recompute
        // from the clock; 120000 ms gives now plus two minutes, and scheduleUpdates(120) starts
        // the minutes ticker.
        expirationMillis = System.currentTimeMillis() + remainingTime

        currentRemainingTimeText = BALDateUtils.convertRemainingToText(context, remainingTime)

        // isInvisible hides the bar but keeps its space in the layout.
        binding.timeLineProgress.isInvisible = true
        scheduleUpdates(BALDateUtils.toSeconds(remainingTime))

        binding.voucherTiming.text = remainingTimeText
        // Relies on color already set by setupColor.
        binding.voucherTiming.setTextColor(Color.parseColor(color))
    }

    fun setRemainingTimeListener(listener: OnRemainingTimeChangeListener) {
        remainingTimeListener = listener
    }

    fun setupBrandName(name: String?) {
        binding.voucherName.text = name
    }

    fun setupColor(mainColor: String?) {
        this.color = mainColor
        ImageViewCompat.setImageTintList(
            binding.waveRightView,
            ColorStateList.valueOf(Color.parseColor(mainColor))
        )
        ImageViewCompat.setImageTintList(
            binding.waveLeftView,
            ColorStateList.valueOf(Color.parseColor(this.color))
        )

        // Shadow colour properties exist only from API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val shadow = ContextCompat.getColor(context, com.talvafen.commons.R.color.balBgSecondary)
            binding.voucherCardView.outlineAmbientShadowColor = shadow
            binding.voucherCardView.outlineSpotShadowColor = shadow
        }
    }

    fun setupExpirationTime(
        activated: Boolean?,
        start: String?,
        end: String?,
        activationExpirationAt: String?
    ) {
        this.activated = activated
        // True follows the activation-expiry countdown; false or null uses the start/end window
        // with progress.
        if (activated == true) {
            setupExpirationActivationDate(activationExpirationAt)
        } else {
            updateRemainingTime(start, end)
        }
    }

    fun setupId(id: String?) {
        // A null id keeps the previous one, which is what the expiry event carries.
        if (id != null)
            this.voucherId = id
    }

    fun setupLogo(logo: String?) {
        // Loads the logo through Glide with the commons memoryTreatment and crossFade extensions.
        val logoImage = Glide.with(context).load(logo)
            .memoryTreatment()
            .crossFade()

        logoImage.into(binding.voucherLogo)
    }

    fun setupSubtitle(subtitle: String?) {
        binding.voucherSubtitle.text = subtitle
    }

    fun setupTitle(title: String?) {
        binding.voucherTitle.text = title
    }

    /**
     * Both handlers use the main looper, so the runnables touch views on the UI thread.
     */
    private val secondsHandler = Handler(Looper.getMainLooper())
    private val secondsRunnable = object : Runnable {
        override fun run() {
            try {
                // Recomputed from expirationMillis on every tick, so late ticks do not accumulate
                // drift.
                val updatedTime = BALDateUtils.secondsRemaining(expirationMillis)

                if (updatedTime > 0) {
                    currentRemainingTimeText = context.getString(com.talvafen.commons.R.string.time_seconds_left).replace("{time}", updatedTime.toString())
                    binding.voucherTiming.text = remainingTimeText

                    if (activated == false)
                        updateProgress(updatedTime)

                    // Reposts itself every second only while time remains.
                    secondsHandler.postDelayed(this, 1000L)
                } else {
                    // Not reposting here ends the seconds chain.
                    binding.voucherTiming.isInvisible = true

                    // Short pause before the voucher is reported as expired
                    GlobalScope.launch(Dispatchers.Main) {
                        delay(3000L)
                        EventBus.getDefault().post(VoucherExpiredEvent(voucherId))
                    }

                }
            } catch (exception: Exception) {
            }

        }
    }

    private val minutesHandler = Handler(Looper.getMainLooper())
    private val minutesRunnable = object : Runnable {
        override fun run() {
            try {
                val updatedTime = BALDateUtils.secondsRemaining(expirationMillis)
                // Integer division: 150 seconds gives 2 minutes, 59 gives 0 and hands over to the
                // seconds ticker.
                val minutes = updatedTime / 60L

                if (minutes > 0) {
                    currentRemainingTimeText = if (minutes == 1L)
                        context.resources.getString(com.talvafen.commons.R.string.time_minute_left)
                    else
                        context.resources.getString(com.talvafen.commons.R.string.time_minutes_left)
                            .replace("{time}", minutes.toString())

                    binding.voucherTiming.text = remainingTimeText

                    if (activated == false)
                        // Progress uses whole minutes, so 150 seconds is shown as 120 and the bar
                        // moves in one-minute steps.
                        updateProgress(minutes * 60L)

                    // Re-runs every 10 seconds so the minute label changes within 10 seconds of a
                    // boundary.
                    minutesHandler.postDelayed(this, 10000L)
                } else {
                    minutesHandler.removeCallbacks(this)
                    // Hands over to the seconds ticker for the final minute.
                    secondsHandler.postDelayed(secondsRunnable, 1000L)
                }
            } catch (exception: Exception) {
            }
        }
    }

    // Seconds ticker for the last minute, minutes ticker below one hour, nothing otherwise
    fun scheduleUpdates(remainingSeconds: Long) {
        // Clearing both chains first ensures only one ticker runs per view.
        secondsHandler.removeCallbacks(secondsRunnable)
        minutesHandler.removeCallbacks(minutesRunnable)
        // Examples: 45 or 0 seconds starts the seconds ticker (0 goes straight to the expired
        // branch), 600 the minutes ticker, 3600 or more neither until this is called again.
        if (remainingSeconds <= 60)
            secondsHandler.postDelayed(secondsRunnable, 100L)
        else if (remainingSeconds in 61..3599)
            minutesHandler.postDelayed(minutesRunnable, 100L)
        else {
            secondsHandler.removeCallbacks(secondsRunnable)
            minutesHandler.removeCallbacks(minutesRunnable)
        }
    }

    /**
     * Receives every value assigned to currentRemainingTimeText, including each tick's label.
     */
    interface OnRemainingTimeChangeListener {
        fun onRemainingTimeChange(text: String)
    }

}

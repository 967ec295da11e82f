/*
 * Shows and hides a centered loading indicator that starts out invisible. When
 * BALPlayer.loaderFilePath is set, show swaps the default loader for a Lottie animation from that
 * path, tints its "Stroke 1" content with BALPlayer.loaderColorHex and plays it before fading in;
 * otherwise it only fades in. hide fades out and, only in the Lottie case, pauses the animation
 * 100 ms later.
 */
package com.talvafen.panther.sdk.commons.ui.widget

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.RenderMode
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieFrameInfo
import com.airbnb.lottie.value.SimpleLottieValueCallback
import com.talvafen.commons.extensions.fadeIn
import com.talvafen.commons.extensions.fadeOut
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.databinding.BalViewLoaderBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class BALLoaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding = BalViewLoaderBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        visibility = INVISIBLE
    }

    /**
     * Returns the launched Job so callers can wait for or cancel it; the pause comes 100 ms after
     * fadeOut is called.
     */
    fun hide(): Job = GlobalScope.launch(Dispatchers.Main) {
        fadeOut()
        if ( BALPlayer.loaderFilePath.isNotEmpty()) {
            delay(100)
            binding.balLoaderAnimation.pauseAnimation()
        }
    }

    fun show() {
        if ( BALPlayer.loaderFilePath.isNotEmpty()) {

            binding.balLoaderAnimation.visibility = VISIBLE
            binding.balLoader.visibility = GONE

            binding.balLoaderAnimation.setAnimation(BALPlayer.loaderFilePath)

            // The "**" wildcard matches layers at any depth, so every content named "Stroke 1"
            // gets the filter.
            binding.balLoaderAnimation.addValueCallback(
                KeyPath("**", "Stroke 1"),
                LottieProperty.COLOR_FILTER,
                SimpleLottieValueCallback { frameInfo -> createLoaderColorFilter(frameInfo) }
            )
            binding.balLoaderAnimation.playAnimation()
            binding.balLoaderAnimation.renderMode = RenderMode.HARDWARE
        }
        fadeIn()
    }

    companion object {
        /**
         * Ignores the frame info and builds the same filter each time; SRC_ATOP paints the
         * configured color over the stroke and keeps the stroke's alpha.
         */
        private fun createLoaderColorFilter(frameInfo: LottieFrameInfo<ColorFilter>): ColorFilter {
            return PorterDuffColorFilter(BALPlayer.loaderColorHex, PorterDuff.Mode.SRC_ATOP)
        }
    }
}

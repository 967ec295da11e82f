/*
 * Counts down in a text view while hiding the close button, then swaps them back.
 */
package com.talvafen.panther.sdk.helpers

import android.widget.ImageView
import android.widget.TextView

import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.invisible
import com.talvafen.panther.sdk.extensions.visible

import kotlinx.coroutines.delay

suspend fun startCountdown(textView: TextView, imgCloseButton: ImageView, durationInSeconds: Int) {
    textView.visible()
    imgCloseButton.invisible()

    // For 3 it shows 3, 2, 1 a second apart; zero or less shows no number.
    for (i in durationInSeconds downTo 1) {
        textView.text = i.toString()
        delay(1000)
    }

    textView.gone()
    imgCloseButton.visible()
}

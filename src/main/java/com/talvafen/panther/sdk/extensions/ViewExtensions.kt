package com.talvafen.panther.sdk.extensions

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import timber.log.Timber

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

/** Enables the view; with a colour, tints its background with it. */
fun View.enable(@ColorRes color: Int? = null) {
    isEnabled = true
    color?.let { backgroundTintList = ContextCompat.getColorStateList(context, it) }
}

/** Disables the view; with a colour, tints its background with it. */
fun View.disable(@ColorRes color: Int? = null) {
    isEnabled = false
    color?.let { backgroundTintList = ContextCompat.getColorStateList(context, it) }
}

/** Density-independent pixels to pixels. */
fun Int.toDp(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Navigates only when the current destination knows the action (or the destination id), so a
 * double tap or a stale screen does not crash with IllegalArgumentException.
 */
fun NavController.safeNavigate(action: Int, args: Bundle? = null, navOptions: NavOptions? = null) {
    val known = currentDestination?.getAction(action) != null || graph.findNode(action) != null
    if (known) navigate(action, args, navOptions) else Timber.w("safeNavigate: no route for $action")
}

/** The same check for generated directions: their action id and arguments. */
fun NavController.safeNavigate(directions: NavDirections) = safeNavigate(directions.actionId, directions.arguments)

/** Observes until the first value arrives, then stops. */
fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(owner, object : Observer<T> {
        override fun onChanged(value: T) {
            removeObserver(this)
            observer(value)
        }
    })
}

private fun Context.openAppSettings(action: String) {
    val intent = Intent(action).apply {
        if (action == Settings.ACTION_APP_NOTIFICATION_SETTINGS) {
            putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        } else {
            data = Uri.fromParts("package", packageName, null)
        }
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    startActivity(intent)
}

/** Opens the system screen of the app's notification settings. */
fun Fragment.startNotificationSettings() {
    requireContext().openAppSettings(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
}

/** Opens the app's system settings, where the microphone permission is granted. */
fun Fragment.startMicrophoneSettings() {
    requireContext().openAppSettings(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
}

/** Keeps a web view from scrolling sideways: horizontal drags are consumed. */
@SuppressLint("ClickableViewAccessibility")
fun disableHorizontalScrollOnWebView(webView: WebView) {
    webView.isHorizontalScrollBarEnabled = false
    var startX = 0f
    var startY = 0f
    webView.setOnTouchListener { v, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                startY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                if (Math.abs(event.x - startX) > Math.abs(event.y - startY)) {
                    v.parent?.requestDisallowInterceptTouchEvent(false)
                    event.setLocation(startX, event.y)
                }
            }
        }
        false
    }
}

/**
 * A link movement method that hands each clicked URL to [listener]; a link the listener does not
 * handle opens as usual.
 */
class InternalLinkMovementMethod(private val listener: OnLinkClickedListener) : LinkMovementMethod() {

    interface OnLinkClickedListener {
        fun onLinkClicked(clickedUrl: String): Boolean
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val layout = widget.layout ?: return super.onTouchEvent(widget, buffer, event)
            val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
            val link = buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()
            if (link != null && listener.onLinkClicked(link.url)) return true
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}

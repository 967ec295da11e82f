/*
 * Extension helpers for Android views, text, lists, the soft keyboard and fragments: animated text
 * colour and fades, click wrappers, link and copy/paste tweaks, and recursive enabling or
 * disabling of view trees. The disabling pair works in order: dimAndDisable lowers alpha and
 * disables only the root, then disableAllClicks walks the children. The enabling pair mirrors it
 * by restoring full alpha. offlineElement builds on the disabling path, then re-enables just the
 * root so its click can post an OfflineEvent on the default EventBus.
 */
package com.talvafen.commons.extensions

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.talvafen.commons.R
import com.talvafen.commons.events.OfflineEvent
import com.talvafen.commons.others.SingleScrollDirectionEnforcer
import com.talvafen.commons.utils.BALSnackBarUtils
import com.talvafen.commons.utils.SafeClickListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

fun TextView.applyColorFade(
    startColorInt: Int,
    endColorInt: Int
) {
    val argbEvaluator = ArgbEvaluator()
    // ObjectAnimator finds setTextColor(Int) by the property name "textColor", and ArgbEvaluator
    // blends each colour channel separately, so red to blue passes through purple rather than
    // grey.
    val colorAnimator = ObjectAnimator.ofObject(
        this,"textColor",
        argbEvaluator, startColorInt, endColorInt
    )
    // The colour change starts 100 ms after start() is called and runs for 500 ms, so it ends
    // about 600 ms later.
    colorAnimator.duration = 500
    colorAnimator.startDelay = 100
    colorAnimator.start()
}

fun RecyclerView.enforceSingleScrollDirection() {
    val enforcer = SingleScrollDirectionEnforcer()
    // One enforcer object is registered as both a touch listener and a scroll listener, so it sees
    // raw touches and scroll state together.
    this.addOnItemTouchListener(enforcer)
    this.addOnScrollListener(enforcer)
}

/**
 * Sets up a onClick listener on the [View] to prevent the user clicking on it multiple times.
 */
fun View.setSafeOnClickListener(
    onSafeClick: (View) -> Unit
) {
    setOnClickListener(SafeClickListener { onSafeClick(it) })
}

/**
 * Reports the adapter position and view type of this holder to [event] when its item view is clicked.
 */
fun <T : RecyclerView.ViewHolder> T.listen(event: (position: Int, type: Int) -> Unit): T {
    // The position is read when the click happens, not when the listener is set, so it follows the
    // holder after rebinding; returning this lets the call be chained where the holder is created.
    itemView.setOnClickListener {
        event.invoke(adapterPosition, itemViewType)
    }
    return this
}

/**
 * Fades a hidden View in and makes it visible after a short delay.
 */
fun View.fadeIn() {
    // Only a hidden view is faded in, so a second call on a view that is already visible does
    // nothing.
    if (this.visibility == View.INVISIBLE || this.visibility == View.GONE) {
        this.startAnimation(
            AnimationUtils.loadAnimation(this.context, android.R.anim.fade_in)
        )
        // Visibility turns on about 50 ms after the animation starts, and the change is posted
        // back to the main thread because views may only be changed there.
        GlobalScope.launch(Dispatchers.IO) {
            delay(50)
            GlobalScope.launch(Dispatchers.Main) {
                this@fadeIn.visibility = View.VISIBLE
            }
        }
    }
}

/**
 * Fades a visible View out and hides it, or removes it from the layout if [makeItGone] is set.
 */
fun View.fadeOut(makeItGone: Boolean = false) {
    if (this.visibility == View.VISIBLE) {
        this.startAnimation(
            AnimationUtils.loadAnimation(context, R.anim.fade_out)
        )
        // Visibility changes as soon as the animation starts, while the started animation still
        // plays out the fade.
        this.visibility = if (makeItGone) View.GONE else View.INVISIBLE
    }
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

fun View.visible() {
    this.visibility = View.VISIBLE
}

@SuppressLint("ClickableViewAccessibility")
fun View.scaleTo0() {
    // The scale check makes repeat calls do nothing once the view has shrunk to zero.
    if (this.scaleX > 0f) {
        this.scaleX = 0f
        this.scaleY = 0f
        // The listener returns true for every touch, so the shrunken view takes in touches and
        // acts on none of them.
        this.setOnTouchListener(android.view.View.OnTouchListener { _, _ -> true })
    }
}

/**
 * Removes the underline from every URL link inside this TextView.
 */
fun TextView.removeLinksUnderline() {
    val spannable = SpannableString(this.text)
    val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java)

    for (span in spans) {
        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)

        // The replacement keeps the same URL; super sets the usual link colour and underline, and
        // the underline is then switched off.
        val spanNew = object : URLSpan(span.url) {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }

        // The new span covers exactly the range of the span it is based on, so the clickable area
        // does not change.
        spannable.setSpan(spanNew, start, end, 0)
    }

    this.text = spannable
}

/**
 * Copies to the DeviceClipboard and displays a nice SnackBar to the user giving him feedback about completed copy action.
 */
fun TextView.copyToClipboard(activity: Activity, text: String, snackBarText: String) {

    try {
        // Copy to Clip Board
        val clipboard =
            ContextCompat.getSystemService(this.context, ClipboardManager::class.java)
        // A null clipboard service skips the copy, but the snackbar is still shown.
        clipboard?.setPrimaryClip(ClipData.newPlainText("", text))

        // Inform
        BALSnackBarUtils.show(
            activity,
            snackBarText
        )
    } catch (e: Exception) {
    }
}

/**
 * Disables a TextView from letting user copy / paste the text.
 */
@Suppress("DEPRECATION")
fun EditText.disableCopyPaste() {
    this.customSelectionActionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            // Returning false from onCreateActionMode stops the action mode from starting, so no
            // cut/copy/paste menu appears.
            return false
        }
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            return false
        }
        override fun onDestroyActionMode(mode: ActionMode) {}
    }

    // The same callback also blocks the paste popup that appears at the insertion cursor.
    this.customInsertionActionModeCallback = this.customSelectionActionModeCallback
    this.isLongClickable = false
    this.setTextIsSelectable(false)
}

fun Context.toggleSoftKeyboard() {
    val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // SHOW_FORCED with toggleSoftInput shows the keyboard if it is hidden and hides it if it is
    // shown.
    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
}

fun Context.hideSoftKeyboard(view: View) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Fragment.showKeyboard() {
    // Nothing happens unless the fragment has a view and is attached to an activity.
    view?.run {
        activity?.let {
            (it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(
                InputMethodManager.SHOW_FORCED, 0
            )
        }
    }
}

fun Fragment.hideKeyboard() {
    view?.run {
        activity?.let {
            (it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                windowToken, 0
            )
        }
    }
}

fun disableView(view: View) {
    view.isEnabled = false
}

fun enableView(view: View) {
    view.isEnabled = true
}



//region		---------- ---------- ---------- DISABLING ---------- ---------- ----------
fun dimAndDisable(viewOutSide: View, setAlpha: Boolean = true) {
    // Only this view is dimmed to 30% opacity, but its children still look faded because a
    // parent's alpha applies to everything it draws.
    if (setAlpha) viewOutSide.alpha = 0.3f
    viewOutSide.isEnabled = false
}

fun View.disableAllClicks() {
    this.isEnabled = false
    // ViewGroups that have children are handled by a recursive call, which also disables the group
    // itself. Leaf views and empty groups are disabled directly.
    if (this is ViewGroup && this.childCount > 0) {

        val limit = this.childCount
        for (i in 0..limit) {
            val viewSubChild: View? = this.getChildAt(i)
            if (viewSubChild != null) {
                if (viewSubChild is ViewGroup && viewSubChild.childCount > 0) {
                    viewSubChild.disableAllClicks()
                } else {
                    viewSubChild.isEnabled = false
                }
            }
        }
    }
}

fun View.disableElement(setAlpha: Boolean = true) {
    dimAndDisable(this, setAlpha)
    this.disableAllClicks()
}
//endregion

//region		---------- ---------- ---------- ENABLING ---------- ---------- ----------
fun resetView(viewOutSide: View) {
    viewOutSide.alpha = 1f
    viewOutSide.isEnabled = true
}

fun View.enableAllClicks() {
    this.isEnabled = true
    if (this is ViewGroup && this.childCount > 0) {
        val limit = this.childCount
        for (i in 0..limit) {
            val viewSubChild: View? = this.getChildAt(i)
            if (viewSubChild != null) {
                if (viewSubChild is ViewGroup && viewSubChild.childCount > 0) {
                    viewSubChild.enableAllClicks()
                } else {
                    viewSubChild.isEnabled = true
                }
            }
        }

    }
}

fun View.enableElement() {
    resetView(this)
    this.enableAllClicks()
}
//endregion

//region		---------- ---------- ---------- OFFLINE ELEMENT ---------- ---------- ----------

fun View.offlineElement() {
    // The view and all its descendants are dimmed and disabled first.
    this.disableElement()
    // Only the root is enabled again, so it can receive the click while its children stay
    // disabled.
    this.isEnabled = true
    this.setOnClickListener {
        EventBus.getDefault().post(OfflineEvent())
    }
}
//endregion

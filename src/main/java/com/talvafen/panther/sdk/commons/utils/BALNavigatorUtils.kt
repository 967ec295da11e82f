package com.talvafen.panther.sdk.commons.utils

import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Adds and removes the fragments that are shown over the navigation graph's screens: sliding
 * screens and full-screen ads over the whole window, child sections into a container, dialogs.
 */
object BALNavigatorUtils {

    fun addFragment(
        activity: FragmentActivity,
        @IdRes containerId: Int,
        fragment: Fragment,
        tag: String? = null,
        addToBackStack: Boolean = true,
    ) {
        val transaction = activity.supportFragmentManager.beginTransaction()
            .add(containerId, fragment, tag)
        if (addToBackStack) transaction.addToBackStack(tag)
        transaction.commitAllowingStateLoss()
    }

    /** Shows [fragment] over the whole window; back removes it. */
    fun addSlidingBottomFragment(activity: FragmentActivity, fragment: Fragment, tag: String? = null) {
        addFragment(activity, android.R.id.content, fragment, tag, true)
    }

    /** Shows a full-screen ad over the whole window; back removes it. */
    fun addAdsFragment(activity: FragmentActivity, fragment: Fragment) {
        addFragment(activity, android.R.id.content, fragment, fragment.javaClass.simpleName, true)
    }

    fun removeFragment(activity: FragmentActivity, fragment: Fragment) {
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        activity.supportFragmentManager.popBackStack()
    }

    fun showBottomSheetDialog(activity: FragmentActivity, dialog: DialogFragment) {
        dialog.show(activity.supportFragmentManager, dialog.javaClass.simpleName)
    }
}

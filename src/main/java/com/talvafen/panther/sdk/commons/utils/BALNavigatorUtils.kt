/*
 * Thin wrappers around fragment transactions on the activity's support fragment manager. Every
 * transaction is committed with state loss allowed, so it runs even after the activity has saved
 * its state, but it may be lost if that state is later restored. Removal relies on an order: the
 * fragment to remove must have been the last one added to the back stack.
 */
package com.talvafen.panther.sdk.commons.utils

import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.talvafen.panther.sdk.commons.ui.fragment.BALSlidingFragment
import com.talvafen.panther.sdk.feature.player.fullscreen.ui.fragment.BaseAdFullScreenFragment

/**
 * Adds and removes the fragments that are shown over the navigation graph's screens: sliding
 * screens and full-screen ads over the whole window, child sections into a container, dialogs.
 */
object BALNavigatorUtils {

    /**
     * Adds into the given container; when the entry is put on the back stack, it is named after
     * the tag, so it is unnamed if the tag is null.
     */
    fun addFragment(
        activity: FragmentActivity,
        @IdRes containerId: Int,
        fragment: Fragment,
        tag: String? = null,
        addToBackStack: Boolean = true,
    ) {
        val transaction = activity.supportFragmentManager.beginTransaction()
            .add(containerId, fragment, tag)
        // Without the back stack entry, the back button does not remove this fragment.
        if (addToBackStack) transaction.addToBackStack(tag)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Shows [fragment] over the whole window; back removes it: BALPlayerManager finds it by [tag]
     * and pops the back stack entry named after its class.
     */
    fun addSlidingBottomFragment(activity: FragmentActivity, fragment: Fragment, tag: String? = BALSlidingFragment::class.simpleName) {
        // The tag and the back stack name differ on purpose of lookup: the tag is shared by all
        // sliding screens and used to find them, while the entry carries the fragment's own class
        // name.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, tag)
            .addToBackStack(fragment.javaClass.simpleName).commitAllowingStateLoss()
    }

    /** Shows a full-screen ad over the whole window; back removes it, as a sliding screen. */
    fun addAdsFragment(activity: FragmentActivity, fragment: Fragment) {
        // Full-screen ads use their own tag, so they can be found apart from ordinary sliding
        // screens.
        addSlidingBottomFragment(activity, fragment, BaseAdFullScreenFragment::class.simpleName)
    }

    fun removeFragment(activity: FragmentActivity, fragment: Fragment) {
        // Removes the fragment itself first.
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        // popBackStack is asynchronous and pops whatever entry is on top, so the fragment must
        // have been the last one added with a back stack entry.
        activity.supportFragmentManager.popBackStack()
    }

    fun showBottomSheetDialog(activity: FragmentActivity, dialog: DialogFragment) {
        // Tagged with the dialog's class name.
        dialog.show(activity.supportFragmentManager, dialog.javaClass.simpleName)
    }
}

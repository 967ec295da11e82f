/*
 * Gives every section row holder setupLock. It reads the stored user type on each call and lets
 * UserTypeUtils set the lock views and the row's tap behaviour for the item's access level.
 */
package com.talvafen.panther.sdk.feature.sections.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.utils.Payload
import com.talvafen.panther.sdk.options.UserTypeUtils

/** The base of the item holders of the section lists: the lock marks of an item the user may not open. */
open class BaseSectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Shows the lock that fits [accessLevel] for the stored user type; a tap on a locked item
     * ([rootView]) asks for the login or the subscription, keeping [payload] to open it afterwards.
     */
    fun setupLock(
        lockIcon: View,
        premiumLockView: View,
        premiumUnlockView: View,
        accessLevel: String?,
        rootView: View,
        payload: Payload? = null,
    ) {
        // Read at every bind, so rows bound after a login see the new user type.
        val userType = BALSharedPreferencesManager.getString("user_type", "")
        UserTypeUtils.setupLockBehavior(userType, accessLevel, lockIcon, premiumLockView, premiumUnlockView, rootView, payload)
    }
}

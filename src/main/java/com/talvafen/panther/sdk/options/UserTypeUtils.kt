package com.talvafen.panther.sdk.options

import android.view.View
import com.talvafen.commons.api.pojo.response.timeline.DisplayHighlight
import com.talvafen.commons.db.TimeLine
import com.talvafen.commons.events.ItemTypeSelected
import com.talvafen.commons.events.LockElementEvent
import com.talvafen.commons.types.HighlightItemTypes
import com.talvafen.commons.utils.Payload
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.visible
import org.greenrobot.eventbus.EventBus

/**
 * The user types of the backend ("guest_users" < "registered_users" < "premium_users") and the
 * access levels of the content, which use the same names: an item opens for a user whose type is
 * at least the item's level. A locked item asks for the login or the payment through a
 * [LockElementEvent].
 */
object UserTypeUtils {

    const val GUEST_USERS = "guest_users"
    const val REGISTERED_USERS = "registered_users"
    const val PREMIUM_USERS = "premium_users"

    /** 1 guest, 2 registered, 3 premium; 0 for no or an unknown type. */
    @JvmStatic
    fun mapUserType(userType: String?): Int = when (userType) {
        GUEST_USERS -> 1
        REGISTERED_USERS -> 2
        PREMIUM_USERS -> 3
        else -> 0
    }

    @JvmStatic
    fun isUserTypeGuest(userType: String?): Boolean = userType == GUEST_USERS

    @JvmStatic
    fun isUserTypePremium(userType: String?): Boolean = userType == PREMIUM_USERS

    /** An item without an access level is open to everyone. */
    @JvmStatic
    fun isItemUnlocked(userType: String?, accessLevel: String?): Boolean =
        accessLevel.isNullOrEmpty() || mapUserType(userType) >= mapUserType(accessLevel)

    /**
     * Runs [action] when the item opens for the user; otherwise posts the lock event, which shows
     * the sign-in (registered content) or premium (premium content) dialog and keeps [payload] to
     * open the item once that is done.
     */
    @JvmStatic
    fun guardItemViewAndSetupAction(
        actualAccess: String,
        userType: String,
        payload: Payload? = null,
        action: () -> Unit,
    ) {
        if (isItemUnlocked(userType, actualAccess)) {
            action()
            return
        }
        val itemType = if (mapUserType(actualAccess) >= mapUserType(PREMIUM_USERS))
            ItemTypeSelected.PREMIUM_ITEM_SELECTED else ItemTypeSelected.REGISTERED_ITEM_SELECTED
        EventBus.getDefault().post(
            LockElementEvent(BALPlayer.paymentAllowed?.isPaymentAllowed == true, itemType, userType, payloadData = payload)
        )
    }

    /**
     * Shows the lock of a locked item (the premium lock for premium content), the premium badge on
     * premium content the user has unlocked, and makes a tap on a locked item post the lock event.
     */
    @JvmStatic
    fun setupLockBehavior(
        userType: String?,
        accessLevel: String?,
        lockImageView: View,
        premiumLockImageView: View,
        premiumUnlockImageView: View,
        root: View,
        payload: Payload? = null,
    ) {
        val unlocked = isItemUnlocked(userType, accessLevel)
        val premiumContent = accessLevel == PREMIUM_USERS
        lockImageView.gone()
        premiumLockImageView.gone()
        premiumUnlockImageView.gone()
        when {
            unlocked && premiumContent -> premiumUnlockImageView.visible()
            !unlocked && premiumContent -> premiumLockImageView.visible()
            !unlocked -> lockImageView.visible()
        }
        if (!unlocked) {
            root.setOnClickListener {
                guardItemViewAndSetupAction(accessLevel ?: "", userType ?: "", payload) {}
            }
        }
    }

    /** What to open after the login or payment: the article, or the playlist behind the highlight. */
    @JvmStatic
    fun generatePayloadBasedOnType(timeLine: TimeLine, highlight: DisplayHighlight): Payload =
        if (highlight.type == HighlightItemTypes.ARTICLE.type) {
            Payload.ArticleIdPayload(highlight.articleId ?: highlight.id, Payload.ArticleType.ARTICLE)
        } else {
            Payload.MediaContentPayload(timeLine.playlists.getOrNull(highlight.indexInParentList)?.takeIf { it.id == highlight.id }?.id ?: highlight.id)
        }
}

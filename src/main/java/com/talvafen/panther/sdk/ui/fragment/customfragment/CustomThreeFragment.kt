/*
 * Supplies the base content screen with the third custom tab's localized playlist group id, title
 * and tab-bar slot.
 */
package com.talvafen.panther.sdk.ui.fragment.customfragment

import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.commons.entities.TabBarOptions

internal class CustomThreeFragment : BaseContentFragment() {
    override fun getPlaylistGroupId(): Int {
        return BALPlayer.getCustomTabThreeOptions()?.getLocalizedScreenId() ?: 0
    }

    override fun getTabTitle(): String {
        // Returns an empty title when no options for tab three are set.
        return BALPlayer.getCustomTabThreeOptions()?.getLocalizedTabTitle() ?: ""
    }

    override fun tabBarOption(): TabBarOptions {
        return TabBarOptions.CUSTOM_THREE
    }
}

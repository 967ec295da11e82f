/*
 * Both helpers read BALPlayer.houseNumberFieldEnabled at the moment they are called and change
 * only the view passed in. An address form therefore calls them while it lays out its fields.
 */
package com.talvafen.panther.sdk.feature.login.utils

import android.view.View
import android.view.ViewGroup
import com.talvafen.commons.ui.widget.BALEditTextView
import com.talvafen.panther.sdk.BALPlayer

/** The house-number field is shown only when the app asks for it; the street then shares its row. */
object AddressFieldUtils {

    @JvmStatic
    fun setVisibilityNumberField(numberField: BALEditTextView) {
        numberField.visibility = if (BALPlayer.houseNumberFieldEnabled) View.VISIBLE else View.GONE
    }

    /** Without the number field the street takes the whole row. */
    @JvmStatic
    fun setStreetFieldConstraintWhenNumberFieldDisabled(streetField: BALEditTextView) {
        if (BALPlayer.houseNumberFieldEnabled) return
        // Only the width changes. If the field has no layout params yet, it is left as it is.
        streetField.layoutParams = streetField.layoutParams?.apply { width = ViewGroup.LayoutParams.MATCH_PARENT }
    }
}

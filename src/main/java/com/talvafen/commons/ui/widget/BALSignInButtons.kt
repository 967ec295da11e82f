/*
 * Three MaterialButtons that set their own text and icon at construction and default to full width
 * inside a LinearLayout. init runs after MaterialButton has read the XML attributes, so the text
 * and icon set here replace any given in XML.
 */
package com.talvafen.commons.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.google.android.material.button.MaterialButton
import com.talvafen.commons.R
import com.talvafen.commons.utils.BALDensityUtils

/** The "continue with Google" button of the sign-in dialog. */
class BALGoogleSignInButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MaterialButton(context, attrs) {
    init {
        text = context.getString(R.string.signIn)
        setIconResource(R.drawable.ic_google)
        // These params apply when the button is created in code; inflation from XML assigns the
        // XML's params after construction.
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }
}

/** The "continue with email" button of the sign-in dialog. */
class BALSignInEmailButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MaterialButton(context, attrs) {
    init {
        text = context.getString(R.string.authentication_continueWithEmail)
        setIconResource(R.drawable.ic_email_channel)
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    /** Margins in dp. */
    fun setMargin(left: Int, top: Int, right: Int, bottom: Int) {
        // The cast holds only while the params are still the LinearLayout ones set in init.
        val params = layoutParams as LinearLayout.LayoutParams
        // Example: setMargin(16, 0, 16, 8) converts each dp value to pixels through
        // BALDensityUtils.dpToPx.
        params.setMargins(
            BALDensityUtils.dpToPx(left), BALDensityUtils.dpToPx(top),
            BALDensityUtils.dpToPx(right), BALDensityUtils.dpToPx(bottom)
        )
        layoutParams = params
    }
}

/** The premium button of the premium dialog, showing [label]. */
class BALPremiumSignInButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    label: String? = null,
) : MaterialButton(context, attrs) {
    init {
        // A null label shows an empty text.
        text = label
        setIconResource(R.drawable.ic_premium_unlock_icon)
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }
}

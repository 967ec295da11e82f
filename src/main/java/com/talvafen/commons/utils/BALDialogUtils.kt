/*
 * Builds and shows the app's modal dialogs from one shared layout: a general alert with up to two
 * buttons, a sign-in or premium prompt, an image modal, and ready-made offline, error and update
 * alerts. Every dialog starts from createBaseDialog, which inflates the layout full screen on a
 * transparent window, fills or hides the title and subtitle, and wires outside-tap dismissal. Each
 * public method then adjusts the buttons, image and extra views on the returned Dialog before
 * showing it. The subtitle comes from plain text, a Spanned with clickable links, or Markdown
 * rendered through Markwon, checked in that order.
 */
package com.talvafen.commons.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.talvafen.commons.BALTheme
import com.talvafen.commons.R
import com.talvafen.commons.api.pojo.response.timeline.AndroidConfig
import com.talvafen.commons.events.ItemTypeSelected
import com.talvafen.commons.events.LockElementEvent
import com.talvafen.commons.extensions.visible
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.ui.widget.BALGoogleSignInButton
import com.talvafen.commons.ui.widget.BALPremiumSignInButton
import com.talvafen.commons.ui.widget.BALSignInEmailButton
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.image.ImagesPlugin
import io.noties.markwon.utils.NoCopySpannableFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

object BALDialogUtils {
    /**
     * The primary button is always shown. Its label falls back to R.string.okay when primaryText
     * is null or empty. The secondary button appears only when secondaryText is non-empty, and the
     * icon appears only when iconResId is given.
     */
    fun showDialog(
        context: Context,
        title: String,
        message: String = "",
        spanned: Spanned? = null,
        messageMD: String = "",
        secondaryText: String? = null,
        primaryText: String? = null,
        cancelable: Boolean = true,
        dismissOnClick: Boolean = true,
        @DrawableRes iconResId: Int? = null,
        onSecondaryClick: (() -> Unit)? = null,
        onPrimaryClick: (() -> Unit)? = null
    ) {

        val dialog = createBaseDialog(context, cancelable, title, message, spanned, messageMD)

        // The callback runs before any dismissal. With dismissOnClick false, as the update dialog
        // uses, the dialog stays open after the tap, so the user can tap again.
        fun invokeAndDismissOnClick(callback: (() -> Unit)?) {
            callback?.invoke()
            if (dismissOnClick) {
                dialog.dismiss()
            }
        }

        // Set primary button parameters
        val safPrimaryText = if (primaryText.isNullOrEmpty()) {
            context.getString(R.string.okay)
        } else primaryText
        dialog.findViewById<MaterialButton>(R.id.primaryBtn).run {
            text = safPrimaryText
            setOnClickListener { invokeAndDismissOnClick(onPrimaryClick) }
        }

        // Set image parameters
        iconResId?.let {
            // The icon is forced to a 40dp square whatever size the layout gives it, and it is
            // tinted white on the dark theme so it stays visible.
            dialog.findViewById<ImageView>(R.id.dialogImage).run {
                visible()
                if (!BALTheme.isLight()) {
                    setColorFilter(Color.WHITE)
                }
                val layoutParams = layoutParams
                layoutParams.width = BALDensityUtils.dpToPx(40)
                layoutParams.height = BALDensityUtils.dpToPx(40)
                setLayoutParams(layoutParams)

                Glide.with(context)
                    .load(it)
                    .into(this)
            }
        }

        // Set secondary button parameters
        if (!secondaryText.isNullOrEmpty()) {
            dialog.findViewById<MaterialButton>(R.id.secondaryBtn).run {
                visibility = View.VISIBLE
                text = secondaryText
                setOnClickListener { invokeAndDismissOnClick(onSecondaryClick) }
            }
        } else {
            // With no secondary button, a cancelable dialog routes onSecondaryClick through the
            // dismiss listener. That listener fires on every dismissal of this dialog, whatever
            // caused it: back press, outside tap, or a button that dismisses.
            if (cancelable) {
                dialog.setOnDismissListener { invokeAndDismissOnClick(onSecondaryClick) }
            }
            dialog.findViewById<MaterialButton>(R.id.secondaryBtn).run {
                visibility = View.GONE
            }
        }

        // Show dialog
        try {
            // Any exception from show() is logged and not passed on, so the caller gets no signal
            // that the dialog failed to appear.
            dialog.show()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * The defaults let callers such as the image modal get a bare shell with both text views
     * hidden. The transparent window background leaves all visible framing to the inflated layout.
     */
    private fun createBaseDialog(
        context: Context,
        cancelable: Boolean,
        title: String = "",
        message: String = "",
        spanned: Spanned? = null,
        messageMD: String = ""
    ): Dialog {
        val style = if (BALTheme.isLight()) android.R.style.Theme_Material_Light_Dialog else android.R.style.Theme_Material_Dialog
        val dialog = Dialog(context, style)
        dialog.setContentView(R.layout.bal_view_dialog)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(cancelable)

        // This takes a View so that it fits the click-listener signature as a function reference.
        fun dismissDialog(view: View) {
            dialog.dismiss()
        }

        if (title.isNotEmpty()) {
            dialog.findViewById<TextView>(R.id.dialogTitle).text = title
        } else {
            dialog.findViewById<TextView>(R.id.dialogTitle).visibility = View.GONE
        }

        val subtitle = dialog.findViewById<TextView>(R.id.dialogSubtitle)
        // Only the first available source is used. For example, with message "Hi" and a non-null
        // spanned, only "Hi" is shown and the spanned text and Markdown are ignored. With all
        // three empty, the subtitle is hidden.
        if (message.isNotEmpty()) {
            subtitle.text = message
        } else if (spanned != null) {
            subtitle.movementMethod = LinkMovementMethod.getInstance()
            subtitle.text = spanned
        } else if (messageMD.isNotEmpty()) {
            prepareMDSubtitle(context, subtitle, messageMD)
        } else {
            subtitle.visibility = View.GONE
        }

        if (cancelable) {
            // This applies only when cancelable. Non-cancelable dialogs therefore ignore taps on
            // the container as well as back presses.
            dialog.findViewById<LinearLayout>(R.id.dialogContainer).setOnClickListener(::dismissDialog)
        }

        return dialog
    }

    /**
     * LinkMovementMethod makes the rendered links tappable. The no-copy factory makes the TextView
     * keep Markwon's Spannable instead of copying it, so spans set later by the images plugin
     * still reach the displayed text. A new Markwon instance is built on every call.
     */
    private fun prepareMDSubtitle(context: Context, subtitle: TextView, messageMD: String) {
        subtitle.movementMethod = LinkMovementMethod.getInstance()
        subtitle.setSpannableFactory(NoCopySpannableFactory.getInstance())
        val markwon = Markwon.builder(context)
            .usePlugin(object : AbstractMarkwonPlugin() {
                override fun configureTheme(builder: MarkwonTheme.Builder) {
                    // Links take the theme's accent colour
                    val accent = TypedValue()
                    // Passing true resolves references, so data holds the final colour value that
                    // is handed to linkColor.
                    context.theme.resolveAttribute(android.R.attr.colorAccent, accent, true)
                    builder.linkColor(accent.data)
                }
            })
            .usePlugin(ImagesPlugin.create())
            .build()
        val markdown = markwon.toMarkdown(messageMD)
        markwon.setParsedMarkdown(subtitle, markdown)
    }

    /**
     * Title, subtitle and icon are chosen from the lock event, and a guest-to-premium preference
     * flag is recorded. The standard buttons are then hidden, and extraView is filled with either
     * a single premium button or the Google and email sign-in buttons.
     */
    fun showGoogleSignInDialog(
        context: Context,
        showEmailSignIn: Boolean,
        enableQuantyooLogin: Boolean,
        showGoogleSignIn: Boolean,
        onSignInClicked: (type : SignInOption) -> Unit,
        onPremiumSignInClicked: () -> Unit,
        data: LockElementEvent
    ) {
        fun View.launchPremiumSignIn(dialog: Dialog) {
            // The callback runs on the main dispatcher and the dialog is dismissed only after it
            // returns. The coroutine is launched in GlobalScope, so it is not cancelled with the
            // dialog or its context.
            fun Dialog.dismissAndRun(runnable: suspend CoroutineScope.() -> Unit) {
                GlobalScope.launch(Dispatchers.Main) {
                    runnable.invoke(this)
                    this@dismissAndRun.dismiss()
                }
            }
            dialog.dismissAndRun { onPremiumSignInClicked() }
        }
        fun View.launchSignInOption(dialog: Dialog) {
            fun Dialog.dismissAndRun(runnable: suspend CoroutineScope.() -> Unit) {
                GlobalScope.launch(Dispatchers.Main) {
                    runnable.invoke(this)
                    this@dismissAndRun.dismiss()
                }
            }
            dialog.dismissAndRun { onSignInClicked(SignInOption.GOOGLE) }
        }

        fun launchEmailSignIn(dialog: Dialog) {
            fun Dialog.dismissAndRun() {
                GlobalScope.launch(Dispatchers.Main) {
                    // The Quantyoo option takes precedence. When both it and email sign-in are
                    // enabled, the button reports QUANTYOO, never EMAIL.
                    if (enableQuantyooLogin) {
                        onSignInClicked(SignInOption.QUANTYOO)
                        dismiss()
                    } else {
                        onSignInClicked(SignInOption.EMAIL)
                        dismiss()
                    }
                }
            }
            dialog.dismissAndRun()
        }

        // These are lateinit, so each branch below must assign title and subtitle before
        // createBaseDialog reads them. icon starts at -1 and is replaced in every branch that
        // assigns them.
        lateinit var title : String
        lateinit var subtitle : String
        var icon = -1

        if(data.isPremiumActivated) {
            when(data.itemTypeSelected){
                ItemTypeSelected.FOR_ME_SELECTED ->{
                    title = context.getString(R.string.premium_dialog_title)
                    subtitle = context.getString(R.string.premium_dialog_generic_subtitle)
                    icon = R.drawable.ic_premium_unlock_icon
                }
                ItemTypeSelected.REGISTERED_ITEM_SELECTED ->{
                    title = context.getString(R.string.signInDialog_title)
                    subtitle = context.getString(R.string.signInDialog_description)
                    icon = R.drawable.ic_lock_dialog_register
                }
                ItemTypeSelected.PREMIUM_ITEM_SELECTED ->{
                    title = context.getString(R.string.premium_dialog_title)
                    // Only the exact value "registered_users" selects the registered subtitle. Any
                    // other userType value gets the guest subtitle.
                    subtitle = if(data.userType.equals("registered_users"))context.getString(R.string.premium_dialog_registered_content_subtitle)
                    else context.getString(R.string.premium_dialog_guest_content_subtitle)
                    icon = R.drawable.ic_premium_unlock_icon
                }
                else ->{}
            }

            //SET SHARED PREF KEY
            if(data.isPremiumActivated){
                // The flag becomes true only for "guest_users" who picked a premium or for-me
                // item. For example, a guest choosing a registered item, or any non-guest user,
                // stores false. When premium is not activated, the flag is left untouched.
                if (data.userType.equals("guest_users")){
                    if(data.itemTypeSelected == ItemTypeSelected.PREMIUM_ITEM_SELECTED || data.itemTypeSelected == ItemTypeSelected.FOR_ME_SELECTED){
                        BALSharedPreferencesManager.applyBoolean("isGuestToPremiumSelected",true)
                    }else{
                        BALSharedPreferencesManager.applyBoolean("isGuestToPremiumSelected",false)
                    }
                }else{
                    BALSharedPreferencesManager.applyBoolean("isGuestToPremiumSelected",false)
                }
            }
        }else{
            title = context.getString(R.string.signInDialog_title)
            subtitle = context.getString(R.string.signInDialog_description)
            icon = R.drawable.ic_lock_dialog_register
        }

        // The prompt is always cancelable and never uses spanned or Markdown text.
        val dialog = createBaseDialog(context, true, title, subtitle)

        dialog.findViewById<MaterialButton>(R.id.primaryBtn).visibility = View.GONE
        dialog.findViewById<MaterialButton>(R.id.secondaryBtn).visibility = View.GONE

        // Set image
        dialog.findViewById<View>(R.id.dialogImage).visible()
        dialog.findViewById<ImageView>(R.id.dialogImage).run {
            setImageResource(icon)
        }

        val extraView = dialog.findViewById<LinearLayout>(R.id.extraView)
        // Registered users with premium active get only the premium button. Everyone else gets the
        // Google and email buttons as the flags allow. extraView is made visible even when both
        // flags are false, in which case it stays empty.
        if(data.isPremiumActivated && data.userType.equals("registered_users")){
            val premiumSignInButton = BALPremiumSignInButton(context, null, context.getString(R.string.premium_dialog_button))
            premiumSignInButton.setOnClickListener { premiumSignInButton.launchPremiumSignIn(dialog) }
            extraView.visible()
            extraView.addView(premiumSignInButton)
        }else{
            extraView.visible()
            if(showGoogleSignIn){
                val googleSignInButton = BALGoogleSignInButton(context)
                googleSignInButton.setOnClickListener { googleSignInButton.launchSignInOption(dialog) }
                extraView.addView(googleSignInButton)
            }
            if(showEmailSignIn || enableQuantyooLogin) {
                val emailSignInButton = BALSignInEmailButton(context)
                emailSignInButton.setOnClickListener  { launchEmailSignIn(dialog) }
                emailSignInButton.setMargin(0,4,0,0)
                extraView.addView(emailSignInButton)
            }
        }
        dialog.show()
    }

    /**
     * This returns the dialog so the caller can dismiss it later. Title and subtitle are hidden
     * because the base dialog is built with empty text. Only the primary button is explicitly
     * hidden; the secondary button keeps its layout visibility.
     */
    fun showModalImageDialog(
        context: Context,
        url: String,
        @ColorRes cardColor: Int = -1,
        onDismiss: (() -> Unit)? = null
    ): Dialog {
        fun DialogInterface.invokeOnDismiss() {
            onDismiss?.invoke()
        }
        val dialog = createBaseDialog(context, true)
        dialog.findViewById<MaterialButton>(R.id.primaryBtn).visibility = View.GONE
        dialog.findViewById<ImageView>(R.id.dialogImage).visibility = View.VISIBLE
        Glide.with(context)
            .load(url)
            .into(dialog.findViewById<ImageView>(R.id.dialogImage))
        // A value of -1 means no colour was given and the layout's card colour is kept.
        if(cardColor != -1) {
            dialog.findViewById<CardView>(R.id.cardViewContainer).setCardBackgroundColor(ContextCompat.getColor(context, cardColor))
        }
        // onDismiss runs on every dismissal, including outside taps, because the base dialog is
        // cancelable.
        dialog.setOnDismissListener { it.invokeOnDismiss() }
        dialog.show()
        return dialog
    }

    fun showNoInternetConnectionDialog(context: Context) {
        // The dialog has no secondary text, so cancelable true installs a dismiss listener that
        // has no callback to run.
        showDialog(context, context.getString(R.string.offline_tag), context.getString(R.string.offline_info), cancelable = true)
    }

    fun showDefaultErrorDialog(context: Context, onPrimaryClick: (() -> Unit)? = null) {
        // When offline, no dialog is shown at all and onPrimaryClick is never called.
        if (!BALConnectivityUtils.isInternetAvailable(context)) return

        showDialog(
            context = context,
            title = context.getString(R.string.somethingWentWrong),
            cancelable = false,
            onPrimaryClick = onPrimaryClick
        )
    }

    /**
     * Server-supplied text is used when present, with resource strings as fallback.
     */
    fun showForceUpdateDialog(activity: Activity, androidConfig: AndroidConfig, onSecondaryClick: (() -> Unit)? = null) {
        fun openAppStoreLink() {
            BALLinkUtils.openExternalLink(activity, androidConfig.app_store_link)
        }

        val updateDialog = androidConfig.updateDialog

        // For each field, the resource string is used when updateDialog is null or that field is
        // null or empty.
        val title = if (updateDialog != null && !updateDialog.title.isNullOrEmpty()) {
            updateDialog.title
        } else {
            activity.getString(R.string.app_update_title)
        }

        val message = if (updateDialog != null && !updateDialog.message.isNullOrEmpty()) {
            updateDialog.message
        } else {
            activity.getString(R.string.app_update_description)
        }

        val primaryText = if (updateDialog != null && !updateDialog.actionText.isNullOrEmpty()) {
            updateDialog.actionText
        } else {
            activity.getString(R.string.app_update_button)
        }

        // A missing config or a missing forceUpdate counts as forced, giving cancelable false.
        // Only an explicit forceUpdate of false makes the dialog cancelable.
        val cancelable = !(updateDialog?.forceUpdate ?: true)

        // With dismissOnClick false, tapping the primary button opens the store link and leaves
        // the dialog up. When the dialog is cancelable, onSecondaryClick runs when the user
        // dismisses it.
        showDialog(
            context = activity,
            title = title,
            message = message,
            primaryText = primaryText,
            cancelable = cancelable,
            dismissOnClick = false,
            onSecondaryClick = onSecondaryClick,
            onPrimaryClick = {
                openAppStoreLink()
            }
        )
    }
}

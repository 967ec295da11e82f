package com.talvafen.panther.sdk.feature.login.ui

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.RenderMode
import com.talvafen.analytics.sdk.BALAnalytics
import com.talvafen.commons.extensions.crossFade
import com.talvafen.commons.extensions.fadeIn
import com.talvafen.commons.extensions.memoryTreatment
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.managers.UserManager
import com.talvafen.commons.utils.BALDeviceUtils
import com.talvafen.commons.utils.BALDialogUtils
import com.talvafen.commons.utils.BALLinkUtils
import com.talvafen.commons.utils.SignInOption
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.analytics.entities.AnalyticsGenericModel
import com.talvafen.panther.sdk.commons.entities.TabBarOptions
import com.talvafen.panther.sdk.databinding.FragmentLoginBinding
import com.talvafen.panther.sdk.extensions.InternalLinkMovementMethod
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.invisible
import com.talvafen.panther.sdk.extensions.safeNavigate
import com.talvafen.panther.sdk.extensions.toReadableText
import com.talvafen.panther.sdk.extensions.visible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class LoginFragment : MainLoginFragment() {

    companion object {
        const val EXTRA_SHOW_CLOSE_BTN = "showCloseBtn"
        const val EXTRA_EXECUTE_SIGN_IN_OPTION = "executeSignInOption"
    }

    lateinit var loginBinding: FragmentLoginBinding

    override fun binding(): ViewBinding {
        loginBinding = FragmentLoginBinding.inflate(layoutInflater, containerGroup, false)
        return loginBinding
    }

    /**
     * Order matters: a pending Google sign-out and the cleared Quantyoo web cache come before the
     * buttons are set up, and an option requested through the arguments runs only after its button
     * exists.
     */
    override fun configureView() {
        super.configureView()
        fetchFcmToken()
        loginViewModel.googleSignOut()
        loginViewModel.clearQuantyooWebCache()
        setupLogo()
        setupGoogleSignIn()
        setupGuestMode()
        handleExecuteSignInOption()
        hideLoader()
    }

    fun setupLogo() {
        if (arguments?.getBoolean(EXTRA_SHOW_CLOSE_BTN, false) == true) {
            loginBinding.toolbar.setRightView(ImageView(requireContext()).apply { setImageDrawable(ContextCompat.getDrawable(requireContext(), com.talvafen.commons.R.drawable.ic_close)) })

            loginBinding.toolbar.setRightSafeClickListener {
                navigateBack()
            }
        }

        // A Lottie animation path takes priority over the static logo; a logo resource of 0 means
        // none, and then neither logo view is changed.
        if (BALPlayer.loginAnimationFilePath.isNotEmpty()) {
            loginBinding.loginContainer.visible()
            loginBinding.logo.gone()
            loginBinding.logoAnimationView.visible()
            loginBinding.logoAnimationView.setAnimation(BALPlayer.loginAnimationFilePath)
            loginBinding.logoAnimationView.playAnimation()
            loginBinding.logoAnimationView.setRenderMode(RenderMode.HARDWARE)
        } else {
            if (BALPlayer.logoImage != 0) {
                loginBinding.logo.visible()
                loginBinding.logoAnimationView.gone()
                Glide.with(this).load(BALPlayer.logoImage)
                    .memoryTreatment().crossFade()
                    .listener(object : RequestListener<Drawable> {
                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // The container fades in only once the logo has loaded, so the logo
                            // and the buttons appear together.
                            loginBinding.loginContainer.fadeIn()
                            return false
                        }

                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide carry on with its own failure handling.
                            // The container is not faded in here.
                            return false
                        }
                    }).into(loginBinding.logo)
            }
        }

        // Picks the legal text for the links that are set. With both empty, the label is hidden.
        // With one empty, the single-link template is used with the other link in "{option}". With
        // both set, "{tos}" and "{privacy}" are replaced in the two-link template.
        val html = when {
            BALPlayer.termsLink.isEmpty() && BALPlayer.privacyLink.isEmpty() -> ""

            BALPlayer.termsLink.isEmpty() -> {
                val privacyLink =
                    "<b><a class='text-decoration: none;' href='${BALPlayer.privacyLink}'>${getString(com.talvafen.commons.R.string.settings_privacyPolicy_title)}</a></b>"
                getString(com.talvafen.commons.R.string.login_legal_link_privacy_or_terms).replace(
                    "{option}",
                    privacyLink
                )
            }

            BALPlayer.privacyLink.isEmpty() -> {
                val termsLink =
                    "<b><a class='text-decoration: none;' href='${BALPlayer.termsLink}'>${getString(com.talvafen.commons.R.string.settings_termsAndCondition_title)}</a></b>"
                getString(com.talvafen.commons.R.string.login_legal_link_privacy_or_terms).replace(
                    "{option}",
                    termsLink
                )
            }

            else -> {
                var tosLegalLink = getString(com.talvafen.commons.R.string.login_legal_links)
                val terms =
                    "<b><a class='text-decoration: none;' href='${BALPlayer.termsLink}'>${getString(com.talvafen.commons.R.string.settings_termsAndCondition_title)}</a></b>"
                tosLegalLink = tosLegalLink.replace("{tos}", terms)

                val privacy =
                    "<b><a class='text-decoration: none;' href='${BALPlayer.privacyLink}'>${getString(com.talvafen.commons.R.string.settings_privacyPolicy_title)}</a></b>"
                tosLegalLink = tosLegalLink.replace("{privacy}", privacy)
                tosLegalLink
            }
        }
        // INVISIBLE rather than GONE keeps the label's space in the layout.
        if (html.isEmpty()) {
            loginBinding.termsLabel.visibility = View.INVISIBLE
        } else {
            loginBinding.termsLabel.visibility = View.VISIBLE
            // Taps on legal links are handled here and opened as external links; returning true
            // marks the click as handled.
            loginBinding.termsLabel.movementMethod =
                InternalLinkMovementMethod(object :
                    InternalLinkMovementMethod.OnLinkClickedListener {
                    override fun onLinkClicked(clickedUrl: String): Boolean {
                        BALLinkUtils.openExternalLink(requireContext(), clickedUrl)
                        return true
                    }
                })
            loginBinding.termsLabel.text = html.toReadableText()
            loginBinding.termsLabel.setLinkTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.balTextMutedColor
                )
            )
        }

        // The email button shows when email login is enabled or when a Quantyoo URL is set; the
        // literal string "null" counts as no URL.
        if (BALPlayer.emailLoginEnable || BALPlayer.quantyooLoginUrl != "null") {
            loginBinding.continueWithEmail.visible()
        } else {
            loginBinding.continueWithEmail.invisible()
        }
        loginBinding.continueWithEmail.setOnClickListener { onEmailSignInClicked() }
    }

    fun fetchFcmToken() {
        // The token arrives asynchronously and is stored under "notification_token". On failure it
        // is logged, and any stored value stays as it is.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Timber.w("Login Fragment Fetching FCM registration token failed " + task.exception)
                return@addOnCompleteListener
            }
            val result = task.result
            BALSharedPreferencesManager.getInstance().edit().putString("notification_token", result).apply()
            Timber.v("Notification $result")
        }
    }

    override fun launchScreenEvent() {
        super.launchScreenEvent()
        BALAnalytics.getInstance().track("bal.login.open")
    }

    private fun checkConnectionAndLoginGuest() {
        // Without a connection the loader is hidden before the dialog appears, so the screen is
        // not left blocked.
        if (!isDeviceConnected()) {
            hideLoader(true)
            BALDialogUtils.showNoInternetConnectionDialog(requireContext())
            return
        }
        // The current session is kept only when the user is already a guest and still has access
        // time; otherwise everything is cleared and a new guest login starts.
        if (!loginViewModel.isGuestUser() || !loginViewModel.hasAccessTime()) {
            loginViewModel.logOut(true, navigateToLogin = false, cleanUserDemographicData = true)
            clearVMs()
            launchGuestLogin()
            return
        }
        go2Home()
    }

    private fun onEmailSignInClicked() {
        signInWithQuantyoo()
    }

    private fun onGuestModeClicked(view: View) {
        startGuestLogin()
    }

    fun handleExecuteSignInOption() {
        arguments?.let {
            // A missing key yields an empty string, so the non-null assertion cannot fail; a
            // non-empty value must match a SignInOption constant name exactly, since valueOf
            // throws otherwise.
            val executeSignInOption = it.getString(EXTRA_EXECUTE_SIGN_IN_OPTION, "")!!
            if (executeSignInOption.isEmpty()) return
            val option = SignInOption.valueOf(executeSignInOption)
            when (option) {
                SignInOption.EMAIL -> onEmailSignInClicked()
                // Going through performClick reuses the same handler as a real tap on the Google
                // button.
                SignInOption.GOOGLE -> loginBinding.googleSignInBtn.performClick()
                SignInOption.QUANTYOO -> signInWithQuantyoo()
                else -> Unit
            }
            // Clearing the arguments makes the requested sign-in run once, so recreating the view
            // does not repeat it.
            it.clear()
        }
    }

    fun launchGuestLogin() {
        loginViewModel.launchLoginGuest(BALDeviceUtils.androidID(requireContext()))
    }

    fun navigateToSignInWithEmail() {
        saveLoginTypeAndTrack("email")
        // Navigation waits 100 ms, then runs on the main thread, because the NavController must be
        // used from the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            delay(100)
            withContext(Dispatchers.Main) {
                findNavController().safeNavigate(R.id.action_to_loginOrSignupFragment)
            }
        }
    }

    fun signInWithQuantyoo() {
        // The literal string "null" means no Quantyoo login is set up, and then the email flow is
        // used instead.
        if (BALPlayer.quantyooLoginUrl != "null") {
            // The returned auth code is not used here.
            LoginWebViewDialog.showDialog(requireActivity()) { code -> }
        } else {
            navigateToSignInWithEmail()
        }
    }

    fun startGuestLogin() {
        // The loader shows before the connection check so the tap gets feedback at once. The login
        // type is saved and tracked right after the check is requested, whatever it finds.
        showLoader(true)
        checkInternetConnection {
            checkConnectionAndLoginGuest()
        }
        saveLoginTypeAndTrack("guest")
    }

    private fun navigateBack() {
        activity?.onBackPressed()
    }

    override fun tabBarOption(): TabBarOptions {
        return TabBarOptions.NONE
    }

    fun setupGoogleSignIn() {
        // Hidden buttons are made INVISIBLE, not GONE, so the layout keeps its spacing. The click
        // listener is set either way.
        if (BALPlayer.googleLoginEnable) {
            loginBinding.googleSignInBtn.visible()
        } else {
            loginBinding.googleSignInBtn.invisible()
        }
        loginBinding.googleSignInBtn.setOnClickListener { googleSingIn() }
    }

    fun setupGuestMode() {
        if (BALPlayer.guestLoginEnabled) {
            loginBinding.guestModeBtn.visible()
        } else {
            loginBinding.guestModeBtn.invisible()
        }
        loginBinding.guestModeBtn.setOnClickListener { onGuestModeClicked(it) }
    }

    fun saveLoginTypeAndTrack(loginType: String) {
        // The login type is stored in lowercase, but analytics gets it exactly as passed.
        UserManager.saveLoginType(loginType.lowercase())
        BALAnalytics.getInstance().track(
            "bal.login.tap",
            AnalyticsGenericModel(loginType = loginType)
        )
    }

    override fun androidAutoScreenEnabled(): Boolean {
        return false
    }
}

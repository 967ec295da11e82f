/*
 * Shows a full-screen, non-cancelable login page in a WebView and watches its navigations for a
 * redirect that carries a "code" query parameter. When such a redirect appears, the web view
 * client hides the page, shows the loader and passes the code to LoginViewModel.launchLogin. The
 * loginResponse observer, registered in onCreate, then either shows an error dialog or takes the
 * success path. On success the listener gets the stored code, a home navigation event is posted on
 * the EventBus, and the dialog closes. showDialog is the entry point, and its activity must be a
 * FragmentActivity.
 */
package com.talvafen.panther.sdk.feature.login.ui

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.talvafen.commons.others.VMEvent
import com.talvafen.commons.utils.BALDialogUtils
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.databinding.LoginWebviewLayoutBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.invisible
import com.talvafen.panther.sdk.extensions.visible
import com.talvafen.panther.sdk.ui.fragment.homefragment.Navigate2HomeEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class LoginWebViewDialog : DialogFragment() {
    private lateinit var binding: LoginWebviewLayoutBinding
    /**
     * Read once, when the instance is constructed, so a later change to BALPlayer.quantyooLoginUrl
     * does not affect a dialog that is already open.
     */
    private var url: String = BALPlayer.quantyooLoginUrl.toString()
    private lateinit var loginViewModel: LoginViewModel
    /**
     * Stays null until setListener runs; with no listener, a successful login still posts the home
     * event and closes the dialog.
     */
    private var listener: LoginWebViewListener? = null
    /** The login code that the redirect carried, handed to the listener once the login succeeds. */
    private var loginCode = ""

    companion object {
        /**
         * The activity is cast to FragmentActivity, so any other Activity subclass throws
         * ClassCastException here. The listener is set on the instance before show, so it is in
         * place before the view model can report a result.
         */
        fun showDialog(activity: Activity, onLoggedIn: (String) -> Unit) {
            val fragment = LoginWebViewDialog()
                .apply {
                    setListener(object : LoginWebViewListener {
                        override fun onLoggedIn(idToken: String) {
                            onLoggedIn.invoke(idToken)
                        }
                    })
                    isCancelable = false
                }
            fragment.show((activity as FragmentActivity).supportFragmentManager, "LoginWebViewDialog")
        }
    }

    interface LoginWebViewListener {
        fun onLoggedIn(idToken: String)
    }

    fun setListener(listener: LoginWebViewListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this dialog rather than the activity, so this loginResponse is separate from
        // the activity-scoped one that MainLoginFragment observes.
        loginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        loginViewModel.loginResponse.observe(this) { upcomingSectionItem ->
            handleLoginEvent(upcomingSectionItem)
        }
    }


    /**
     * Gives a white, title-less window that fills the screen; cancel is disabled here as well as
     * through isCancelable in showDialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        dialog.setContentView(R.layout.fragment_native_ad_full_screen_dialog)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.setCancelable(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        binding = LoginWebviewLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imgCloseButton.setOnClickListener(::dismissOnClick)
        // The login page gets JavaScript and DOM storage. Compatibility mode allows some insecure
        // subresources on secure pages to load.
        binding.webView.settings.apply {
            javaScriptEnabled = true
            loadsImagesAutomatically = true
            useWideViewPort = true
            allowContentAccess = true
            loadWithOverviewMode = true
            domStorageEnabled = true
            mediaPlaybackRequiresUserGesture = true
            loadWithOverviewMode = true
            mediaPlaybackRequiresUserGesture = false
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        binding.webView.webViewClient = object : WebViewClient() {
            // Called for every finished page, including the first load, so the loader covers only
            // the time before content appears.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.balLoader.gone()
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // A null request becomes the text "null", which has no code parameter, so the
                // navigation is allowed.
                val url = request?.url.toString()
                val code = getCodeFromUrl(url)
                code?.let {
                    // A plain client replaces this one, so later navigations are not intercepted
                    // and the same redirect cannot start a second login.
                    binding.webView.webViewClient = WebViewClient()
                    binding.webView.invisible()
                    binding.balLoader.visible()
                    loginCode = code
                    loginViewModel.launchLogin(code, "quantyoo")
                    return true
                }
                return false
            }
        }

        binding.webView.loadUrl(url)
    }

    /**
     * Returns the value of the first "code" parameter, or null when the URL has none.
     */
    fun getCodeFromUrl(url: String) : String? {
        return Uri.parse(url).getQueryParameter("code")
    }

    /**
     * getContentIfNotHandled hands each event over only once, so a re-delivered LiveData value
     * does nothing. Every action except ALL_DATA_REGISTERED, ASK_MORE_DATA included, ends in the
     * error dialog.
     */
    private fun handleLoginEvent(loginEvent: VMEvent<LoginViewModel.LoginDataActions>?) {
        loginEvent?.getContentIfNotHandled()?.let { action ->
            when (action) {
                LoginViewModel.LoginDataActions.ERROR -> showErrorDialog()
                LoginViewModel.LoginDataActions.ALL_DATA_REGISTERED -> { listener?.onLoggedIn(loginCode); go2Home() }
                else -> { showErrorDialog() }
            }
        }
    }

    private fun showErrorDialog() {
        // The login dialog is closed before the generic error dialog is shown on the same context.
        dismiss()
        BALDialogUtils.showDefaultErrorDialog(requireContext())
    }

    /**
     * The home event is posted first and the dialog is closed 200 ms later on the main thread; the
     * job is not tied to the fragment lifecycle, so the close also works after the app has gone to
     * the background.
     */
    fun go2Home(): Job = GlobalScope.launch(Dispatchers.Main) {
        EventBus.getDefault().post(Navigate2HomeEvent())
        delay(200)
        dismissAllowingStateLoss()
    }

    /**
     * The View parameter is not used; it exists so the function matches the click-listener
     * reference.
     */
    private fun dismissOnClick(view: View) {
        dismiss()
    }


}

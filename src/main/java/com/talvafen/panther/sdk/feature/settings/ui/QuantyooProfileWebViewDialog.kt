/*
 * Shows a full-screen dialog that loads an account-edit web page in a WebView and hides a loader
 * once the page has finished loading. The login view model comes from the hosting activity, so
 * this dialog and that activity share it. When the close button is pressed, the optional listener
 * is notified, the dialog is dismissed and that shared view model is asked to refresh user data
 * twice. Callers open the dialog through the companion's showDialog overloads, with or without a
 * listener.
 */
package com.talvafen.panther.sdk.feature.settings.ui

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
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
import androidx.lifecycle.lifecycleScope
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.databinding.LoginWebviewLayoutBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.feature.login.ui.LoginViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class QuantyooProfileWebViewDialog: DialogFragment() {
    private lateinit var binding: LoginWebviewLayoutBinding
    private lateinit var loginViewModel:LoginViewModel
    /**
     * Stays null when the dialog is opened without a listener. Calls go through a safe call, so
     * closing still works. It is not saved, so a dialog the system recreates has none.
     */
    private var listener: QuantyooProfileViewListener? = null
    /**
     * Built once, when the instance is constructed, from the current BALPlayer.quantyooLoginUrl. A
     * change to that value afterwards does not reach a dialog that already exists.
     */
    private val accountEditUrl: String = "https://profile-portal.example/" + "/account/edit" + "?platform=" + BALPlayer.quantyooLoginUrl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to requireActivity() so it is the activity's instance and outlives this dialog.
        // It must be assigned here, before onViewCreated reads the lateinit field.
        loginViewModel = ViewModelProvider(requireActivity()).get(LoginViewModel::class.java)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.apply {
            // The no-title feature has to be requested before setContentView; requesting it
            // afterwards throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
            setContentView(R.layout.fragment_native_ad_full_screen_dialog)
            // Applied after the content is set so the white window fills the screen in both
            // directions.
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = LoginWebviewLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.imgCloseButton.setOnClickListener {
            // The listener is notified before dismissal, so it runs while the dialog is still
            // attached.
            listener?.onDialogDismiss()
            dismiss()
            // Reload the user data twice, two seconds apart, in the activity's scope
            requireActivity().lifecycleScope.launch {
                repeat(2) {
                    delay(2000)
                    loginViewModel.requestUserData()
                }
            }
        }

        binding.webView.settings.run {
            javaScriptEnabled = true // Enable Javascript
            loadsImagesAutomatically = true // Load images
            useWideViewPort = true // Honor the page's viewport meta tag
            allowContentAccess = true /** Allow access to content URLs in webView */
            loadWithOverviewMode =
                true // Zoom out so the page fits the screen width
            domStorageEnabled = true

            // Set twice below: the later assignment of false is the one in effect, so media may
            // start without a tap.
            mediaPlaybackRequiresUserGesture = true

            loadWithOverviewMode = true
            mediaPlaybackRequiresUserGesture = false
            // Lets secure pages load some insecure subresources, following the WebView's own
            // compatibility rules.
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.balLoader.gone()
            }
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Returning false makes the WebView load every link itself instead of passing it
                // to another app.
                return false
            }
        }
        // Loaded only after the client is installed, so onPageFinished reaches the loader-hiding
        // code.
        binding.webView.loadUrl(accountEditUrl)
    }

    fun setListener(listener: QuantyooProfileViewListener) {
        this.listener = listener
    }

    companion object {
        fun showDialog(activity: Activity,profileViewListener:QuantyooProfileViewListener){
            val balContactWebViewDialog =
                QuantyooProfileWebViewDialog()
            balContactWebViewDialog.setListener(profileViewListener)
            // Throws ClassCastException if the activity is not a FragmentActivity. Both overloads
            // use the same tag.
            balContactWebViewDialog.show((activity as FragmentActivity).supportFragmentManager, "QuantyooProfileWebViewDialog")
        }
        fun showDialog(activity: Activity){
            val balContactWebViewDialog =
                QuantyooProfileWebViewDialog()
            balContactWebViewDialog.show((activity as FragmentActivity).supportFragmentManager, "QuantyooProfileWebViewDialog")
        }
    }

    interface QuantyooProfileViewListener{
        fun onDialogDismiss()
    }

}

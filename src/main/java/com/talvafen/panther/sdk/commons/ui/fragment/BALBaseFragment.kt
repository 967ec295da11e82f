/*
 * Wraps each screen's own view in a base layout that has a content container and a loader
 * container, then checks connectivity and runs configureView once. The check is posted to the main
 * thread and marked as pending, so whichever of that post and onResume comes first configures the
 * screen. Connectivity is kept in deviceConnected and copied to BALPlayerManager on every change.
 * The callback registered by callNetworkConnection stays until onDestroyView.
 */
package com.talvafen.panther.sdk.commons.ui.fragment

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.talvafen.commons.extensions.disableElement
import com.talvafen.commons.extensions.enableElement
import com.talvafen.commons.utils.BALConnectivityUtils
import com.talvafen.panther.sdk.commons.entities.TabBarOptions
import com.talvafen.panther.sdk.databinding.BalBaseFragmentBinding
import com.talvafen.panther.sdk.feature.player.manager.BALPlayerManager
import com.talvafen.panther.sdk.feature.player.miniplayer.BALMiniPlayerManager
import com.talvafen.panther.sdk.managers.BALLoaderManager
import com.talvafen.panther.sdk.ui.playerView.PantherPlayerService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The base of the SDK's screens. Subclasses supply content through layoutResourceId or binding,
 * which is placed inside the shared loader-capable container; configureView runs once the
 * connectivity is known. tabBarOption tells the main screen which tab to mark.
 */
open class BALBaseFragment : Fragment() {

    /**
     * Set only in onCreateView, and only when a layout or binding is supplied. Check isInitialized
     * before use, as showLoader and hideLoader do.
     */
    lateinit var baseBinding: BalBaseFragmentBinding

    val loaderManager: BALLoaderManager by lazy { BALLoaderManager(requireContext()) }

    /**
     * Starts true, so a screen reads as connected until the first check.
     */
    private var deviceConnected = true

    var containerGroup: ViewGroup? = null

    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * True from the posted check until runPendingConfigure runs, so configureView runs once per
     * view.
     */
    private var configurePending = false

    /** The value -1 means no layout id is supplied. */
    open fun layoutResourceId(): Int = -1

    /**
     * Used only when layoutResourceId is -1; a layout id takes precedence.
     */
    open fun binding(): ViewBinding? = null

    /** Returning false skips the connectivity check and configures the view immediately. */
    open fun launchInternetVerification(): Boolean = true

    open fun launchScreenEvent() {}

    open fun tabBarOption(): TabBarOptions = TabBarOptions.NOTHING_TO_DO

    open fun backBtnEnabled(): Boolean = false

    /** Whether the screen may stay open while Android Auto is connected. */
    open fun androidAutoScreenEnabled(): Boolean = true

    /** Called when the device gets a connection (after callNetworkConnection or staticNetworkChecker). */
    open fun internetAvailable() {}

    /** Called when the device loses its connection. */
    open fun internetUnavailable() {}

    fun isDeviceConnected(): Boolean = deviceConnected

    /**
     * The player manager gets the same flag on every update.
     */
    fun setDeviceConnected(connected: Boolean) {
        deviceConnected = connected
        BALPlayerManager.getInstance().setDeviceConnected(connected)
    }

    fun checkInternetConnection(onInternetChecked: (() -> Unit)? = null) {
        setDeviceConnected(BALConnectivityUtils.isInternetAvailable(requireContext()))
        // Posted, so configureView runs after onViewCreated returns rather than inside it.
        GlobalScope.launch(Dispatchers.Main) {
            // GlobalScope is not tied to the fragment, so this may run after it is detached;
            // runPendingConfigure checks isAdded for that case.
            onInternetChecked?.invoke()
        }
    }

    /** Checks the connection once and reports it through internetAvailable/internetUnavailable. */
    fun staticNetworkChecker() {
        // Returns when the fragment is detached, since requireContext would throw.
        if (!isAdded) return
        setDeviceConnected(BALConnectivityUtils.isInternetAvailable(requireContext()))
        if (deviceConnected) internetAvailable() else internetUnavailable()
    }

    /**
     * Follows the connection while the view exists: each change is reported on the main thread
     * through internetAvailable/internetUnavailable.
     */
    fun callNetworkConnection() {
        if (networkCallback != null) return
        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = onNetworkChanged(true)
            override fun onLost(network: Network) = onNetworkChanged(false)
        }
        networkCallback = callback
        // The callbacks arrive on a system thread, hence the main-thread post in onNetworkChanged.
        connectivityManager.registerDefaultNetworkCallback(callback)
    }

    private fun onNetworkChanged(connected: Boolean) {
        GlobalScope.launch(Dispatchers.Main) {
            // Drops the change once the view is gone or when the state is unchanged, so a repeated
            // onAvailable is not reported twice. Example: connected true with deviceConnected
            // false stores true and calls internetAvailable.
            if (!isAdded || view == null || connected == deviceConnected) return@launch
            setDeviceConnected(connected)
            if (connected) internetAvailable() else internetUnavailable()
        }
    }

    private fun checkInternetAndConfigure() {
        // Without verification, configureView runs synchronously inside onViewCreated.
        if (launchInternetVerification()) {
            configurePending = true
            checkInternetConnection { runPendingConfigure() }
        } else
            configureView()
    }

    /** A screen is configured before it resumes: onResume runs a configuration still posted. */
    private fun runPendingConfigure() {
        // The flag is cleared before configureView, so a later call from onResume or from the post
        // does nothing.
        if (!configurePending || !isAdded) return
        configurePending = false
        configureView()
    }

    open fun configureView() {
        // Overrides that still want the screen event must call super.
        GlobalScope.launch(Dispatchers.IO) {
            // launchScreenEvent runs on an IO thread after 200 ms, so overrides must not touch
            // views directly.
            delay(200)
            launchScreenEvent()
        }
    }

    fun showLoader(disableView: Boolean = false) {
        if (!this::baseBinding.isInitialized) return
        // Example: showLoader(true) followed by hideLoader() leaves the content disabled;
        // hideLoader(true) re-enables it.
        loaderManager.showLoader(baseBinding.loaderContainer)
        if (disableView) baseBinding.fragmentContainer.disableElement()
    }

    fun hideLoader(enableView: Boolean = false) {
        if (!this::baseBinding.isInitialized) return
        loaderManager.hideLoader(baseBinding.loaderContainer)
        if (enableView) baseBinding.fragmentContainer.enableElement()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.containerGroup = container
        // With neither a layout id nor a binding, the Fragment default view is used and
        // baseBinding stays uninitialised, so no loader can be shown.
        return if (layoutResourceId() != -1 || binding() != null) {
            baseBinding = BalBaseFragmentBinding.inflate(inflater, container, false)
            baseBinding.root
        } else {
            super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The identity check skips the wrapping when a subclass returned its own view from
        // onCreateView.
        if (this::baseBinding.isInitialized && view === baseBinding.root) {
            if (layoutResourceId() != -1) {
                // Inflated with no parent, so the root's layout_ attributes are ignored.
                baseBinding.fragmentContainer.addView(layoutInflater.inflate(layoutResourceId(), null))
            } else binding()?.let {
                baseBinding.fragmentContainer.removeAllViews()
                baseBinding.fragmentContainer.addView(it.root)
            }
        }
        // Runs for every screen, whether it is wrapped or not.
        checkInternetAndConfigure()
    }

    override fun onResume() {
        super.onResume()
        // Configures here when the posted check has not run yet.
        runPendingConfigure()
        Timber.i("onResume: " + javaClass.name)
    }

    override fun onDestroyView() {
        // Unregistered as the view goes, so no callback outlives it.
        networkCallback?.let {
            val connectivityManager =
                requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.unregisterNetworkCallback(it)
        }
        networkCallback = null
        hideLoader()
        super.onDestroyView()
    }

    /** Drops every view model that the activity holds, e.g. after the user changes. */
    fun clearVMs() {
        // Each cleared view model gets onCleared, and later requests through the activity build
        // new ones.
        requireActivity().viewModelStore.clear()
    }

    fun pantherPlayerService(): PantherPlayerService? =
        BALPlayerManager.getInstance().getPantherPlayerService()

    fun miniPlayerManager(): BALMiniPlayerManager = BALMiniPlayerManager.getInstance()
}

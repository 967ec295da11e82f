/*
 * Base bottom sheet that wraps a subclass's content in a shared layout, which has a loader area
 * and a content container, and then runs a connectivity check and the view setup. Subclasses
 * supply either a layout id or a view binding. onCreateView inflates the shared layout only when
 * one of them is given. onViewCreated then adds that content, checks connectivity if enabled,
 * calls configureView and expands the sheet. The connectivity result is kept here and also passed
 * to the player manager.
 */
package com.talvafen.panther.sdk.commons.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.talvafen.commons.extensions.disableElement
import com.talvafen.commons.extensions.enableElement
import com.talvafen.commons.utils.BALConnectivityUtils
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.databinding.BalBaseBottomSheetDialogBinding
import com.talvafen.panther.sdk.feature.player.manager.BALPlayerManager
import com.talvafen.panther.sdk.managers.BALLoaderManager
import com.talvafen.panther.sdk.ui.playerView.PantherPlayerService
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

open class BALBaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Set only in onCreateView when layoutResourceId or binding supplies content; otherwise
     * reading it throws, which is why hideLoader checks isInitialized.
     */
    lateinit var baseBinding: BalBaseBottomSheetDialogBinding

    val loaderManager: BALLoaderManager by lazy { BALLoaderManager(requireContext()) }

    var isDeviceConnected = true

    var containerGroup: ViewGroup? = null

     /**
      * -1 means no layout; any other value is inflated into fragmentContainer and takes precedence
      * over binding().
      */
     open fun layoutResourceId(): Int {
        return -1
    }

     open fun binding(): ViewBinding? {
        return null
    }

     open fun launchInternetVerification(): Boolean =
        true

     open fun launchScreenEvent() {

    }

    /**
     * The result is stored and sent to the player manager synchronously, while the callback is
     * posted to the main thread, so it runs after this method returns.
     */
    fun checkInternetConnection(onInternetChecked: (() -> Unit)? = null) {
        isDeviceConnected = BALConnectivityUtils.isInternetAvailable(requireContext())
        BALPlayerManager.getInstance().setDeviceConnected(isDeviceConnected)

        GlobalScope.launch(Dispatchers.Main) {
            onInternetChecked?.invoke()
        }
    }

    private fun checkInternetAndConfigure() {
        if (launchInternetVerification())
            checkInternetConnection { configureView() }
        else
            configureView()
    }

    /**
     * By default this waits 200 ms in an IO coroutine before calling launchScreenEvent, so
     * overrides of launchScreenEvent run off the main thread.
     */
    open fun configureView() {
        GlobalScope.launch(Dispatchers.IO) {
            delay(200)
            launchScreenEvent()
        }

    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }


    /**
     * Needs baseBinding to be initialised; unlike hideLoader, it does not check first.
     */
    fun showLoader(disableView: Boolean = false) {
        loaderManager.showLoader(baseBinding.loaderContainer)

        if (disableView)
            baseBinding.fragmentContainer.disableElement()
    }

    fun hideLoader(enableView: Boolean = false) {
        if (!this::baseBinding.isInitialized) return
        loaderManager.hideLoader(baseBinding.loaderContainer)
        if (enableView)
            baseBinding.fragmentContainer.enableElement()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.containerGroup = container

        return if (layoutResourceId() != -1 || binding() != null) {
            baseBinding = BalBaseBottomSheetDialogBinding.inflate(inflater, container, false)
            baseBinding.root
        } else {
            super.onCreateView(inflater, container, savedInstanceState)

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        if (layoutResourceId() != -1) {
            baseBinding.fragmentContainer.addView(layoutInflater.inflate(layoutResourceId(), null))
        } else if (binding() != null) {
            // The container is cleared first so the binding root ends up as its only child.
            baseBinding.fragmentContainer.removeAllViews()
            baseBinding.fragmentContainer.addView(binding()!!.root)
        }
        checkInternetAndConfigure()

        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED

    }


    override fun onResume() {
        super.onResume()
        Timber.i(String.format("onResume: " + javaClass.name))
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.i(String.format("onDestroy: " + javaClass.name))
        // The loader is hidden without re-enabling the container; the guard in hideLoader covers
        // fragments that never inflated baseBinding.
        hideLoader()
    }

    fun pantherPlayerService():PantherPlayerService?{
        return BALPlayerManager.getInstance().getPantherPlayerService()
    }

}

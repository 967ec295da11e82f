package com.talvafen.panther.sdk.feature.ads.preroll

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.talvafen.panther.sdk.databinding.BasePrerollDialogBinding
import com.talvafen.panther.sdk.helpers.ProgressBarHelper
import timber.log.Timber

/**
 * Base class for pre-roll ad dialogs that handles common logic
 */
abstract class BasePreRollDialog : DialogFragment() {
    
    /**
     * Assigned in onCreateView; reading it before that, or touching views after onDestroyView,
     * uses an uninitialised or stale binding.
     */
    protected lateinit var binding: BasePrerollDialogBinding
    
    interface PreRollDialogListener {
        fun onPreRollCompleted()
        fun onPreRollFailed()
    }
    
    /**
     * A plain field, so it is not restored if the fragment is recreated. If it is unset,
     * completion and failure still run cleanup but notify nobody.
     */
    private var listener: PreRollDialogListener? = null
    
    fun setListener(listener: PreRollDialogListener) {
        this.listener = listener
    }
    
    /**
     * Data class to hold timer configuration
     */
    data class TimerConfig(
        val autoCloseTime: Int,
        val closeButtonTime: Int
    )
    
    /**
     * Get the ad content view for this implementation
     */
    protected abstract fun getAdContentView(): View
    
    /**
     * Load the ad for this implementation
     */
    protected abstract fun loadAd()
    
    /**
     * Cleanup ad resources for this implementation
     */
    protected abstract fun cleanup()
    
    /**
     * Get timer configuration for this ad implementation
     */
    protected abstract fun getTimerConfig(): TimerConfig
    
    /**
     * Optional hook for ad-specific completion logic
     */
    protected open fun onAdCompleted() {}
    
    /**
     * Optional hook for ad-specific failure logic
     */
    protected open fun onAdFailure() {}
    
    /**
     * Setup progress bar and close button timer using shared helper
     */
    protected fun setupCloseControls() {
        // A tap on close counts as completion, not failure.
        binding.imgCloseButton.setOnClickListener {
            handleAdCompleted()
        }
        
        val timerConfig = getTimerConfig()
        // Auto-close after autoCloseTime seconds is also reported as completion. The close button
        // only becomes usable after closeButtonTime seconds.
        ProgressBarHelper.setupProgressBarAndCloseButtonTimer(
            progressBar = binding.progressBar,
            closeButton = binding.imgCloseButton,
            closeTimerTextView = binding.txtCloseButtonTimer,
            lifecycleScope = lifecycleScope,
            onAutoClose = {
                handleAdCompleted()
            },
            totalDurationSeconds = timerConfig.autoCloseTime,
            closeButtonDelaySeconds = timerConfig.closeButtonTime
        )
    }
    
    /**
     * Handle ad completion
     */
    protected fun handleAdCompleted() {
        Timber.d("[PREROLL_BASE] Ad completed")
        // The subclass hook runs before cleanup, so it can still reach the ad view. The listener
        // is called last, after resources are released. Nothing here dismisses the dialog.
        onAdCompleted()
        cleanup()
        listener?.onPreRollCompleted()
    }
    
    /**
     * Handle ad failure
     */
    protected fun handleAdFailed() {
        Timber.w("[PREROLL_BASE] Ad failed")
        // Same order as completion: hook, then cleanup, then listener.
        onAdFailure()
        cleanup()
        listener?.onPreRollFailed()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        
        // White background
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.WHITE)) 
        
        // Back press and outside taps cannot dismiss the dialog. It ends only through the close
        // button, auto-close or the subclass's completion and failure calls.
        isCancelable = false
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BasePrerollDialogBinding.inflate(inflater, container, false)
        return binding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Setup common controls
        setupCloseControls()
        
        // Add ad content view
        val adView = getAdContentView()
        // The view must have no parent yet; addView throws if it is already attached elsewhere.
        binding.adContentContainer.addView(adView)
        
        // Load the ad
        loadAd()
    }
    
    override fun onDestroyView() {
        // Cleanup can run twice: once on completion or failure, then again here. Implementations
        // must tolerate repeated calls.
        cleanup()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Force dialog to maximize/occupy full screen
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }
}

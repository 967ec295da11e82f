package com.talvafen.panther.sdk.commons.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.talvafen.commons.extensions.fadeIn
import com.talvafen.commons.utils.BALDeviceUtils
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.commons.entities.TabBarOptions
import com.talvafen.panther.sdk.commons.utils.BALNavigatorUtils
import com.talvafen.panther.sdk.databinding.BalSlidingFragmentBinding
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import androidx.fragment.app.Fragment

/**
 * Fragment shown inside a sliding layout with its own toolbar.
 * Developers can ONLY provide a fragment as content OR provide the resourceId for the layout or
 * a View.
 */
abstract class BALSlidingFragment : BALBaseFragment() {

    @JvmField
    val baseSlidingBinding: Lazy<BalSlidingFragmentBinding> = lazy {
        inflateBinding(this)
    }

    open fun canExecuteOnBackPressed(): Boolean = true

    /**
     * Override to provide a child Fragment that is injected into the sliding container.
     * Returning null disables the dynamic Fragment injection.
     */
    open fun getFragmentContent(): Fragment? = null

    fun getBaseSlidingBinding(): BalSlidingFragmentBinding = baseSlidingBinding.value

    private var statusBarMarginApplied = false

    private fun applyStatusBarMargin() {
        if (statusBarMarginApplied) return
        try {
            val toolbarSliding = baseSlidingBinding.value.slidingToolbar
            val dynamicMarginTop = BALDeviceUtils.statusBarHeight(requireActivity())
            val layoutParams = (toolbarSliding.layoutParams as LinearLayout.LayoutParams)
            layoutParams.setMargins(
                layoutParams.leftMargin,
                layoutParams.topMargin + dynamicMarginTop,
                layoutParams.rightMargin,
                layoutParams.bottomMargin
            )
            toolbarSliding.layoutParams = layoutParams
            statusBarMarginApplied = true
        } catch (e: Exception) {
            // a cast from toolbar.layoutParams could be rejected so better avoid the crash.
            Timber.e(e)
        }
    }

    private fun setupToolbar() {
        baseSlidingBinding.value.slidingToolbar.setRightSafeClickListener {
            dismissAndGoBack(this)
        }

        // A null or empty title leaves the toolbar's default title in place.
        if (toolbarTitle()?.isNotEmpty() == true) {
            baseSlidingBinding.value.slidingToolbar.setTitle(toolbarTitle())
        }
    }

    open fun onDismiss() {
    }

    override fun configureView() {
        super.configureView()
        applyStatusBarMargin()
        setupToolbar()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Use the sliding layout only when some content is provided
        return if (layoutResourceId() == -1 && getFragmentContent() == null && binding() == null) {
            super.onCreateView(inflater, container, savedInstanceState)
        } else {
            baseSlidingBinding.value.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /**
         * Inject if the fragment has a view
         */
        if (binding() != null) {
            baseSlidingBinding.value.slidingFragmentContainer.removeAllViews()
            baseSlidingBinding.value.slidingFragmentContainer.addView(binding()!!.root)
            baseSlidingBinding.value.slidingFragmentContainer.fadeIn()
        }

        /**
         * Inject the fragment's own layout resource
         */
        else if (layoutResourceId() != -1) {
            baseSlidingBinding.value.slidingFragmentContainer.removeAllViews()
            baseSlidingBinding.value.slidingFragmentContainer.addView(
                layoutInflater.inflate(
                    layoutResourceId(),
                    null
                )
            )
            baseSlidingBinding.value.slidingFragmentContainer.fadeIn()
        }

        /**
         * Inject if the fragment has a Fragment instead a void content
         */
        else if (getFragmentContent() != null) {
            /**
             * Inflate fragment at destination, then fade the container in
             */
            viewLifecycleOwner.lifecycleScope.launch {
                BALNavigatorUtils.addFragment(
                    requireActivity(),
                    R.id.slidingFragmentContainer,
                    getFragmentContent()!!,
                    null,
                    true
                )

                // The container fades in 250 ms after the add is requested, so the fade does not
                // start before the child fragment is attached.
                delay(250)
                baseSlidingBinding.value.slidingFragmentContainer.fadeIn()
            }

        }

    }

    /**
     * A sliding fragment never changes the tab bar.
     */
    override fun tabBarOption(): TabBarOptions {
        return TabBarOptions.NOTHING_TO_DO
    }

    abstract fun toolbarTitle(): String?

    companion object {
        fun inflateBinding(fragment: BALSlidingFragment): BalSlidingFragmentBinding {
            return BalSlidingFragmentBinding.inflate(
                fragment.layoutInflater,
                fragment.containerGroup,
                false
            )
        }

        /**
         * Notifies the given fragment of the dismiss and navigates back.
         */
        fun dismissAndGoBack(fragment: BALSlidingFragment) {
            // onDismiss runs before the back press, so subclasses can react while the fragment is
            // still attached.
            fragment.onDismiss()
            fragment.activity?.onBackPressed()
        }
    }

}

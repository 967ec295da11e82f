/*
 * Shows the user's vouchers as a wallet list. On configureView it postpones the enter transition,
 * gets the activity-scoped WalletViewModel, shows the loader and observes the voucher request. The
 * result either builds the list or shows the empty view, and both paths start the postponed
 * transition. After a list is built, a voucher id passed in the arguments opens that voucher's
 * detail screen, and the arguments are then cleared. While the fragment is between onResume and
 * onStop, a VoucherExpiredEvent reloads the list.
 */
package com.talvafen.panther.sdk.feature.voucher.ui

import android.os.Bundle
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.talvafen.analytics.sdk.BALAnalytics
import com.talvafen.commons.extensions.fadeIn
import com.talvafen.commons.extensions.fadeOut
import com.talvafen.panther.sdk.commons.ui.fragment.BALBaseFragment
import com.talvafen.panther.sdk.databinding.FragmentWalletBinding
import com.talvafen.panther.sdk.extensions.safeNavigate
import com.talvafen.panther.sdk.feature.voucher.entities.VoucherExpiredEvent
import com.talvafen.panther.sdk.feature.voucher.entities.VoucherModel
import com.talvafen.panther.sdk.feature.voucher.entities.VoucherResponse
import com.talvafen.panther.sdk.feature.voucher.ui.adapter.WalletAdapterList
import com.talvafen.panther.sdk.feature.voucher.ui.widget.VoucherItemView
import com.talvafen.panther.sdk.feature.voucher.ui.widget.WalletRecyclerView
import com.google.android.material.transition.MaterialFadeThrough
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WalletFragment : BALBaseFragment(), WalletAdapterList.OnVoucherClickListener {

    lateinit var binding: FragmentWalletBinding
    lateinit var walletViewModel: WalletViewModel
    /**
     * Holds the last list passed to buildWallet and is searched for the voucher named in the
     * arguments. It stays null, or keeps an older list, when a response comes back empty.
     */
    var vouchers: List<VoucherModel>? = null

    override fun binding(): ViewBinding {
        binding = FragmentWalletBinding.inflate(layoutInflater, containerGroup, false)
        return binding
    }

    override fun configureView() {
        super.configureView()
        // Each later path must call startPostponedEnterTransition: the pre-draw hook in
        // buildWallet, or showEmptyView. Otherwise the screen would stay without its enter
        // transition.
        postponeEnterTransition()
        // Scoped to the activity rather than the fragment, so the view model outlives this
        // fragment and is shared with other fragments of the same activity.
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        showLoader()
        launchGetVouchers()
    }

    private fun openVoucherFromArguments() {
        // Missing arguments and a missing key both give an empty string, which means no voucher
        // should be opened.
        val voucherId = arguments?.getString(EXTRA_VOUCHER_ID, "") ?: ""
        if (voucherId.isNotEmpty()) {
            // An id that matches no loaded voucher opens nothing, but the arguments are still
            // cleared below.
            val voucher = vouchers?.find { it.id == voucherId }
            voucher?.let {
                val action = WalletFragmentDirections.actionToVoucherDetailFragment(it)
                findNavController().safeNavigate(action)
            }
        }
        // Clearing means a later reload, such as after an expired event, does not open the same
        // voucher's detail again.
        arguments?.clear()
    }

    fun launchGetVouchers() {
        // The fragment is the lifecycle owner, so results are delivered only while it is at least
        // started. This method runs again on every VoucherExpiredEvent.
        walletViewModel.launchGetVouchers().observe(this) { response: VoucherResponse? ->
            response.handleVouchersResult()
        }
    }

    override fun launchScreenEvent() {
        super.launchScreenEvent()
        BALAnalytics.instance.track("bal.wallet.open")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies when the user comes back to this fragment, for example from the voucher detail
        // screen, fading through for 750 ms.
        reenterTransition = MaterialFadeThrough().apply {
            duration = 750L
        }
    }

    override fun backBtnEnabled(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        // EventBus throws if the same subscriber registers twice, and onResume can run again after
        // onPause without an onStop in between.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onResume, so events posted while the fragment is stopped
        // are not received here.
        EventBus.getDefault().unregister(this)
    }

    override fun onVoucherClick(voucherView: VoucherItemView, voucher: VoucherModel) {
        // Maps the clicked item view to the voucher's transitionName, so the detail screen can
        // animate from it as a shared element.
        val extras = FragmentNavigatorExtras(voucherView to voucher.transitionName)
        val action = WalletFragmentDirections.actionToVoucherDetailFragment(voucher)
        findNavController().safeNavigate(action, extras)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun onVoucherExpiredEvent(event: VoucherExpiredEvent) {
        launchGetVouchers()
    }

    private fun buildWallet(vouchers: List<VoucherModel>) {
        this.vouchers = vouchers
        // The scroll listener hides the toolbar while the list scrolls down and shows it again on
        // scroll up.
        binding.walletList.setup(
            vouchers,
            this,
            object : WalletRecyclerView.OnScrollWalletListener {
                override fun onScrollWalletDown() {
                    binding.toolbar.fadeOut()
                }

                override fun onScrollWalletUp() {
                    binding.toolbar.fadeIn()
                }
            })

        // Resume the postponed enter transition once the list is laid out
        binding.walletList.doOnPreDraw {
            // Waiting for the list's pre-draw means the item views exist before the postponed
            // transition runs.
            startPostponedEnterTransition()
        }
    }


    /**
     * When the list is empty, buildWallet never runs, so the postponed enter transition is
     * started here instead.
     */
    private fun showEmptyView() = GlobalScope.launch(Dispatchers.Main) {
        binding.walletList.fadeOut(true)
        binding.walletEmptyView.fadeIn()
        startPostponedEnterTransition()
    }

    private fun VoucherResponse?.handleVouchersResult() {
        // The loader is hidden first, so it goes away for an empty result as well as a full one.
        hideLoader()

        val results = this?.results

        // A null response, a response whose results is null and an empty list all lead to the
        // empty view, and the arguments are left as they are.
        if (results == null || results.isEmpty()) {
            showEmptyView()
            return
        }

        buildWallet(vouchers = results)
        // Must come after buildWallet, since it searches the vouchers field that buildWallet has
        // just set.
        openVoucherFromArguments()
    }


    companion object {
        /**
         * The argument key read by openVoucherFromArguments to pick a voucher to open once the
         * list has loaded.
         */
        internal const val EXTRA_VOUCHER_ID = "voucher_id"
    }
}

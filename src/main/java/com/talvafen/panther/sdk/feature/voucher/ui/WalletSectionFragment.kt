/*
 * Fills the wallet row from the activity's WalletViewModel and reports its progress to the holder.
 * Once the view exists, it tells the listener that loading started and asks for the vouchers. On
 * the answer it either reports an empty wallet or shows the vouchers in a horizontal list, and it
 * reports the end in both cases. Taps on a card and on the button both go through openWallet.
 */
package com.talvafen.panther.sdk.feature.voucher.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.databinding.FragmentSectionWalletBinding
import com.talvafen.panther.sdk.extensions.safeNavigate
import com.talvafen.panther.sdk.feature.voucher.entities.VoucherModel
import com.talvafen.panther.sdk.feature.voucher.ui.adapter.WalletAdapterList
import com.talvafen.panther.sdk.feature.voucher.ui.widget.VoucherItemView

/**
 * The wallet row of the For-me screen: the user's vouchers side by side; a voucher opens in the
 * wallet, the button opens the wallet. The holder hears when loading starts and ends, and when the
 * wallet is empty.
 */
class WalletSectionFragment : Fragment(), WalletAdapterList.OnVoucherClickListener {

    interface WalletSectionListener {
        fun onWalletEmpty()
        fun onWalletSectionFinish()
        fun onWalletSectionStart()
    }

    /**
     * The listener is optional, and with none set the callbacks are skipped. A listener set after
     * onViewCreated misses the start call.
     */
    private var listener: WalletSectionListener? = null
    private lateinit var binding: FragmentSectionWalletBinding

    fun setWalletSectionListener(listener: WalletSectionListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSectionWalletBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.walletHorizontalList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.walletSectionBtn.setOnClickListener { openWallet(null) }
        listener?.onWalletSectionStart()
        // Every call returns a new LiveData and starts a new request. Observing with
        // viewLifecycleOwner stops delivery once the view is destroyed.
        ViewModelProvider(requireActivity())[WalletViewModel::class.java].launchGetVouchers()
            .observe(viewLifecycleOwner) { response ->
                val vouchers = response?.results.orEmpty()
                if (vouchers.isEmpty()) {
                    listener?.onWalletEmpty()
                } else {
                    binding.walletHorizontalList.adapter = WalletAdapterList(vouchers, this)
                }
                listener?.onWalletSectionFinish()
            }
    }

    override fun onVoucherClick(voucherView: VoucherItemView, voucher: VoucherModel) {
        openWallet(voucher.id)
    }

    /**
     * A null id sends no arguments, so the wallet opens with no voucher chosen.
     */
    private fun openWallet(voucherId: String?) {
        findNavController().safeNavigate(
            R.id.action_to_navigation_wallet,
            voucherId?.let { bundleOf("voucher_id" to it) } // read by WalletFragment (EXTRA_VOUCHER_ID)
        )
    }
}

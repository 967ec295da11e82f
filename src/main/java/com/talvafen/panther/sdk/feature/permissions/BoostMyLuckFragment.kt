/*
 * Shows a sliding confirmation screen whose title depends on the number of rewarded entries.
 * newInstance puts the count into the arguments bundle and sets the callbacks on the instance.
 * Confirming runs onFinish, while skipping or dismissing runs onCancel, and each then triggers the
 * activity's back press.
 */
package com.talvafen.panther.sdk.feature.permissions

import android.os.Bundle
import android.view.Gravity
import androidx.viewbinding.ViewBinding
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.commons.ui.fragment.BALSlidingFragment
import com.talvafen.panther.sdk.databinding.FragmentPermissionBinding
import com.talvafen.panther.sdk.ui.fragment.homefragment.ShowPromotionBottomSheetEvent
import org.greenrobot.eventbus.EventBus
import com.talvafen.commons.R as CommonsR

internal class BoostMyLuckFragment : BALSlidingFragment() {

    /**
     * Nullable and invoked with ?., so a missing callback simply does nothing.
     */
    private var onFinish: (() -> Unit)? = null
    private var onCancel: (() -> Unit)? = null
    /**
     * Stays 1 unless the arguments carry another count, and entryCount must be read before
     * configureView builds the title.
     */
    private var entryCount: Int = 1

    private lateinit var binding: FragmentPermissionBinding

    override fun binding(): ViewBinding {
        // The field keeps the binding for configureView; the lateinit throws if configureView runs
        // before this.
        binding = FragmentPermissionBinding.inflate(layoutInflater, containerGroup, false)
        return binding
    }

    override fun configureView() {
        super.configureView()
        binding.permissionImage.setImageResource(R.drawable.ic_boost_my_luck)

        // Example: entryCount 3 turns {count} into "3", while 1, 0 or negative counts use the
        // single-chance title.
        binding.permissionTitle.text = if (entryCount > 1) {
            getString(CommonsR.string.boost_my_luck_multiple_chance_title).replace("{count}", entryCount.toString())
        } else {
            getString(CommonsR.string.boost_my_luck_single_chance_title)
        }

        binding.permissionSubtitle.text = getString(CommonsR.string.boost_my_luck_text)
        binding.permissionSubtitle.gravity = Gravity.CENTER
        binding.permissionTitle.gravity = Gravity.CENTER

        binding.permissionActivate.text = getString(CommonsR.string.boost_my_luck_confirmation_button)
        binding.permissionSkip.text = getString(CommonsR.string.boost_my_luck_cancel_button)

        // Both buttons invoke their callback first and only then press back.
        binding.permissionActivate.setOnClickListener {
            onFinish?.invoke()
            activity?.onBackPressed()
        }
        binding.permissionSkip.setOnClickListener {
            onCancel?.invoke()
            activity?.onBackPressed()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Bundle.getInt returns 0 for a missing key, so the ?: 1 default applies only when
        // arguments are null.
        entryCount = arguments?.getInt(rewardedEntriesKey) ?: 1

    }

    /**
     * Dismissal is treated like skipping: onCancel runs, then back is pressed.
     */
    override fun onDismiss() {
        super.onDismiss()
        onCancel?.invoke()
        activity?.onBackPressed()
    }

    override fun onStop() {
        super.onStop()
        // Posted on every stop, whichever way the screen was left.
        EventBus.getDefault().post(ShowPromotionBottomSheetEvent())
    }

    override fun toolbarTitle() = ""

    companion object {
        /**
         * Key written by newInstance and read back in onCreate.
         */
        private const val rewardedEntriesKey = "rewarded_entries"

        /**
         * Only entryCount survives in the bundle; the callbacks are plain fields.
         */
        fun newInstance(entryCount: Int, onFinish: () -> Unit, onCancel: (() -> Unit)? = null) : BoostMyLuckFragment {
            val boostMyLuckDialog = BoostMyLuckFragment()
            val bundle = Bundle()
            bundle.putInt(rewardedEntriesKey, entryCount)
            boostMyLuckDialog.arguments = bundle
            boostMyLuckDialog.onFinish = onFinish
            boostMyLuckDialog.onCancel = onCancel
            return boostMyLuckDialog
        }
    }
}

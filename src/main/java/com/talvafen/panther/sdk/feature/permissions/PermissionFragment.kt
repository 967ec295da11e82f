/*
 * Shows one sliding confirmation screen in two variants, chosen by a boolean argument: the
 * microphone request or the age check, which differ in image and texts. Both buttons and a
 * dismissal end in answer, which closes the screen and passes the result to the callback stored by
 * create.
 */
package com.talvafen.panther.sdk.feature.permissions

import android.os.Bundle
import android.view.Gravity
import androidx.viewbinding.ViewBinding
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.commons.ui.fragment.BALSlidingFragment
import com.talvafen.panther.sdk.databinding.FragmentPermissionBinding
import com.talvafen.commons.R as CommonsR

/** The screen of [PermissionsNavigator]: one explanation with an accept and a decline button. */
internal class PermissionFragment : BALSlidingFragment() {

    /**
     * The callback is held only in memory, not in the arguments; a PermissionFragment built
     * without create has no callback, and its answers only close it.
     */
    private var onAnswer: ((Boolean) -> Unit)? = null

    private lateinit var binding: FragmentPermissionBinding

    override fun binding(): ViewBinding {
        binding = FragmentPermissionBinding.inflate(layoutInflater, containerGroup, false)
        return binding
    }

    override fun configureView() {
        super.configureView()
        // Missing arguments select the microphone variant.
        val ageVerification = arguments?.getBoolean(ageVerificationKey) == true
        binding.permissionImage.setImageResource(
            if (ageVerification) R.drawable.ic_age_verification else R.drawable.ic_permission_microphone
        )
        binding.permissionTitle.text = getString(
            if (ageVerification) CommonsR.string.age_confirm_title else CommonsR.string.permissionMic_Title
        )
        binding.permissionSubtitle.text = getString(
            if (ageVerification) CommonsR.string.age_confirm_subtitle else CommonsR.string.permissionMic_Description
        )
        binding.permissionTitle.gravity = Gravity.CENTER
        binding.permissionSubtitle.gravity = Gravity.CENTER
        binding.permissionActivate.text = getString(
            if (ageVerification) CommonsR.string.age_confirm_button else CommonsR.string.permission_accept
        )
        binding.permissionSkip.text = getString(
            if (ageVerification) CommonsR.string.age_decline_button else CommonsR.string.permission_decline
        )
        binding.permissionActivate.setOnClickListener { answer(true) }
        binding.permissionSkip.setOnClickListener { answer(false) }
    }

    private fun answer(accepted: Boolean) {
        // The callback is cleared before closing, so any later answer, such as the one from
        // onDismiss, finds null; the callback runs at most once.
        val callback = onAnswer
        onAnswer = null
        activity?.onBackPressed()
        callback?.invoke(accepted)
    }

    override fun onDismiss() {
        super.onDismiss()
        // Dismissing the screen without pressing a button counts as a decline.
        answer(false)
    }

    override fun toolbarTitle() = ""

    companion object {
        private const val ageVerificationKey = "age_verification"

        /**
         * Only acceptance calls onAccept; a decline or a dismissal does nothing more.
         */
        fun newMicrophone(onAccept: () -> Unit) = create(false) { if (it) onAccept() }

        /**
         * onFinish runs for either answer, including a dismissal.
         */
        fun newAgeVerification(onFinish: () -> Unit) = create(true) { onFinish() }

        private fun create(ageVerification: Boolean, onAnswer: (Boolean) -> Unit) = PermissionFragment().apply {
            arguments = Bundle().apply { putBoolean(ageVerificationKey, ageVerification) }
            this.onAnswer = onAnswer
        }
    }
}

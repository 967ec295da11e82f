/*
 * A bottom sheet with one close button, tinted in the colour passed to newInstance; tapping the
 * button dismisses the sheet.
 */
package com.talvafen.panther.sdk.feature.question.dialog

import android.content.res.ColorStateList
import androidx.viewbinding.ViewBinding
import com.talvafen.commons.extensions.setSafeOnClickListener
import com.talvafen.panther.sdk.commons.ui.fragment.BALBaseBottomSheetDialogFragment
import com.talvafen.panther.sdk.databinding.FragmentAnswerSharedSheetDialogBinding

/** The thank-you sheet shown once an answer has been sent. */
class AnswerSharedSheetDialogFragment : BALBaseBottomSheetDialogFragment() {

    private lateinit var binding: FragmentAnswerSharedSheetDialogBinding

    override fun binding(): ViewBinding {
        // configureView reads binding, so binding() must run before it.
        binding = FragmentAnswerSharedSheetDialogBinding.inflate(layoutInflater, containerGroup, false)
        return binding
    }

    /**
     * Returning false makes this sheet skip the base class's internet check.
     */
    override fun launchInternetVerification(): Boolean = false

    override fun configureView() {
        super.configureView()
        // requireArguments throws if the fragment was not created through newInstance.
        binding.closeButton.backgroundTintList = ColorStateList.valueOf(requireArguments().getInt(COLOR))
        binding.closeButton.setSafeOnClickListener { dismiss() }
    }

    companion object {
        private const val COLOR = "color"

        fun newInstance(color: Int) = AnswerSharedSheetDialogFragment().apply {
            arguments = android.os.Bundle().apply { putInt(COLOR, color) }
        }
    }
}

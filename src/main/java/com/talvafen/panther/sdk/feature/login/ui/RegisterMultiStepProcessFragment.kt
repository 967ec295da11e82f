/*
 * Chains the required steps inside one sheet. Each step's onDone either replaces the sheet
 * container with the next step or, after the birthdate step (which is always last), closes the
 * sheet with every step. Only the first step is returned as the content; the later ones appear
 * through those replace transactions. Both setters have to run before getFragmentContent.
 */
package com.talvafen.panther.sdk.feature.login.ui

import androidx.fragment.app.Fragment
import com.talvafen.commons.R
import com.talvafen.panther.sdk.commons.ui.fragment.BALProcessFragment

/**
 * The steps that content requires ([RequirementType]) one after another in one sliding sheet; it
 * closes after the last step, whose confirm button shows the text set by [setConfirmBtnText].
 */
class RegisterMultiStepProcessFragment : BALProcessFragment() {

    enum class RequirementType { ADDRESS_PHONE_BIRTHDATE, ADDRESS_BIRTHDATE, PHONE_BIRTHDATE }

    /**
     * If setRequirementType is never called, all three steps run.
     */
    private var requirementType = RequirementType.ADDRESS_PHONE_BIRTHDATE
    private var confirmBtnText: String? = null

    fun setRequirementType(type: RequirementType) {
        requirementType = type
    }

    fun setConfirmBtnText(text: String) {
        confirmBtnText = text
    }

    override fun getFragmentContent(): Fragment {
        val birthdate = RegisterBirthdateFragment().apply { confirmBtnText = this@RegisterMultiStepProcessFragment.confirmBtnText }
        val steps: List<Fragment> = when (requirementType) {
            RequirementType.ADDRESS_PHONE_BIRTHDATE -> listOf(RegisterUserAddressFragment(), RegisterPhoneFragment(), birthdate)
            RequirementType.ADDRESS_BIRTHDATE -> listOf(RegisterUserAddressFragment(), birthdate)
            RequirementType.PHONE_BIRTHDATE -> listOf(RegisterPhoneFragment(), birthdate)
        }
        // Each done lambda captures its own successor. For PHONE_BIRTHDATE, the phone step's
        // lambda puts the birthdate fragment into the container, and the birthdate step's lambda
        // has no next step, so it closes the sheet.
        steps.forEachIndexed { index, step ->
            val next = steps.getOrNull(index + 1)
            val done: () -> Unit = {
                if (next == null) closeSheet(this, *steps.toTypedArray())
                else requireActivity().supportFragmentManager.beginTransaction()
                    .replace(com.talvafen.panther.sdk.R.id.slidingFragmentContainer, next)
                    .commitAllowingStateLoss()
            }
            // Each step type declares its own onDone, so the lambda is assigned per type, and a
            // fragment of any other type would get no callback.
            when (step) {
                is RegisterUserAddressFragment -> step.onDone = done
                is RegisterPhoneFragment -> step.onDone = done
                is RegisterBirthdateFragment -> step.onDone = done
            }
        }
        return steps.first()
    }

    override fun toolbarTitle(): String? = getString(R.string.complete_birthdate)
}

/*
 * Adds one TextView per entry of BALPlayer.benefitItems to the container, then waits for a choice.
 * Confirm navigates to the registration process through safeNavigate. Continue posts
 * Navigate2HomeEvent on EventBus and leaves the move home to whoever receives it.
 */
package com.talvafen.panther.sdk.feature.login.ui

import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.commons.ui.fragment.BALBaseFragment
import com.talvafen.panther.sdk.databinding.FragmentLoginRegisterResultBinding
import com.talvafen.panther.sdk.extensions.safeNavigate
import com.talvafen.panther.sdk.ui.fragment.homefragment.Navigate2HomeEvent
import org.greenrobot.eventbus.EventBus

/**
 * Shown to a new user after the first login: the benefits of registering, then either the
 * registration steps or the home screen. The main screen swallows the back press here.
 */
class LoginRegisterResultFragment : BALBaseFragment() {

    private lateinit var binding: FragmentLoginRegisterResultBinding

    override fun binding() = FragmentLoginRegisterResultBinding.inflate(layoutInflater, containerGroup, false)
        .also { binding = it }

    /**
     * Keeps this step off the Android Auto screen.
     */
    override fun androidAutoScreenEnabled(): Boolean = false

    override fun configureView() {
        super.configureView()
        // The views are built in code with only their text set, so their look comes from the
        // container.
        BALPlayer.benefitItems.forEach { benefit ->
            binding.benefitElementsContainer.addView(TextView(requireContext()).apply { text = benefit.text })
        }
        binding.confirmBtn.setOnClickListener {
            findNavController().safeNavigate(R.id.action_to_loginRegisterProcessFragment)
        }
        binding.continueBtn.setOnClickListener { EventBus.getDefault().post(Navigate2HomeEvent()) }
    }
}

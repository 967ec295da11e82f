package com.talvafen.panther.sdk.feature.login.ui

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.talvafen.analytics.sdk.BALAnalytics
import com.talvafen.commons.managers.BALPayloadManager
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.managers.UserManager
import com.talvafen.commons.others.VMEvent
import com.talvafen.commons.utils.BALDeviceUtils
import com.talvafen.commons.utils.BALDialogUtils
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.analytics.entities.AnalyticsGenericModel
import com.talvafen.panther.sdk.commons.ui.fragment.BALBaseFragment
import com.talvafen.panther.sdk.extensions.safeNavigate
import com.talvafen.panther.sdk.feature.login.manager.BALGoogleLoginManager
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.ui.fragment.homefragment.Navigate2HomeEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

open class MainLoginFragment : BALBaseFragment() {

    lateinit var loginViewModel: LoginViewModel

    //GOOGLE LOGIN
    private val googleLoginManager = BALGoogleLoginManager.getInstance()
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) onGoogleAccountResult(result) else {
                loginViewModel.googleSignOut()
                hideLoader(true)
            }
        }

    override fun configureView() {
        super.configureView()
        loginViewModel = ViewModelProvider(requireActivity()).get(LoginViewModel::class.java)
        // Clears any result left in the shared activity-scoped model, so an earlier login outcome
        // is not replayed when this screen observes.
        loginViewModel.loginResponse.value = null
        loginViewModel.loginResponse.observe(this) { upcomingSectionItem ->
            handleLoginEvent(upcomingSectionItem)
        }
    }

    private fun handleLoginEvent(loginEvent: VMEvent<LoginViewModel.LoginDataActions>?) {
        loginEvent?.getContentIfNotHandled()?.let { action ->
            when (action) {
                LoginViewModel.LoginDataActions.ASK_MORE_DATA -> { navigateToMoreData() }
                LoginViewModel.LoginDataActions.ERROR -> { handleLoginError() }
                LoginViewModel.LoginDataActions.ALL_DATA_REGISTERED -> { go2Home() }
                else -> { /*Nothing see here*/ }
            }
        }
    }

    private fun navigateToMoreData(): Job = GlobalScope.launch(Dispatchers.Main) {
        hideLoader(true)
        // Goes to the premium flow when that choice was stored or there are no benefit items;
        // otherwise shows the result screen.
        val wantToGo2FullPlan =
            BALSharedPreferencesManager.getBoolean("isGuestToPremiumSelected", false) || BALPlayer.benefitItems.isEmpty()
        if(wantToGo2FullPlan){
            findNavController().safeNavigate(R.id.action_to_loginRegisterProcessFragmentGuestToPremiumFlow)
            // The premium requirement is reset once the premium flow has been entered.
            BALPayloadManager.requirePremium = false
        }else{
            findNavController().safeNavigate(R.id.action_to_loginRegisterResultFragment)
        }
    }


    private fun handleLoginError() {
        loginViewModel.googleSignOut()
        hideLoader(true)
        BALDialogUtils.showDefaultErrorDialog(requireContext())
    }

    //GOOGLE
    fun googleSingIn() {
        showLoader(true)
        // The loader is shown before the connection check; every failing branch hides it again.
        checkInternetConnection {
            startGoogleSignIn()
        }
    }

    private fun startGoogleSignIn() {
        if (isDeviceConnected()) {
            // Without a sign-in client (setup not run) there is no intent and nothing is launched.
            val signInIntent = googleLoginManager.mGoogleSignInClient?.signInIntent
            signInIntent?.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            signInIntent?.let { activityResultLauncher.launch(it) }
            // Disables the opening animation together with the flag above, fading out the current
            // screen instead.
            activity?.overridePendingTransition(0, android.R.anim.fade_out)
        } else {
            hideLoader(true)
            BALDialogUtils.showNoInternetConnectionDialog(requireContext())
        }
    }

    private fun onGoogleAccountResult(result: ActivityResult) {
        // View models are cleared before the new account is built and the login started.
        clearVMs()
        googleLoginManager.buildGoogleAccount(result)
        launchGoogleLogin()
        val analyticsModel = AnalyticsGenericModel(loginMethod = "google")
        UserManager.saveLoginType("google".lowercase())
        BALAnalytics.getInstance().track("bal.login.tap", analyticsModel)
    }

    private fun launchGoogleLogin() {
        // A missing account or token sends an empty token to the login call, which then reports
        // the outcome through loginResponse.
        val idToken = googleLoginManager.gAccount?.idToken ?: ""
        loginViewModel.launchLogin(idToken, "google")
    }

    private fun launchGuestLogin() {
        val uniqueDeviceIdentifier = BALDeviceUtils.androidID(requireContext())
        loginViewModel.launchLoginGuest(uniqueDeviceIdentifier)
    }

    fun go2Home(): Job = GlobalScope.launch(Dispatchers.Main) {
        // Observers are removed only if the view model was set, so this is callable before
        // configureView.
        if(::loginViewModel.isInitialized) { loginViewModel.loginResponse.removeObservers(this@MainLoginFragment.viewLifecycleOwner)}
        EventBus.getDefault().post(Navigate2HomeEvent())
    }

}

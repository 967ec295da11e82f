/*
 * Shows the premium subscription screen in one of two layouts: a list of purchasable packages with
 * a benefits list, or the details of the user's active subscription with a button that opens the
 * store's subscription management page. onCreate creates the PaymentViewModel and a BillingClient
 * that reports to this fragment. configureView then registers observers on the view model's
 * LiveData, and these decide which layout is visible. The view model holds the shared state: the
 * user type, whether a subscription is active, the offers, the subscription details and the
 * purchase outcome. Navigation home and element locking are sent as EventBus posts.
 */
package com.talvafen.panther.sdk.payment.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.talvafen.commons.events.ItemTypeSelected
import com.talvafen.commons.events.LockElementEvent
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.utils.BALSnackBarUtils
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.commons.ui.fragment.BALBaseFragment
import com.talvafen.panther.sdk.databinding.FragmentPaymentSubscriptionsBinding
import com.talvafen.panther.sdk.extensions.getTrialPeriodString
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.visible
import com.talvafen.panther.sdk.ui.fragment.homefragment.Navigate2HomeEvent
import org.greenrobot.eventbus.EventBus

/**
 * Implements PurchasesUpdatedListener so the fragment itself can be passed as the billing client's
 * listener in onCreate.
 */
internal class PaymentSubscriptionsFragment : BALBaseFragment(), PurchasesUpdatedListener {
    private val navArgs: PaymentSubscriptionsFragmentArgs by navArgs()
    private var _binding: FragmentPaymentSubscriptionsBinding? = null
    /**
     * Non-null assertion: this is valid only after binding() has stored the inflated view, and
     * earlier access throws a NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Each emission of the offers LiveData assigns a new adapter here, replacing the previous one.
     */
    lateinit var paymentOptionsAdapter: PaymentOptionsAdapter
    lateinit var premiumBenefitsAdapter: PremiumSubscriptionsOptionsAdapter
    lateinit var billingClient: BillingClient
    private lateinit var viewModel: PaymentViewModel

    /**
     * Inflation also stores the binding as a side effect, which is what makes the binding getter
     * usable from here on.
     */
    override fun binding(): ViewBinding = FragmentPaymentSubscriptionsBinding.inflate(layoutInflater, containerGroup, false).also {
        _binding = it
    }

    /**
     * setupObservers runs first because every later step reads viewModel, a lateinit that must
     * already be set by onCreate. The loader stays up until the offers path or the
     * active-subscription path calls hideLoader.
     */
    override fun configureView() {
        super.configureView()
        setupObservers()
        showLoader()
        setupCloseButton()
        observePremiumPurchase()
    }

    override fun backBtnEnabled() = true

    private fun setupObservers() {
        viewModel.getUserType()
        observeUserType()
        // A missing stored id falls back to -1, so the view model then receives the string "-1".
        val userId = BALSharedPreferencesManager.getInstance().sp.getInt("login_user_id", -1)
        viewModel.setupRevenueCat(requireActivity(), userId.toString())
        viewModel.checkDoWeHaveActiveSubscription()
        // If a subscription is active and the initial user type is 1, the payment options are
        // still shown. If it is active with any other type, user info is fetched and the details
        // arrive through getUserSubscriptionInfo. If no subscription is active, the payment
        // options are shown.
        viewModel.activeSubscriptionExist.observe(this, Observer {
            if (it) {
                if (viewModel.initialUserType == 1) {
                    showPaymentOptions()
                } else {
                    viewModel.getUserinfo()
                }
            } else {
                showPaymentOptions()
            }
        })
        // Details are shown only when isActive is exactly true; a null or false value leaves the
        // layout unchanged.
        viewModel.getUserSubscriptionInfo.observe(this, Observer {
            if (it.isActive == true) {
                showActiveSubscription(it)
            }
        })
    }

    private fun observeUserType() {
        viewModel.userTypeLiveData.observe(this, Observer {
            when (it) {
                // Only type 1 gets a click listener on the root, so a tap anywhere posts a lock
                // event; other types register nothing.
                1 -> binding.paymentSubscriptionRootId.setOnClickListener {
                    sendLockElementEvent()
                }
            }
        })
    }

    /**
     * Switches to the purchase layout: the options list is visible and the details block is
     * hidden.
     */
    private fun showPaymentOptions() {
        binding.paymentOptionsAdapterId.visible()
        binding.demoPremiumLayoutId.paymentScreenForRegisteredUserId.visible()
        binding.subscriptionDetailsInfoId.gone()
        setupPremiumBenefits()
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.paymentOptionsAdapterId.layoutManager = linearLayoutManager
        binding.paymentOptionsAdapterId.setHasFixedSize(true)
        viewModel.getOffers()
        // Each emission rebuilds the adapter from the new list. The selection index comes from
        // indexOf on that same list, so picking the third item passes 2; with items that compare
        // equal, the first match's index is used.
        viewModel.getPaymentOptions.observe(requireActivity(), Observer {
            paymentOptionsAdapter = PaymentOptionsAdapter(
                requireContext(), it, OnPaymentOptionSelectionListener { selectedItem ->
                    if (selectedItem != null) {
                        // The picked package is bought through the store; a purchase that gives
                        // the premium entitlement makes the backend update the user type.
                        viewModel.setPackageAndOpenPaymentDefaultDialog(requireActivity(), it.indexOf(selectedItem))
                    }
                })
            binding.paymentOptionsAdapterId.adapter = paymentOptionsAdapter
            // The margin is set once the adapter is attached, and it depends on whether the mini
            // player is visible at that moment.
            adjustOptionsMargin()
            hideLoader()
            // Even after the offers load, active subscription info still switches the screen to
            // the details layout.
            viewModel.getUserSubscriptionInfo.observe(this, Observer { sub ->
                if (sub.isActive == true) {
                    showActiveSubscription(sub)
                }
            })
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider(this) scopes the view model to this fragment, so it survives
        // configuration changes of the fragment.
        viewModel = ViewModelProvider(this)[PaymentViewModel::class.java]
        // Because the listener is this fragment, purchase updates from the billing client arrive
        // in onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(requireContext())
            .enablePendingPurchases()
            .setListener(this)
            .build()
        // Fires once per fragment creation, not each time the view is rebuilt.
        viewModel.launchAnalyticsSubscriptionPageViewedEvent()
    }

    fun getSubscriptionType() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    private fun adjustOptionsMargin() {
        // The combined bottom-navigation-plus-mini-player height is chosen when the mini player
        // shows, so the last options are not covered. getDimension returns pixels, and toInt
        // truncates, so 112.7 becomes 112.
        val height = if (miniPlayerManager().isVisible()) {
            resources.getDimension(com.talvafen.panther.sdk.R.dimen.bottom_navigation_and_mini_player_height)
        } else {
            resources.getDimension(com.talvafen.panther.sdk.R.dimen.bottom_navigation_height)
        }

        // The cast requires the list's parent to be a ConstraintLayout; any other parent throws a
        // ClassCastException.
        val layoutParams =
            binding.paymentOptionsAdapterId.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(
            layoutParams.leftMargin,
            layoutParams.topMargin,
            layoutParams.rightMargin,
            height.toInt()
        )
        // Reassigning layoutParams makes the view request a new layout, so the new bottom margin
        // takes effect.
        binding.paymentOptionsAdapterId.layoutParams = layoutParams
    }

    private fun setupCloseButton() {
        // Without this navigation flag, the title keeps its default back button and no close icon
        // is added.
        if (navArgs.enableCloseButton) {
            binding.premiumFragmentTitleId.setRightView(
                ContextCompat.getDrawable(
                    requireContext(), com.talvafen.commons.R.drawable.ic_close
                )
            )
            binding.premiumFragmentTitleId.setBackButtonVisibility(false)
            binding.premiumFragmentTitleId.setRightSafeClickListener {
                navigateToHome()
            }
        }
    }

    private fun sendLockElementEvent() {
        // Falls back to the default type name when none is stored. paymentAllowed being null
        // collapses the flag to false.
        val typeName = BALSharedPreferencesManager.getInstance().sp.getString("user_type", "")
        EventBus.getDefault().post(
            LockElementEvent(
                BALPlayer.paymentAllowed?.isPaymentAllowed == true,
                ItemTypeSelected.FOR_ME_SELECTED, typeName, null, false
            )
        )
    }

    private fun observePremiumPurchase() {
        // true shows the success snackbar and false the failure snackbar, one per emission.
        viewModel.premiumBoughtSuccessfully.observe(this, Observer {
            if (it) {
                BALSnackBarUtils.show(
                    requireActivity(),
                    getString(com.talvafen.commons.R.string.subscription_successful)
                )
            } else {
                BALSnackBarUtils.show(
                    requireActivity(),
                    getString(com.talvafen.commons.R.string.subscription_failure)
                )
            }
        })
        // Only true closes the screen; false emissions are ignored.
        viewModel.closeScreen.observe(this, Observer {
            if (it) {
                navigateToHome()
            }
        })
    }

    private fun navigateToHome() {
        // The loader is hidden before the home navigation event is posted.
        hideLoader(true)
        EventBus.getDefault().post(Navigate2HomeEvent(true))
    }

    private fun setupPremiumBenefits() {
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.demoPremiumLayoutId.premiumBenefitRecyclerViewId.layoutManager = linearLayoutManager
        binding.demoPremiumLayoutId.premiumBenefitRecyclerViewId.setHasFixedSize(true)
        // Benefits come from BALPlayer.premiumSubscriptionBenefit and are re-read each time the
        // payment options are shown.
        premiumBenefitsAdapter = PremiumSubscriptionsOptionsAdapter(BALPlayer.premiumSubscriptionBenefit)
        binding.demoPremiumLayoutId.premiumBenefitRecyclerViewId.adapter = premiumBenefitsAdapter
    }

    @SuppressLint("SetTextI18n")
    private fun showActiveSubscription(sub: SubscriptionDetailsViewData) {
        if (sub.isActive == true) {
            getSubscriptionType()
            binding.paymentOptionsAdapterId.gone()
            binding.demoPremiumLayoutId.paymentScreenForRegisteredUserId.gone()
            binding.subscriptionDetailsInfoId.visible()
            // A null date leaves whatever text the view already holds.
            if (sub.subscriptionDate != null) {
                binding.subscriptionDateTxt.text = sub.subscriptionDate
            }
            // Trial takes precedence: with isTrial true and unsubscribeDetected true, the trial
            // end date label is used. The cancellation label needs unsubscribeDetected to be
            // exactly true.
            binding.billingInfoText.text = if (sub.isTrial) {
                getString(com.talvafen.commons.R.string.subscription_trial_end_date)
            } else if (sub.unsubscribeDetected == true) {
                getString(com.talvafen.commons.R.string.subscription_cancelation_date)
            } else {
                getString(com.talvafen.commons.R.string.subscription_next_billing_period)
            }
            if (sub.nextBillingDate != null) {
                binding.nextBillingTxt.text = sub.nextBillingDate
            }
            // The plan text is the price, then " / ", then the lowercased monthly or yearly label.
            // Subscription types other than "month" and "annual" leave the plan text unchanged.
            viewModel.subscriptionTypeInfo.observe(this, Observer { info ->
                when (info.subscriptionType) {
                    "month" -> binding.subscriptionPlanTxt.text = info.price + " / " + getString(
                        com.talvafen.commons.R.string.subscription_monthly
                    ).lowercase()

                    "annual" -> binding.subscriptionPlanTxt.text = info.price + " / " + getString(
                        com.talvafen.commons.R.string.subscription_yearly
                    ).lowercase()
                }
                // The trial line is shown only for a trial whose localized period is non-empty. If
                // a trial has a null trialPeriod, the visibility of trialInfo is not touched.
                if (sub.isTrial) {
                    if (info.trialPeriod != null) {
                        val localizedPeriod = info.trialPeriod.getTrialPeriodString(requireContext())
                        val stringBuilder =
                            "$localizedPeriod ${getString(com.talvafen.commons.R.string.trial_period_is_active)}"
                        if (localizedPeriod.isNotEmpty()) {
                            binding.trialInfo.visible()
                            binding.trialInfo.text = stringBuilder
                        } else {
                            binding.trialInfo.gone()
                        }
                    }
                } else {
                    binding.trialInfo.gone()
                }
                binding.subscriptionCancelButtonId.visible()
                // The button captures the subscription type from this emission, so a later
                // emission rebinds it with the newer type.
                binding.subscriptionCancelButtonId.setOnClickListener {
                    openSubscriptionManagement(info.subscriptionType)
                }
                // This ends the loader on the active-subscription path.
                hideLoader()
            })
        }
    }

    private fun openSubscriptionManagement(subscriptionType: String?) {
        val packageName = requireContext().packageName
        // For types other than "month" and "annual", productId keeps its initial value. A null
        // model or id becomes null and appears as the text "null" in the template.
        var productId: String? = ""
        when (subscriptionType) {
            "month" -> {
                productId = BALPlayer.paymentAllowed?.monthlySubscriptionModel?.id
            }

            "annual" -> {
                productId = BALPlayer.paymentAllowed?.yearlySubscriptionModel?.id
            }
        }
        val intent = Intent(Intent.ACTION_VIEW)
        // Opens the store's account subscriptions page, passing the product id and this app's
        // package name as query parameters.
        intent.data = Uri.parse("https://play.google.com/store/account/subscriptions?sku=$productId&package=$packageName")
        // FLAG_ACTIVITY_NEW_TASK starts the viewer in its own task rather than on top of the
        // current one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    override fun onPurchasesUpdated(
        p0: BillingResult, p1: MutableList<Purchase>?
    ) {
    }
}

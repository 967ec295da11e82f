package com.talvafen.panther.sdk.payment.ui

import android.app.Activity
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talvafen.analytics.sdk.BALAnalytics
import com.talvafen.commons.api.endpoint.BALEndPoints
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.analytics.entities.AnalyticsGenericModel
import com.talvafen.panther.sdk.analytics.entities.AnalyticsSubscriptionModel
import com.talvafen.panther.sdk.commons.ui.viewmodel.BALBaseViewModel
import com.talvafen.panther.sdk.commons.utils.DateUtils
import com.talvafen.panther.sdk.options.UserTypeUtils
import com.talvafen.panther.sdk.payment.entities.UserTypeAndroid
import com.talvafen.panther.sdk.payment.rest.PaymentRepository
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PeriodType
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.purchaseWith
import com.revenuecat.purchases.restorePurchasesWith
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class PaymentViewModel(application: Application) :
    BALBaseViewModel(application),
    UpdatedCustomerInfoListener {

    private val paymentRepository: PaymentRepository = PaymentRepository()
    private lateinit var revenueCatPackagesResponseItems: List<Package>
    private lateinit var appUserId: String
    var initialUserType: Int? = null
    var localUserType: String? = null

    var getUserSubscriptionInfo: MutableLiveData<SubscriptionDetailsViewData> = MutableLiveData()
    var getPaymentOptions: MutableLiveData<ArrayList<PaymentPackagesViewData>> = MutableLiveData()
    var revenueCatError: MutableLiveData<PurchasesError> = MutableLiveData()
    var paymentSuccessful: MutableLiveData<String?> = MutableLiveData()
    var userTypeLiveData: MutableLiveData<Int> = MutableLiveData()
    var subscriptionTypeInfo: MutableLiveData<SubscriptionTypeInfoViewData> = MutableLiveData()
    var closeScreen: MutableLiveData<Boolean> = MutableLiveData()
    var premiumBoughtSuccessfully: MutableLiveData<Boolean> = MutableLiveData()
    var isRestoring: MutableLiveData<String?> = MutableLiveData()
    var activeSubscriptionExist: MutableLiveData<Boolean> = MutableLiveData()
    var userTypeAndroidRemote: MutableLiveData<String> = MutableLiveData()

    fun checkDoWeHaveActiveSubscription(shouldUpdateUserType: Boolean = false) {
        // Without configured payments there is nothing to restore, so observers get an explicit
        // false rather than no value.
        if (!isPaymentConfigured()) {
            activeSubscriptionExist.postValue(false)
            return
        }
        Purchases.sharedInstance.restorePurchasesWith(
            onError = {
                activeSubscriptionExist.postValue(false)
                isRestoring.postValue("restore: error")
            },
            onSuccess = { customerInfo ->
                customerInfo.activeSubscriptions?.let { activeSubscription ->
                    var isPremium = false
                    // Only a subscription whose id equals the monthly or yearly base plan counts
                    // as premium; any other active subscription is ignored.
                    for (item in activeSubscription) {
                        if (item == BALPlayer.paymentAllowed?.monthlySubscriptionModel?.basePlan || item == BALPlayer.paymentAllowed?.yearlySubscriptionModel?.basePlan) {
                            isPremium = true
                            isRestoring.postValue("restore: " + customerInfo.activeSubscriptions)
                            if (shouldUpdateUserType) {
                                getAndSetCurrentUserTypeFromRemote()
                            }
                            // One match is enough; stopping here keeps the restore message and the
                            // remote refresh from being posted more than once.
                            break
                        }
                    }
                    activeSubscriptionExist.postValue(isPremium)
                } ?: run {
                    activeSubscriptionExist.postValue(false)
                }
            }
        )
    }

    fun doubleCheckUserTypeAfterDeletingAccountAndSignInAgain() {
        viewModelScope.launch {
            // The wait gives the backend time to settle after the account is recreated before the
            // user type is asked for again.
            delay(3500)
            getAndSetCurrentUserTypeFromRemote()
        }
    }

    fun getAndSetCurrentUserTypeFromRemote() {
        isBALSessionValid {
            val api = "${BALEndPoints.appGroup}/user-type/android"
            paymentRepository.notifyBackendPaymentSubscriptionPass(api)
                .enqueue(object : Callback<UserTypeAndroid> {
                    override fun onResponse(
                        subscription: Call<UserTypeAndroid>,
                        response: Response<UserTypeAndroid>
                    ) {
                        val responseBody = response.body()
                        if (response.isSuccessful && responseBody != null) {
                            val userType = UserTypeUtils.mapUserType(responseBody.userType)
                            // Only mapped types of 3 or above are stored; lower values from the
                            // server never overwrite the local "user_type".
                            if (userType >= 3) {
                                // Stores and posts only when the type differs from the last known
                                // one, so repeated calls with the same answer stay silent.
                                if (initialUserType != userType) {
                                    initialUserType = userType
                                    BALSharedPreferencesManager.updateValue(
                                        "user_type",
                                        responseBody.userType
                                    )
                                    userTypeAndroidRemote.postValue(responseBody.userType)
                                }
                            }
                        }
                    }

                    // Network failures are dropped, leaving the stored user type as it was.
                    override fun onFailure(call: Call<UserTypeAndroid>, t: Throwable) {

                    }
                })
        }
    }

    fun getOffers() {
        if (!isPaymentConfigured()) return
        Purchases.sharedInstance.getOfferingsWith(
            ::postRevenueCatError,
            { offerings ->

                val packagesForPaywalls = offerings.current?.availablePackages?.let {
                    // An empty package list is turned into null so that no empty option list is
                    // posted and the stored packages are kept.
                    it.ifEmpty {
                        null
                    }
                }

                packagesForPaywalls?.let { allPackages ->
                    this.revenueCatPackagesResponseItems = allPackages
                    val paymentOptionsList = toPaymentPackagesViewData(allPackages)
                    getPaymentOptions.postValue(paymentOptionsList)
                }
            }
        )
    }

    /**
     * A missing "user_type" is read as an empty string and mapped as such.
     */
    fun getUserType() {
        val userTypeAndroid =
            BALSharedPreferencesManager.getValueAsString("user_type", "")!!
        // Remembered so that a later remote answer equal to this value does not trigger an update.
        initialUserType = UserTypeUtils.mapUserType(userTypeAndroid)
        userTypeLiveData.postValue(UserTypeUtils.mapUserType(userTypeAndroid))
    }

    fun getUserinfo() {
        if (!isPaymentConfigured()) return
        Purchases.sharedInstance.getCustomerInfoWith(
            onError = ::ignoreErrorSilentlyOverload,
            onSuccess = ::updateSubscriptionDetails
        )
    }

    private fun updateSubscriptionDetails(customerInfo: CustomerInfo) {
        // Every field comes from the "premium" entitlement; when it is absent the dates are empty
        // and the flags are false.
        var store = customerInfo.entitlements["premium"]?.store
        val start =
            customerInfo.entitlements["premium"]?.originalPurchaseDate?.let { DateUtils.formatDateByUserLocale(it) } ?: ""
        val end =
            customerInfo.entitlements["premium"]?.expirationDate?.let { DateUtils.formatDateByUserLocale(it) } ?: ""
        val isInFreeTrial =
            customerInfo.entitlements["premium"]?.periodType == PeriodType.TRIAL
        val unsubscribeDetected =
            customerInfo.entitlements["premium"]?.unsubscribeDetectedAt != null
        getUserSubscriptionInfo.postValue(
            SubscriptionDetailsViewData(
                customerInfo.entitlements["premium"]?.isActive ?: false,
                start,
                end,
                unsubscribeDetected,
                isInFreeTrial,
            )
        )
    }

    fun launchAnalyticsSubscription(eventName: String, tier: String, price: String) {
        val subscriptionModel = AnalyticsSubscriptionModel(
            subscriptionTier = tier,
            lastSubscriptionType = price
        )
        val analyticsModel = AnalyticsGenericModel(subscriptionModel = subscriptionModel)
        BALAnalytics.getInstance().track(eventName, analyticsModel)
    }

    fun launchAnalyticsSubscriptionPageViewedEvent() {
        BALAnalytics.getInstance().track("subscription_page_viewed", null)
    }

    /**
     * selectedPackage is a position in the list shown by getOffers; an index out of range, or
     * calling before offers have loaded, is caught below and reported through paymentSuccessful.
     */
    fun setPackageAndOpenPaymentDefaultDialog(activity: Activity, selectedPackage: Int) {
        try {
            val currentPackage = getPaymentOptions.value?.get(selectedPackage)
            val selectedPackageType =
                toPaymentType(revenueCatPackagesResponseItems[selectedPackage].packageType.name)
            val text = mapPaymentTypeToString(
                activity,
                selectedPackageType,
                BALPlayer.paymentAllowed?.monthlySubscriptionName,
                BALPlayer.paymentAllowed?.yearlySubscriptionName
            )
            // When no option exists at that position this becomes the text "null".
            val price = currentPackage?.priceValue.toString()
            Purchases.sharedInstance.purchaseWith(
                PurchaseParams.Builder(
                    activity,
                    revenueCatPackagesResponseItems[selectedPackage]
                ).build(),
                onError = { error, userCancelled ->
                    if (userCancelled) {
                        launchAnalyticsSubscription("subscription_cancelled", text, price)
                    }
                    paymentSuccessful.postValue("Payment error: " + error.message)
                    premiumBoughtSuccessfully.postValue(false)
                },
                onSuccess = { _, customerInfo ->
                    launchAnalyticsSubscription("subscription_completed", text, price)
                    val entitlements = customerInfo.entitlements
                    val proEntitlement = entitlements["premium"]
                    val isOurEntitlementLinkedWithNewSubscription = proEntitlement?.isActive == true
                    if (isOurEntitlementLinkedWithNewSubscription) {
                        getAndSetCurrentUserTypeFromRemote()
                    }
                }
            )
        } catch (e: Exception) {
            // Catches a lateinit package list that was never set, as well as a bad index, so the
            // screen gets a message instead of a crash.
            paymentSuccessful.postValue("Exception: " + e.message)
        }
    }

    fun setUserSubscription(subscriptionType: String) {
        loadSubscriptionPrices(subscriptionType)
    }

    private fun ignoreErrorSilentlyOverload(purchasesError: PurchasesError) {
        /* We are not considering this */
    }

    private fun ignoreErrorSilently(purchasesError: PurchasesError) {
        /* We are not considering this */
    }

    private fun loadSubscriptionPrices(subscriptionOfferType: String) {
        if (!isPaymentConfigured()) return
        Purchases.sharedInstance.getOfferingsWith(::ignoreErrorSilently)
        { offerings ->
            if (subscriptionOfferType == "month") {
                offerings.current?.monthly?.product?.let { monthlyProduct ->
                    subscriptionTypeInfo.postValue(
                        SubscriptionTypeInfoViewData(
                            price = monthlyProduct.subscriptionOptions?.basePlan?.fullPricePhase?.price?.formatted,
                            trialPeriod = monthlyProduct.subscriptionOptions?.freeTrial?.freePhase?.billingPeriod?.iso8601,
                            subscriptionType = subscriptionOfferType
                        )
                    )
                }
            } else if (subscriptionOfferType == "annual") {
                offerings.current?.annual?.product?.let { yearlyProduct ->
                    subscriptionTypeInfo.postValue(
                        SubscriptionTypeInfoViewData(
                            price = yearlyProduct.subscriptionOptions?.basePlan?.fullPricePhase?.price?.formatted,
                            trialPeriod = yearlyProduct.subscriptionOptions?.freeTrial?.freePhase?.billingPeriod?.iso8601,
                            subscriptionType = subscriptionOfferType
                        )
                    )
                }
            }
        }
    }

    fun setupRevenueCat(
        activity: Activity,
        userId: String
    ) {
        // Set before the key checks, so it holds the id even when configuration throws.
        appUserId = userId

        // A missing or empty Google key stops setup with an exception, so the caller must supply
        // one before payments can be used.
        BALPlayer.paymentAllowed?.googleApiKey?.let { googleApiKey ->

            if (googleApiKey.isNotEmpty()) {
                val purchasesConfig = PurchasesConfiguration.Builder(
                    context = activity,
                    apiKey = BALPlayer.paymentAllowed?.googleApiKey!!
                )
                    .appUserID(userId).build()
                Purchases.configure(purchasesConfig)
                // Must run after configure, because sharedInstance is not available until then.
                Purchases.sharedInstance.updatedCustomerInfoListener = this

                val userTypeAndroid =
                    BALSharedPreferencesManager.getValueAsString("user_type", "")!!
                // Guests stay on the id given to configure; other user types are logged in
                // explicitly with the same id.
                if (!UserTypeUtils.isUserTypeGuest(userTypeAndroid)) {
                    Purchases.sharedInstance.logIn(userId)
                }
            } else {
                throw IllegalArgumentException("Set at least one API key in Constants.")
            }

        } ?: throw IllegalArgumentException("Set at least one API key in Constants.")
    }

    /**
     * Success is shown at once and the close signal follows 2000 ms later; the launch is tied to
     * viewModelScope, so clearing the model cancels the close.
     */
    fun startTimerToCloseScreen() {
        premiumBoughtSuccessfully.postValue(true)

        viewModelScope.launch {
            delay(2000) // Wait 2 seconds
            closeScreen.postValue(true)
        }
    }

    private fun postRevenueCatError(error: PurchasesError) {
        revenueCatError.postValue(error)
    }

    /**
     * One view item per package, in input order; a missing base price gives the text "null" and a
     * missing trial gives an empty string.
     */
    private fun toPaymentPackagesViewData(packages: List<Package>): ArrayList<PaymentPackagesViewData> {
        val paymentPackages = arrayListOf<PaymentPackagesViewData>()
        packages.forEach { rcPackage ->
            val priceValue =
                rcPackage.product.subscriptionOptions?.basePlan?.fullPricePhase?.price?.formatted.toString()
            val priceName = toDisplayName(rcPackage.packageType.name)
            val priceType = toPaymentType(rcPackage.packageType.name)
            val trialPeriod = rcPackage.product.subscriptionOptions?.freeTrial?.freePhase?.billingPeriod?.iso8601 ?: ""

            paymentPackages.add(
                PaymentPackagesViewData(priceValue, priceName, priceType, trialPeriod)
            )
        }
        return paymentPackages
    }

    private fun toDisplayName(packageType: String): String {
        // Matches the names of the package type enum; any other type is shown as "Unknown".
        return when (packageType) {
            "MONTHLY" -> "Monthly"
            "ANNUAL" -> "Annual"
            else -> "Unknown"
        }
    }

    private fun toPaymentType(packageType: String): PaymentType {
        return when (packageType) {
            "MONTHLY" -> PaymentType.MONTHLY
            "ANNUAL" -> PaymentType.ANNUAL
            else -> PaymentType.UNKNOWN
        }
    }

    /**
     * True only when payments are allowed and Purchases has already been configured.
     */
    private fun isPaymentConfigured(): Boolean {
        return try {
            if (BALPlayer.paymentAllowed?.isPaymentAllowed == true) {
                // Reading sharedInstance throws when Purchases has not been configured, so the
                // catch turns "not yet set up" into false instead of a crash.
                Purchases.sharedInstance
                true
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }
    }

    override fun onReceived(customerInfo: CustomerInfo) {
        // Customer info updates are not handled here
    }

}

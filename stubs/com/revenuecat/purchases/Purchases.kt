/*
 * Stand-in for RevenueCat's purchases SDK, the app's way to the store's subscriptions (no store and no
 * RevenueCat server answer here). The store, [StoreStandIn], sells only the products that a caller
 * puts on sale and holds a subscription only where a caller records one; a purchase of anything else
 * fails as a store that does not answer, and a customer without one has no active subscription or
 * entitlement. Answers come at once, on the caller's thread.
 */
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import java.util.Date

/** The store: products on sale, and per app user id the products subscribed to, with their dates. */
object StoreStandIn {
    class Product(val type: PackageType, val id: String, val price: String, val entitlement: String)

    val products = mutableListOf<Product>()
    val subscriptions = mutableMapOf<String, MutableMap<String, Date>>()

    fun clear() {
        products.clear()
        subscriptions.clear()
    }
}

class PurchasesConfiguration(val context: Context, val apiKey: String, val appUserID: String?) {
    class Builder(private val context: Context, private val apiKey: String) {
        private var appUserID: String? = null
        fun appUserID(id: String?) = apply { appUserID = id }
        fun build() = PurchasesConfiguration(context, apiKey, appUserID)
    }
}

class Purchases private constructor(appUserID: String?) {
    var appUserID: String = appUserID ?: ANONYMOUS
        private set
    var updatedCustomerInfoListener: UpdatedCustomerInfoListener? = null

    /**
     * RevenueCat's logIn asks its servers and answers through a callback; here it only switches
     * the id.
     */
    fun logIn(newAppUserID: String) {
        appUserID = newAppUserID
    }

    fun logOut() {
        appUserID = ANONYMOUS
    }

    internal fun customerInfo(): CustomerInfo {
        val held = StoreStandIn.subscriptions[appUserID].orEmpty()
        val entitlements = StoreStandIn.products.filter { it.id in held }.associate {
            // Each held product gives an active entitlement with no expiration date, unlike
            // RevenueCat, which reports a subscription's expiration.
            it.entitlement to EntitlementInfo(true, Store.PLAY_STORE, PeriodType.NORMAL, held.getValue(it.id), null, null)
        }
        return CustomerInfo(held.keys.toSet(), EntitlementInfos(entitlements))
    }

    companion object {
        /**
         * Every anonymous user shares this one id here, whereas RevenueCat gives each anonymous
         * user a generated id that starts with it.
         */
        private const val ANONYMOUS = "\$RCAnonymousID"
        private var instance: Purchases? = null

        @JvmStatic
        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException("Purchases is not configured.")

        @JvmStatic
        val isConfigured: Boolean
            get() = instance != null

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases {
            require(configuration.apiKey.isNotBlank()) { "API key must be set." }
            return Purchases(configuration.appUserID).also { instance = it }
        }
    }
}

fun Purchases.getOfferingsWith(onError: (PurchasesError) -> Unit, onSuccess: (Offerings) -> Unit) {
    val packages = StoreStandIn.products.map {
        val price = PricingPhase(Period(if (it.type == PackageType.ANNUAL) "P1Y" else "P1M"), Price(it.price))
        Package(it.type, StoreProduct(it.id, SubscriptionOptions(SubscriptionOption(price, null), null)))
    }
    if (packages.isEmpty()) onError(PurchasesError("The store offers no products.")) else onSuccess(Offerings(Offering(packages)))
}

fun Purchases.purchaseWith(
    purchaseParams: PurchaseParams,
    onError: (PurchasesError, Boolean) -> Unit,
    onSuccess: (StoreTransaction?, CustomerInfo) -> Unit,
) {
    val id = purchaseParams.packageToPurchase.product.id
    // RevenueCat's purchase opens the Play Store's billing flow; here it succeeds only for a
    // product already recorded for the user and never records one.
    if (StoreStandIn.subscriptions[appUserID]?.containsKey(id) == true) {
        val info = customerInfo()
        onSuccess(StoreTransaction(id), info)
        updatedCustomerInfoListener?.onReceived(info)
    } else {
        onError(PurchasesError("The store is not available."), false)
    }
}

fun Purchases.restorePurchasesWith(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) =
    onSuccess(customerInfo())

fun Purchases.getCustomerInfoWith(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) =
    onSuccess(customerInfo())

class PurchasesError(val message: String)

class PurchaseParams(val activity: Activity, val packageToPurchase: Package) {
    class Builder(private val activity: Activity, private val packageToPurchase: Package) {
        fun build() = PurchaseParams(activity, packageToPurchase)
    }
}

class StoreTransaction(val productId: String)

enum class PackageType { UNKNOWN, MONTHLY, ANNUAL }
enum class PeriodType { NORMAL, TRIAL }
enum class Store { PLAY_STORE }

class Period(val iso8601: String)
class Price(val formatted: String)
class PricingPhase(val billingPeriod: Period, val price: Price)
class SubscriptionOption(val fullPricePhase: PricingPhase?, val freePhase: PricingPhase?)
class SubscriptionOptions(val basePlan: SubscriptionOption?, val freeTrial: SubscriptionOption?)
class StoreProduct(val id: String, val subscriptionOptions: SubscriptionOptions?)
class Package(val packageType: PackageType, val product: StoreProduct)

class Offering(val availablePackages: List<Package>) {
    val monthly: Package? get() = availablePackages.firstOrNull { it.packageType == PackageType.MONTHLY }
    val annual: Package? get() = availablePackages.firstOrNull { it.packageType == PackageType.ANNUAL }
}

class Offerings(val current: Offering?)

class EntitlementInfo(
    val isActive: Boolean,
    val store: Store,
    val periodType: PeriodType,
    val originalPurchaseDate: Date,
    val expirationDate: Date?,
    val unsubscribeDetectedAt: Date?,
)

class EntitlementInfos(private val all: Map<String, EntitlementInfo>) {
    operator fun get(identifier: String): EntitlementInfo? = all[identifier]
}

class CustomerInfo(val activeSubscriptions: Set<String>, val entitlements: EntitlementInfos)

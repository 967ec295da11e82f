/*
 * Overrides setupApp to fill the SDK's global settings. The backend and consent values come from
 * string resources, while the login switches, fallback tabs and subscription offer are fixed here.
 * Each line stores one value on BALPlayer, except the Revive URL, which goes on
 * AdsConfigRepository.
 */
package com.talvafen.panther.sdk

import com.talvafen.panther.sdk.commons.entities.TabBarOptions
import com.talvafen.panther.sdk.feature.ads.repository.AdsConfigRepository
import com.talvafen.panther.sdk.payment.entities.BALPaymentModel
import com.talvafen.panther.sdk.payment.entities.SubscriptionModel

/**
 * The app's Application: the SDK start with its settings. The backend's API URL, app id, share-link
 * domain and Revive ad server come from the resources bal_api_url, bal_api_key, bal_deeplink_domain
 * and bal_revive_url (the run command and the tests serve the stub backend there); the consent
 * platform's settings id from bal_usercentrics_settings_id; the store's key for the subscriptions
 * from bal_google_api_key.
 */
class PantherPlayerApplication : BALPlayerApplication() {
    /**
     * Every backend value goes through getString, so a resource override for a build or a test
     * swaps them without code changes.
     */
    override fun setupApp() {
        BALPlayer.setApiUrl(getString(R.string.bal_api_url))
        BALPlayer.setApiKey(getString(R.string.bal_api_key))
        BALPlayer.deeplinkDomain = getString(R.string.bal_deeplink_domain)
        AdsConfigRepository.reviveUrl = getString(R.string.bal_revive_url)
        BALPlayer.userCentricsSettingsId = getString(R.string.bal_usercentrics_settings_id)
        // A first start signs in as a guest; the login screens offer the guest mode and the e-mail login too.
        BALPlayer.guestLoginEnabled = true
        BALPlayer.autoGuestLoginEnabled = true
        BALPlayer.emailLoginEnable = true
        // The tabs shown when the backend's navigation is not at hand.
        BALPlayer.applicationTabs = listOf(TabBarOptions.HOME, TabBarOptions.NEWS, TabBarOptions.FOR_ME)
        // Premium is sold as a monthly and a yearly subscription (product "premium", one base plan each).
        BALPlayer.paymentAllowed = BALPaymentModel(true, SubscriptionModel("premium", "premium:monthly"),
            SubscriptionModel("premium", "premium:yearly"), getString(R.string.bal_google_api_key))
        // Switched on together with paymentAllowed, whose first argument is also true; the yearly
        // plan is that model's third argument.
        BALPlayer.enablePremiumSubscription = true
    }
}

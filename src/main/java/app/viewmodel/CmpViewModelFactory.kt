/*
 * Builds a CmpViewModel from AppDependencies and ChoiceCmp.googleVendorList and returns it cast to
 * the requested type, with the cast warning suppressed. portalConfig() is called three times, for
 * the view model's config, the derived publisher config and the GDPR enabled flag, so each
 * argument comes from a separate call.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.inmobi.cmp.ChoiceCmp
import di.AppDependencies

class CmpViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return CmpViewModel(
            consentStore = AppDependencies.consentStore(),
            portalConfig = AppDependencies.portalConfig(),
            vendorList = ChoiceCmp.googleVendorList,
            publisherConfig = AppDependencies.portalConfig().toPublisherConfig(),
            consentSession = AppDependencies.consentSession.value,
            consentRepository = AppDependencies.consentRepository.value,
            isGdprEnabled = AppDependencies.portalConfig().gdprPortalConfig.flags.enabled,
            gdprConfigInfo = AppDependencies.consentDataSource.value.gdprConfig(),
            privacyPolicy = AppDependencies.gbcPurposeResponse(),
            consentState = AppDependencies.consentState.value
        ) as T
    }
}

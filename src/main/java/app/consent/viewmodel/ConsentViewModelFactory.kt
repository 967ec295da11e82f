/*
 * Supplies ConsentViewModel to ViewModelProvider by gathering every constructor argument from
 * AppDependencies, the ChoiceCmp Google vendor list and the portal config, so the view model does
 * no lookups of its own.
 */
package app.consent.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.inmobi.cmp.ChoiceCmp

import di.AppDependencies

/**
 * A ViewModelFactory for the ConsentViewModel.
 */
class ConsentViewModelFactory : ViewModelProvider.Factory {

    /**
     * modelClass is never inspected: each request gets a ConsentViewModel cast to T. The arguments
     * are positional, so their order must match the constructor's.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ConsentViewModel(
            AppDependencies.consentStore(),
            AppDependencies.portalConfig(),
            ChoiceCmp.googleVendorList,
            AppDependencies.portalConfig().allVendors(),
            AppDependencies.consentRepositoryLazy.value,
            AppDependencies.translationsLazy.value,
            AppDependencies.portalConfig().config.initScreen.customLinks,
            AppDependencies.portalConfig().config.vendorSpecialPurposeIds,
            AppDependencies.portalConfig().config.vendorFeatureIds,
            AppDependencies.portalConfig().config.publisherStackIds,
            AppDependencies.gbcPurposeResponse()
        ) as T
    }
}

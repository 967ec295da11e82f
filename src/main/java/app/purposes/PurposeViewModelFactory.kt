/*
 * Builds a PurposeViewModel from the consent store, portal config and consent data source held in
 * AppDependencies, returning it cast to the requested type.
 */
package app.purposes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import di.AppDependencies

class PurposeViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PurposeViewModel(
            consentStore = AppDependencies.consentStore(),
            portalConfig = AppDependencies.portalConfig(),
            consentDataSource = AppDependencies.consentDataSource.value
        ) as T
    }
}

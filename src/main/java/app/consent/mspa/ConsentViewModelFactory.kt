/*
 * Builds an MspaConsentViewModel for the ViewModelProvider from a repository, consent state and
 * callback drawn from AppDependencies and ChoiceCmp.
 */
package app.consent.mspa

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.inmobi.cmp.ChoiceCmp
import di.AppDependencies

class ConsentViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // The repository is fetched through a call on every create, while state and callback are
        // read as properties.
        val repository = AppDependencies.consentRepository()
        
        val consentState = AppDependencies.consentState
        val callback = ChoiceCmp.callback
        
        return MspaConsentViewModel(
            repository, 
            consentState, 
            callback
        ) as T
    }
}

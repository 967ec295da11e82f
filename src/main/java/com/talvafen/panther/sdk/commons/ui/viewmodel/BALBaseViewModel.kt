/*
 * Wraps a plain session helper so that its suspending checks run as coroutines of this view model.
 * Each call returns the launched Job. viewModelScope cancels that Job when the view model is
 * cleared, so a check still waiting at that point never reaches its callback.
 */
package com.talvafen.panther.sdk.commons.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.talvafen.panther.sdk.feature.login.entities.LoginRedirectType
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The base of the SDK's view models: the session check of [BaseViewModel] (refresh the token near
 * its expiry, else send the user to login) run in this view model's scope.
 */
open class BALBaseViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * One helper per view model instance, and both public calls go through it.
     */
    private val session = BaseViewModel()

    /** Runs [onSuccess] once the session is valid, refreshing the token first when it is due. */
    fun isBALSessionValid(onSuccess: suspend () -> Unit): Job =
        viewModelScope.launch { session.isBallSessionValidSuspend(onSuccess) }

    /** Stops playback, removes the mini player and asks the main screen for the login. */
    fun navigate2Login(type: LoginRedirectType? = null): Job =
        viewModelScope.launch { session.navigate2Login(type) }
}

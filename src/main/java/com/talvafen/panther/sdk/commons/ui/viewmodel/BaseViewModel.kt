/*
 * Gates work behind a valid login session: the expiry check either runs the caller's action or
 * first refreshes the token, and every failure path ends in navigate2Login, which stops playback,
 * removes the mini player and posts a login event on the main thread.
 */
package com.talvafen.panther.sdk.commons.ui.viewmodel

import androidx.lifecycle.ViewModel
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.rest.Success
import com.talvafen.panther.sdk.feature.login.entities.LoginRedirectType
import com.talvafen.panther.sdk.feature.login.entities.Navigate2LoginEvent
import com.talvafen.panther.sdk.feature.login.rest.LoginRepository
import com.talvafen.panther.sdk.feature.player.manager.BALPlayerManager
import com.talvafen.panther.sdk.feature.player.miniplayer.BALMiniPlayerManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

open class BaseViewModel : ViewModel() {

    suspend fun launchRefreshTokenSuspend(onSuccess: (suspend () -> Unit)? = null) {
        val response = try {
            LoginRepository.getInstance().refreshToken()
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            navigate2Login()
            return
        }
        if (response is Success) {
            onSuccess?.invoke()
        } else {
            // A non-Success response marks the redirect as session expired, while exceptions
            // redirect without a type.
            navigate2Login(LoginRedirectType.SESSION_EXPIRED)
        }
    }

    suspend fun isBallSessionValidSuspend(onSuccess: (suspend () -> Unit)? = null) {
        // Treat the token as expired slightly before its actual expiry time
        val currentTime = System.currentTimeMillis() + 3000
        var tokenExpiresAt = LoginRepository.getInstance().accessTimestamp
        if (tokenExpiresAt == 0L) {
            tokenExpiresAt = BALSharedPreferencesManager.getInstance().sp.getLong("login_expired_access", 0L)
            // Zero in both the repository and preferences means no expiry is known, so login is
            // forced.
            if (tokenExpiresAt == 0L) {
                navigate2Login()
                return
            }
        }
        val isPlaying = BALPlayerManager.getInstance().isDeviceConnected
        // An expiry of 10000 with a current time of 7500 gives 10500, so the token counts as
        // expired. When no device is connected, onSuccess runs even on an expired token.
        if (currentTime >= tokenExpiresAt && isPlaying) {
            launchRefreshTokenSuspend(onSuccess)
        } else {
            onSuccess?.invoke()
        }
    }

    suspend fun navigate2Login(type: LoginRedirectType? = null) = withContext(Dispatchers.Main) {
        BALPlayerManager.getInstance().pantherPlayerService?.stop()
        BALMiniPlayerManager.getInstance().removeMiniPlayer()
        EventBus.getDefault().post(Navigate2LoginEvent(type))
    }

}

/*
 * The refresh outcome is ignored: either way the stored runnable runs, and a null runnable makes
 * both callbacks do nothing.
 */
package com.talvafen.panther.sdk.feature.auto

import com.talvafen.panther.sdk.feature.login.rest.LoginRepository

/** After a token refresh, successful or not, the car's pending request runs. */
class AndroidAutoManagerLaunchRefresh(private val runnable: (() -> Unit)?) : LoginRepository.OnRefreshTokenResponse {
    override fun onRefreshSuccess() { runnable?.invoke() }
    override fun onRefreshError() { runnable?.invoke() }
}

package com.obleno.core.manager2

internal class ErrorOrEndAction(private val error: Error?, private val player: AdManagerImpl) : () -> Unit {
    override operator fun invoke() {
        // A null error falls back to skipCurrentAd(false).
        error?.let {
            player.skipAd(it)
        } ?: player.skipAdInternal(false)
    }
}

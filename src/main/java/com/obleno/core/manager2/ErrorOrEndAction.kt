package com.obleno.core.manager2

class ErrorOrEndAction(private val error: Error?, private val player: AdManagerImpl) {
    operator fun invoke() {
        // A null error falls back to skipCurrentAd(false).
        error?.let {
            player.skipAd(it)
        } ?: player.skipCurrentAd(false)
    }
}

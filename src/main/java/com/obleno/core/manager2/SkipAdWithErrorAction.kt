package com.obleno.core.manager2

/**
 * Always skips with an error; ErrorOrEndAction covers the no-error case.
 */
class SkipAdWithErrorAction(private val player: AdManagerImpl, private val error: Error) {

    operator fun invoke() {
        player.skipAd(error)
    }
}

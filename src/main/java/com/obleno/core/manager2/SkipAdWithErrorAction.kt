package com.obleno.core.manager2

/**
 * Always skips with an error; ErrorOrEndAction covers the no-error case.
 */
internal class SkipAdWithErrorAction(private val player: AdManagerImpl, private val error: Error) : () -> Unit {

    override operator fun invoke() {
        player.skipAd(error)
    }
}

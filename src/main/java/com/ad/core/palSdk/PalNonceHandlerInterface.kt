/*
 * Exposes one nonce string, which may be null, to the managers through AdBaseManagerForModules.
 */
package com.ad.core.palSdk

/** Supplies the programmatic-access nonce of a request; none is used by this app. */
interface PalNonceHandlerInterface {
    val nonce: String?
}

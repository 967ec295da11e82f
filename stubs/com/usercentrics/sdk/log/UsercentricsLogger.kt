// Stand-in for the Usercentrics SDK (not served by any registry): the logger that its mediation
// SDKs report failures to.
package com.usercentrics.sdk.log

interface UsercentricsLogger {
    fun error(message: String, cause: Throwable?)
}

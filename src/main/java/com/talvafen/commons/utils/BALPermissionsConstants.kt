/*
 * Gives each runtime permission request a fixed code so its result can be matched.
 */
package com.talvafen.commons.utils

object BALPermissionsConstants {
    /** The permission requests of the app, with their request codes. */
    enum class RequestTypes(val requestCode: Int) {
        REQUEST_RECORD_AUDIO(1001),
    }
}

package com.talvafen.panther.sdk

/**
 * The SDK's settings. It holds only the API settings that commons reads; the start fills them.
 */
object BALPlayer {
    /** Base URL of the backend API, ending with a slash. */
    var apiUrl: String = ""

    /** The app id on the backend. */
    var apiKey: String = ""
}

package com.talvafen.panther.sdk

/**
 * The app's Application: the SDK start with its settings. The backend's API URL and app id come
 * from the resources bal_api_url and bal_api_key (the run command and the tests serve the stub
 * backend there).
 */
class PantherPlayerApplication : BALPlayerApplication() {
    override fun setupApp() {
        BALPlayer.setApiUrl(getString(R.string.bal_api_url))
        BALPlayer.setApiKey(getString(R.string.bal_api_key))
    }
}

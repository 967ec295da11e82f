/*
 * Two lifecycle overrides that change what the superclass receives: a context wrapped with the
 * locale, and a theme mode set beforehand.
 */
package com.talvafen.panther.sdk.commons.ui.activity

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.talvafen.commons.utils.BALDeviceUtils
import com.talvafen.commons.utils.BALLanguageUtils
import com.talvafen.panther.sdk.BALPlayer

/**
 * The base of the SDK's activities: the app's language (BALPlayer.languageCode) and theme mode
 * are applied before the views are created.
 */
open class BALBaseActivity : AppCompatActivity() {

    override fun attachBaseContext(base: Context?) {
        // With no language code or a null base, the base context goes through unchanged.
        val newBase = base?.let { context -> BALPlayer.languageCode?.let { BALLanguageUtils.setLocale(context, it) } }
        super.attachBaseContext(newBase ?: base)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so the mode is set before the activity builds anything.
        BALDeviceUtils.setThemeMode(this)
        super.onCreate(savedInstanceState)
    }
}

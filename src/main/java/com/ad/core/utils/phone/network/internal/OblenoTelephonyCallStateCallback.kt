/*
 * Registers and unregisters a call-state listener with TelephonyManager. On API 31 (S) and later
 * it uses the TelephonyCallback API, and below that the older PhoneStateListener. Both listener
 * objects are built lazily by initializers that are handed this instance. An AtomicBoolean skips a
 * second registration and skips unregistering when nothing is registered. Any exception is logged
 * rather than thrown, and the flag is left as it was.
 */
package com.ad.core.utils.phone.network.internal

import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import androidx.annotation.RequiresPermission
import androidx.annotation.VisibleForTesting
import com.obleno.common.log.AdLogger
import com.obleno.common.log.LogType
import com.obleno.core.v.PhoneStateListenerInitializer
import com.obleno.core.v.TelephonyCallbackInitializer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import app.bridge.D3

class OblenoTelephonyCallStateCallback(
    @get:VisibleForTesting
    internal val telephonyManager: TelephonyManager,
    @get:VisibleForTesting
    internal val onCallStateChanged: (Int) -> Unit
) {
    /**
     * Created only on the API 31+ path when registration proceeds, and set back to null after
     * shutdown on unregister.
     */
    private var executor: ExecutorService? = null
    private val registered = AtomicBoolean(false)

    // Used on API 31 and above
    private val telephonyCallback by lazy {
        TelephonyCallbackInitializer(this@OblenoTelephonyCallStateCallback)()
    }

    // Used below API 31
    private val phoneStateListener by lazy {

        PhoneStateListenerInitializer(this@OblenoTelephonyCallStateCallback).invoke()
    }

    val isRegistered get() = registered.get()

    @RequiresPermission("android.permission.READ_PHONE_STATE")
    fun registerTelephonyCallback() {
        if (registered.get()) return
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                var telephony = telephonyCallback.let {
                    D3.a(it)
                }

                // If D3.a returns null, no executor or callback is set up, but the flag below is
                // still set to true.
                if (telephony != null) {
                    executor = Executors.newSingleThreadExecutor()
                    telephonyManager.registerTelephonyCallback(executor!!, telephony)
                }

            } else {
                telephonyManager.listen(phoneStateListener,
                    PhoneStateListener.LISTEN_CALL_STATE)
            }

            // Reached only when no exception was thrown, so a failed registration can be tried
            // again.
            registered.set(true)
        } catch (ex: Exception) {
            AdLogger.log(LogType.e, "TelephonyCallback", ex.message ?: "")
        }
    }

    fun unregisterTelephonyCallback() {
        if (!registered.get()) return
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                telephonyCallback.let { D3.a(it) }?.let {
                    telephonyManager.unregisterTelephonyCallback(
                        it
                    )
                }
                // Shut down after unregistering, so the next registration creates a fresh
                // executor.
                executor?.shutdown()
                executor = null

            } else {
                telephonyManager.listen(phoneStateListener,
                    PhoneStateListener.LISTEN_NONE)
            }
            registered.set(false)
        } catch (ex: Exception) {
            AdLogger.log(LogType.e, "TelephonyCallback", ex.message ?: "")
        }
    }
}

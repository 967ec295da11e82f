/*
 * Navigation arguments for the payment subscriptions screen, carrying one flag under the key
 * "enableCloseButton". toBundle pairs with fromBundle, and toSavedStateHandle pairs with
 * fromSavedStateHandle. Both readers fall back to false when the key is absent, which matches the
 * constructor default.
 */
package com.talvafen.panther.sdk.payment.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class PaymentSubscriptionsFragmentArgs(
    public val enableCloseButton: Boolean = false
) : NavArgs {
    /**
     * Writes the flag even when it is false, so fromBundle later finds the key present.
     */
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("enableCloseButton", this.enableCloseButton)
        return result
    }

    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["enableCloseButton"] = this.enableCloseButton
        return result
    }

    override fun toString(): String {
        return "PaymentSubscriptionsFragmentArgs(enableCloseButton=" + enableCloseButton + ")"
    }

    public companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        public fun fromBundle(bundle: Bundle): PaymentSubscriptionsFragmentArgs {
            // Points the bundle at this class's class loader before any value is read from it.
            bundle.classLoader = PaymentSubscriptionsFragmentArgs::class.java.classLoader
            val _enableCloseButton: Boolean
            // A missing key gives false, the same value as the constructor default.
            if (bundle.containsKey("enableCloseButton")) {
                _enableCloseButton = bundle.getBoolean("enableCloseButton")
            } else {
                _enableCloseButton = false
            }
            return PaymentSubscriptionsFragmentArgs(
                enableCloseButton = _enableCloseButton
            )
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                PaymentSubscriptionsFragmentArgs {
            val _enableCloseButton: Boolean?
            if (savedStateHandle.contains("enableCloseButton")) {
                // A key that is present but holds null is rejected with IllegalArgumentException
                // instead of being read as false.
                _enableCloseButton = savedStateHandle["enableCloseButton"]
                if (_enableCloseButton == null) {
                    throw IllegalArgumentException(
                        """Argument "enableCloseButton" of type boolean does not support null values"""
                            .trimMargin()
                    )
                }
            } else {
                _enableCloseButton = false
            }
            return PaymentSubscriptionsFragmentArgs(
                enableCloseButton = _enableCloseButton
            )
        }
    }
}

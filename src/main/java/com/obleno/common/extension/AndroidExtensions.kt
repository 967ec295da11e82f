/*
 * Gives callers one signature for PackageManager lookups and reverse geocoding on every API level.
 * On Android 13 (TIRAMISU) and later it uses the newer overloads, and on older versions it uses
 * the int-flag or blocking ones. The suspend geocoder function is built on top of the callback
 * version.
 */
package com.obleno.common.extension

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.os.Build
import com.obleno.common.text.GeocoderContinuationCallback
import com.obleno.common.text.GeocoderListenerAdapter
import kotlin.coroutines.suspendCoroutine

/**
 * The newer overload takes an ApplicationInfoFlags wrapper, so the Int flags are widened to Long
 * before being wrapped.
 */
fun PackageManager.getApplicationInfoCompat(packageName: String, flags: Int): ApplicationInfo =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getApplicationInfo(
        packageName,
        PackageManager.ApplicationInfoFlags.of(flags.toLong())
    )
    else getApplicationInfo(packageName, flags)

/**
 * Suspends until the async variant delivers its list through the callback built from this
 * continuation.
 */
suspend fun Geocoder.getFromLocationCompat(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
    suspendCoroutine { continuation ->
        getFromLocationCompatAsync(latitude, longitude, maxResults, GeocoderContinuationCallback(continuation))
    }

@Suppress("DEPRECATION")
fun Geocoder.getFromLocationCompatAsync(
    latitude: Double,
    longitude: Double,
    maxResults: Int,
    onResult: (List<Address>) -> Unit
) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // On this path the listener adapter receives the results later, not during this call.
        getFromLocation(latitude, longitude, maxResults, GeocoderListenerAdapter(onResult))

        // Returning here keeps the deprecated blocking overload below from also running and
        // reporting a second result.
        return
    }

    // Before Android 13 this call blocks the calling thread, and a null result becomes an empty
    // list, so onResult always receives a non-null list.
    onResult(getFromLocation(latitude, longitude, maxResults) ?: emptyList())
}

fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int = 0): PackageInfo =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getPackageInfo(
        packageName,
        PackageManager.PackageInfoFlags.of(flags.toLong())
    )
    else getPackageInfo(packageName, flags)

/*
 * Bridges Geocoder results to callers: the listener adapter turns the API 33 listener into a plain
 * callback, and the continuation callback finishes a suspended call with the list.
 */
package com.obleno.common.text

import android.location.Address
import android.location.Geocoder
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes a continuation with the address list. */
class GeocoderContinuationCallback(private val continuation: Continuation<List<Address>>) : (List<Address>) -> Unit {
    /**
     * A continuation may be resumed only once, so this callback must fire once per suspended call.
     */
    override fun invoke(addresses: List<Address>) = continuation.resume(addresses)
}

/** Hands the API 33 Geocoder listener's result to a plain callback. */
class GeocoderListenerAdapter(private val onResult: (List<Address>) -> Unit) : Geocoder.GeocodeListener {
    override fun onGeocode(addresses: MutableList<Address>) = onResult(addresses)
    /**
     * An error gives an empty list, so callers can't tell it from a lookup with no matches.
     */
    override fun onError(errorMessage: String?) = onResult(emptyList())
}

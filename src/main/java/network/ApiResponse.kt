/*
 * Pairs a response body with a timestamp; FetchTimestampedBodyRequest fills both fields.
 */
package network

internal data class ApiResponse(val body: String, val timestamp: Long)

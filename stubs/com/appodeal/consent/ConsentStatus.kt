/*
 * Stand-in for the Appodeal consent SDK's consent status.
 */
package com.appodeal.consent

enum class ConsentStatus(val statusName: String) {
    Unknown("UNKNOWN"),
    Required("REQUIRED"),
    NotRequired("NOT_REQUIRED"),
    Obtained("OBTAINED"),
}

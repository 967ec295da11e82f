/*
 * Carries the id of a voucher that has expired.
 */
package com.talvafen.panther.sdk.feature.voucher.entities

data class VoucherExpiredEvent(
    val voucherId: String
)

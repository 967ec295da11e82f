/*
 * Each constant carries the string the backend sends, to be matched against the response field.
 */
package com.talvafen.panther.sdk.feature.voucher.entities

/** How a voucher's code is shown (`code_image_type`): as plain text, or as an image (QR, barcode). */
enum class VoucherType(val value: String) {
    CLEARTEXT("cleartext"),
    QRCODE("qrcode"),
    BARCODE("barcode"),
}

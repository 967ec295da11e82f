/*
 * Builds SDK failures that carry an SDKErrorCode, with the message defaulting to the code's name,
 * e.g. SDKError(NO_ADS) has the message NO_ADS.
 */
package com.obleno.common

/** An SDK failure with its code. */
class SDKError(val sdkErrorCode: SDKErrorCode, message: String? = null) :
    Error(message ?: sdkErrorCode.name) {

    /**
     * rawValue is the number for each code, running from 100 to 111 in declaration order.
     */
    enum class SDKErrorCode(val rawValue: Int) {
        GENERAL_ERROR(100),
        NO_ADS(101),
        MALFORMED_URL(102),
        REQUEST_TIMEOUT(103),
        UNKNOWN_HOST(104),
        REQUEST_CANCELED(105),
        REQUEST_INTERRUPTED(106),
        RESPONSE_403_FORBIDDEN(107),
        RESPONSE_HTTP_STATUS_CODE_NOT_HANDLED(108),
        BAD_DATA_FROM_REMOTE(109),
        PLAYBACK_ERROR(110),
        AFR_ERROR(111);
    }

    companion object {
        /**
         * A static method so Java can call SDKError.buildSdkError without the companion.
         */
        @JvmStatic
        fun buildSdkError(code: SDKErrorCode, message: String? = null): SDKError = SDKError(code, message)
    }
}

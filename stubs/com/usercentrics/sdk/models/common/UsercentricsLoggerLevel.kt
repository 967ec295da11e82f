// Stand-in for the Usercentrics SDK (not served by any registry): the logger level of its options.
package com.usercentrics.sdk.models.common

/**
 * Only NONE here; the Usercentrics enum also has ERROR, WARNING and DEBUG.
 */
enum class UsercentricsLoggerLevel { NONE }

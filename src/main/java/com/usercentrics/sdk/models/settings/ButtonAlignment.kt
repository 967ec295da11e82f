/*
 * Parses a button alignment name case-insensitively, so "vertical" gives VERTICAL, while null or
 * unknown names fall back to DEFAULT.
 */
package com.usercentrics.sdk.models.settings

enum class ButtonAlignment {
    HORIZONTAL,
    VERTICAL,
    DEFAULT;

    companion object {
        fun from(name: String?): ButtonAlignment {
            return when (name?.uppercase()) {
                "HORIZONTAL" -> HORIZONTAL
                "VERTICAL" -> VERTICAL
                else -> DEFAULT
            }
        }
    }
}

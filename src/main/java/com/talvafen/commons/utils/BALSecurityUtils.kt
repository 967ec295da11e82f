/*
 * Hashes text with SHA-1 and writes each byte as two lowercase hex digits, so the result always
 * has 40 characters.
 */
package com.talvafen.commons.utils

import java.security.MessageDigest

object BALSecurityUtils {
    /** The SHA-1 of [text] (UTF-8) as lowercase hex. */
    @JvmStatic
    fun sha1(text: String): String =
        MessageDigest.getInstance("SHA-1").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}

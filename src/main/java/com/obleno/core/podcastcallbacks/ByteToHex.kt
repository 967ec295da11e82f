/*
 * Narrows a number to a byte and formats it as two lowercase hex digits, so 255 gives ff.
 */
package com.obleno.core.podcastcallbacks

class ByteToHex : (Number) -> String{
    override fun invoke(value: Number): String {
        return "%02x".format(value.toByte())
    }

    companion object {
        val instance = ByteToHex()
    }
}

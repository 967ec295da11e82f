package app.util.format

/**
 * Formats a byte as a two-digit lowercase hex string.
 */
object ByteToHex : (Byte) -> String {
    override fun invoke(value: Byte): String {
        // Negative bytes print as their unsigned value, for example 10 gives "0a" and -1 gives
        // "ff".
        return "%02x".format(value)
    }
}

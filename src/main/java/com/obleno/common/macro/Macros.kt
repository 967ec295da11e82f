/*
 * Lists the fixed values the SDK puts into VAST tracking macros; each rawValue or code is the
 * exact text or number inserted.
 */
package com.obleno.common.macro

/** VAST 4 player capabilities ([PLAYERCAPABILITIES] macro). */
enum class PlayerCapabilities(val rawValue: String) {
    SKIP("skip"), MUTE("mute"), AUTOPLAY("autoplay"), MAUTOPLAY("mautoplay"), FULLSCREEN("fullscreen"), ICON("icon")
}

/** VAST 4 player states ([PLAYERSTATE] macro). */
enum class PlayerState(val rawValue: String) {
    MUTED("muted"), AUTOPLAYED("autoplayed"), FULLSCREEN("fullscreen")
}

/** VAST error codes ([ERRORCODE] macro). */
enum class VASTErrorCode(private val code: Int, private val description: String) {
    XML_PARSING_ERROR(100, "XML parsing error."),
    VAST_SCHEMA_VALIDATION_ERROR(101, "VAST schema validation error."),
    WRAPPER_LIMIT_REACHED(302, "Wrapper limit reached."),
    NO_VAST_RESPONSE_AFTER_WRAPPERS(303, "No VAST response after one or more Wrappers."),
    GENERAL_LINEAR_ERROR(400, "General Linear error."),
    FILE_NOT_FOUND(401, "File not found."),
    TIMEOUT_OF_MEDIA_FILE(402, "Timeout of MediaFile URI."),
    MEDIA_FILE_NOT_SUPPORTED(403, "Couldn't find MediaFile that is supported by this player."),
    MEDIA_FILE_DISPLAY(405, "Problem displaying MediaFile."),
    UNDEFINED_ERROR(900, "Undefined Error.");

    fun toInt(): Int = code
    fun errorDescription(): String = description
}

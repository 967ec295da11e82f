/*
 * type holds the API's lower-case string, so parse by comparing it rather than the enum name.
 */
package com.talvafen.commons.types

/** The content types of highlight and section items, as the API names them. */
enum class HighlightItemTypes(val type: String) {
    PLAYLIST("playlist"),
    PODCAST("podcast"),
    DJMIX("djmix"),
    LIVESTREAM("livestream"),
    ARTICLE("article"),
    PERSON("person"),
}

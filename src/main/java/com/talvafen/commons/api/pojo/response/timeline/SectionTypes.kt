/*
 * Maps backend list-style names to three list item sizes. fromType("list-medium") returns
 * LIST_MEDIUM_TYPE, ordinal 1, while a null or unknown name returns null.
 */
package com.talvafen.commons.api.pojo.response.timeline

/**
 * The item styles of a vertical list section; the ordinal is what the list view and its adapters
 * pass around as the section type.
 */
enum class SectionTypes(val type: String) {
    LIST_SMALL_TYPE("list-small"),
    LIST_MEDIUM_TYPE("list-medium"),
    LIST_LARGE_TYPE("list-large");

    companion object {
        /** The style for a section type name, or null when the name is no list style. */
        fun fromType(type: String?): SectionTypes? = values().firstOrNull { it.type == type }
    }
}

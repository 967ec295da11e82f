/*
 * An immutable id and name pair that can pass through Java serialization.
 */
package com.talvafen.panther.sdk.feature.news.entities

import java.io.Serializable

data class Categories(
    val id: Int,
    val name: String
    ) : Serializable

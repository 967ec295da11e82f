/*
 * Pairs a screen id and name with an active flag that stays mutable in place.
 */
package com.talvafen.panther.sdk.feature.home.model

data class HomeFilter constructor(val screenId: Int, val name: String, var isActive: Boolean)

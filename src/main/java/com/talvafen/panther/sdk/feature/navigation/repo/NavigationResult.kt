/*
 * Because the class is sealed, a when over Success and Error needs no else branch. Error's code
 * defaults to null when none is given.
 */
package com.talvafen.panther.sdk.feature.navigation.repo

import com.talvafen.panther.sdk.feature.navigation.model.NavigationItem

/** The outcome of a navigation fetch: the items, or the error with its HTTP code when there was one. */
sealed class NavigationResult {
    data class Success(val data: List<NavigationItem>) : NavigationResult()
    data class Error(val message: String, val code: Int? = null) : NavigationResult()
}

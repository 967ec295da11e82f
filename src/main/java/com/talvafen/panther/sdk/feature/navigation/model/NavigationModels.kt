/*
 * Maps navigation children to home filters in order, passing true as the third argument only for
 * the first.
 */
package com.talvafen.panther.sdk.feature.navigation.model

import com.talvafen.panther.sdk.feature.home.model.HomeFilter

fun List<NavigationChild>.toHomeFilters(): List<HomeFilter> {
    // A missing name becomes a one-based label, so a third child with a null name gets "Tab 3"; an
    // empty list yields an empty list.
    return this.mapIndexed { index, child ->
        HomeFilter(
            child.id,
            child.name ?: "Tab ${index + 1}",
            index == 0
        )
    }
}

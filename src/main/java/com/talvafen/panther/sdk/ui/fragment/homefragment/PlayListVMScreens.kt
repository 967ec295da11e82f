/*
 * Loads PlayListVM's home screens from cache or network through homeRepository, and passes
 * successful data to setScreens.
 */
package com.talvafen.panther.sdk.ui.fragment.homefragment

import com.talvafen.commons.rest.Error
import com.talvafen.commons.rest.Success

internal suspend fun PlayListVM.loadScreenCache() {
    when (val result = homeRepository.getScreenCache()) {
        is Success -> {
            setScreens(result.data)
            hideLoading()
        }
        is Error -> {
            // Loading is hidden on a cache failure too, so it ends whichever way the cache read
            // turns out.
            hideLoading()
        }
    }
}

internal suspend fun PlayListVM.loadScreenNetwork() {
    when (val result = homeRepository.getScreenNetwork()) {
        is Success -> {
            setScreens(result.data)
        }
        is Error -> {
            // On network failure it falls back to the playlist group for the selected filter's
            // screen id, which may be null.
            launchPlaylistGroup(selectedFilter.value?.screenId)
        }
    }
}

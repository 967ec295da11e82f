/*
 * Defines the four load states and the contract for a section that keeps its current state,
 * redraws for a given state and loads its own content from a coroutine.
 */
package com.talvafen.commons.ui.widget

/** The load state of a section that fetches its own content. */
enum class FetchableSectionState {
    IDLE,
    LOADING,
    SUCCESS,
    FAILURE,
}

/** A section that loads its content itself; see fetchSection(). */
interface FetchableSection {
    var state: FetchableSectionState

    fun updateUI(state: FetchableSectionState)

    /** Loads the content, from the network when [forceFromNetwork]; true on success. */
    suspend fun fetchHandler(forceFromNetwork: Boolean): Boolean
}

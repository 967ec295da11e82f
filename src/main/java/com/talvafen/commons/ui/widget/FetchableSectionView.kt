/*
 * Extension that marks a FetchableSection LOADING and redraws it at once, then runs fetchHandler
 * on an IO coroutine and, back on the main dispatcher, sets SUCCESS or FAILURE from its Boolean
 * result and calls updateUI again.
 */
package com.talvafen.commons.ui.widget

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun FetchableSection.fetchSection(forceFromNetwork: Boolean = false) {
    state = FetchableSectionState.LOADING
    updateUI(state)
    CoroutineScope(Dispatchers.IO).launch {
        val result = async { fetchHandler(forceFromNetwork) }

        // Wait for the fetch to finish
        val apiCallSuccess = result.await()

        // Update the UI after the fetch finishes
        withContext(Dispatchers.Main) {
            state = if (apiCallSuccess) {
                FetchableSectionState.SUCCESS
            } else FetchableSectionState.FAILURE
            updateUI(state)
        }
    }
}

/*
 * Keeps one coroutine job on the lifecycle scope. Each text change replaces that job with a
 * delayed delivery, and a submit cancels the job and delivers at once.
 */
package com.talvafen.panther.sdk.ui.search

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hands the query on once typing has paused for [debouncePeriod] ms (a submit at once); a newer
 * text cancels the pending one. Bound to [lifecycle], so nothing arrives after it ends.
 */
class DebouncingQueryTextListener(
    lifecycle: Lifecycle,
    private val debouncePeriod: Long = 500,
    private val onDebouncingQueryTextChange: (String?) -> Unit
) : SearchView.OnQueryTextListener {

    private val scope = lifecycle.coroutineScope
    /**
     * The delayed delivery that is still pending; a new change or a submit cancels it.
     */
    private var searchJob: Job? = null

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Cancelling first keeps an earlier pending change from arriving after the submitted
        // query.
        searchJob?.cancel()
        onDebouncingQueryTextChange(query)
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        searchJob?.cancel()
        searchJob = scope.launch {
            delay(debouncePeriod)
            onDebouncingQueryTextChange(newText)
        }
        // Returning false leaves the SearchView's default handling of the change in place.
        return false
    }
}

/*
 * Callback a screen implements so that callers can ask it to reload its content.
 */
package com.talvafen.commons.listeners

/** A screen whose content can be reloaded. */
interface OnRefreshListener {
    fun onRefresh()
}

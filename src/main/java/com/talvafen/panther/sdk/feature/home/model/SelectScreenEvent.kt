/*
 * Carries only the id of a chosen screen as an event payload.
 */
package com.talvafen.panther.sdk.feature.home.model

data class SelectScreenEvent (val screenId: Int)

/*
 * Event data that carries only an integer question id.
 */
package com.talvafen.panther.sdk.feature.question.event

data class RefreshQuestion(val id: Int)

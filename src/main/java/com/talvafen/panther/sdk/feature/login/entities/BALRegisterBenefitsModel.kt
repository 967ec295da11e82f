/*
 * Wraps a single text string as an immutable data value.
 */
package com.talvafen.panther.sdk.feature.login.entities

data class BALRegisterBenefitsModel(val text: String)

/*
 * Holds one optional enable flag, null when no value was supplied.
 */
package com.talvafen.analytics.sdk.entities

data class AdditionalData(val isEnable: Boolean? = null)

/*
 * Holds one onboarding entry: an Int image value, a title and a subtitle.
 */
package com.talvafen.panther.sdk.feature.onboarding.entities

internal data class BALOnBoardingModel(
    val image: Int,
    val title: String,
    val subtitle: String,
)

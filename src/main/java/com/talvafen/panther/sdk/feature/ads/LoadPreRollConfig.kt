/*
 * Delegates the pre-roll ad config lookup to AdsConfigRepository and returns its result unchanged.
 */
package com.talvafen.panther.sdk.feature.ads

import android.content.Context
import com.talvafen.panther.sdk.feature.ads.repository.AdsConfigRepository

internal suspend fun loadPreRollConfig(context: Context) = AdsConfigRepository.getPreRollConfig(context)

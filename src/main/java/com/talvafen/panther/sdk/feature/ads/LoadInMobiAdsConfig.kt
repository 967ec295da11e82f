/*
 * Reads the InMobi ads config from the locally stored config row.
 */
package com.talvafen.panther.sdk.feature.ads

import android.content.Context
import com.talvafen.commons.api.pojo.response.timeline.InmobiAdsConfig
import com.talvafen.commons.db.PantherDb

internal suspend fun loadInMobiAdsConfig(context: Context): InmobiAdsConfig? {
    // Yields null when the config row or any nested section is missing.
    return PantherDb.getDatabase(context).configDao.get()
        ?.android?.inmobiConfig?.inmobiAds
}

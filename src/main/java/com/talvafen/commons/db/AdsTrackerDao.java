/*
 * Room access to ads_tracker rows: inserting, clearing, and querying impressions by placement id.
 */
package com.talvafen.commons.db;


@androidx.room.Dao
public interface AdsTrackerDao {
    void insert(AdsTracker adsTracker);
    void deletePreRollAdsTracker();
    void deleteAll();
    AdsTracker getLatestShownAd(String placementId);
    int countAfterLastShownAd(long timestamp, String placementId);
}

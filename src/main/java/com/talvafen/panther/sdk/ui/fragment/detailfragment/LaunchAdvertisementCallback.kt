/*
 * Retrofit callback that keeps only the keys of a string-keyed map that have at least one ad, and
 * hands the result to the player service. A failure hands it an empty map instead.
 */
package com.talvafen.panther.sdk.ui.fragment.detailfragment

import com.talvafen.commons.api.pojo.response.playlistdetail.AdvertisementResponse
import com.talvafen.panther.sdk.feature.player.manager.BALPlayerManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hands a playlist's in-roll ads (by track assignment id) to the player service; a failed or empty
 * answer clears them, so no ads of an earlier playlist stay.
 */
class LaunchAdvertisementCallback : Callback<HashMap<String, ArrayList<AdvertisementResponse>?>?> {

    override fun onResponse(
        call: Call<HashMap<String, ArrayList<AdvertisementResponse>?>?>,
        response: Response<HashMap<String, ArrayList<AdvertisementResponse>?>?>
    ) {
        // Example: {"a": [ad], "b": [], "c": null} becomes {"a": [ad]}.
        val ads = HashMap<String, ArrayList<AdvertisementResponse>>()
        // A non-2xx response skips the copy, so the service receives an empty map.
        if (response.isSuccessful) {
            response.body()?.forEach { (key, value) -> if (!value.isNullOrEmpty()) ads[key] = value }
        }
        // With no player service running, the ads are dropped.
        BALPlayerManager.getInstance().getPantherPlayerService()?.setAdvertisement(ads)
    }

    override fun onFailure(call: Call<HashMap<String, ArrayList<AdvertisementResponse>?>?>, t: Throwable) {
        BALPlayerManager.getInstance().getPantherPlayerService()?.setAdvertisement(hashMapOf())
    }
}

/*
 * Robolectric test that parses an ads setup from JSON with Gson, stores it through
 * AdsConfigRepository.saveOwnAdsResponse, and reads back the home-screen placements, the native ad
 * config and the leaderboard placement. Preferences are set up before the setup is saved.
 */
package com.talvafen.panther.sdk.feature.ads

import android.content.Context
import com.google.gson.Gson
import com.talvafen.commons.api.pojo.response.ads.OwnAdsResponse
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.panther.sdk.feature.ads.domain.AdsProvider
import com.talvafen.panther.sdk.feature.ads.repository.AdsConfigRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The stored ads setup as the home screen and leaderboard read it back. */
@RunWith(RobolectricTestRunner::class)
class AdsConfigRepositoryTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun storedSetupGivesPlacementsInBackendOrderAndTheReviveLeaderboardZone() = runBlocking {
        BALSharedPreferencesManager.instance.setup(context)
        val setup = """{
          "home_screen": {"providers": [], "settings": {"show_every": 4, "from_first": true},
            "placements": {"home_screen_1_0": [
              {"provider": "appodeal", "ad_provider_id": 11},
              {"provider": "unknown", "ad_provider_id": 12},
              {"provider": "revive", "ad_provider_id": 13}]}},
          "leaderboard": {"providers": [], "placements": {"leaderboard": [
              {"provider": "admob", "ad_provider_id": 21},
              {"provider": "Revive", "ad_provider_id": 22}]}}
        }"""
        AdsConfigRepository.saveOwnAdsResponse(Gson().fromJson(setup, OwnAdsResponse::class.java))

        // Appodeal is served by InMobi; an unknown provider is dropped.
        val home = AdsConfigRepository.getNativeAdProviderPlacements("home_screen_1_0")
        // Order follows the JSON: INMOBI for entry 11, then REVIVE for entry 13, with entry 12
        // gone.
        assertEquals(listOf(AdsProvider.INMOBI, AdsProvider.REVIVE), home.map { it.provider })
        // The result is nullable, hence the !!. Here the first home placement's id comes back as
        // the string "11", with show_every 4 and from_first true taken from the settings.
        val native = AdsConfigRepository.getNativeAdConfig(1, context)!!
        assertEquals(listOf("11", 4, true), listOf(native.adProviderId, native.showEvery, native.fromFirst))

        // The zone is 22, from the entry written Revive, not 21 from admob, so the provider name
        // matches regardless of case.
        assertEquals("22", AdsConfigRepository.getLeaderboardPlacement()?.zoneId)
    }
}

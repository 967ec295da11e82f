/*
 * Stand-in for the Unity Ads SDK's web-view ad player, as far as the show flow uses it: it
 * receives the Google Mobile Ads events of a show.
 */
package com.unity3d.ads.adplayer

import com.unity3d.scar.adapter.common.GMAEvent

interface WebViewAdPlayer {
    suspend fun sendGmaEvent(event: GMAEvent)
}

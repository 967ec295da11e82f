/*
 * Stand-in for the Unity Ads SDK's SCAR (Google ads through Unity) show-flow event.
 */
package com.unity3d.ads.core.data.model

sealed class ScarEvent {
    object Show : ScarEvent()
}

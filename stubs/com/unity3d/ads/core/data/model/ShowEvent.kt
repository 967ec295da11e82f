/*
 * Stand-in for the Unity Ads SDK's show event: the terminal outcomes of a show.
 */
package com.unity3d.ads.core.data.model

sealed class ShowEvent {
    object Completed : ShowEvent()
    class Error(val message: String) : ShowEvent()
}

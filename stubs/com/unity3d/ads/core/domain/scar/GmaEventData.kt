/*
 * Stand-in for the Unity Ads SDK's Google Mobile Ads event payload.
 */
package com.unity3d.ads.core.domain.scar

import com.unity3d.scar.adapter.common.GMAEvent

class GmaEventData(val gmaEvent: GMAEvent?)

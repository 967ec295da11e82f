/*
 * Stand-in for the Unity Ads SDK's Google Mobile Ads event type (no constant is named by the
 * app's files).
 */
package com.unity3d.scar.adapter.common

/**
 * No constants here; the Unity Ads enum lists its ad events.
 */
enum class GMAEvent

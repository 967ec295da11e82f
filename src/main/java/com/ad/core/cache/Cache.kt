/*
 * Asset quality levels, with AUTO first, and the single cache policy ASSETS.
 */
package com.ad.core.cache

enum class AssetQuality { AUTO, LOW, MEDIUM, HIGH }

enum class CachePolicy { ASSETS }

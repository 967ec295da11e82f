/*
 * The format of an ad, exposed by AdDataForModules as adFormat alongside isExtension.
 */
package com.ad.core.adBaseManager

enum class AdFormat { NORMAL, EXTENSION, SILENCE_EXTENSION_FOR_VOICE_AD }

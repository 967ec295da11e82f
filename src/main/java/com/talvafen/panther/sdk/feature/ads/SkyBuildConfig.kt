/*
 * A single compile-time constant, so its value is inlined wherever it is read.
 */
package com.talvafen.panther.sdk.feature.ads

/** Build flags of the ads module; this build is a release build, so SDK debug logging stays off. */
object SkyBuildConfig {
    const val DEBUG: Boolean = false
}

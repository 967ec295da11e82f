/*
 * Runs the CMP branding logo handling, wrapping any thrown exception in a Result.
 */
package app.consent.sync

import com.inmobi.cmp.ChoiceCmp

internal class BrandingLogoTask {

    suspend fun run() = runCatching {
        ChoiceCmp.handleBrandingLogo()
    }
}

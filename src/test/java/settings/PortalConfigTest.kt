/*
 * toPublisherConfig gives null without a publisher name or without GDPR ids. Otherwise it gives
 * vendor id -1, the publisher's name and the ids as sets.
 */
package settings

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PortalConfigTest {

    @Test
    fun thePublisherEntryNeedsANameAndAnIdAndCollapsesRepeatedIds() {
        val ids = GdprPortalConfig(vendorIds = listOf(7, 7, 9), specialPurposeIds = listOf(1))
        assertNull(PortalConfig(gdprPortalConfig = ids).toPublisherConfig())
        assertNull(PortalConfig(publisherName = "Publisher").toPublisherConfig())

        val publisher = PortalConfig(publisherName = "Publisher", gdprPortalConfig = ids).toPublisherConfig()!!
        assertEquals(-1, publisher.vendorId)
        assertEquals("Publisher", publisher.vendorName)
        // The vendor ids 7, 7 and 9 collapse to the set {7, 9}. No legitimate-interest ids were
        // given, so that set is empty.
        assertEquals(setOf<Any>(7, 9), publisher.nonIabPurposeConsentIds)
        assertEquals(setOf<Any>(1), publisher.consentDisclosedVendorsSpecialPurposeIds)
        assertEquals(emptySet<Any>(), publisher.nonIabPurposeLegitIntIds)
    }
}

/*
 * Refreshes vendor data in the shared CMP view model when GDPR applies. Three fetches start
 * together in the caller's scope and are awaited in turn. The vendor list fills the TC model and
 * its per-purpose restriction vendor sets before publisher settings apply. Next the Google vendor
 * list is trimmed by config and its consent bits set from stored additional consent. Last, the TC
 * model's vendors are filtered and their flexible purposes moved.
 */
package app.consent.sync

import com.inmobi.cmp.ChoiceCmp
import model.PurposeKey
import model.PurposeKeyType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import prefs.ConsentField

internal class VendorConsentRefresh(private val gdpr: Boolean) {

    suspend fun refresh(scope: CoroutineScope) {
        // With GDPR off nothing is fetched or changed.
        if (!gdpr) return

        // All three run concurrently; each await below rethrows its task's failure.
        val gvl = scope.async { FetchGvlTask().run() }
        val sellerJson = scope.async { FetchVendorIdsTask().run() }
        val gVendors = scope.async { FetchGoogleVendorsTask().run() }

        val vendorListResponse = gvl.await()
        val vm = ChoiceCmp.viewModel
        vm.tcModel.gvl = vendorListResponse
        vm.tcModel.restrictions.gvl = vendorListResponse
        // A null response skips this loop. A vendor purpose listed in the restriction ids adds the
        // vendor id under that purpose's key, and the set is created on first use. For example,
        // vendor 12 with purpose 3 in consentPurposeIds joins the REQUIRE_CONSENT set for 3.
        vendorListResponse?.vendors?.forEach {
            it.value.purposes.forEach { p ->
                if (vm.tcModel.restrictions.consentPurposeIds.contains(p)) {
                    val key = PurposeKey(p, PurposeKeyType.REQUIRE_CONSENT).toKey()
                    if (vm.tcModel.restrictions.vendorsByKey[key] == null) {
                        vm.tcModel.restrictions.vendorsByKey[key] = mutableSetOf()
                    }
                    vm.tcModel.restrictions.vendorsByKey[key]?.add(it.value.id)
                }
            }
            it.value.legIntPurposes.forEach { p ->
                if (vm.tcModel.restrictions.legIntPurposeIds.contains(p)) {
                    val key = PurposeKey(p, PurposeKeyType.REQUIRE_LI).toKey()
                    if (vm.tcModel.restrictions.vendorsByKey[key] == null) {
                        vm.tcModel.restrictions.vendorsByKey[key] = mutableSetOf()
                    }
                    vm.tcModel.restrictions.vendorsByKey[key]?.add(it.value.id)
                }
            }
        }
        vm.tcModel.applyPublisherSettings(vm.config.publisherSettings)

        // Only completion matters here; the result is discarded.
        sellerJson.await()

        val googleVendorListResponse = gVendors.await()
        vm.googleVendorList = googleVendorListResponse
        val allowedVendorIds = vm.config.coreSettings.vendorLists.googleAllowed
        // A leading 1 keeps every Google vendor, a leading -1 removes them all, other ids filter the list
        when {
            allowedVendorIds.isNotEmpty() && allowedVendorIds.first() == -1 -> {
                vm.googleVendorList.vendors.clear()
            }

            // Ids [5, 9] keep only vendors 5 and 9; an empty list falls through and keeps all.
            allowedVendorIds.isNotEmpty() && allowedVendorIds.first() != 1 -> {
                vm.googleVendorList.vendors = vm.googleVendorList.vendors.filter { allowedVendorIds.contains(it.value.id) }.toMutableMap()
            }
        }
        vm.googleVendorList.vendors.values.forEach { googleVendor ->
            val additionalConsentVendors = vm.storage.getString(ConsentField.ADDTL_CONSENT)
            // Two characters or fewer give an empty set. Otherwise the first two are dropped and
            // the rest split on dots, so "xx12.40" gives {12, 40}. A non-integer piece makes toInt
            // throw.
            val googleVendors = if (additionalConsentVendors.length <= 2) setOf() else additionalConsentVendors.substring(2)
                .split(".")
                .map { it.toInt() }
                .toSet()
            // The bit is set only if the id is stored and the view model check passes; otherwise
            // it is cleared.
            val hasConsentOrLegitimateInterest = googleVendor.id in googleVendors &&
                    vm.hasConsentOrLegitimateInterest(mutableSetOf())
            if (hasConsentOrLegitimateInterest) {
                vm.tcModel.googleVendorConsents.set(googleVendor.id)
            } else {
                vm.tcModel.googleVendorConsents.unset(googleVendor.id)
            }
        }

        val excludeVendorList = vm.config.coreSettings.vendorLists.excluded
        // Exclusion wins: the included list is used only when nothing is excluded, and a null gvl
        // is left alone.
        if (excludeVendorList.isNotEmpty()) {
            vm.tcModel.gvl?.apply {
                vendors = vendors.filterValues { !excludeVendorList.contains(it.id) }.toMutableMap()
            }
        } else {
            val includeVendorList = vm.config.coreSettings.vendorLists.included
            if (includeVendorList.isNotEmpty()) {
                vm.tcModel.gvl?.apply {
                    vendors = vendors.filterValues { includeVendorList.contains(it.id) }.toMutableMap()
                }
            }
        }
        // A purpose in both flexible lists ends in legIntPurposes, since the second check runs
        // last.
        vm.tcModel.gvl?.vendors?.forEach {
            it.value.flexiblePurposes.forEach { sp ->
                if (vm.config.coreSettings.flexibleConsentPurposes.contains(sp)) {
                    it.value.purposes.add(sp)
                    it.value.legIntPurposes.remove(sp)
                }
                if (vm.config.coreSettings.flexibleLegIntPurposes.contains(sp)) {
                    it.value.legIntPurposes.add(sp)
                    it.value.purposes.remove(sp)
                }
            }
        }
    }
}

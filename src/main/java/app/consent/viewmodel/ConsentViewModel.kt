/*
 * Turns the consent store's vendor list and the portal config into rows for a consent screen:
 * purposes and special features with their consent values, special purposes and features without
 * them, and summary rows for the publisher-selected stacks. Each builder reads tcModel.vendorList
 * and adds nothing from it when it is null. The purpose and special-feature builders share two id
 * sets. These sets are filled on first use from the selected stacks, and then every id those
 * stacks cover is excluded. Each row count adds vendor declarations to the number of times the
 * portal config names the id.
 */
package app.consent.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.inmobi.cmp.core.model.portalconfig.PrivacyEncodingMode

import items.ConsentListItem
import items.ItemType
import items.SwitchType

import config.model.StackInfo

import core.ConsentStore
import core.GoogleVendorList

import gbc.GbcPurposeResponse

import vendorlist.VendorDetail
import vendorlist.VendorItem

import settings.PortalConfig

import repository.ConsentDataSource
import repository.ConsentRepository
import repository.ConsentRepositoryHelper
import repository.ConsentUpdater

/**
 * publisherStacksSelectedIds drives both the stack rows and the exclusion of stack-covered
 * purposes and special features, so changing it affects three builders.
 */
class ConsentViewModel (
    val tcModel: ConsentStore,
    val portalConfig: PortalConfig,
    val googleVendorList: GoogleVendorList,
    val allVendors: VendorDetail?,
    val consentRepository: ConsentRepository,
    val translationsTextRepository: ConsentDataSource,
    val initScreenCustomLinks: List<Any>,
    val vendorSpecialPurposeIds: List<Int>,
    val vendorFeaturesIds: List<Int>,
    val publisherStacksSelectedIds: List<Int>,
    val gbcPurposeResponse: GbcPurposeResponse) : ViewModel() {

    /**
     * Holds the purpose ids covered by the selected stacks. It is filled inside buildPurposeItems'
     * filter the first time that filter runs while the set is empty. Nothing here clears it, so
     * later calls reuse the same set.
     */
    val selectedPurposeIds: MutableSet<Int> = mutableSetOf()
    /**
     * Plays the same role for special feature ids and is filled by buildSpecialFeatureItems.
     */
    val selectedSpecialFeatureIds: MutableSet<Int> = mutableSetOf()

    val itemsLiveData: MutableLiveData<List<ConsentListItem>> = MutableLiveData()

    val columnCount: Int = 2

    fun buildPurposeItems(): ArrayList<ConsentListItem> {
        val result = ArrayList<ConsentListItem>()
        tcModel.vendorList?.let { vendorList ->
            vendorList.purposes?.filter { (_, entry) -> entry.id in tcModel.purposeConsents }
                ?.filter { (_, entry) ->
                    if (selectedPurposeIds.isEmpty()) {
                        // Runs only while the set is empty, so normally only for the first entry
                        // filtered. If the selected stacks contribute no purposes, it repeats for
                        // each entry with no effect.
                        publisherStacksSelectedIds.forEach { stackId ->
                            val purposeIds = vendorList.stacks?.get(stackId.toString())?.purposeIds ?: emptySet()
                            selectedPurposeIds.addAll(purposeIds)
                        }
                    }
                    // A purpose covered by a selected stack is dropped. For example, with a
                    // selected stack covering purposes {1,2}, only consented purposes other than 1
                    // and 2 can become rows.
                    entry.id !in selectedPurposeIds
                }?.forEach { (_, entry) ->
                    val purposeId = entry.id
                    // Sums how often purposeId appears in each non-deleted vendor's purposeIds.
                    // Vendors without it would add zero, so the filter only trims work.
                    val vendorCount = vendorList.vendors?.filter { (_, v) ->
                        v.deletedDate == null && v.purposeIds.count { id -> id == purposeId } > 0
                    }?.map { (_, v) ->
                        v.purposeIds.count { id -> id == purposeId }
                    }?.sum() ?: 0
                    // Add occurrences in the portal config's stack nodes
                    val extraCount = portalConfig.config.stacks.nodes
                        .sumOf { node -> node.purposeIds.count { id -> id == purposeId } }
                    // Add occurrences in the portal config's purpose ids
                    val portalVendorCount = portalConfig.config.purposeIds.count { id -> id == purposeId }
                    // Two live vendors each listing purpose 3 once, one stack node listing it and
                    // one portal purposeIds entry give 2 + 1 + 1 = 4.
                    val count = vendorCount + extraCount + portalVendorCount
                    // A purpose that no vendor, stack node or portal entry declares gets no row.
                    if (count > 0) {
                        result.add(
                            ConsentListItem(
                                entry as VendorItem,
                                tcModel.purposeConsents[purposeId],
                                itemType = ItemType.PURPOSE,
                                title = translationsTextRepository.commonTexts().title,
                                count = count
                            )
                        )
                    }
                }
        }
        // Special feature rows always follow purpose rows, and that list is also empty when the
        // vendor list is null.
        result.addAll(buildSpecialFeatureItems())
        return result
    }

    /**
     * Mirrors buildPurposeItems for special features without the stack-node term. It keeps
     * consented ids not covered by the selected stacks and counts them from live vendors plus the
     * portal specialFeatureIds.
     */
    fun buildSpecialFeatureItems(): ArrayList<ConsentListItem> {
        val result = ArrayList<ConsentListItem>()
        tcModel.vendorList?.let { vendorList ->
            vendorList.specialFeatures?.filter { (_, entry) ->
                entry.id in tcModel.specialFeatureConsents
            }?.filter { (_, entry) ->
                if (selectedSpecialFeatureIds.isEmpty()) {
                    publisherStacksSelectedIds.forEach { stackId ->
                        val specialFeatureIds = vendorList.stacks?.get(stackId.toString())?.specialFeatureIds ?: emptySet()
                        selectedSpecialFeatureIds.addAll(specialFeatureIds)
                    }
                }
                entry.id !in selectedSpecialFeatureIds
            }?.forEach { (_, entry) ->
                val specialFeatureId = entry.id
                val vendorCount = vendorList.vendors?.filter { (_, v) ->
                    v.deletedDate == null && v.specialFeatureIds.count { id -> id == specialFeatureId } > 0
                }?.map { (_, v) ->
                    v.specialFeatureIds.count { id -> id == specialFeatureId }
                }?.sum() ?: 0
                // Add occurrences in the portal config's special feature ids
                val portalVendorCount = portalConfig.config.specialFeatureIds.count { id -> id == specialFeatureId }
                // A special feature declared by one live vendor and absent from the portal config
                // gets count 1 + 0 = 1.
                val count = vendorCount + portalVendorCount
                if (count > 0) {
                    result.add(
                        ConsentListItem(
                            entry as VendorItem,
                            tcModel.specialFeatureConsents[specialFeatureId],
                            itemType = ItemType.SPECIAL_FEATURE,
                            title = translationsTextRepository.commonTexts().title,
                            count = count
                        )
                    )
                }
            }
        }
        return result
    }

    /**
     * Neither kind is filtered by consents or stacks. An id qualifies when the vendor-derived id
     * list or the portal config names it, and its row carries no consent value.
     */
    fun buildSpecialPurposeAndFeatureItems(): ArrayList<ConsentListItem> {
        val result = ArrayList<ConsentListItem>()
        tcModel.vendorList?.let { vendorList ->
            vendorList.specialPurposes?.filter { (_, entry) ->
                entry.id in vendorSpecialPurposeIds || entry.id in portalConfig.config.specialPurposeIds
            }?.forEach { (_, entry) ->
                val specialPurposeId = entry.id
                val vendorCount = vendorList.vendors?.filter { (_, v) ->
                    v.deletedDate == null && v.specialPurposeIds.count { id -> id == specialPurposeId } > 0
                }?.map { (_, v) ->
                    v.specialPurposeIds.count { id -> id == specialPurposeId }
                }?.sum() ?: 0
                // An id in the portal specialPurposeIds both passes the filter and adds at least 1
                // here, so it always gets a row. An id named only in vendorSpecialPurposeIds that
                // no live vendor declares gets none.
                val portalConfigCount =
                    portalConfig.config.specialPurposeIds.count { id -> id == specialPurposeId }
                val count = vendorCount + portalConfigCount
                if (count > 0) {
                    result.add(
                        ConsentListItem(
                            entry as VendorItem, itemType = ItemType.SPECIAL_PURPOSE, title = translationsTextRepository.commonTexts().title, count = count
                        )
                    )
                }
            }
        }
        val features = ArrayList<ConsentListItem>()
        tcModel.vendorList?.let { vendorList ->
            vendorList.features?.filter { (_, entry) ->
                entry.id in vendorFeaturesIds || entry.id in portalConfig.config.featureIds
            }?.forEach { (_, entry) ->
                val featureId = entry.id
                val vendorCount = vendorList.vendors?.filter { (_, v) ->
                    v.deletedDate == null && v.featureIds.count { id -> id == featureId } > 0
                }?.map { (_, v) ->
                    v.featureIds.count { id -> id == featureId }
                }?.sum() ?: 0
                val portalConfigCount =
                    portalConfig.config.featureIds.count { id -> id == featureId }
                val count = vendorCount + portalConfigCount
                if (count > 0) {
                    features.add(
                        ConsentListItem(
                            entry as VendorItem, itemType = ItemType.FEATURES, title = translationsTextRepository.commonTexts().title, count = count
                        )
                    )
                }
            }
        }
        // Feature rows come after all special purpose rows in the returned list.
        result.addAll(features)
        return result
    }

    fun buildStackItems(): ArrayList<StackInfo> {
        val result = ArrayList<StackInfo>()
        tcModel.vendorList?.let { vendorList ->
            vendorList.stacks?.filter { (_, entry) -> entry.id in publisherStacksSelectedIds }
                ?.forEach { (_, entry) ->
                    var vendorCount = 0
                    // Counts, for each stack purpose, the live vendors declaring it. A vendor
                    // declaring two of the stack's purposes counts twice, but the total is only
                    // compared with zero.
                    entry.purposeIds.forEach { purposeId ->
                        vendorList.vendors?.filter { (_, v) ->
                            v.deletedDate == null && purposeId in v.purposeIds
                        }?.let { mapOfFilteredVendors ->
                            vendorCount += mapOfFilteredVendors.size
                        }
                    }

                    if (vendorCount > 0) {
                        val id = entry.id
                        val label = entry.label
                        var state: String
                        val consentStates = mutableSetOf<Boolean>()
                        // Looks the stack up again using its id as a string key, the same key form
                        // used for stacks elsewhere in this class.
                        vendorList.stacks?.get(id.toString())?.let { stack ->
                            stack.purposeIds.forEach {
                                if (it in tcModel.purposeConsents) {
                                    // Only ids present in the consent collection contribute, and a
                                    // null value counts as false.
                                    consentStates.add(tcModel.purposeConsents[it] ?: false)
                                }
                            }
                            stack.specialFeatureIds.forEach {
                                if (it in tcModel.specialFeatureConsents) {
                                    consentStates.add(tcModel.specialFeatureConsents[it] ?: false)
                                }
                            }
                        }
                        // Purpose 1 allowed and purpose 2 denied give {true, false}, so the state
                        // is mixed. An empty set, where no id of the stack has a recorded consent,
                        // falls through to notAllowed.
                        state = if (consentStates.contains(true) && consentStates.contains(false)) {
                            translationsTextRepository.statusTexts().mixed
                        } else if (consentStates.contains(true)) {
                            translationsTextRepository.statusTexts().allowed
                        } else {
                            translationsTextRepository.statusTexts().notAllowed
                        }
                        result.add(StackInfo(title = label, id = id, state = state))
                    }
                }
        }
        return result
    }

    /**
     * Sets the repository's encoding mode from the portal config's encoding mode:
     * GPP or TCF when configured, otherwise TCF_AND_GPP.
     */
    fun applyEncodingMode() {
        // encodingMode is matched against the enum's value strings. The GPP and TCF branches
        // require consentRepository to implement ConsentUpdater, while any other value goes
        // through ConsentRepositoryHelper.
        when (portalConfig.config.encodingMode) {
            PrivacyEncodingMode.GPP.value -> (consentRepository as ConsentUpdater).updateEncodingMode(PrivacyEncodingMode.GPP, isUiInteracted = true, updateShared = true)
            PrivacyEncodingMode.TCF.value -> (consentRepository as ConsentUpdater).updateEncodingMode(PrivacyEncodingMode.TCF, isUiInteracted = true, updateShared = true)
            else -> ConsentRepositoryHelper.setEncodingMode(consentRepository, PrivacyEncodingMode.TCF_AND_GPP)
        }
    }

    /**
     * Returns a non-switch partner row built from allVendors only when item is exactly
     * ALL_VENDORS, allVendors is non-null and nonIabCount is among selectedIds. If any check
     * fails, it returns null.
     */
    fun createAllVendorsItem(item: String, selectedIds: Set<Int>, nonIabCount: Int): ConsentListItem? {
        return if (item == "ALL_VENDORS" && allVendors != null && nonIabCount in selectedIds) {
            ConsentListItem(
                item = allVendors,
                switchType = SwitchType.NON_SWITCH,
                itemType = ItemType.PURPOSE_PARTNER,
                title = allVendors.name
            )
        } else null
    }
}

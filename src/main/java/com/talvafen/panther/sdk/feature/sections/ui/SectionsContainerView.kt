/*
 * Shows home sections in a vertical list, adding ads to them. setup drops any "header" sections
 * and has AdsManager insert ad placeholders built by createAdSection. It then puts back a header
 * at the top when asked, followed by a leaderboard ad, and hands the list to a SectionAdapter. The
 * adapter is created on the first setup call and updated on later ones. The list work runs in a
 * coroutine in the activity's lifecycleScope, so the adapter may be attached after setup returns.
 */
package com.talvafen.panther.sdk.feature.sections.ui

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvafen.commons.R
import com.talvafen.commons.api.pojo.response.timeline.DisplaySocial
import com.talvafen.commons.api.pojo.response.timeline.Section
import com.talvafen.commons.db.TimeLine
import com.talvafen.commons.extensions.enforceSingleScrollDirection
import com.talvafen.panther.sdk.analytics.SponsorImpressionHolder
import com.talvafen.panther.sdk.databinding.ContainerSectionsViewBinding
import com.talvafen.panther.sdk.feature.ads.AdsManager
import com.talvafen.panther.sdk.feature.ads.domain.AdsProvider
import com.talvafen.panther.sdk.feature.ads.repository.AdsConfigRepository
import com.talvafen.panther.sdk.ui.fragment.homefragment.SectionAdapter
import kotlinx.coroutines.launch
import timber.log.Timber

class SectionsContainerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null):LinearLayout(context, attrs) {
    private lateinit var binding: ContainerSectionsViewBinding
    private var adapter: SectionAdapter? = null

    /**
     * The same RecyclerView as binding.sectionsRecyclerView, exposed so callers can reach the list
     * directly.
     */
    val recyclerView : RecyclerView

    init {
        // The two-argument ViewBinding inflate adds the layout's children straight into this
        // LinearLayout instead of nesting another root.
        binding = ContainerSectionsViewBinding.inflate(LayoutInflater.from(context), this)
        this.orientation = VERTICAL
        this.clipToPadding = false
        this.recyclerView = binding.sectionsRecyclerView
    }

    // Builds an ad placeholder section for the given provider, or null if it is unsupported
    fun createAdSection(providerName : String, placementId : String, zoneId : String) : Section? {
        return try {
            // Any exception here, including from fromString, is caught below and yields null, just
            // like an unsupported provider.
            val provider = AdsProvider.fromString(providerName.lowercase())

            when (provider){
                AdsProvider.REVIVE -> {
                    Section(adsPlacementId = placementId, adProviderId = zoneId, type = "revive-ad")
                }
                // INMOBI and APPODEAL map to the same "native-ad" type, so only adProviderId and
                // adsPlacementId tell them apart downstream.
                AdsProvider.INMOBI -> {
                    Section(adsPlacementId = placementId, adProviderId = zoneId, type = "native-ad")
                }
                AdsProvider.APPODEAL -> {
                    Section(adsPlacementId = placementId, adProviderId = zoneId, type = "native-ad")
                }
                else -> {
                    Timber.d("[NEW_ARCH] Unsupported ad provider: $providerName")
                    null
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "[NEW_ARCH] Failed to create ad section for provider: $providerName")
            null
        }
    }

    /**
     * Does nothing if setup has not yet created the adapter.
     */
    fun clearAdapter(){
        adapter?.clearAdapter()
    }

    fun onSaveInstance(): Parcelable? {
        return binding.sectionsRecyclerView.layoutManager?.onSaveInstanceState()
    }

    fun restoreInstance(parcelable: Parcelable?){
        parcelable?.let {
            binding.sectionsRecyclerView.layoutManager?.onRestoreInstanceState(it)
        }
    }

    fun setPaddingBottomList() {
        // Left, top and right padding are reset to 0; only the bottom takes the dimension,
        // converted from pixels by truncation.
        binding.sectionsRecyclerView.setPadding(0, 0, 0, context.resources.getDimension(R.dimen.balMarginBottomScreen).toInt())
    }

    fun setup(
        activity: FragmentActivity,
        sectionsList: List<Section>,
        timeLine: TimeLine,
        socialMenus: List<DisplaySocial>? = emptyList(),
        sponsorImage: Int? = null,
        sponsorUrl: String? = null,
        isDeviceConnected: Boolean = true,
        selectedHomeScreenId: Int = 0,
        isShowHomeFilter: Boolean = false
    ) {
        // A new layout manager is installed on every call, which drops any scroll state restored
        // earlier, so restoreInstance should run after setup.
        binding.sectionsRecyclerView.layoutManager = LinearLayoutManager(context, VERTICAL, false)

        activity.lifecycleScope.launch {
            // Post-process sections to insert native ads and leaderboard at configured positions
            val processedSections = try {
                // Headers are removed before ads are placed, so ad positions count content
                // sections only. Null placeholders from unsupported providers are filtered out
                // rather than left as gaps.
                var baseSections = ArrayList(AdsManager.generateListWithNativeAds<Section?>(
                    list = ArrayList(sectionsList.filter { section ->
                        section.type != "header"
                    }),
                    adPlaceholderCreator = { provider, placementId, zoneId ->
                        createAdSection(provider, placementId, zoneId)
                    },
                    homeScreenId = selectedHomeScreenId,
                    context = context
                ).filterNotNull())

                if (isShowHomeFilter) {
                    baseSections.add(0, Section(type = "header"))
                }

                // The leaderboard needs a placement with a non-empty zoneId, while a missing
                // placementId falls back to an empty string.
                val leaderboardAdPlacement = AdsConfigRepository.getLeaderboardPlacement()
                val zoneId = leaderboardAdPlacement?.zoneId
                if (leaderboardAdPlacement != null &&
                    zoneId != null &&
                    zoneId.isNotEmpty() 
                ) {
                    val leaderboardSection = Section(
                        adsPlacementId = leaderboardAdPlacement.placementId ?: "",
                        adProviderId = leaderboardAdPlacement.zoneId ?: "",
                        type = "leaderboard-ad"
                    )
                    // Keeps the leaderboard directly under the header. With the filter the list
                    // starts [header, leaderboard, ...], and without it [leaderboard, ...].
                    baseSections.add(if (isShowHomeFilter) 1 else 0, leaderboardSection)

                    Timber.d("[LEADERBOARD] Inserted leaderboard ad at position ${if (isShowHomeFilter) 1 else 0}: placementId=${leaderboardAdPlacement.placementId}, zoneId=${leaderboardAdPlacement.zoneId}")
                } else {
                    Timber.d("[LEADERBOARD] No leaderboard config found, skipping")
                }
                baseSections
            } catch (e: Exception) {
                Timber.e(e, "[NEW_ARCH] Failed to generate sections with ads, falling back to original list")
                // The fallback is the unfiltered input, so it keeps its own header sections,
                // contains no ads, and ignores isShowHomeFilter.
                sectionsList  // Fallback to original list on error
            }

            // Sponsor impressions are cleared only when the adapter is first built, not when later
            // calls refresh its data.
            if (adapter == null) {
                SponsorImpressionHolder.clearSponsorImpression()
                adapter = SectionAdapter(
                    activity,
                    context,
                    processedSections,  // Use processed list with ads
                    timeLine,
                    socialMenus,
                    sponsorImage,
                    sponsorUrl,
                    isDeviceConnected
                )
            } else {
                adapter!!.updateAdapter(
                    processedSections,  // Use processed list with ads
                    timeLine,
                    socialMenus,
                    sponsorImage,
                    sponsorUrl,
                    isDeviceConnected
                )
            }
            // With PREVENT_WHEN_EMPTY, RecyclerView holds back the saved scroll position until the
            // adapter has items, so a state restored before data arrives is not lost on an empty
            // list.
            adapter?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY;

            // Reassigning the same adapter on updates rebinds it to the newly created layout
            // manager.
            binding.sectionsRecyclerView.adapter = adapter
            binding.sectionsRecyclerView.enforceSingleScrollDirection()
        }
    }
}

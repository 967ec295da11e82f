/*
 * Holds the home tab's state for the fragment as LiveData (filters, the selected filter, the
 * timeline, loading and errors), plus plain fields the fragment stores to restore its scroll and
 * filter row. Timeline loading is done by PlayListService, created lazily from this view model,
 * and every load runs inside isBALSessionValid. A load starts at getAllScreen, where setScreens
 * picks a filter and calls launchPlaylistGroup, or at selectHomeFilterItem and refreshData. The
 * favourite calls post their answers into a fresh LiveData per call.
 */
package com.talvafen.panther.sdk.ui.fragment.homefragment

import android.app.Application
import android.content.Context
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.db.TimeLine
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.others.VMEvent
import com.talvafen.commons.rest.BALRestCallback
import com.talvafen.panther.sdk.commons.ui.viewmodel.BALBaseViewModel
import com.talvafen.panther.sdk.feature.favorites.repository.FavoritesPaginationModelResponse
import com.talvafen.panther.sdk.feature.favorites.repository.FavoritesRepository
import com.talvafen.panther.sdk.feature.home.model.HomeFilter
import com.talvafen.panther.sdk.feature.home.model.Screen
import com.talvafen.panther.sdk.feature.home.repo.HomeRepository
import com.talvafen.panther.sdk.feature.sections.entities.HtmlEmbeddingResponseModel
import com.talvafen.panther.sdk.feature.sections.rest.HtmlEmbeddingRepository
import com.talvafen.panther.sdk.options.UserTypeUtils

/**
 * The home tab's content: the app's screens (shown as filters above the sections when there is more
 * than one) and the timeline of the selected screen, loaded from the cache first, then the network.
 */
class PlayListVM(application: Application) : BALBaseViewModel(application) {

    internal val homeRepository = HomeRepository(application)
    internal val htmlApi = HtmlEmbeddingRepository()
    /**
     * Created on the first load rather than with the view model.
     */
    private val service by lazy { PlayListService(this, application) }

    /** The timeline of the selected screen, as last stored. */
    var timeLine: List<TimeLine> = emptyList()
    /** True until a timeline was applied. */
    var update = true
    val timeLineLiveData = MutableLiveData<List<TimeLine>>()
    val timeLinePlayRecentLocaleDBLiveData = MutableLiveData<MutableList<TimeLine>>()
    val error = MutableLiveData<VMEvent<String>>()

    /** True when the screens filter row is shown (more than one screen). */
    val showHomeFilter = MutableLiveData<Boolean>()
    /** Whether the filter row shows after a scroll: true when scrolling down the list, false up. */
    val shouldShowHideTagsBarAfterScroll = MutableLiveData<Boolean>()
    val filterListData = MutableLiveData<ArrayList<HomeFilter>>()
    val selectedFilter = MutableLiveData<HomeFilter?>()
    val loading = MutableLiveData<Boolean>()

    var homeTagsState: Parcelable? = null
        private set
    var forMeFlagIsAdded = false
    var scrollPosition = 0
        private set

    /**
     * The source of truth for the filters; filterListData and selectedFilter are posted copies of
     * it.
     */
    private var filters: List<HomeFilter> = emptyList()
    private var deviceConnected = true
    private var refreshNewDataEvent = false

    /**
     * Falls back to selectedFilter's last value when no filter is active, for example while
     * filters is still empty.
     */
    val selectedHomeFilter: HomeFilter?
        get() = filters.firstOrNull { it.isActive } ?: selectedFilter.value

    /** Loads the app's screens, then the timeline of the selected one. */
    fun getAllScreen() {
        // The cached screens are applied first, then the network's, both only after the session
        // check passes.
        isBALSessionValid {
            loadScreenCache()
            loadScreenNetwork()
        }
    }

    /** Takes the app's screens as filters, keeps the selected one if it is still there, and loads it. */
    internal fun setScreens(screens: List<Screen>) {
        // Keeps the selection if its id is still among the screens. Example: selected 7 and
        // screens [3, 7, 9] keeps 7, [3, 9] selects 3, and no screens gives null, which loads the
        // default content.
        val selectedId = selectedHomeFilter?.screenId?.takeIf { id -> screens.any { it.id == id } }
            ?: screens.firstOrNull()?.id
        // An unnamed screen is called by its 1-based position, so the third one becomes "Tab 3".
        filters = screens.mapIndexed { index, screen ->
            HomeFilter(screen.id, screen.name ?: "Tab ${index + 1}", screen.id == selectedId)
        }
        filterListData.postValue(ArrayList(filters))
        selectedFilter.postValue(filters.firstOrNull { it.isActive })
        // The filter row shows only with two or more screens.
        showHomeFilter.postValue(filters.size > 1)
        launchPlaylistGroup(selectedId)
    }

    internal fun hideLoading() {
        loading.postValue(false)
    }

    /** Loads the timeline of screen [screenId] (the app's default content when null). */
    fun launchPlaylistGroup(screenId: Int?) {
        isBALSessionValid { service.load(screenId) }
    }

    /** Loads the selected screen again from the network. */
    fun refreshData() {
        // Goes to the network only, skipping the cache; with no filter the screen id is null.
        isBALSessionValid { service.loadPlaylistNetwork(selectedHomeFilter?.screenId) }
    }

    /** Shows the timeline held again (e.g. when the connection comes back). */
    fun setupTimeLine() {
        timeLineLiveData.postValue(timeLine)
    }

    /** Asks again for the HTML embeddings of the held timeline's embedding sections. */
    fun getConAds() {
        // Only the first timeline's "html-embedding" sections count, each by the target_id of its
        // first item; sections without items or with a null target are skipped.
        val ids = timeLine.firstOrNull()?.sections.orEmpty()
            .filter { it.type == "html-embedding" }
            .mapNotNull { it.items?.firstOrNull()?.target_id }
        // When HTMLAdsManager holds no list, nothing is requested.
        val list = com.talvafen.panther.sdk.feature.news.HTMLAdsManager.homeEmbeddingHtmlContentList ?: return
        getAdsFromRemote(ids, list)
    }

    fun getAdsFromRemote(screenIds: List<Int>, htmlAdsList: ArrayList<HtmlEmbeddingResponseModel>) {
        // One request per id, all adding into the same list.
        screenIds.forEach { loadAdsFromRemote(it, htmlAdsList) }
    }

    fun selectHomeFilterItem(id: Int) {
        // Exactly the filter with this id becomes active. An id not among the filters leaves none
        // active and posts null as selected, while the load still asks for that id.
        filters = filters.map { it.copy(isActive = it.screenId == id) }
        filterListData.postValue(ArrayList(filters))
        selectedFilter.postValue(filters.firstOrNull { it.isActive })
        launchPlaylistGroup(id)
    }

    /** Selects the first screen again, without loading it. */
    fun resetHomeFilterSelection() {
        // With no filters nothing changes.
        val first = filters.firstOrNull() ?: return
        filters = filters.map { it.copy(isActive = it.screenId == first.screenId) }
        // These use setValue, so this must run on the main thread, and observers see the change at
        // once.
        filterListData.value = ArrayList(filters)
        selectedFilter.value = filters.first()
    }

    /** The selected screen's id, 0 when there are no screens. */
    fun selectedHomeFilter(): Int = selectedHomeFilter?.screenId ?: 0

    fun isFirstScreenActive(): Boolean {
        // With no filters, the first screen counts as active.
        val first = filters.firstOrNull() ?: return true
        return selectedHomeFilter?.screenId == first.screenId
    }

    fun showTagsBar() {
        shouldShowHideTagsBarAfterScroll.postValue(true)
    }

    fun hideTagsBar() {
        shouldShowHideTagsBarAfterScroll.postValue(false)
    }

    fun setHomeTagsState(state: Parcelable?) {
        homeTagsState = state
    }

    fun setScrollPosition(position: Int) {
        scrollPosition = position
    }

    fun setDeviceConnected(connected: Boolean) {
        deviceConnected = connected
    }

    fun isDeviceConnected(): Boolean = deviceConnected

    fun setRefreshNewDataEvent(refresh: Boolean) {
        refreshNewDataEvent = refresh
    }

    fun isRefreshNewDataEvent(): Boolean = refreshNewDataEvent

    /**
     * A missing user_type preference is checked as an empty string.
     */
    fun isUserPremiumType(): Boolean =
        UserTypeUtils.isUserTypePremium(BALSharedPreferencesManager.getString("user_type", ""))

    /** Toggles [track] as a favourite: removes it when [isFavorite] (then [onRemove]), else adds it (then [onAdd]). */
    fun onFavoritesClicked(
        context: android.content.Context,
        track: com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem,
        isFavorite: Boolean,
        onRemove: () -> Unit = {},
        onAdd: (android.content.Context) -> Unit = {}
    ) {
        // isFavorite is the caller's current state, which this call flips; the matching callback
        // runs after BALFavoritesUtils returns.
        if (isFavorite) {
            com.talvafen.panther.sdk.feature.favorites.BALFavoritesUtils.removeFavorite(context, track)
            onRemove()
        } else {
            com.talvafen.panther.sdk.feature.favorites.BALFavoritesUtils.addFavorite(context, track)
            onAdd(context)
        }
    }

    /** The user's favourite track ids of a playlist, from the backend; null when they can't be had. */
    fun getFavoritesAlbumTracksFromRemote(playlistId: Int): androidx.lifecycle.LiveData<com.talvafen.panther.sdk.feature.favorites.repository.FavoritesTrackIModelResponse?> {
        // Each call gets its own LiveData, so the caller must observe the one returned. Null means
        // either an error or a null model.
        val data = MutableLiveData<com.talvafen.panther.sdk.feature.favorites.repository.FavoritesTrackIModelResponse?>()
        com.talvafen.panther.sdk.feature.favorites.repository.FavoritesRepository.getInstance().downloadFavoritesTrackList(
            playlistId,
            object : com.talvafen.commons.rest.BALRestCallback<com.talvafen.panther.sdk.feature.favorites.repository.FavoritesTrackIModelResponse> {
                override fun onSuccess(model: com.talvafen.panther.sdk.feature.favorites.repository.FavoritesTrackIModelResponse?) = data.postValue(model)
                override fun onError(errorMsg: String) = data.postValue(null)
            }
        )
        return data
    }

    /** The first page of the user's favourites (every kind) for the favourites section; null on failure. */
    fun downloadFavoritesForMeSection(): LiveData<FavoritesPaginationModelResponse?> {
        val result = MutableLiveData<FavoritesPaginationModelResponse?>()
        // Only page 1 with the filter "all" is asked for; no later pages are fetched here.
        FavoritesRepository.getInstance().downloadPlaylistFavorites(
            1,
            "all",
            object : BALRestCallback<FavoritesPaginationModelResponse> {
                override fun onSuccess(model: FavoritesPaginationModelResponse?) = result.postValue(model)
                override fun onError(errorMsg: String) = result.postValue(null)
            }
        )
        return result
    }
}

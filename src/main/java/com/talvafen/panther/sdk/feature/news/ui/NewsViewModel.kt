/*
 * Loads paginated news or video articles, category tags, article details, contests, questions,
 * boost tokens and HTML embeddings, and can interleave embedded ad items into a loaded list. Most
 * launch methods create a fresh MutableLiveData, start the request inside isBALSessionValid and
 * post the result or a null/false fallback from the callback, so callers observe the returned
 * LiveData. Paging state lives in page: launchGetNews advances it after each successful response
 * that has a next link and sets it to -1 when there is none, and launchMoreNews requests whatever
 * page holds. videoMode decides whether the video-tab or news-tab settings of HTMLAdsManager drive
 * page size, ad position and ad items. The tag cache carries the isSet selection that
 * launchMoreNews turns into a category filter.
 */
package com.talvafen.panther.sdk.feature.news.ui

import android.app.Application
import android.os.Parcelable

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.talvafen.commons.api.endpoint.BALEndPoints
import com.talvafen.commons.api.pojo.response.question.QuestionResponse
import com.talvafen.commons.rest.BALRestCallback
import com.talvafen.commons.rest.BALRestErrorManager
import com.talvafen.commons.rest.Error
import com.talvafen.commons.rest.Success
import com.talvafen.panther.sdk.commons.ui.viewmodel.BALBaseViewModel
import com.talvafen.panther.sdk.feature.login.rest.LoginRepository
import com.talvafen.panther.sdk.feature.news.HTMLAdsManager
import com.talvafen.panther.sdk.feature.news.entities.BoostTokenResponseModel
import com.talvafen.panther.sdk.feature.news.entities.ContestResponseModel
import com.talvafen.panther.sdk.feature.news.entities.NewsDetailResponseModel
import com.talvafen.panther.sdk.feature.news.entities.NewsItemResponse
import com.talvafen.panther.sdk.feature.news.entities.NewsResponseCategoriesModelItem
import com.talvafen.panther.sdk.feature.news.entities.NewsResponseModel
import com.talvafen.panther.sdk.feature.news.rest.NewsRepository
import com.talvafen.panther.sdk.feature.question.api.QuestionRepository
import com.talvafen.panther.sdk.feature.sections.entities.HtmlEmbeddingResponseModel
import com.talvafen.panther.sdk.feature.sections.rest.HtmlEmbeddingRepository

import kotlin.math.min
import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class NewsViewModel(application : Application) : BALBaseViewModel(application) {
    private val newsRepository = NewsRepository(application)
    private val loginRepository = LoginRepository()
    /**
     * Next page to request: starts at 1, is set to -1 by resetPageIfNull when no next link comes
     * back (hasMoreNews then reports false), and is reset to 1 by clearData.
     */
    var page = 1
    /**
     * Base page size, recomputed on each launchGetNews from the tab's embedding count via
     * pageSizeFor before newsPageSize or videoPageSize extend it.
     */
    private var pageSize = 20
    /**
     * Filled only through setGetTagsListCache; while it is non-null launchGetTags skips its
     * request. getSelectedItem, getAllItemDefaultTag and setSelectedItem dereference it with !!,
     * so they need it set first.
     */
    private var tagsListCache : List<NewsTagViewData>? = null
    /**
     * Receives true from showTagsBar and false from hideTagsBar; tagsDataNotEmpty below only
     * receives false, from emptyTagData.
     */
    val shouldShowHideTagsBarAfterScroll = MutableLiveData<Boolean>()
    var tagsDataNotEmpty = MutableLiveData<Boolean>()
    /**
     * Saved scroll states kept across view recreation; clearData sets both back to null.
     */
    var listState : Parcelable? = null
    var newsTagsState : Parcelable? = null
    /**
     * Category suffix that launchGetNews uses when called without a tag filter; stays empty until
     * setInitialTag.
     */
    private var initialTagQuery = ""
    private val htmlEmbeddingRepository: HtmlEmbeddingRepository = HtmlEmbeddingRepository()
    /**
     * Created on first access, which only launchGetQuestions makes.
     */
    private val questionRepository: QuestionRepository by lazy { QuestionRepository() }
    var currentNewsDisplaying: NewsDetailResponseModel? = null
    /**
     * Previously shown items that isNewsChanged compares against; clearData empties it.
     */
    val news = ArrayList<NewsItemResponse>()
    val newsDetail = ArrayList<NewsDetailResponseModel>()
    /**
     * Index of the embedding nextAdItem hands out next; it wraps to 0 after the last one, so ads
     * rotate across calls and pages.
     */
    var htmlContentItemIterator = 0
    var deselectionAllowed = false
    /**
     * Source of the ad item nextAdItem builds when the tab's embedding list is null.
     */
    var cachedAd: HtmlEmbeddingResponseModel? = null
    /**
     * Switches embeddingList, adPosition, the page-size rule and the articles query between the
     * video and news tabs.
     */
    var videoMode = false
    private val embeddingList
        get() = if (videoMode) {
            HTMLAdsManager.videoTabEmbeddingAndroidHtmlContentList
        } else {
            HTMLAdsManager.newsTabEmbeddingAndroidHtmlContentList
        }

    /**
     * Number of news items between ads for the current tab; 0 when either the position or the
     * tab's embedding setting is null, which makes mapWithAds return its input unchanged.
     */
    private val adPosition
        get() = if (videoMode) {
            if (HTMLAdsManager.videoTabPositionAndroid != null && HTMLAdsManager.videoTabEmbeddingAndroid != null) {
                HTMLAdsManager.videoTabPositionAndroid
            } else {
                0
            }
        } else {
            if (HTMLAdsManager.newsTabPositionAndroid != null && HTMLAdsManager.newsTabEmbeddingAndroid != null) {
                HTMLAdsManager.newsTabPositionAndroid
            } else {
                0
            }
        }

    // Inserts an ad item after every adPosition news items; stops once no news item was added since the last ad
    fun mapWithAds(newsVideoItemsList: ArrayList<NewsItemResponse>, pageSize_: Int): ArrayList<NewsItemResponse> {
        val adPositionO = adPosition ?: 0
        val embeddingListOO = embeddingList

        // A null embedding list passes this check; ads are then built from cachedAd by nextAdItem.
        if (adPositionO == 0 || embeddingListOO?.size == 0) {
            return newsVideoItemsList
        }

        var iNews = 0
        val newsListChanged = ArrayList<NewsItemResponse>()

        var hasElement = true

        // Every (adPositionO + 1)-th slot gets an ad and the others take the next news item by
        // index; news beyond the non-ad slots is not copied. Example: adPositionO 3, pageSize_ 8
        // and 5 news give n0 n1 n2 ad n3 n4 ad, since slot 7 finds no item and slot 8 still
        // follows added news.
        for (i in 1 .. pageSize_) {
            if ((i) % (adPositionO + 1) == 0) {
                // Stops before an ad that no news item has preceded since the last one. hasElement
                // starts true, so an empty input still yields a single ad at the first ad slot.
                if (!hasElement) {
                    return newsListChanged
                }
                val adContentItem = nextAdItem(embeddingListOO)
                hasElement = false

                newsListChanged.add(adContentItem)
            } else {
                // Adds item iNews only if that index exists; past the end nothing is added and
                // hasElement keeps its value.
                for (j in 0 until newsVideoItemsList.size) {
                    if (j == iNews) {
                        newsListChanged.add(newsVideoItemsList[j])
                        hasElement = true
                    }
                }

                iNews += 1
            }

        }

        return newsListChanged
    }

    /**
     * Wraps the embedding at htmlContentItemIterator in a NewsItemResponse that carries it as its
     * last argument, then advances the index, wrapping to 0 at the end: with 3 items the order is
     * 0, 1, 2, 0. Without a list it uses cachedAd, falling back to id 1 and an empty name.
     */
    private fun nextAdItem(items: ArrayList<HtmlEmbeddingResponseModel>?): NewsItemResponse {

        if (items != null) {
            val res = items[htmlContentItemIterator]
            htmlContentItemIterator++

            if (items.size <= htmlContentItemIterator) {
                htmlContentItemIterator = 0
            }

            return NewsItemResponse(res.id?.toInt(), res.name, null, null, null, null, null, null, null, null, null, null, res)
        }
        return NewsItemResponse(cachedAd?.id?.toInt() ?: 1, cachedAd?.name ?: "", null, null, null, null, null, null, null, null, null, null, cachedAd)
    }

    /**
     * Compares id and updated at up to the first three positions both lists share; if those all
     * match, a size difference still counts as a change. Example: matching heads with sizes 20 and
     * 20 give false, with 20 and 25 give true; two empty lists give false.
     */
    fun isNewsChanged(listNews: ArrayList<NewsItemResponse>) : Boolean {

        var isDifferent = false
        val end = min(news.size, listNews.size)

        for (index in 0 until min(3, end)) {
            val oldNews = news.getOrNull(index)
            val newNews = listNews.getOrNull(index)

            if (oldNews?.id != newNews?.id) {
                isDifferent = true
                break
            } else {
                if (oldNews?.updated != newNews?.updated) {
                    isDifferent = true
                    break
                }
            }
        }

        if (news.size == listNews.size || isDifferent) {
            return isDifferent
        }

        return true
    }

    fun emptyTagData() {

        tagsDataNotEmpty.postValue(false)
    }

    fun showTagsBar() {
        shouldShowHideTagsBarAfterScroll.postValue(true)
    }
    fun hideTagsBar() {
        shouldShowHideTagsBarAfterScroll.postValue(false)
    }

    /**
     * Returns null without any request once tags are cached. On 200 it posts every category as an
     * unselected NewsTagViewData, where a null id or name becomes the text "null" through
     * toString; failures post null, and other status codes post nothing.
     */
    fun launchGetTags() : MutableLiveData<List<NewsTagViewData>>? {
        val ep = BALEndPoints.appGroup + "/articles/categories"
        if (tagsListCache != null) {
            return  null
        }

        val result = MutableLiveData<List<NewsTagViewData>>()
        isBALSessionValid {
            newsRepository.getTags(ep).enqueue(object : retrofit2.Callback<List<NewsResponseCategoriesModelItem?>> {
                override fun onResponse(
                    call: Call<List<NewsResponseCategoriesModelItem?>>,
                    response: Response<List<NewsResponseCategoriesModelItem?>>
                    ) {
                    when(response.code()) {
                        200 -> {
                            result.postValue(response.body()?.map {
                                NewsTagViewData(it?.id.toString(), it?.name.toString(), false)
                            }?.toList())
                        }
                    }
                }

                override fun onFailure(call: Call<List<NewsResponseCategoriesModelItem?>>, t: Throwable) {
                    result.postValue(null)
                }
            })
        }

        return result
    }

    fun launchGetNewsDetail(id: Int) : MutableLiveData<NewsDetailResponseModel> {
        val result = MutableLiveData<NewsDetailResponseModel>()

        isBALSessionValid {
            newsRepository.getNewsDetail(id, object : BALRestCallback<NewsDetailResponseModel> {
                override fun onSuccess(model: NewsDetailResponseModel?) {
                    // attach a random embedded HTML item when the detail has none
                    if (model != null && model.htmlContentItem == null) {
                        // Prefers the news-tab list and reads the video-tab list only when the
                        // news one is null; an empty list yields null from randomOrNull.
                        val htmlContentList = HTMLAdsManager.newsTabEmbeddingAndroidHtmlContentList?.toList() ?: HTMLAdsManager.videoTabEmbeddingAndroidHtmlContentList?.toList()
                        val htmlContentItem = htmlContentList?.randomOrNull()

                        model.htmlContentItem = htmlContentItem
                    }
                    // A null model is posted as is, like an error.
                    result.postValue(model)
                }

                override fun onError(errorMsg: String) {
                    result.postValue(null)
                }
            })
        }

        return result
    }

    /**
     * Posts true only for a non-null success body; a null body or an error posts false.
     */
    fun launchParticipateContest(contestId: Int, participate: Boolean) : MutableLiveData<Boolean> {
        val result = MutableLiveData<Boolean>()

        isBALSessionValid {
            newsRepository.participate(contestId, participate, object : BALRestCallback<Any> {
                override fun onSuccess(model: Any?) {
                    if (model != null) {
                        result.postValue(true)
                    } else {
                        result.postValue(false)
                    }
                }

                override fun onError(errorMsg: String) {
                    result.postValue(false)
                }
            })
        }

        return result
    }

    /**
     * Same result mapping as launchParticipateContest, with the boost token passed to the
     * repository.
     */
    fun launchParticipateWithBoostToken(contestId: Int, participate: Boolean, boostToken: String) : MutableLiveData<Boolean> {
        val result = MutableLiveData<Boolean>()

        isBALSessionValid {
            newsRepository.participateWithBoostToken(contestId, participate, boostToken, object : BALRestCallback<Any> {
                override fun onSuccess(model: Any?) {
                    if (model != null) {
                        result.postValue(true)
                    } else {
                        result.postValue(false)
                    }
                }

                override fun onError(errorMsg: String) {
                    result.postValue(false)
                }
            })
        }

        return result
    }

    fun launchGetContest(contestId: Int) : MutableLiveData<ContestResponseModel?> {
        val result = MutableLiveData<ContestResponseModel?>()

        isBALSessionValid {
            newsRepository.getContest(contestId, object : BALRestCallback<ContestResponseModel> {
                override fun onSuccess(model: ContestResponseModel?) {
                    result.postValue(model)
                }

                override fun onError(errorMsg: String) {
                    result.postValue(null)
                }
            })
        }

        return result
    }

    /**
     * Fetches only the first required question, on the IO dispatcher in viewModelScope rather than
     * through isBALSessionValid; posts null when the contest lists no question or the call returns
     * Error.
     */
    fun launchGetQuestions(contestData: ContestResponseModel) : MutableLiveData<QuestionResponse?> {
        val result = MutableLiveData<QuestionResponse?>()

        val qId = contestData.requiredQuestions.firstOrNull()

        if (qId != null) {
            viewModelScope.launch(Dispatchers.IO) {
                val quest = questionRepository.getQuestionById(qId)
                withContext(Dispatchers.Main) {
                    when (quest) {
                        is Success -> {
                            result.postValue(quest.data)
                        }
                        is Error -> {
                            result.postValue(null)
                        }
                    }
                }
            }
        } else {
            result.postValue(null)
        }

        return result
    }


    /**
     * Throws if the cache is null or no entry has isSet, so a selection must exist first.
     */
    fun getSelectedItem() : NewsTagViewData {
        return tagsListCache!!.firstOrNull { it.isSet }!!
    }

    /**
     * First cached entry; throws on a null or empty cache.
     */
    fun getAllItemDefaultTag(): NewsTagViewData {
        return tagsListCache!![0]
    }

    /**
     * Example: id "5" stores "&category=5", which launchGetNews appends when no tag is passed.
     */
    fun setInitialTag(categoryId: String) {
        initialTagQuery = getEndUrlNewsTag(categoryId)

    }

    fun getEndUrlNewsTag(id: String): String {
        return "&category=$id"
    }

    /**
     * Sets isSet on every entry whose id equals tag.id and clears it on all others, mutating the
     * cached objects; ids are compared, so tag need not be a cached instance.
     */
    fun setSelectedItem(tag: NewsTagViewData) {
        for (i in 0 until tagsListCache!!.size) {
            if (tag.id == tagsListCache!![i].id) {
                tagsListCache!![i].isSet = true
            } else {
                tagsListCache!![i].isSet = false
            }
        }
    }

    fun getTagsListCache(): List<NewsTagViewData>? {
        return tagsListCache
    }

    /**
     * Returns the same cache as getTagsListCache.
     */
    fun getGetTagsListCache(): List<NewsTagViewData>? {
        return tagsListCache
    }

    fun setGetTagsListCache(list: List<NewsTagViewData>?) {
        tagsListCache = list
    }

    /**
     * Tag cache, initialTagQuery, htmlContentItemIterator and videoMode are kept, so the next load
     * reuses the same filter and ad rotation.
     */
    fun clearData() {
        page = 1
        news.clear()
        newsDetail.clear()
        currentNewsDisplaying = null
        listState = null
        newsTagsState = null
    }

    /**
     * An empty withTag falls back to initialTagQuery. The page argument only builds the URL; the
     * callback advances the page property, so launchMoreNews called before a response arrives
     * requests the same page again.
     */
    fun launchGetNews(page: Int, withTag: String = ""): MutableLiveData<NewsResponseModel> {
        var queryParams = withTag

        if (queryParams.isEmpty()) {
            queryParams  = initialTagQuery
        }

        var adsContentSize = if (videoMode) HTMLAdsManager.videoTabEmbeddingAndroid?.size else {
            HTMLAdsManager.newsTabEmbeddingAndroid?.size
        }
        // A missing embedding setting is treated as 20, which pageSizeFor maps to 20.
        if (adsContentSize == null) adsContentSize = 20

        pageSize = pageSizeFor(adsContentSize)
        var pageSizeNews = pageSize
        var pageSizeVideos = pageSize

            // Only the active tab's size is extended. Example: 7 news embeddings give pageSize 21,
            // and newsTabPositionAndroid 3 gives page_size 21 + 7 = 28.
            if (videoMode) {
            pageSizeVideos = videoPageSize()
        } else {
            pageSizeNews = newsPageSize()
        }


        // The video query adds "&type=videos" after the category filter.
        val ep = if (videoMode) {
            BALEndPoints.appGroup + "/articles/?page=$page&page_size=$pageSizeVideos" + queryParams + "&type=videos"
        } else {
            BALEndPoints.appGroup + "/articles/?page=$page&page_size=$pageSizeNews" + queryParams
        }

        val result = MutableLiveData<NewsResponseModel>()

        isBALSessionValid {
            newsRepository.getNews(ep).enqueue(object: Callback<NewsResponseModel> {
                override fun onResponse(call: Call<NewsResponseModel>, response: Response<NewsResponseModel>) {
                    when(response.code()) {
                        200 -> {

                            // A null next link sets page to -1. That makes hasMoreNews false.
                            resetPageIfNull(response.body()!!.next)

                            // Both remaining branches add one to the current property value, not
                            // to the requested page.
                            if (!hasMoreNews()) {
                                // No next page; page stays at -1.
                            } else if (videoMode) {
                                // Advances page by one, since each request of the tab asks for
                                // the same page size; launchMoreNews then asks for that page.
                                this@NewsViewModel.page += 1
                            } else {
                                // Qualified with this@NewsViewModel because the page parameter
                                // shadows the property.
                                this@NewsViewModel.page += 1
                            }

                            result.postValue(response.body())
                            return
                        }
                    }
                    // Any status other than 200 posts null and leaves page unchanged.
                    result.postValue(null)
                }

                override fun onFailure(call: Call<NewsResponseModel>, t: Throwable) {
                    result.postValue(null)
                    return
                }

            })
        }

        return result
    }

    private fun resetPageIfNull(next: String?) {
        if (next == null) {
            page = -1
        }
    }

    /**
     * Posts the token, or null when the call errors or the body or token is missing.
     */
    fun launchGenerateBoostToken(contestId: Int): MutableLiveData<String?> {
        val result = MutableLiveData<String?>()

        isBALSessionValid {
            newsRepository.generateBoostToken(contestId, object : BALRestCallback<BoostTokenResponseModel> {
                    override fun onSuccess(model: BoostTokenResponseModel?) {
                        Timber.e("mantaps posted boost token: ${model?.boostToken}")
                        result.postValue(model?.boostToken)
                    }

                    override fun onError(errorMsg: String) {
                        result.postValue(null)
                    }

                })
        }

        return result
    }

    fun getNewsContentUrl(id: Int): String {
        return newsRepository.getNewsContentUrl(id)
    }

    /**
     * Adds pageSize / newsTabPositionAndroid (integer division) when the position is non-zero and
     * the embedding setting is non-empty; the zero check keeps the division valid. Example:
     * pageSize 20 and position 6 give 20 + 3 = 23.
     */
    fun newsPageSize(): Int {
        var newsPageSize1 = pageSize

        if (HTMLAdsManager.newsTabPositionAndroid != null && HTMLAdsManager.newsTabPositionAndroid != 0 && !HTMLAdsManager.newsTabEmbeddingAndroid.isNullOrEmpty()) {

            val size = HTMLAdsManager.newsTabPositionAndroid ?: 0
            newsPageSize1 = pageSize + (pageSize / size)
        }
        return newsPageSize1
    }

    /**
     * Same rule as newsPageSize with the video-tab position and embedding setting.
     */
    fun videoPageSize(): Int {
        var videoPageSize1 = pageSize

        if (HTMLAdsManager.videoTabPositionAndroid != null && HTMLAdsManager.videoTabPositionAndroid != 0 && !HTMLAdsManager.videoTabEmbeddingAndroid.isNullOrEmpty()) {

            val size = (HTMLAdsManager.videoTabPositionAndroid ?: 0)
            videoPageSize1 = pageSize + (pageSize / size)
        }
        return videoPageSize1
    }

    /**
     * page is -1 after a response without a next link and positive otherwise.
     */
    fun hasMoreNews(): Boolean {
        return page > 0
    }

    /**
     * Posts true on success; on error observers receive the value of handleDefaultError(false), so
     * they must check the type rather than expect a Boolean.
     */
    fun updateQuantyooProfile() : MutableLiveData<Any?> {
        val result = MutableLiveData<Any?>()

        isBALSessionValid {
            loginRepository.launchQuantyooUpdate(object : LoginRepository.OnQuantyooUpdateResponse {
                override fun onUpdateSuccess() {
                    result.postValue(true)
                }

                override fun onUpdateError() {
                    // On error the LiveData carries the error message String instead.
                    result.postValue(BALRestErrorManager.instance.handleDefaultError(false))
                }
            })
        }

        return result

    }

    /**
     * Maps the embedding count to a base page size; unlisted counts such as 1, 2, 4, 5, 10 or
     * anything above 19 fall to 20. Examples: 7 gives 21, 12 gives 24, 16 gives 16.
     */
    private fun pageSizeFor(adsContentSize: Int): Int {
        return when (adsContentSize) {
            0 -> 20
            11 -> 22
            7 -> 21
            3, 6, 9, 18 -> 18
            8, 12 -> 24
            13 -> 26
            14 -> 14
            15 -> 15
            16 -> 16
            17 -> 17
            19 -> 19
            else -> 20
        }
    }

    /**
     * Requests the page that the last answer moved page to, and uses the selected tag's filter
     * once tags are cached.
     */
    fun launchMoreNews(): MutableLiveData<NewsResponseModel> {
        return if (tagsListCache.isNullOrEmpty()) {
            launchGetNews(page)
        } else {
            // With cached tags, getSelectedItem throws when no entry is set.
            launchGetNews(page, getEndUrlNewsTag(getSelectedItem().id.toString()))

        }
    }

    /**
     * Fetches one embedding from appGroup + "/embeddings/{id}/"; a non-200 status or failure posts
     * null, and the result is not stored in cachedAd here.
     */
    fun getAds(id: Int): MutableLiveData<HtmlEmbeddingResponseModel?> {
        val result = MutableLiveData<HtmlEmbeddingResponseModel?>()
        val ep = BALEndPoints.appGroup + "/embeddings/" + id + "/"

        isBALSessionValid {
            htmlEmbeddingRepository.getHtml(ep).enqueue(object :
                Callback<HtmlEmbeddingResponseModel> {

                override fun onResponse(call: Call<HtmlEmbeddingResponseModel>, response: Response<HtmlEmbeddingResponseModel>) {
                    when(response.code()) {
                        200 -> {
                            result.postValue(response.body())
                        }
                        else -> {
                            result.postValue(null)
                        }
                    }
                }

                override fun onFailure(call: Call<HtmlEmbeddingResponseModel>, t: Throwable) {
                    result.postValue(null)
                }

            })
        }

        return result
    }
}

/*
 * Fetches news for a URL in the background and offers highlight lists and error messages to the UI
 * as read-only LiveData. mapToDisplayHighlight turns one NewsItemResponse into a DisplayHighlight
 * card.
 */
package com.talvafen.panther.sdk.ui.fragment.allFragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talvafen.commons.api.pojo.response.timeline.DisplayHighlight
import com.talvafen.panther.sdk.commons.ui.viewmodel.BaseViewModel
import com.talvafen.panther.sdk.extensions.SingleLiveEvent
import com.talvafen.panther.sdk.feature.news.entities.NewsItemResponse
import com.talvafen.panther.sdk.feature.news.rest.NewsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AllArticleViewModel : BaseViewModel() {
    private val repository = NewsRepository()

    internal val _mutableNewsHighlights = MutableLiveData<ArrayList<DisplayHighlight>>()
    val newsHighlightLiveData: LiveData<ArrayList<DisplayHighlight>> get() = _mutableNewsHighlights

    internal val errorEvents = SingleLiveEvent<String>()
    val errors: LiveData<String> get() = errorEvents

    /**
     * The request is only enqueued inside the block given to isBallSessionValidSuspend, on the IO
     * dispatcher. Results come back through NewsCallback, not as a return value.
     */
    fun getRemoteNews(url: String) {
        viewModelScope.launch(Dispatchers.IO) {
            isBallSessionValidSuspend {
                repository.getNews(url).enqueue(NewsCallback(this@AllArticleViewModel))
            }
        }
    }

    internal fun mapToDisplayHighlight(response: NewsItemResponse): DisplayHighlight {
        // Tag names are joined with a bullet, so the tags Sport and Golf give Sport • Golf. Null
        // tags leave genre null, and an empty list gives an empty string.
        val tagsString = response.tags?.joinToString(" • ") { it.name.toString() }

        // A null id throws NullPointerException. A missing title, subtitle or image becomes an
        // empty string, the index is always 0 and the type is always article.
        return DisplayHighlight(
            id = response.id!!,
            indexInParentList = 0,
            type = "article",
            title = response.title ?: "",
            subTitle = response.subtitle ?: "",
            imageUrl = response.imageUrl ?: "",
            externalUrl = response.externalLink,
            genre = tagsString,
            accessLevel = response.accessLevel,
            contentType = response.contentType,
            publishedDate = response.publishedDate
        )
    }
}

/*
 * Requests the section's news asynchronously, maps each entry to an article highlight, stores the
 * list under the section id and reports it to onSuccess. A null body or a failed call reports
 * onError. Every callback is launched on Dispatchers.Main through GlobalScope.
 */
package com.talvafen.panther.sdk.commons.ui.widget

import com.talvafen.commons.api.pojo.response.timeline.DisplayHighlight
import com.talvafen.panther.sdk.feature.news.entities.NewsResponseModel
import com.talvafen.panther.sdk.feature.news.rest.NewsRepository
import com.talvafen.panther.sdk.ui.fragment.homefragment.RemoteNewsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal fun loadRemoteNews(
    view: BALSectionsView,
    onSuccess: (ArrayList<DisplayHighlight>) -> Unit,
    onError: () -> Unit
) {
    val client = NewsRepository()
    // remote_data_url must be non-null, or this throws before any request is sent.
    val call = client.getNews(view.section.remote_data_url!!)
    call.enqueue(object : Callback<NewsResponseModel?> {
        override fun onResponse(
            call: Call<NewsResponseModel?>,
            response: Response<NewsResponseModel?>
        ) {
            // An error status or a null body is reported through onError.
            if (response.body() != null) {
                val models: NewsResponseModel? = response.body()
                models?.let { model ->
                    val items = ArrayList<DisplayHighlight>()
                    // A null newsList still reaches onSuccess, with an empty list.
                    model.newsList?.forEach {
                        val resp = DisplayHighlight(
                            id = it?.id!!,
                            indexInParentList = 0,
                            type = "article",
                            title = it.title ?: "",
                            subTitle = it.subtitle ?: "",
                            imageUrl = it.imageUrl ?: "",
                            externalUrl = it.externalLink,
                            accessLevel = it.accessLevel,
                            contentType = it.contentType,
                            publishedDate = it.publishedDate,
                            genre = it.tags?.joinToString(" \u2022 ") { it.name.toString() },
                            isSponsored = it.isSponsored
                        );
                        items.add(resp);
                    };
                    // The list is cached before the success callback is launched.
                    RemoteNewsHelper.addRemoteNewses(view.section.id, items);
                    GlobalScope.launch(Dispatchers.Main) {
                        onSuccess(items)
                    }
                };
            } else {
                GlobalScope.launch(Dispatchers.Main) {
                    onError()
                }
            }
        }

        // A failed call ends up here and is reported the same way as a null body.
        override fun onFailure(call: Call<NewsResponseModel?>, t: Throwable) {
            GlobalScope.launch(Dispatchers.Main) {
                onError()
            }
        }
    })
}

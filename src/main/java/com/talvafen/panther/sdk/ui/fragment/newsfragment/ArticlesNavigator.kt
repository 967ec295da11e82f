/*
 * openArticle chooses between an external link and the in-app article screen. The in-app path goes
 * through the event bus, so the caller needs no FragmentActivity; whoever handles the event calls
 * showArticlesFragment. That method packs the article fields into a bundle under the ARG_ keys and
 * navigates the main container's nav controller to the articles screen. Changing a key here
 * without changing its reader breaks that screen's arguments.
 */
package com.talvafen.panther.sdk.ui.fragment.newsfragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import com.talvafen.commons.api.pojo.response.timeline.Article
import com.talvafen.commons.utils.BALLinkUtils
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.extensions.safeNavigate
import org.greenrobot.eventbus.EventBus

/**
 * Opens articles of the timeline and of playlists: an article with an external link opens that
 * link, any other is shown by ArticlesFragment (through NewsNavigationEvent, which the player
 * manager handles with the activity at hand).
 */
object ArticlesNavigator {

    /** Argument keys that BaseNewsFragment reads. */
    const val ARG_ID = "id"
    const val ARG_IMAGE_URL = "imageUrl"
    const val ARG_EXTERNAL_LINK = "externalLink"
    const val ARG_CONTENT_TYPE = "contentType"
    const val ARG_CONTENT = "content"
    const val ARG_HTML_CONTENT = "htmlContent"
    const val ARG_TITLE = "title"
    const val ARG_TYPE = "type"
    const val ARG_NEWS_TAG = "newsTag"
    const val ARG_IS_CONTEST = "isArticleContest"

    fun openArticle(article: Article, context: Context, type: String) {
        val externalLink = article.external_link
        // A link opens directly only from an Activity context; an empty link, or any other context
        // such as an application context, sends the article through NewsNavigationEvent instead.
        if (!externalLink.isNullOrEmpty() && context is Activity) {
            BALLinkUtils.openExternalLink(context, externalLink)
        } else {
            EventBus.getDefault().post(NewsNavigationEvent(article, type))
        }
    }

    fun showArticlesFragment(
        activity: FragmentActivity,
        id: Int?,
        imageUrl: String,
        externalLink: String,
        contentType: String?,
        content: String?,
        htmlContent: String?,
        title: String?,
        type: String,
        newsMainTag: String?,
        isArticleContest: Boolean
    ) {
        val bundle = Bundle().apply {
            // Readers get -1 when there is no id, and "" for a null content type, content, HTML
            // content or title; newsMainTag alone is stored as it is, null included.
            putInt(ARG_ID, id ?: -1)
            putString(ARG_IMAGE_URL, imageUrl)
            putString(ARG_EXTERNAL_LINK, externalLink)
            putString(ARG_CONTENT_TYPE, contentType ?: "")
            putString(ARG_CONTENT, content ?: "")
            putString(ARG_HTML_CONTENT, htmlContent ?: "")
            putString(ARG_TITLE, title ?: "")
            putString(ARG_TYPE, type)
            putString(ARG_NEWS_TAG, newsMainTag)
            putBoolean(ARG_IS_CONTEST, isArticleContest)
        }
        // The activity must host a navigation host under balMainContainer; without one,
        // findNavController throws.
        activity.findNavController(R.id.balMainContainer)
            .safeNavigate(R.id.action_to_articlesFragment, bundle)
    }
}

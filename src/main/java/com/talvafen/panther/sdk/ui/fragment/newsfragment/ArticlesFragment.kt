/*
 * Shows an article on the home tab: after the base setup, it reveals the title only for markdown
 * content, then builds the article.
 */
package com.talvafen.panther.sdk.ui.fragment.newsfragment

import android.view.View
import com.talvafen.commons.api.pojo.response.timeline.Article
import com.talvafen.panther.sdk.commons.entities.TabBarOptions
import com.talvafen.panther.sdk.feature.news.ui.BaseNewsFragment

class ArticlesFragment : BaseNewsFragment() {

    override fun tabBarOption() = TabBarOptions.HOME

    override fun configureView() {
        super.configureView()
        // Title and content type must both be non-empty; otherwise the title view is left as the
        // layout set it.
        if (title.isNotEmpty() && contentType.isNotEmpty()) {
            if (contentType == Article.ContentType.MARKDOWN.type) {
                binding?.articleTitle?.text = title
                binding?.articleTitle?.visibility = View.VISIBLE
            }
        }
        // Runs whether or not the title was shown.
        buildArticle()
    }
}

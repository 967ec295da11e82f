/*
 * Opens a tapped article through ArticlesNavigator, using the sections view's context and the
 * PERSON highlight type.
 */
package com.talvafen.panther.sdk.commons.ui.widget

import com.talvafen.commons.api.pojo.response.timeline.Article
import com.talvafen.commons.types.HighlightItemTypes
import com.talvafen.panther.sdk.ui.fragment.newsfragment.ArticlesNavigator

internal fun openArticleFromItemClick(
    article: Article,
    view: BALSectionsView
) {
    ArticlesNavigator.openArticle(
        article,
        view.context,
        HighlightItemTypes.PERSON.type
    );
}

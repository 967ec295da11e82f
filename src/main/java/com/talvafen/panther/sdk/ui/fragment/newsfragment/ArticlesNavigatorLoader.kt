package com.talvafen.panther.sdk.ui.fragment.newsfragment

import android.content.Context
import com.talvafen.commons.db.PantherDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal fun ArticlesNavigator.loadAndOpenArticle(context: Context, displayArticleId: Int?, type: String) {
    // Takes the first timeline row; an empty table, an unmatched or a null id opens nothing.
    PantherDb.getDatabase(context).timeLineDao.getAll().firstOrNull()?.articles?.firstOrNull {
        it.id == displayArticleId
    }?.let { article ->
        GlobalScope.launch(Dispatchers.Main) {
            openArticle(article, context, type)
        }
    }
}

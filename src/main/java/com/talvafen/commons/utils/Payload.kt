/*
 * Defines the kinds of deferred action a locked element can leave behind, each holding what is
 * needed to run it again.
 */
package com.talvafen.commons.utils

import com.talvafen.panther.sdk.commons.ui.models.NewsUIModel
import com.talvafen.commons.api.pojo.response.question.AnswerType

/**
 * What the user tried to open when a locked element sent them to sign-in or payment; kept by
 * [com.talvafen.commons.managers.BALPayloadManager] so the action can run once access is granted.
 */
sealed class Payload {
    /** A playlist, podcast or article opened by its id. */
    data class MediaContentPayload(val id: Int) : Payload()

    /**
     * type tells whether the id names an article or a PDF.
     */
    data class ArticleIdPayload(val id: Int, val type: ArticleType) : Payload()

    /**
     * Carries the whole news model together with the live and autoplay flags.
     */
    data class VideoPayload(val news: NewsUIModel, val isLive: Boolean, val autoPlay: Boolean) : Payload()

    data class AnswerQuestionPayload(val questionID: Int, val answerType: AnswerType) : Payload()

    enum class ArticleType { ARTICLE, PDF }
}

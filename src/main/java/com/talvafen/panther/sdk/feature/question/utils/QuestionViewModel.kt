/*
 * Loads one question set by id, preferring a process-wide cache of raw responses and falling back
 * to the repository, then maps the response into a UI model tinted with the given color.
 * currentQuestion reads that model at the chosen index, so it yields null until fetchQuestionData
 * has run. The companion's cache and answer payload are shared by every instance.
 */
package com.talvafen.panther.sdk.feature.question.utils

import com.talvafen.commons.api.pojo.response.question.AnswerType
import com.talvafen.commons.api.pojo.response.question.QuestionResponse
import com.talvafen.commons.rest.ApiResult
import com.talvafen.commons.rest.Error
import com.talvafen.commons.rest.Success
import com.talvafen.commons.utils.Payload
import com.talvafen.panther.sdk.feature.question.api.QuestionRepository
import com.talvafen.panther.sdk.feature.question.model.Question
import com.talvafen.panther.sdk.feature.question.model.QuestionModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QuestionViewModel(var sectionId: String, val id: Int, val color: Int) {


    private var questionIndex = 0

    /**
     * The repository is built only on first use through getRepository, not when the view model is
     * constructed.
     */
    private val repository: Lazy<QuestionRepository> = lazy { createRepository() }
    var questionModel: QuestionModel? = null
    private fun createRepository() =  QuestionRepository()

    fun getRepository() = repository.value

    fun currentQuestion(): Question? {
        // Null while no model is loaded, after a failed fetch, or when the index passes the end,
        // e.g. index 3 with three questions.
        return questionModel?.questions?.getOrNull(questionIndex)
    }

    suspend fun fetchQuestionData(resetCache: Boolean = false) {
        val cached = getQuestionFromCache(id)
        questionModel = cached?.let {
            QuestionModel.mapToQuestionUI(it, color)
        }

        // A cache hit skips the network unless resetCache is true; a failed refetch then sets the
        // model to null even though it had been filled from the cache.
        if(questionModel == null || resetCache ){
            val result: ApiResult<QuestionResponse> = getRepository().getQuestionById(id)
            // Apply the result on the main thread
            withContext(Dispatchers.Main) {
                when (result) {
                    is Success -> {
                        val questionResponse = result.data
                        questionModel = QuestionModel.mapToQuestionUI(questionResponse, color)
                        addQuestionToCache(questionResponse)
                    }
                    is Error -> {
                        questionModel = null
                    }
                }
            }
        }
    }
    fun setQuestionIndex(index: Int) {
        questionIndex = index
    }

    companion object {
        var answerQuestionPayload : Payload.AnswerQuestionPayload = Payload.AnswerQuestionPayload(0,AnswerType.NONE)
        val questionCache = ArrayList<QuestionResponse>()
        private fun removeQuestionFromCache(id: Int){
             questionCache.removeIf {
                 it.id == id
             }
        }
        fun addQuestionToCache(questionResponse: QuestionResponse){
            // Removing by id first keeps at most one entry per id, so a newer response replaces
            // the older one.
            removeQuestionFromCache(questionResponse.id)
            questionCache.add(questionResponse)
        }
        fun clear(){
            questionCache.clear()
        }
        fun clearAnswerQuestionPayload(){
            answerQuestionPayload = Payload.AnswerQuestionPayload(0,AnswerType.NONE)
        }
        fun getQuestionFromCache(id: Int) : QuestionResponse? {
            return  questionCache.firstOrNull { it.id == id }
        }
    }
}

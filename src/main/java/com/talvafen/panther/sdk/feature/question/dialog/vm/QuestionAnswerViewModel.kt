/*
 * Runs a question dialog. It holds the QuestionModel set by initQuestionModel and the current
 * question index, collects answers keyed by question id, and sends them through
 * QuestionRepository. submitAnswer picks the text/poll path or the voice upload path by answer
 * type. Each path shows progress around the repository call, then posts questionAnswered and runs
 * the callback on success, or posts an error message. initQuestionModel must be called before
 * submitting, refreshing or navigating, because the model is lateinit.
 */
package com.talvafen.panther.sdk.feature.question.dialog.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talvafen.commons.api.pojo.response.question.AnswerType
import com.talvafen.commons.api.pojo.response.question.PostAnswer
import com.talvafen.commons.rest.Error
import com.talvafen.commons.rest.Success
import com.talvafen.panther.sdk.commons.ui.viewmodel.BaseViewModel
import com.talvafen.panther.sdk.extensions.SingleLiveEvent
import com.talvafen.panther.sdk.feature.question.api.QuestionRepository
import com.talvafen.panther.sdk.feature.question.model.Question
import com.talvafen.panther.sdk.feature.question.model.QuestionModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuestionAnswerViewModel : BaseViewModel() {

    private val repository = QuestionRepository()

    private val mutableShowProgress = MutableLiveData<Boolean>()
    val showProgress: LiveData<Boolean> = mutableShowProgress

    private val mutableQuestionAnswered = MutableLiveData<Boolean>()
    val questionAnswered: MutableLiveData<Boolean> = mutableQuestionAnswered

    private val mutableErrors = SingleLiveEvent<String>()
    val errors: LiveData<String> = mutableErrors

    private val mutableRefreshedQuestion = MutableLiveData<Question>()
    val refreshedQuestion: MutableLiveData<Question> = mutableRefreshedQuestion

    private lateinit var questionModel: QuestionModel

    var questionIndex = 0

    var isMultipleQuestion = false

    /**
     * A later answer for the same question id replaces the earlier one; the whole map is sent on
     * every submit and is not cleared here.
     */
    private var answers = HashMap<String,String>()

    var totalQuestion = 0

    private var answerStartTime = 0L

    private var answerEndTime = 0L

    fun addAnswer(questionId: String, answer: String) {
        answers[questionId] = answer
    }

    fun initQuestionModel(questionModel: QuestionModel, questionIndex: Int) {
        this.questionModel = questionModel
        this.questionIndex = questionIndex
        // Only true with two or more questions; for example, three questions give
        // isMultipleQuestion true and totalQuestion 3.
        isMultipleQuestion = questionModel.questions.size > 1
        totalQuestion = questionModel.questions.size
    }

    /**
     * Any other answer type hits the empty else branch, so nothing is posted and the callback
     * never runs.
     */
    fun submitAnswer(answerType: AnswerType, function: (() -> Unit)?) {
        when (answerType) {
            AnswerType.TEXT, AnswerType.POLL -> postTextAnswer(function)
            AnswerType.VOICE -> postVoiceAnswer(function)
            else -> {
            }
        }
    }

    fun refreshQuestionForSinglePolls(questionId: Int) {
        viewModelScope.launch {
            // Runs on viewModelScope's default dispatcher; only the first question in the response
            // is mapped, using the current model's color.
            val refreshedQuestion = repository.getQuestionById(questionId)
            withContext(Dispatchers.Main) {
                when (refreshedQuestion) {
                    is Success -> {
                        val question = Question.mapToQuestion(refreshedQuestion.data.questions[0], questionModel.color)
                        // postValue is used even though this runs inside the Main context.
                        mutableRefreshedQuestion.postValue(question)
                    }
                    is Error -> {
                        mutableErrors.postValue(refreshedQuestion.message)
                    }
                }
            }
        }
    }

    private fun postTextAnswer(onAnswerSubmitted: (() -> Unit)?) {
        // Runs on IO, so every LiveData update in this block must go through postValue rather than
        // setValue.
        viewModelScope.launch(Dispatchers.IO) {
            isBallSessionValidSuspend {
                mutableShowProgress.postValue(true)
                val result = repository.postTextAnswer(
                    questionModel.id,
                    PostAnswer(answers)
                )
                // Progress is hidden before the result is checked, so it clears on both success
                // and error.
                mutableShowProgress.postValue(false)
                when (result) {
                    is Success -> {
                        mutableQuestionAnswered.postValue(true)
                        // The callback reloads the question section's views: on the main thread.
                        withContext(Dispatchers.Main) { onAnswerSubmitted?.invoke() }
                    }
                    is Error -> {
                        mutableErrors.postValue(result.message)
                    }
                }
            }
        }
    }

    private fun postVoiceAnswer(onAnswerSubmitted: (() -> Unit)?) {
        viewModelScope.launch(Dispatchers.IO) {
            isBallSessionValidSuspend {
                mutableShowProgress.postValue(true)
                val result = repository.postUploadVoiceAnswer(questionModel.id , answers)
                mutableShowProgress.postValue(false)
                when (result) {
                    is Success -> {
                        mutableQuestionAnswered.postValue(true)
                        withContext(Dispatchers.Main) { onAnswerSubmitted?.invoke() }
                    }
                    is Error -> {
                        // A null or empty message falls back to generic text; the text path posts
                        // the message as it is.
                        if (result.message?.isNotEmpty() == true) {
                            mutableErrors.postValue(result.message)
                        } else {
                            mutableErrors.postValue("Something went wrong!")
                        }
                    }
                }
            }
        }
    }

    fun isLastQuestion(): Boolean {
        // True only when the index points at the final slot; with three questions, only index 2.
        return questionIndex == questionModel.questions.size - 1
    }

    fun nextQuestion(): Boolean {
        // The index moves before the check, so stepping from index 2 of 3 makes it 3 and returns
        // false; currentQuestion then returns the first question.
        questionIndex++
        return questionIndex <= questionModel.questions.size - 1
    }

    // Falls back to the first question when the index runs past the end
    fun currentQuestion(): Question {
        return if (questionIndex < questionModel.questions.size)
            questionModel.questions[questionIndex]
        else
            questionModel.questions[0]
    }

    /**
     * postValue lets callers hide or show progress from any thread.
     */
    fun showProgress(value: Boolean) {
        mutableShowProgress.postValue(value)
    }

    fun startAnswer() {
        // Must run before endAnswer, which measures from this timestamp.
        answerStartTime = System.currentTimeMillis()
    }

    // Returns the time spent on the answer in seconds
    fun endAnswer(): Int {
        answerEndTime = System.currentTimeMillis()
        // Integer division drops the remainder, so 2500 ms gives 2 seconds.
        return ((answerEndTime - answerStartTime) / 1000).toInt()
    }
}

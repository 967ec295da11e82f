/*
 * Shows a question, or a series of questions when the view model reports several, in a bottom
 * sheet and collects an answer through a text, voice or poll view chosen by answerType.
 * configureView starts the view model, renders the current question and subscribes to its
 * LiveData. Each answer view calls back into handleAnswer, which records the answer and then
 * either moves to the next question or submits. When the view model reports the question as
 * answered, the sheet logs analytics. It then either closes and opens
 * AnswerSharedSheetDialogFragment, or, for a single poll, asks for a refreshed question and
 * redraws it in the poll view.
 */
package com.talvafen.panther.sdk.feature.question.dialog

import android.Manifest
import android.annotation.SuppressLint
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.talvafen.analytics.sdk.BALAnalytics
import com.talvafen.commons.api.pojo.response.question.AnswerType
import com.talvafen.commons.api.pojo.response.question.AnswerType.POLL
import com.talvafen.commons.api.pojo.response.question.AnswerType.TEXT
import com.talvafen.commons.api.pojo.response.question.AnswerType.VOICE
import com.talvafen.commons.utils.BALDialogUtils
import com.talvafen.panther.sdk.analytics.entities.AnalyticsGenericModel
import com.talvafen.panther.sdk.analytics.entities.AnalyticsQuestionModel
import com.talvafen.panther.sdk.commons.ui.fragment.BALBaseBottomSheetDialogFragment
import com.talvafen.panther.sdk.commons.ui.widget.LoadingDialog
import com.talvafen.panther.sdk.commons.utils.BALNavigatorUtils
import com.talvafen.panther.sdk.databinding.FragmentQuestionSheetDialogBinding
import com.talvafen.panther.sdk.extensions.startMicrophoneSettings
import com.talvafen.panther.sdk.extensions.visible
import com.talvafen.panther.sdk.feature.permissions.PermissionHelper
import com.talvafen.panther.sdk.feature.question.answer.callback.AnswerViewInterface
import com.talvafen.panther.sdk.feature.question.answer.polls.PollsAnswerView
import com.talvafen.panther.sdk.feature.question.answer.textanswer.TextAnswerView
import com.talvafen.panther.sdk.feature.question.answer.voiceanswer.VoiceAnswerInterface
import com.talvafen.panther.sdk.feature.question.answer.voiceanswer.VoiceAnswerState
import com.talvafen.panther.sdk.feature.question.answer.voiceanswer.VoiceAnswerView
import com.talvafen.panther.sdk.feature.question.dialog.vm.QuestionAnswerViewModel
import com.talvafen.panther.sdk.feature.question.model.Question
import com.talvafen.panther.sdk.feature.question.model.QuestionModel
import com.talvafen.panther.sdk.feature.question.utils.QuestionClickHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * onPollCompleted runs only when a poll answer is confirmed; onSubmit is handed to the view
 * model's submitAnswer and is not invoked here.
 */
internal class QuestionSheetDialogFragment(
    private val questionModel: QuestionModel,
    private val answerType: AnswerType,
    private val questionPosition: Int,
    private val onPollCompleted: (() -> Unit)? = null,
    private val onSubmit: (() -> Unit)?,
    private val questionClickSource: QuestionClickHelper.QuestionClickSource

) : BALBaseBottomSheetDialogFragment(){

    /**
     * The system re-creates a shown sheet (after a rotation or a restore) through this
     * constructor. Such a sheet has lost its question and callbacks, so it closes.
     */
    constructor() : this(
        QuestionModel(0, "", 0, "", missingRequirements = listOf(), answerOptions = listOf(), externalMessagingProviders = listOf()),
        AnswerType.NONE, 0, null, null, QuestionClickHelper.QuestionClickSource.BUTTON
    ) { recreated = true }

    /**
     * Only the no-argument constructor sets this. configureView checks it before anything else, so
     * the placeholder model never reaches the view model.
     */
    private var recreated = false

    /**
     * Assigned only in binding(); because it is lateinit, reading it before that call throws.
     */
    private lateinit var binding: FragmentQuestionSheetDialogBinding

    /**
     * Created in configureView before the observers are registered, so toggleLoading and
     * onQuestionRefreshed can rely on it.
     */
    private lateinit var loadingDialog: LoadingDialog

    private val viewModel: QuestionAnswerViewModel by viewModels()

    /**
     * Only the view matching answerType is ever assigned. startRecording reads voiceAnswerView and
     * onQuestionRefreshed reads pollsAnswerView, so each must be reached only under its own answer
     * type.
     */
    private lateinit var pollsAnswerView: PollsAnswerView
    private lateinit var voiceAnswerView: VoiceAnswerView
    private lateinit var textAnswerView: TextAnswerView

    override fun binding(): ViewBinding {
        // Inflated against containerGroup without attaching it; the returned binding is handed
        // back to the base class.
        binding = FragmentQuestionSheetDialogBinding.inflate(layoutInflater,containerGroup,false)
        return binding
    }

    @SuppressLint("SetTextI18n")
    override fun configureView() {
        // dismiss() returns Unit, so this exits the method and skips all setup for a re-created
        // sheet.
        if (recreated) return dismiss()
        super.configureView()
        // startAnswer is paired with the endAnswer calls in handleAnswer and onQuestionAnswered;
        // the Int returned by the latter is reported as time spent.
        viewModel.startAnswer()
        viewModel.initQuestionModel(questionModel, questionPosition)
        loadingDialog = LoadingDialog(requireActivity())
        // Must follow initQuestionModel, because updateQuestion reads currentQuestion() from the
        // view model.
        updateQuestion()
        observeViewModel()
    }

    private fun observeViewModel() {
        // The fragment itself is the lifecycle owner, so the observers stop with it.
        viewModel.errors.observe(this, Observer { showErrorAndDismiss(it) })
        viewModel.showProgress.observe(this, Observer { toggleLoading(it) })
        viewModel.questionAnswered.observe(this, Observer { onQuestionAnswered(it) })
        viewModel.refreshedQuestion.observe(this, Observer { onQuestionRefreshed(it) })
    }

    /**
     * The question id comes from questionModel, while the question content comes from the view
     * model's current entry. onClose closes the sheet.
     */
    private fun showPollsAnswerView(){
        requireContext().let { ctx ->
            pollsAnswerView = PollsAnswerView(
                context = ctx,
                questionId = questionModel.id,
                question = viewModel.currentQuestion(),
                androidAnswerViewInterface = AnswerViewInterface { onPollAnswer(it) },
                isMultipleQuestion = viewModel.isMultipleQuestion,
                onClose = this::dismissDialog
            )
            // Clearing first keeps exactly one answer view in the container when updateQuestion
            // runs again for the next question.
            binding.viewContainer.removeAllViews()
            binding.viewContainer.addView(pollsAnswerView)
        }
    }

    private fun showTextAnswerView(){
        requireContext().let { ctx ->
            textAnswerView = TextAnswerView(
                context = ctx,
                color = questionModel.color,
                androidAnswerViewInterface = AnswerViewInterface { onTextAnswer(it) }
            )
            binding.viewContainer.removeAllViews()
            binding.viewContainer.addView(textAnswerView)
        }
    }

    /**
     * NONE and any other type leave the container empty.
     */
    private fun showAnswerView() {
        when(answerType){
            VOICE -> showVoiceAnswerView()
            TEXT -> showTextAnswerView()
            POLL -> showPollsAnswerView()
            else -> {}
        }
    }

    private fun showVoiceAnswerView(){
        requireContext().let { ctx ->
            voiceAnswerView = VoiceAnswerView(
               context = ctx ,
                color = questionModel.color,
                voiceAnswerInterface = object : VoiceAnswerInterface {
                    override fun onRequestMicrophonePermission() {
                        requestMicrophonePermission()
                    }
                },
                answerViewInterface = AnswerViewInterface { onVoiceAnswer(it) },
                isSubmitButton = viewModel.isLastQuestion()
            )
            binding.viewContainer.removeAllViews()
            binding.viewContainer.addView(voiceAnswerView)
        }
    }

    /**
     * The first lambda opens the settings dialog; the second receives the permission string and
     * launches the system request.
     */
    private fun requestMicrophonePermission() {
        PermissionHelper.checkPermission(
            requireActivity(),
            Manifest.permission.RECORD_AUDIO,
            "ask_microphone_permission",
            {showMicrophonePermissionDialog()},
            {requestPermission(it)}
        )
    }

    /**
     * Runs on first display and after each successful nextQuestion in handleAnswer.
     */
    private fun updateQuestion() {
        if (viewModel.isMultipleQuestion) {
            updateQuestionIndicator()
        }
        binding.txtQuestionTitle.text = viewModel.currentQuestion().questionText
        showAnswerView()
    }

    private fun showMicrophonePermissionDialog() {
        BALDialogUtils.showDialog(
            context = requireContext(),
            title = getString(com.talvafen.commons.R.string.permission_microphone_title),
            message = getString(com.talvafen.commons.R.string.permission_microphone_message),
            secondaryText = getString(com.talvafen.commons.R.string.cancel),
            primaryText = getString(com.talvafen.commons.R.string.go_to_settings_label),
            iconResId = com.talvafen.panther.sdk.R.drawable.ic_permission_recording,
            onSecondaryClick = { navigateBack() },
            onPrimaryClick = { openMicrophoneSettings() }
        )
    }

    @SuppressLint("SetTextI18n")
    private fun updateQuestionIndicator() {
        // questionIndex is zero-based, so index 0 of 3 shows "1 / 3".
        binding.txtMultipleQuestionIndicator.text = "${viewModel.questionIndex + 1} / ${viewModel.totalQuestion}"
        binding.txtMultipleQuestionIndicator.visible()
    }

    private fun startRecording() {
        voiceAnswerView.state = VoiceAnswerState.RECORDING
    }

    private fun handleAnswer(answer: String) {
        // Runs on the main thread inside lifecycleScope, so the delays below don't block and the
        // work is cancelled if the fragment is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.addAnswer(
                questionId = viewModel.currentQuestion().id,
                answer = answer
            )
            // The returned time is discarded here; only the call in onQuestionAnswered reports it.
            viewModel.endAnswer()
            when(answerType) {
                TEXT, VOICE -> {
                    // nextQuestion returns true when it moved on; false means this was the last
                    // question, so the collected answers are submitted.
                    if (viewModel.nextQuestion()) {
                        // Text and voice show the loading dialog for 500 ms while the next
                        // question is drawn. Polls wait 1000 ms without it.
                        viewModel.showProgress(true)
                        delay(500)
                        updateQuestion()
                        viewModel.showProgress(false)
                    } else {
                        // The outcome arrives later through questionAnswered or errors.
                        viewModel.submitAnswer(answerType, onSubmit)
                    }
                }
                POLL -> {
                    if (viewModel.nextQuestion()) {
                        delay(1000)
                        updateQuestion()
                    } else {
                        viewModel.submitAnswer(answerType, onSubmit)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * The answered flag is not read; the event itself triggers tracking and the follow-up.
     */
    private fun onQuestionAnswered(answered: Boolean) {
        trackAnswer(
            questionId = questionModel.id,
            clickType = questionClickSource.name.lowercase(),
            questionType = answerType.name.lowercase(),
            answerTime = viewModel.endAnswer()
        )
        when(answerType) {
            VOICE, TEXT -> {
                dismiss()
                showAnswerSharedSheet(questionModel.color)
            }
            POLL -> {
                onPollCompleted?.invoke()
                // A single poll keeps the sheet open and fetches a refreshed question, which
                // onQuestionRefreshed draws. A multi-question poll closes the sheet like text and
                // voice do.
                if (!viewModel.isMultipleQuestion)
                    viewModel.refreshQuestionForSinglePolls(questionId = questionModel.id)
                else {
                    // toggleLoading never hides the dialog for polls, so it is dismissed
                    // explicitly here.
                    loadingDialog.dismiss()
                    dismiss()
                    showAnswerSharedSheet(questionModel.color)
                }
            }
            else -> {}
        }
    }

    private fun onPermissionResult(granted: Boolean) {
        // A denied permission does nothing; recording simply doesn't start.
        if (granted) {
            startRecording()
        }

    }

    private fun showAnswerSharedSheet(color: Int) {
        val bottomSheet = AnswerSharedSheetDialogFragment.newInstance(color)
        BALNavigatorUtils.showBottomSheetDialog(requireActivity(),bottomSheet)
    }

    private fun showErrorAndDismiss(message: String?) {
        // A null message is shown as the text "null".
        Toast.makeText(requireActivity(),message.toString(),Toast.LENGTH_SHORT).show()
        dismiss()
    }

    private fun navigateBack() {
        findNavController().popBackStack()
    }

    private fun toggleLoading(loading: Boolean) {
        // For polls, hiding is left to onQuestionRefreshed or onQuestionAnswered.
        if (loading)
            loadingDialog.show()
        else if (answerType != POLL)
            loadingDialog.dismiss()
    }

    private fun onTextAnswer(value: String) {
        // Empty text is ignored, so no answer is recorded.
        if (value.isNotEmpty())
            handleAnswer(value)
    }

    private fun onVoiceAnswer(value: String) {
        handleAnswer(value)
    }

    private fun openMicrophoneSettings() {
        startMicrophoneSettings()
    }

    private fun requestPermission(permission: String) {
        permissionLauncher.launch(permission)
    }

    private fun onQuestionRefreshed(question: Question?) {
        loadingDialog.dismiss()
        // Throws if the refreshed question is null.
        pollsAnswerView.setupPollsView(
            questionId = questionModel.id,
            question = question!!
        )
    }

    private fun onPollAnswer(value : String) {
        handleAnswer(answer = value)
    }

    private fun dismissDialog() {
        dismiss()
    }

    /**
     * Registered during field initialisation, before the fragment is created, as
     * registerForActivityResult requires.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()
    ) { onPermissionResult(it) }

    private fun trackAnswer(
        questionId: Int,
        clickType: String,
        questionType: String,
        answerTime: Int
    ){
        // clickType is stored as category and questionType as answerType in the analytics payload.
        val eventParameters = AnalyticsGenericModel(
            question = AnalyticsQuestionModel(
                questionId = questionId,
                category = clickType,
                answerType = questionType,
                timeSpent = answerTime
            )
        )
        BALAnalytics.instance.track("question_answer_successfully", eventParameters)
    }
}

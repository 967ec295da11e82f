/*
 * Shows a timeline section as a horizontally paged set of questions, with a shimmer while loading
 * and a segmented progress bar that tracks swiping. setup builds a QuestionViewModel from the
 * section and starts a fetch; fetchHandler asks that view model for question data, and updateUI
 * reacts to each FetchableSectionState. On SUCCESS, bindQuestionModel fills the pager and paints
 * the CTA gradient. Swiping moves the active indicator segment and sends an analytics event for
 * each newly selected page.
 */
package com.talvafen.panther.sdk.feature.sections.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import androidx.viewpager2.widget.ViewPager2
import com.talvafen.analytics.sdk.BALAnalytics
import com.talvafen.commons.api.pojo.response.timeline.Section
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.ui.widget.FetchableSection
import com.talvafen.commons.ui.widget.FetchableSectionState
import com.talvafen.commons.ui.widget.fetchSection
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.analytics.entities.AnalyticsGenericModel
import com.talvafen.panther.sdk.analytics.entities.AnalyticsQuestionModel
import com.talvafen.panther.sdk.commons.ui.widget.BALSectionsView
import com.talvafen.panther.sdk.commons.utils.ColorUtils
import com.talvafen.panther.sdk.databinding.QuestionLayoutBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.toDp
import com.talvafen.panther.sdk.extensions.visible
import com.talvafen.panther.sdk.feature.question.model.QuestionModel
import com.talvafen.panther.sdk.feature.question.utils.QuestionClickHelper
import com.talvafen.panther.sdk.feature.question.utils.QuestionViewModel
import com.talvafen.panther.sdk.feature.question.view.QuestionPagerAdapter
import com.talvafen.panther.sdk.options.UserTypeUtils
import com.talvafen.panther.sdk.feature.question.model.Question

class QuestionSectionView(context: Context) : BALSectionsView(context), FetchableSection {

    override var state: FetchableSectionState = FetchableSectionState.IDLE

    private val binding = QuestionLayoutBinding.inflate(LayoutInflater.from(context), this)
    private var viewModel: QuestionViewModel? = null

    private var pagerAdapter: QuestionPagerAdapter? = null
    private var pageCount = 0
    /**
     * Last selected page index, used to detect real page changes and to skip tracking when the
     * same page is selected again.
     */
    var initialPosition = 0

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // Fires on every scroll frame, so the indicator follows the finger continuously rather
        // than jumping once per page.
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            updateIndicatorPosition(position, positionOffset)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Tracks only when the page differs from the last one seen. For example, going from 0
            // to 2 tracks the id of question 2, then stores 2.
            if (position != initialPosition) {
                // The question id falls back to 0 without a view model, and the label is the
                // selected question's id as text.
                trackQuestionSwiped(viewModel?.id ?: 0, viewModel?.questionModel?.questions?.get(position)?.id.toString())
            }
            initialPosition = position
        }
    }

    /**
     * Resolves the accent color from a hex string or a default color resource.
     */
    private fun resolveAccentColor(color: String?): Int =
        color?.let { Color.parseColor(it) } ?: context.getColor(R.color.balAccent)

    /**
     * Reads the user type from the shared preferences.
     */
    private fun getUserType(): String =
        BALSharedPreferencesManager.getPreference("user_type", "")

    /**
     * Sets up the progress indicator by calculating the width of each segment.
     */
    private fun setupIndicator(totalQuestions: Int) {
        binding.indicatorContainer.visible()
        if (totalQuestions > 1) {
            val containerWidth = binding.indicatorContainer.width
            // Integer division drops the remainder, so a 301 px container with 3 questions gives
            // 100 px segments.
            val segmentWidth = containerWidth / totalQuestions
            binding.activeIndicator.updateLayoutParams<FrameLayout.LayoutParams> {
                width = segmentWidth
            }
        }
    }

    /**
     * Sets up the ViewPager2 to display the questions.
     */
    private fun setupViewPager(questions: List<Question>) {
        binding.ctaContainer.visible()
        val pager = binding.viewPagerCTA
        val questionModel = viewModel?.questionModel
        pagerAdapter = QuestionPagerAdapter(
            activity = activity,
            screenTitle = questionModel?.title.toString(),
            questionBase = questionModel,
            questions = questions,
            fetchCallback = { fetchSection(true) }
        )
        // Read by updateIndicatorPosition as the divisor for segment width.
        pageCount = questions.size
        pager.adapter = pagerAdapter
        pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        // Check for page count and user permissions to conditionally show the indicator and enable swipe.
        if (pageCount > 1 && UserTypeUtils.isItemUnlocked(getUserType(), questionModel?.accessLevel)) {
            binding.viewPagerCTA.isUserInputEnabled = true
            // Registered only in this branch, so updateIndicatorPosition runs only while pageCount
            // is above 1 and never divides by zero.
            pager.registerOnPageChangeCallback(pageChangeCallback)
            setupIndicator(questions.size)
        } else {
            binding.indicatorContainer.gone()
            binding.viewPagerCTA.isUserInputEnabled = false
        }
    }

    /**
     * Binds the question model and handles a pending answer payload for it.
     */
    fun bindQuestionModel(questionModel: QuestionModel) {
        // Holds a pending answer shared through QuestionViewModel. A questionID of 0 means none is
        // pending, so only a matching nonzero id triggers the click.
        val prefill = QuestionViewModel.answerQuestionPayload
        if (prefill.questionID != 0 && questionModel.id == prefill.questionID) {
            QuestionClickHelper.handleClick(
                activity,
                questionModel,
                prefill.answerType,
                0
            )
        }
        setupViewPager(questionModel.questions)
        applyCtaBackground()
    }

    override suspend fun fetchHandler(forced: Boolean): Boolean {
        // Returns false when setup has not yet created a view model. Otherwise it returns true
        // once fetchQuestionData has finished.
        return viewModel?.let { it.fetchQuestionData(forced); true }
            ?: false
    }

    override fun setup(section: Section) {
        super.setup(section)
        // Uses the first item's target_id, or 0 if there are no items, and the configured hex
        // color, or the balAccent resource when none is set.
        viewModel = QuestionViewModel(
            section.id,
            section.items?.firstOrNull()?.target_id ?: 0,
            resolveAccentColor(section.config?.color)
        )
        // Resetting to IDLE drops any state left from a section previously bound to this view.
        state = FetchableSectionState.IDLE
        fetchSection()
    }

    override fun updateUI(state: FetchableSectionState) {
        // Check if the view's section ID still matches the ViewModel's ID.
        if (section.id != viewModel?.sectionId) {
            return
        }

        when (state) {
            FetchableSectionState.SUCCESS -> {
                binding.root.visible()
                binding.shimmer.stopShimmer()
                binding.shimmer.gone()

                val questionModel = viewModel?.questionModel
                // The pager is filled only when both a model and a current question exist.
                // Otherwise the shimmer still stops, but nothing is bound.
                if (questionModel != null && viewModel?.currentQuestion() != null) {
                    bindQuestionModel(questionModel)
                }
            }

            FetchableSectionState.FAILURE -> {
                // On FAILURE the whole section is hidden, not just its content.
                binding.root.gone()
                binding.shimmer.gone()
                binding.shimmer.hideShimmer()
            }

            FetchableSectionState.LOADING -> {
                // Reset UI for loading state
                binding.ctaContainer.gone()
                binding.shimmer.visible()
                binding.shimmer.startShimmer()
            }
            FetchableSectionState.IDLE -> {
                binding.ctaContainer.gone()
            }
        }
    }

    /**
     * Applies a new gradient background to the CTA container based on the ViewModel's color.
     */
    fun applyCtaBackground() {
        // Makes the gradient's light end by raising the base color's brightness by a factor of
        // 1.3, using 0 when there is no view model.
        val lightBg = ColorUtils.adjustBrightness(viewModel?.color ?:  0, 1.3f)
        binding.ctaContainer.background =
            GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(viewModel?.color ?: 0, lightBg)
            ).apply {
                cornerRadius = 10.toDp().toFloat()
            }
    }

    /**
     * Updates the position and width of the indicator view as the pager is scrolled.
     */
    fun updateIndicatorPosition(position: Int, positionOffset: Float) {
        val containerWidth = binding.indicatorContainer.width
        val segmentWidth = containerWidth / pageCount
        // With a 300 px container and 3 pages, each segment is 100 px. At position 1 and offset
        // 0.5, the margin becomes 150 px.
        val translation = (position + positionOffset) * segmentWidth

        binding.activeIndicator.updateLayoutParams<FrameLayout.LayoutParams> {
            width = segmentWidth
            marginStart = translation.toInt()
        }
    }

    /**
     * Sends a "question_swiped" event carrying the question id and label inside a generic
     * analytics model.
     */
    fun trackQuestionSwiped(questionId: Int, questionLabel: String) {
        val genericModel = AnalyticsGenericModel(
            question = AnalyticsQuestionModel(
                questionId = questionId,
                questionNo = questionLabel
            )
        )
        BALAnalytics.getInstance().track(
            "question_swiped",
            genericModel
        )
    }
}

package com.talvafen.analytics.sdk

import android.app.Activity

import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory

import timber.log.Timber

object InAppReviewManager {
    private const val PROMPT_TIMESTAMP_KEY = "last_review_prompt_timestamp"
    private const val SESSION_COUNT_KEY = "user_session_count"
    /**
     * 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms; the L suffix is required because the value
     * exceeds Int range.
     */
    private const val REVIEW_INTERVAL_MS = 2592000000L // 30 days in milliseconds
    private const val MIN_SESSIONS = 3 // Minimum sessions before prompting

    /**
     * Increment the user session count.
     */
    fun incrementUserSession() {
        val preferences = BALSharedPreferencesManager.instance.sp
        val currentCount = preferences.getInt(SESSION_COUNT_KEY, 0)
        // apply() writes asynchronously, so a read immediately after this still sees the new value
        // in memory but it may not yet be on disk.
        preferences.edit().putInt(SESSION_COUNT_KEY, currentCount + 1).apply()
        Timber.d("InAppReview: Livestream session count: ${currentCount + 1}")
    }

    /**
     * Check if user is eligible for In App Review prompt.
     * Returns true if:
     * - User has attended at least MIN_SESSIONS sessions
     * - At least REVIEW_INTERVAL_MS milliseconds have passed since last prompt
     */
    private fun isEligibleForReview(): Boolean {
        val preferences = BALSharedPreferencesManager.instance.sp
        val sessionCount = preferences.getInt(SESSION_COUNT_KEY, 0)
        
        // Check minimum sessions requirement
        if (sessionCount < MIN_SESSIONS) {
            Timber.d("InAppReview: Not enough sessions. Current: $sessionCount, Required: $MIN_SESSIONS")
            return false
        }

        // Check time interval
        val lastPromptTimestamp = preferences.getLong(PROMPT_TIMESTAMP_KEY, 0)
        // A missing key reads as 0, meaning the prompt has never been shown, so only the session
        // minimum applies.
        if (lastPromptTimestamp == 0L) {
            Timber.d("InAppReview: First time prompt allowed after $sessionCount sessions")
            return true // First time prompt allowed after minimum sessions
        }

        // If the device clock moved backwards this is negative and the user stays ineligible until
        // the clock passes the saved time plus the interval.
        val timeElapsed = System.currentTimeMillis() - lastPromptTimestamp
        val isTimeEligible = timeElapsed >= REVIEW_INTERVAL_MS
        
        if (!isTimeEligible) {
            // Integer division rounds down, so 1.9 remaining days logs as 1.
            val daysRemaining = (REVIEW_INTERVAL_MS - timeElapsed) / (24 * 60 * 60 * 1000)
            Timber.d("InAppReview: Too soon. $daysRemaining days remaining until next prompt")
            return false
        }
        
        Timber.d("InAppReview: 30 days passed, eligible for prompt again")
        return true
    }

    /**
     * Save the current timestamp as the last time the review prompt was shown.
     */
    private fun saveReviewPromptTimestamp() {
        BALSharedPreferencesManager.instance.sp.edit()
            .putLong(PROMPT_TIMESTAMP_KEY, System.currentTimeMillis())
            .apply()
        Timber.d("InAppReview: Review prompt timestamp updated")
    }

    /**
     * Reset the stored metrics.
     */
    fun resetMetrics() {
        // Clearing both keys makes the user need MIN_SESSIONS new sessions before the next prompt,
        // with no interval check.
        BALSharedPreferencesManager.instance.sp.edit()
            .remove(PROMPT_TIMESTAMP_KEY)
            .remove(SESSION_COUNT_KEY)
            .apply()
        Timber.d("InAppReview: Metrics reset")
    }

    /**
     * Request and potentially show the In App Review prompt.
     * 
     * @param activity The current activity
     */
    fun requestReviewIfEligible(activity: Activity?) {
        // Don't proceed if activity is null or finishing
        if (activity == null || activity.isFinishing) {
            return
        }

        // Check if user is eligible based on our SDK's rules
        if (!isEligibleForReview()) {
            Timber.d("InAppReview: Conditions not met for showing review")
            return
        }

        try {
            val manager = ReviewManagerFactory.create(activity)
            val request: Task<ReviewInfo> = manager.requestReviewFlow()

            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // The review flow is launched on the activity captured before the async
                    // request, which may have finished by the time this runs.
                    val flow = manager.launchReviewFlow(activity, task.result as ReviewInfo)
                    flow.addOnCompleteListener { flowTask ->
                        onReviewFlowFinished(flowTask)
                    }
                } else {
                    // Log error but don't update timestamp on failure
                    Timber.e(task.exception, "InAppReview: Failed to request review flow")
                }
            }
        } catch (e: Exception) {
            // Don't update timestamp on exception
            Timber.e(e, "InAppReview: Exception while requesting review")
        }
    }

    /**
     * Called when the review flow has finished. Stores the prompt timestamp.
     * Note: The Task result doesn't provide information about user action,
     * only whether the flow completed successfully.
     */
    private fun onReviewFlowFinished(flowTask: Task<*>) {
        // The timestamp is stored whether the flow succeeded or failed, so a failed launch still
        // starts the 30-day wait; failures before the flow launches store nothing and allow a
        // retry.
        saveReviewPromptTimestamp()
        // Your UI should not depend on the outcome of the in-app review flow
        if (flowTask.isSuccessful) {
            Timber.d("InAppReview: Review flow completed successfully")
        } else {
            Timber.w("InAppReview: Review flow failed or was cancelled")
        }
    }
}

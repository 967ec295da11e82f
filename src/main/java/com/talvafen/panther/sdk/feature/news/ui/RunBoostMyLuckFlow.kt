/*
 * Runs the boost-my-luck flow as two chained LiveData requests: generate a boost token, then
 * participate with it. Both observers are bound to the fragment's lifecycle. The loader shown at
 * the start is hidden on every final branch. Success shows a snackbar with the entry count, and
 * any failure shows the default error dialog.
 */
package com.talvafen.panther.sdk.feature.news.ui

import androidx.lifecycle.Observer
import com.talvafen.commons.R
import com.talvafen.commons.utils.BALDialogUtils
import com.talvafen.commons.utils.BALSnackBarUtils
import timber.log.Timber

@androidx.media3.common.util.UnstableApi internal fun runBoostMyLuckFlow(fragment: BaseNewsFragment, rewardedEntries: Int) {
    fragment.showLoader(true)
    
    // Step 1: Generate boost token
    val generateTokenData = fragment.newsViewModel.launchGenerateBoostToken(fragment.articleId)
    generateTokenData.observe(fragment, Observer { boostToken ->
        Timber.e("mantaps received boost token: ${boostToken != null}")
        // A null token means generation failed, so the participate step is skipped.
        if (boostToken != null) {
            // Step 2: Process with received token
            val participateData = fragment.newsViewModel.launchParticipateWithBoostToken(
                fragment.articleId, true, boostToken
            )
            participateData.observe(fragment, Observer { success ->
                fragment.hideLoader(true)
                if (success) {
                    // Show success snackbar
                    val text = if (rewardedEntries > 1) {
                        fragment.getString(R.string.boost_my_luck_multiple_chance_dropdown)
                            .replace("{count}", rewardedEntries.toString())
                    } else {
                        fragment.getString(R.string.boost_my_luck_single_chance_dropdown)
                    }
                    BALSnackBarUtils.show(fragment.requireActivity(), text)
                } else {
                    BALDialogUtils.showDefaultErrorDialog(fragment.requireContext())
                }
            })
        } else {
            fragment.hideLoader(true)
            BALDialogUtils.showDefaultErrorDialog(fragment.requireContext())
        }
    })
}

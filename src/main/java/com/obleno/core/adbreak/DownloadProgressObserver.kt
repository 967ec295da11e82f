/*
 * Turns WorkManager updates for one asset's download into asset state changes and listener
 * callbacks. Each update first applies its progress data (keys "fileLength", "total", "status",
 * "error"), then reacts to the work's state: a cancelled or failed run passes false to onComplete
 * and an error to listeners, while a succeeded run renames the ".part" file to filePath and passes
 * true. The observer detaches itself from workInfoData once the work is finished.
 */
package com.obleno.core.adbreak

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import com.ad.core.podcast.AdPodcastManagerDownloadListener
import com.ad.core.podcast.DownloadState
import com.ad.core.podcast.DownloadableAsset
import java.io.File

internal class DownloadProgressObserver(
    private val asset: DownloadableAsset,
    private val manager: DownloadTracker,
    private val onComplete: (Boolean) -> Unit,
    private val filePath: String,
    private val workInfoData: LiveData<WorkInfo?>
) : Observer<WorkInfo?> {

    override fun onChanged(workInfo: WorkInfo?) {
        if (workInfo == null) return
        // Missing progress keys read as 0. With fileLength 4096 and total 10000 under status
        // "success", expectedContentLength becomes 4096 and didDownload gets the total 10000
        // before the received 4096.
        val bytesReceived = workInfo.progress.getLong("fileLength", 0L)
        val totalBytes = workInfo.progress.getLong("total", 0L)
        val operationStatus = workInfo.progress.getString("status")
        // Any other status, or none, leaves the asset and listeners untouched at this step.
        if (operationStatus == "error") {
            val error = workInfo.progress.getString("error")
            asset.state = DownloadState.failed
            asset.expectedContentLength = totalBytes
            manager.listeners.forEach { (it as AdPodcastManagerDownloadListener).didReceive(manager.source, Error(error), asset) }
        } else if (operationStatus == "success") {
            asset.state = DownloadState.downloading
            asset.expectedContentLength = bytesReceived
            manager.listeners.forEach {
                (it as AdPodcastManagerDownloadListener).didDownload(
                    manager.source,
                    totalBytes,
                    bytesReceived,
                    asset
                )
            }
        }

        // The state switch runs after the progress step, so one update can both report progress
        // and end the download; RUNNING, ENQUEUED and other states fall through.
        when (workInfo.state) {
            WorkInfo.State.CANCELLED -> {
                asset.state = DownloadState.failed
                onComplete(false)
                manager.listeners.forEach {
                    (it as AdPodcastManagerDownloadListener).didReceive(
                        manager.source,
                        Error("download canceled"),
                        asset
                    )
                }
            }

            WorkInfo.State.SUCCEEDED -> {
                asset.state = DownloadState.ready
                // Move the completed partial file into its final place
                val tempFile = File("$filePath.part")
                val finalFile = File(filePath)
                tempFile.renameTo(finalFile)
                onComplete(true)
                manager.listeners.forEach {
                    (it as AdPodcastManagerDownloadListener).didFinishDownload(
                        manager.source,
                        asset
                    )
                }
            }

            WorkInfo.State.FAILED -> {
                asset.state = DownloadState.failed
                onComplete(false)
                manager.listeners.forEach {
                    (it as AdPodcastManagerDownloadListener).didReceive(
                        manager.source,
                        Error("download failed"),
                        asset
                    )
                }
            }

            else -> {}
        }

        // Finished covers SUCCEEDED, FAILED and CANCELLED, so no further callbacks follow a
        // terminal state.
        if (workInfo.state.isFinished) {
            workInfoData.removeObserver(this)
        }
    }
}

package com.talvafen.panther.sdk.feature.question.answer.voiceanswer

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Process
import com.naman14.androidlame.AndroidLame
import com.naman14.androidlame.LameBuilder
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import timber.log.Timber

/**
 * Records audio from the microphone and encodes it in real-time to an MP3 file
 * using the LAME MP3 encoder via androidlame.
 *
 * Usage:
 *  1. Create the instance with an output [File].
 *  2. Call [start] – this begins recording and launches a background thread
 *     that encodes the captured audio.
 *  3. Call [stop] to finish recording and close the file.
 *
 * @param outputFile The destination MP3 file.
 */
class LameMP3Recorder(
    private val outputFile: File,
) {

    private val bufferSize: Int by lazy { computeBufferSize() }

    // -------------------------------------------------------------------
    // State
    // -------------------------------------------------------------------
    private var audioRecord: AudioRecord? = null
    private var lameEncoder: AndroidLame? = null
    private var outputStream: FileOutputStream? = null
    private var recordingThread: Thread? = null
    private var recording = false

    val isRecording: Boolean get() = recording

    private inner class EncodingRunnable : Runnable {
        override fun run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO)

            // bufferSize is the AudioRecord size in bytes but is used here as a sample count, so
            // each read asks for up to twice as many bytes as the recorder buffer holds and blocks
            // until that many arrive or the read fails.
            val bufferSize = this@LameMP3Recorder.bufferSize
            val audioBuffer = ShortArray(bufferSize)
            // LAME's worst-case output for n samples is 1.25*n + 7200 bytes; e.g. 8192 samples
            // need up to 17440 bytes, so one encode call never overruns this buffer.
            val mp3Buffer = ByteArray((bufferSize * 1.25 + 7200).toInt())

            while (recording) {
                try {
                    val samplesRead = audioRecord?.read(audioBuffer, 0, audioBuffer.size) ?: 0

                    when {
                        samplesRead > 0 -> {
                            // The same mono buffer is passed as both left and right input; with
                            // one output channel the encoder uses it as the single channel.
                            val encodedBytes = lameEncoder?.encode(audioBuffer, audioBuffer, samplesRead, mp3Buffer) ?: 0
                            if (encodedBytes > 0) {
                                outputStream?.write(mp3Buffer, 0, encodedBytes)
                            }
                        }
                        // A negative count is an AudioRecord error code, so the loop ends rather
                        // than spinning on a broken recorder; zero reads are simply retried.
                        samplesRead < 0 -> {
                            Timber.e("$TAG: AudioRecord read error: $samplesRead")
                            break
                        }
                    }
                } catch (e: Exception) {
                    Timber.e(e, "$TAG: Error during recording")
                    break
                }
            }
        }
    }

    /**
     * Start the audio recording and encoding pipeline.
     */
    @Throws(IOException::class)
    fun start() {
        if (recording) {
            Timber.w("$TAG: Already recording")
            return
        }

        try {
            // Create AudioRecord
            @Suppress("MissingPermission")
            audioRecord = AudioRecord(
                AUDIO_SOURCE_MIC,
                SAMPLE_RATE,
                CHANNEL_CONFIG_MONO,
                AUDIO_ENCODING_PCM_16BIT,
                bufferSize,
            )

            if (audioRecord!!.state != AudioRecord.STATE_INITIALIZED) {
                throw IOException("Failed to initialize AudioRecord")
            }

            // Create LAME encoder (MONO since we record from single mic)
            lameEncoder = LameBuilder()
                .setInSampleRate(SAMPLE_RATE)
                .setOutChannels(1) // mono output
                .setOutBitrate(OUT_BITRATE)
                .setOutSampleRate(SAMPLE_RATE)
                .setQuality(ENCODE_QUALITY)
                .setMode(LameBuilder.Mode.MONO)
                .build()

            // Open output file
            outputStream = FileOutputStream(outputFile)
            // The flag is set before the thread starts so the encoding loop sees it as true on its
            // first check.
            recording = true
            audioRecord?.startRecording()

            recordingThread = Thread(EncodingRunnable()).apply {
                priority = Thread.MAX_PRIORITY
                start()
            }

            Timber.d("$TAG: Recording started")
        } catch (e: SecurityException) {
            releaseResources()
            throw IOException("Microphone permission denied", e)
        } catch (e: Exception) {
            releaseResources()
            throw IOException("Failed to start recording: ${e.message}", e)
        }
    }

    /**
     * Stop recording and finalize the MP3 file.
     * This blocks briefly to flush remaining audio data.
     */
    fun stop() {
        if (!recording) {
            Timber.w("$TAG: Not recording")
            return
        }

        // Clearing the flag lets the encoding loop exit after its current read, before the encoder
        // is flushed and resources are closed.
        recording = false

        // Wait for the encoding thread to finish
        try {
            // The wait is capped at two seconds, so if the thread is still inside read or encode,
            // flushing and releasing can run while it is still active.
            recordingThread?.join(2000)
        } catch (e: InterruptedException) {
            Timber.e(e, "$TAG: Interrupted while waiting for recording thread")
        }

        // The flush must run before releaseResources, because that closes the encoder and stream
        // and sets them to null, turning the flush into a no-op.
        flushEncoder()
        releaseResources()
        Timber.d("$TAG: Recording stopped, file saved to ${outputFile.absolutePath}")
    }

    private fun flushEncoder() {
        try {
            // The frames still buffered inside the encoder are written here; without this the end
            // of the recording would be missing from the file.
            val flushBuffer = ByteArray(8192)
            val flushBytes = lameEncoder?.flush(flushBuffer) ?: 0
            if (flushBytes > 0) {
                outputStream?.write(flushBuffer, 0, flushBytes)
            }
            outputStream?.flush()
        } catch (e: Exception) {
            Timber.e(e, "$TAG: Error finalizing recording")
        }
    }

    /**
     * Each close is guarded separately so that one failure still lets the others run; this is also
     * called after a failed start, when some fields may still be null.
     */
    private fun releaseResources() {
        try {
            audioRecord?.stop()
        } catch (e: Exception) {
            Timber.e(e, "$TAG: Error stopping AudioRecord")
        }
        try {
            audioRecord?.release()
        } catch (e: Exception) {
            Timber.e(e, "$TAG: Error releasing AudioRecord")
        }
        try {
            lameEncoder?.close()
        } catch (e: Exception) {
            Timber.e(e, "$TAG: Error closing AndroidLame")
        }
        try {
            outputStream?.close()
        } catch (e: Exception) {
            Timber.e(e, "$TAG: Error closing FileOutputStream")
        }
        audioRecord = null
        lameEncoder = null
        outputStream = null
        recordingThread = null
    }

    companion object {
        private const val TAG = "LameMP3Recorder"

        // Audio parameters
        private const val SAMPLE_RATE = 44100
        private const val AUDIO_ENCODING_PCM_16BIT = AudioFormat.ENCODING_PCM_16BIT
        private const val CHANNEL_CONFIG_MONO = AudioFormat.CHANNEL_IN_MONO
        private const val AUDIO_SOURCE_MIC = MediaRecorder.AudioSource.MIC

        // LAME encoder parameters
        private const val OUT_BITRATE = 128 // kbps
        private const val ENCODE_QUALITY = 5 // 0 = best quality / slowest, 9 = worst

        /**
         * Compute a suitable buffer size (minimum AudioRecord buffer, doubled).
         */
        private fun computeBufferSize(): Int {
            val minBuffer = AudioRecord.getMinBufferSize(
                SAMPLE_RATE,
                CHANNEL_CONFIG_MONO,
                AUDIO_ENCODING_PCM_16BIT,
            )
            // Double it for safety; ensure at least 8 KB
            return maxOf(minBuffer * 2, 8192)
        }
    }
}

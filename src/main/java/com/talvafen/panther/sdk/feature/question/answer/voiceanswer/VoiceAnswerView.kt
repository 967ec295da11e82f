/*
 * Records a spoken answer of up to one minute, lets the user play it back, and hands the file path
 * to the host. The `state` property drives everything. Assigning it rebuilds visibility, icons and
 * click handlers for IDLE, RECORDING or RECORD_PREVIEW, and entering RECORDING also starts the
 * recorder and a countdown timer. Recording goes through MediaRecorder into an AAC .m4a file, or
 * through LameMP3Recorder into an .mp3 when BALPlayer.shouldUseMP3ForCTARecording is set. Both
 * write the same per-instance cache file. Playback uses a MediaPlayer that a main-thread coroutine
 * polls every 200 ms to move the progress bar and time label.
 */
package com.talvafen.panther.sdk.feature.question.answer.voiceanswer

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.talvafen.commons.extensions.setSafeOnClickListener
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.databinding.VoiceAnswerViewBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.visible
import com.talvafen.panther.sdk.feature.permissions.PermissionHelper
import com.talvafen.panther.sdk.feature.question.answer.callback.AnswerViewInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException

/**
 * The constructor requires a color and two callbacks, so it lacks the (Context, AttributeSet) form
 * the layout inflater uses; this view is only created in code.
 */
@SuppressLint("ViewConstructor")
class VoiceAnswerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    val color: Int,
    val voiceAnswerInterface: VoiceAnswerInterface,
    val answerViewInterface: AnswerViewInterface<String>,
    val isSubmitButton: Boolean = false
) : LinearLayout(context, attrs) {

    /**
     * The setter rebuilds the layout on every assignment, even to the current value, so assigning
     * RECORDING again starts another recording. The initializer writes the backing field without
     * calling the setter, so init calls updateLayoutForState itself.
     */
    var state = VoiceAnswerState.IDLE
        set(value) {
            field = value
            updateLayoutForState()
        }

    /**
     * Assigned in init before any layout method runs; every show and tint method reads it.
     */
    private lateinit var binding: VoiceAnswerViewBinding

    /**
     * Only one of these two recorders is created per take, picked by
     * BALPlayer.shouldUseMP3ForCTARecording.
     */
    private var mediaRecorder: MediaRecorder? = null
    private var mp3Recorder: LameMP3Recorder? = null
    private var mediaPlayer: MediaPlayer? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Counts timer ticks of the current take. The recording label and the preview end time both
     * show this count minus one.
     */
    private var elapsedSeconds = 0
    /**
     * The polling coroutine of the current playback, cancelled by stopPlayback.
     */
    private var playbackJob: Job? = null

    /**
     * The timestamp is taken once at construction, so every take in this view reuses one file
     * name. The extension follows the same flag that picks the recorder.
     */
    private val audioFileName = if (BALPlayer.shouldUseMP3ForCTARecording)
        "audio_record_${System.currentTimeMillis()}.mp3"
    else
        "audio_record_${System.currentTimeMillis()}.m4a"

    private val audioFile: File =
        File(context.externalCacheDir, audioFileName)

    /**
     * Inflating with attachToRoot true adds the layout as children of this LinearLayout. binding
     * must exist before updateLayoutForState and applyTint touch the views.
     */
    init {
        val inflater = LayoutInflater.from(context)
        binding = VoiceAnswerViewBinding.inflate(inflater, this, true)
        updateLayoutForState()
        applyTint()
    }

    @SuppressLint("SetTextI18n", "DefaultLocale")
    private fun showPreviewLayout() {
        binding.txtVoiceAnswerTitle.gone()
        binding.btnRecordPlayBack.visible()
        binding.pbRecording.visible()
        binding.elapsedTimeContainer.visible()
        binding.txtRecordingTime.gone()
        binding.txtStartTime.visible()
        binding.txtEndTime.visible()
        binding.btnRecordAgain.visible()
        binding.btnSendVoiceAnswer.visible()

        binding.pbRecording.progress = 0
        binding.txtStartTime.text = "00:00"
        // Worked example: after 12 ticks the label reads 00:11. Minutes are written as a fixed 00,
        // and startPlayback later replaces this text with the player's real duration.
        binding.txtEndTime.text = "00:${String.format("%02d", (elapsedSeconds - 1))}"
        binding.btnRecordPlayBack.setImageResource(
            R.drawable.ic_play_recording
        )
        // Listeners are bound again each time the preview is shown, replacing the record or stop
        // handler left on the same button.
        binding.btnRecordPlayBack.setOnClickListener { onPlayClick() }
        binding.btnRecordAgain.setSafeOnClickListener { onRetakeClick() }
        binding.btnSendVoiceAnswer.setOnClickListener { onSubmitClick() }
    }

    private fun showIdleLayout() {
        binding.txtVoiceAnswerTitle.visible()
        binding.btnRecordPlayBack.visible()
        binding.pbRecording.gone()
        binding.elapsedTimeContainer.gone()
        binding.txtRecordingTime.gone()
        binding.btnRecordAgain.gone()
        binding.btnSendVoiceAnswer.gone()
        // The send button's caption is set here while hidden, so it is ready when the preview
        // shows it.
        if (isSubmitButton) {
            binding.btnSendVoiceAnswer.text =
                context.getString(com.talvafen.commons.R.string.send_voice_button)
        } else {
            binding.btnSendVoiceAnswer.text =
                context.getString(com.talvafen.commons.R.string.next)
        }
        binding.btnRecordPlayBack.setImageResource(
            R.drawable.ic_record_start
        )
        binding.btnRecordPlayBack.setSafeOnClickListener { onRecordClick() }
    }

    private fun showRecordingLayout() {
        binding.txtVoiceAnswerTitle.gone()
        binding.btnRecordPlayBack.visible()
        binding.pbRecording.visible()
        binding.elapsedTimeContainer.visible()
        binding.txtRecordingTime.visible()
        binding.txtStartTime.gone()
        binding.txtEndTime.gone()
        binding.btnRecordAgain.gone()
        binding.btnSendVoiceAnswer.gone()
        // Recording starts as a side effect of entering RECORDING, before the button turns into
        // the stop button.
        startRecording()
        binding.btnRecordPlayBack.setImageResource(
            R.drawable.ic_record_stop
        )
        binding.btnRecordPlayBack.setSafeOnClickListener { onStopRecordClick() }
    }

    private fun applyTint() {
        binding.pbRecording.progressTintList = ColorStateList.valueOf(color)
        binding.pbRecording.thumbTintList = ColorStateList.valueOf(color)
        binding.btnSendVoiceAnswer.backgroundTintList = ColorStateList.valueOf(color)
        binding.btnRecordAgain.setTextColor(ColorStateList.valueOf(color))
        binding.btnRecordAgain.strokeColor = ColorStateList.valueOf(color)
    }

    private fun prepareRecorder() {
        if (!BALPlayer.shouldUseMP3ForCTARecording) {
            mediaRecorder = MediaRecorder().apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(audioFile.absolutePath)
                // On IOException the recorder is still assigned unprepared; the later start()
                // failure is caught in startRecording.
                try {
                    prepare()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        } else {
            mp3Recorder = LameMP3Recorder(audioFile)
        }
    }

    @SuppressLint("DefaultLocale")
    private fun startPlayback() {
        // `return` inside the inline apply block leaves startPlayback itself. On a failed load
        // mediaPlayer keeps its old value, and no label, icon, coroutine or listener is set up.
        mediaPlayer = MediaPlayer().apply {
            try {
                setDataSource(audioFile.absolutePath)
                prepare()
                start()
            } catch (e: IOException) {
                e.printStackTrace()
                release()
                return
            }
        }

        // Worked example: a duration of 75500 ms gives 75 s, so 1 minute, 15 seconds and the label
        // 01:15. The bar's max becomes 75500, so progress is in milliseconds.
        val endTimeMs = mediaPlayer?.duration ?: 0
        val minutes = (endTimeMs / 1000) / 60
        val seconds = (endTimeMs / 1000) % 60
        binding.txtEndTime.text = String.format("%02d:%02d", minutes, seconds)

        binding.pbRecording.max = endTimeMs
        binding.btnRecordPlayBack.setImageDrawable(
            ContextCompat.getDrawable(context, R.drawable.ic_stop_recording)
        )

        // Runs on the main thread so it can touch views. The loop ends once isPlaying turns false
        // or the player is nulled, and stopPlayback also cancels it.
        playbackJob = CoroutineScope(Dispatchers.Main).launch {
            while (mediaPlayer?.isPlaying == true) {
                val currentProgress = mediaPlayer?.currentPosition ?: 0
                binding.pbRecording.progress = currentProgress
                val currentSeconds = currentProgress / 1000
                val currentMinutes = currentSeconds / 60
                val currentSecondsRemainder = currentSeconds % 60
                binding.txtStartTime.text =
                    String.format("%02d:%02d", currentMinutes, currentSecondsRemainder)
                delay(200)
            }
        }

        // The precomputed end values are passed so the final start label matches the end label
        // exactly.
        mediaPlayer?.setOnCompletionListener { onPlaybackCompleted(endTimeMs, minutes, seconds) }
    }

    private fun startRecording() {
        // The shared file is removed so each take begins without the previous one.
        if (audioFile.exists()) audioFile.delete()
        prepareRecorder()
        // A failed start is only printed; the timer and progress display still run.
        try {
            if (BALPlayer.shouldUseMP3ForCTARecording) mp3Recorder?.start() else mediaRecorder?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Caps a take at 60 s with one-second ticks; the bar's max is in milliseconds.
        val timerDuration = 60000L
        binding.pbRecording.max = timerDuration.toInt()
        elapsedSeconds = 0

        countDownTimer = object : CountDownTimer(timerDuration, 1000) {
            @SuppressLint("DefaultLocale")
            override fun onTick(millisUntilFinished: Long) {
                elapsedSeconds++
                binding.pbRecording.progress = (timerDuration - millisUntilFinished).toInt()
                binding.txtRecordingTime.text =
                    String.format("00:%02d / 01:00", elapsedSeconds - 1)
            }

            // Stops the recorder and timer only; state is not changed here.
            override fun onFinish() {
                stopRecording()
            }
        }
        countDownTimer?.start()
    }


    private fun stopPlayback() {
        // Nulling the player makes later isPlaying checks read false and lets the polling loop
        // end.
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null

        binding.btnRecordPlayBack.setImageDrawable(
            ContextCompat.getDrawable(
                context, R.drawable.ic_play_recording
            )
        )
        playbackJob?.cancel()
    }

    /**
     * MediaRecorder.stop() can throw when nothing usable was captured. The finally block still
     * releases it, and the outer catch swallows the error so the timer is cancelled either way.
     */
    private fun stopRecording() {
        try {
            if (BALPlayer.shouldUseMP3ForCTARecording) {
                mp3Recorder?.stop()
            } else {
                mediaRecorder?.apply {
                    try {
                        stop()
                    } finally {
                        release()
                        mediaRecorder = null
                    }
                }
                mediaRecorder = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        countDownTimer?.cancel()
    }

    // State transitions
    private fun updateLayoutForState() {
        // Each state maps to exactly one layout method; RECORDING also starts recording through
        // it.
        when (state) {
            VoiceAnswerState.IDLE -> showIdleLayout()
            VoiceAnswerState.RECORDING -> showRecordingLayout()
            VoiceAnswerState.RECORD_PREVIEW -> showPreviewLayout()
        }
    }

    private fun discardRecording() {
        // Only stops a player that is still playing; the cache file is deleted regardless.
        if (mediaPlayer?.isPlaying == true) {
            stopPlayback()
        }
        if (audioFile.exists()) audioFile.delete()
        binding.pbRecording.progress = 0
    }

    /**
     * Checked at each record tap, so a permission granted later takes effect on the next tap.
     */
    private fun hasRecordPermission(): Boolean =
        PermissionHelper.hasPermission(this.context, Manifest.permission.RECORD_AUDIO)

    // Event handlers
    private fun onPlaybackCompleted(endTimeMs: Int, minutes: Int, seconds: Int) {
        // Fills the bar and sets the start label to the full duration before the player is
        // released.
        binding.pbRecording.progress = endTimeMs
        binding.txtStartTime.text = String.format("%02d:%02d", minutes, seconds)
        stopPlayback()
    }

    /**
     * Without RECORD_AUDIO the state stays IDLE and the host is asked for the permission. The user
     * has to tap again after granting it.
     */
    private fun onRecordClick() {
        if (hasRecordPermission()) {
            state = VoiceAnswerState.RECORDING
        } else {
            voiceAnswerInterface.onRequestMicrophonePermission()
        }
    }

    private fun onPlayClick() {
        // The same button toggles between starting and stopping playback.
        if (mediaPlayer?.isPlaying == true) stopPlayback() else startPlayback()
    }

    private fun onSubmitClick() {
        // Only the absolute path is handed over; the file stays in the cache directory.
        answerViewInterface.onSubmitAnswer(audioFile.absolutePath)
    }

    private fun onRetakeClick() {
        // stopPlayback nulls the player first, so discardRecording's isPlaying check is false and
        // it only deletes the file and resets the bar before IDLE is rebuilt.
        stopPlayback()
        discardRecording()
        state = VoiceAnswerState.IDLE
    }

    private fun onStopRecordClick() {
        // The preview layout is built, reading elapsedSeconds for its end label, before the
        // recorder is stopped and the timer cancelled.
        state = VoiceAnswerState.RECORD_PREVIEW
        stopRecording()
    }

}

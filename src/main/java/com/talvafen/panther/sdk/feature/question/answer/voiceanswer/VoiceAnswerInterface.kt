/*
 * A single callback from the voice answer view to its host.
 */
package com.talvafen.panther.sdk.feature.question.answer.voiceanswer

/** Lets the voice answer view ask its host for the microphone permission. */
interface VoiceAnswerInterface {
    fun onRequestMicrophonePermission()
}

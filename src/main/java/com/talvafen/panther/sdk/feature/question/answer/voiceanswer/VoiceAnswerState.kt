package com.talvafen.panther.sdk.feature.question.answer.voiceanswer

/** The steps of a voice answer: nothing recorded, recording, and listening to the take. */
enum class VoiceAnswerState { IDLE, RECORDING, RECORD_PREVIEW }

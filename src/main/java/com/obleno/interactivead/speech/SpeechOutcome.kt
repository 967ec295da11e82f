/*
 * Result of one device's listening attempt, combined in finishIfDecided.
 */
package com.obleno.interactivead.speech

enum class SpeechOutcome {
    NOT_FINISHED,
    NO_SPEECH,
    ERROR,
    NEGATIVE_OUTCOME,
    POSITIVE_OUTCOME,
}

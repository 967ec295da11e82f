/*
 * An event from an ad manager. Its Type is a closed hierarchy of singleton objects in three
 * groups: State for lifecycle changes, Other for pod and volume changes, and Position for playback
 * progress. Each type carries a string value. ExtraAdDataKeys names the keys that may appear in
 * the optional extra map.
 */
package com.ad.core.adBaseManager

/** An event of an ad manager: its type, the ad it concerns (if any) and extra values. */
interface AdEvent {
    val type: Type
    val ad: AdData?
    val extraAdData: Map<String, Any>?

    sealed class Type(val value: String) {
        // Returns the raw value, so a type prints as didSkip rather than as an object name.
        override fun toString() = value

        sealed class State(value: String) : Type(value) {
            object Initialized : State("initialized")
            object PreparingForPlay : State("preparingForPlay")
            object ReadyForPlay : State("readyForPlay")
            object DidStartPlaying : State("didStartPlaying")
            object DidPausePlaying : State("didPausePlaying")
            object DidResumePlaying : State("didResumePlaying")
            object WillStartBuffering : State("willStartBuffering")
            object DidFinishBuffering : State("didFinishBuffering")
            object DidFinishPlaying : State("didFinishPlaying")
            object DidSkip : State("didSkip")
            object NotUsed : State("notUsed")
            object Completed : State("completed")
            object AllAdsCompleted : State("allAdsCompleted")
            object FirstAdWillInitialize : State("firstAdWillInitialize")
            object AdUpdated : State("adUpdated")
            object PlaybackError : State("playbackError")
            object Unknown : State("unknown")
        }

        sealed class Other(value: String) : Type(value) {
            object AdAdded : Other("adAdded")
            object AdRemoved : Other("adRemoved")
            object EmptyAd : Other("emptyAd")
            object Error : Other("error")
            object Prepare : Other("prepare")
            object VolumeChanged : Other("volumeChanged")
        }

        /** A point of the ad's progress; [ratio] is the played fraction it stands for. */
        sealed class Position(value: String, val ratio: Double?) : Type(value) {
            object Loaded : Position("loaded", null)
            object Start : Position("start", 0.0)
            object FirstQuartile : Position("firstQuartile", 0.25)
            object Midpoint : Position("midpoint", 0.5)
            object ThirdQuartile : Position("thirdQuartile", 0.75)
            object Complete : Position("complete", 1.0)

            companion object {
                /**
                 * Leaves out Loaded and gives the five points in playing order, with ratios rising
                 * from 0.0 to 1.0.
                 */
                fun defaultPositions(): List<Position> = listOf(Start, FirstQuartile, Midpoint, ThirdQuartile, Complete)
            }
        }
    }

    /**
     * extraAdData is keyed by strings, and rawValue gives the string for each key; for example,
     * EVENT_DELAY_KEY maps to delay.
     */
    enum class ExtraAdDataKeys(val rawValue: String) {
        EVENT_DELAY_KEY("delay"),
        EVENT_NO_AD_URL_KEY("noAdUrl"),
        EVENT_VOLUME_KEY("volume")
    }
}

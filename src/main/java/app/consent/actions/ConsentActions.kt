package app.consent.actions

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import dependencies.AppDependencies
import storage.ConsentField
import java.util.UUID

/**
 * ConsentActions is a singleton wrapper around ConsentManager.
 * It provides higher-level methods to handle user consent actions and logging.
 */
object ConsentActions {
    /**
     * A fresh random value is set once per process. It is mutable, so callers can replace it.
     */
    var sessionId: UUID = UUID.randomUUID()
    val manager = AppDependencies.consentManager.value
    private val pageEventCounts = mutableMapOf<Int, Int>()
    private val uiLabelEventCounts = mutableMapOf<String, MutableMap<String, Int>>()

    /**
     * Handles user navigation to a specific page.
     * Pending events are sent as a navigation batch once at least two are queued.
     * @param jurisdiction Regulation the events are sent for.
     * @param page Page index.
     */
    suspend fun goToPage(jurisdiction: RegulationType, page: Int) {
        manager.trackEvent("goToPage", page.toString())
        // A batch goes out only once two or more events are pending. Fewer stay queued for a later
        // call.
        if (manager.pendingEvents.size < 2) {
            return
        }
        // The queue is copied before it is cleared, so the batch keeps its events.
        val events = ArrayList(manager.pendingEvents)
        val eventBatch = EventBatch(events)
        manager.pendingEvents.clear()
        manager.sendEvent(ConsentEvent.NAVIGATION, eventBatch, jurisdiction)
    }

    /**
     * Logs the action, sends the pending events as a click batch for GDPR
     * and emits the result.
     * @param action Action tag.
     * @return LiveData containing the result string.
     */
    fun actionWithRegulation(action: ActionTag): LiveData<String> {
        val jurisdiction = RegulationType.GDPR
        manager.trackEvent(action.label, "click")
        return liveData {
            // This copy runs when the LiveData first becomes active, not when the method is
            // called. Events tracked in between are included.
            val events = ArrayList(manager.pendingEvents)
            val eventBatch = EventBatch(events)
            manager.pendingEvents.clear()

            val result = manager.sendEvent(
                ConsentEvent.CLICK,
                eventBatch,
                jurisdiction
            )

            emit(result)
        }
    }

    /**
     * Handles action tags with acceptance state, builds the label and logs the action.
     * @param actionTag Action tag.
     * @param acceptanceState User acceptance state.
     * @return LiveData containing the result string.
     */
    fun actionWithAcceptance(actionTag: ActionTag, acceptanceState: AcceptanceState) : LiveData<String> {
        // Labels are chosen by ordinal, so reordering ActionTag silently changes them. Ordinals 4,
        // 5 and 6 map to save-and-exit, accept-all and reject-all; any other ordinal counts as
        // partial consent.
        val label = when(actionTag.ordinal) {
            4 -> ActionTag.SAVE_AND_EXIT.toString()
            5 -> ActionTag.ACCEPT_ALL.toString()
            6 -> ActionTag.REJECT_ALL.toString()
            else -> ActionTag.PARTIAL_CONSENT.toString()
        }

        // Ordinal 0 gives 1 and ordinal 2 gives 2. Ordinal 1 and any later ones give 3.
        val optionsInt = when(acceptanceState.ordinal) {
            0 -> 1
            2 -> 2
            else -> 3
        }

        manager.trackEvent(label, "click")

        // Read now, at call time, not when the LiveData block later runs.
        val jurisdiction = AppDependencies.consentStorage.value.get(ConsentField.SAVED_MSPA_JURISDICTION)

        return liveData(block = NoOpLambda(jurisdiction, acceptanceState, optionsInt))
    }

    /**
     * Returns a LiveData string for a given action tag, logs the action.
     * @param actionTag Action tag.
     * @return LiveData containing the action string.
     */
    fun actionLiveData(actionTag: ActionTag) : LiveData<String> {
        // null for save-and-exit, true for accept-all, false otherwise
        val acceptAll: Boolean?
        val label: String

        // Partial consent shares false with reject-all here. Only the label tells the two apart.
        when(actionTag.ordinal) {
            4 -> {
                label = ActionTag.SAVE_AND_EXIT.toString()
                acceptAll = null
            }
            5 -> {
                acceptAll = true
                label = ActionTag.ACCEPT_ALL.toString()
            }
            6 -> {
                acceptAll = false
                label = ActionTag.REJECT_ALL.toString()
            }
            else -> {
                acceptAll = false
                label = ActionTag.PARTIAL_CONSENT.toString()
            }
        }

        val storage = AppDependencies.consentStorage
        // Both strings are read before the click is tracked and are fixed for the returned
        // LiveData.
        val tcString = storage.value.get(ConsentField.TC_STRING)
        val gppString = storage.value.get(ConsentField.HDR_GPP_STRING)

        manager.trackEvent(label, "click")
        return liveData(block = ActionSignalLambda(tcString, gppString, acceptAll))
    }

    /**
     * Only tracks an event; nothing is written to consent storage.
     */
    fun storeValue(identifier: String, value: String) {
        manager.trackEvent(identifier, value)
    }
}

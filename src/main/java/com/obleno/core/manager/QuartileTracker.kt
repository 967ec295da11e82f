/*
 * Keeps a pending list of default positions for the current ad and a reached set that lasts across
 * ads until cleanup; playHeadChanged and newPositionReached both move positions from pending to
 * reached.
 */
package com.obleno.core.manager

import com.ad.core.adBaseManager.AdEvent.Type.Position
import com.ad.core.module.AdDataForModules

/**
 * Remembers which progress positions of the current ad were reached, so each is reported once.
 */
class QuartileTracker {
    private val pending = mutableListOf<Position>()
    private val reached = mutableSetOf<Position>()

    /**
     * Rebuilds the pending list from the defaults minus reached positions; a duration of zero or
     * less leaves nothing pending.
     */
    fun addProgressPositions(ad: AdDataForModules, duration: Double) {
        pending.clear()
        if (duration > 0.0) {
            pending.addAll(Position.defaultPositions().filter { it !in reached })
        }
    }

    /** The positions not yet reached whose ratio is at or below [ratio], in order. */
    fun playHeadChanged(ratio: Double): List<Position>? {
        // A position with no ratio counts as 0.0 and is due on the first call; e.g. pending ratios
        // 0.25, 0.5 and 0.75 with a ratio of 0.6 return the first two.
        val due = pending.filter { (it.ratio ?: 0.0) <= ratio }
        if (due.isEmpty()) return null
        pending.removeAll(due)
        reached.addAll(due)
        return due
    }

    fun newPositionReached(position: Position): List<Position>? {
        // Null when the position was already reached, so it is never reported twice.
        if (!reached.add(position)) return null
        pending.remove(position)
        return listOf(position)
    }

    fun cleanup() {
        pending.clear()
        reached.clear()
    }
}

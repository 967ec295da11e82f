/*
 * Keeps a per-radio skip history in a private SharedPreferences file, storing each skip as one
 * string of the radio id and a UTC timestamp joined by an underscore. addSkip appends entries, and
 * getSkipTimes filters and sorts them for one id. getSkipCount prunes expired entries and saves
 * the pruned set, and the remaining-count and remaining-time methods build on those results. All
 * writes go through one shared editor and commit synchronously.
 */
package com.talvafen.commons.utils

import android.content.Context
import android.content.SharedPreferences
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Minutes

/**
 * class for SharedPreferences management
 * @property context Context
 * @property preferences SharedPreferences
 * @property editor SharedPreferences.Editor
 * @property skipKey String
 */
@Suppress("unused")
class ProjectConfig(val context: Context) {

    private val preferences: SharedPreferences = context.getSharedPreferences("preferences_bal_sdk", Context.MODE_PRIVATE)
    private val editor: SharedPreferences.Editor = preferences.edit()
    private val skipKey = "SKIP_ARRAY_KEY_VALUE"

    init { editor.apply() }

    fun getSkipEntries(): Set<String> =
        preferences.getStringSet(skipKey, setOf<String>()) ?: setOf()

    /**
     * Copies the stored set before adding, because a set returned by getStringSet must not be
     * modified; duplicate id-timestamp strings collapse into one entry.
     */
    fun addSkip(idRadio: Int) {
        val copy = HashSet<String>()
        copy.addAll(getSkipEntries())
        val date: String = DateTime(DateTimeZone.UTC).toString()
        copy.add("${idRadio}_$date")
        editor.putStringSet(skipKey, copy)
        editor.commit()
    }

    /**
     * Allows six skips and clamps the result at zero; this call also prunes expired entries
     * through getSkipCount.
     */
    fun getRemainingSkipCount(idRadio: Int): Int {
        val remaining = 6 - getSkipCount(idRadio)
        return if (remaining < 0)
            0
        else
            remaining
    }

    /**
     * Timestamps are same-format UTC ISO strings, so the last element of the sorted list is the
     * most recent skip, and the result is 60 minus the minutes since it; at least one stored skip
     * for the id is needed, as last() throws on an empty list.
     */
    fun getRemainingTimeInMin(idRadio: Int): Int {
        val first = getSkipTimes(idRadio).last()
        return 60 - minutesSince(DateTime(first))
    }

    fun getSkipCount(idRadio: Int): Int {
        val copy = HashSet<String>()
        copy.addAll(getSkipEntries())
        val remove = ArrayList<String>()
        val dates = (getSkipTimes(idRadio) as ArrayList<String>)
        val timesRemove = ArrayList<String>()
        try {
            dates.forEach { time ->
                val entry = "${idRadio}_$time"
                if (!remove.contains(entry)) {
                    val dateTime = DateTime(time)
                    // An entry at least 60 minutes old is dropped together with every entry
                    // earlier than 60 minutes after it: with skips 90 and 40 minutes ago both go,
                    // because 40 ago is before 30 ago; with skips 90 and 20 minutes ago the later
                    // one stays and the count is 1.
                    if (minutesSince(dateTime) >= 60) {
                        remove.add(entry)
                        timesRemove.add(time)
                        dates.forEach { time1 ->
                            if (DateTime(time1).isBefore(dateTime.plusMinutes(60))) {
                                timesRemove.add(time1)
                                remove.add("${idRadio}_$time1")
                            }
                        }
                    }
                }
            }
            var shouldSave = false
            remove.forEach { r ->
                copy.remove(r)
                shouldSave = true
            }
            if (shouldSave) {
                editor.putStringSet(skipKey, copy)
                editor.commit()
            }
            // Removal from dates waits until after the loops because dates is being iterated
            // above.
            timesRemove.forEach { time ->
                dates.remove(time)
            }
        } catch (exception: Exception) {
            editor.putStringSet(skipKey, setOf())
            editor.commit()
            dates.clear()
        }
        return dates.size
    }

    fun getSkipTimes(idRadio: Int): List<String> {
        val skipSet = HashSet<String>()
        skipSet.addAll(getSkipEntries())
        val timeArray = arrayListOf<String>()
        skipSet.forEach { entry ->
            val contents = entry.split("_")
            // Entries that are not in id_time form are skipped.
            if (contents.size == 2) {
                val idString = contents[0]
                val time = contents[1]
                if (idString.toInt() == idRadio) {
                    timeArray.add(time)
                }
            }
        }
        timeArray.sort()
        return timeArray
    }

    /**
     * Counts whole minutes between the date and now, truncated; the result is negative for a
     * future date.
     */
    fun minutesSince(date: DateTime): Int = Minutes.minutesBetween(date, DateTime(DateTimeZone.UTC)).minutes

}

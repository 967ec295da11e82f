/*
 * Static pass-throughs to a Guava SortedMapDifference that return its four entry views as raw
 * Maps. The views hold keys only on the left, keys only on the right, keys on both sides with
 * equal values, and keys whose values differ.
 */
package app.bridge;

import com.google.common.collect.SortedMapDifference;

import java.util.Map;

public final class MapDifferenceEntries {
    public static Map entriesOnlyOnLeft(SortedMapDifference sortedMapDifference) {
        return sortedMapDifference.entriesOnlyOnLeft();
    }

    /**
     * Each value in this map is a Guava MapDifference.ValueDifference that holds the left and
     * right values for its key.
     */
    public static Map entriesDiffering(SortedMapDifference sortedMapDifference) {
        return sortedMapDifference.entriesDiffering();
    }

    public static Map entriesInCommon(SortedMapDifference sortedMapDifference) {
        return sortedMapDifference.entriesInCommon();
    }

    public static Map entriesOnlyOnRight(SortedMapDifference sortedMapDifference) {
        return sortedMapDifference.entriesOnlyOnRight();
    }
}

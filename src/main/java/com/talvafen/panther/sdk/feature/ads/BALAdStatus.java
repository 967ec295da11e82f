/*
 * Lists the playback and recording states an ad can report; getEntries returns one shared
 * read-only list of these constants, built once from values().
 */
package com.talvafen.panther.sdk.feature.ads;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BALAdStatus {
    LOADED,
    READY,
    PLAYING,
    PAUSED,
    ALMOST_COMPLETED,
    START_RECORDING,
    END_RECORDING,
    ENDED;

    private static final EnumEntries<BALAdStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<BALAdStatus> getEntries() {
        return $ENTRIES;
    }
}

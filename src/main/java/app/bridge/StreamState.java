/*
 * Holds the state for one stream. Width and height are fixed at construction. The video and audio
 * track info start null and can be set later, and five SparseArrays start empty.
 */
package app.bridge;

import android.util.SparseArray;

import androidx.annotation.Nullable;

public final class StreamState {
    @Nullable public VideoTrackInfo videoTrack;
    @Nullable public AudioTrackInfo audioTrack;
    public final int width;
    public final int height;
    /**
     * These five references are final and never replaced, but their contents can still be changed
     * by callers.
     */
    public final SparseArray sparseArrayC;
    public final SparseArray sparseArrayD;
    public final SparseArray sparseArrayE;
    public final SparseArray sparseArrayF;
    public final SparseArray sparseArrayG;

    public StreamState(int width, int height) {
        this.width = width;
        this.height = height;
        sparseArrayC = new SparseArray();
        sparseArrayD = new SparseArray();
        sparseArrayE = new SparseArray();
        sparseArrayF = new SparseArray();
        sparseArrayG = new SparseArray();
    }
}

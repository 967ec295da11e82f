/*
 * Empty interface that exists only to carry the NonNullApi annotation.
 */
package app.bridge;

import com.google.android.exoplayer2.util.NonNullApi;

@NonNullApi
public interface NonNullMarker {}

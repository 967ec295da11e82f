/*
 * Holds one parsed VAST ad; its lists and tracking map are final and start empty, so callers fill
 * them in place instead of replacing them.
 */
package com.pelrorio.vast.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One inline ad of a VAST answer: its media, impressions, tracking events and companion image. */
public class VASTAd {
    public String id;
    public String title;
    public double duration;
    public final List<VASTMedia> media = new ArrayList<>();
    public final List<String> impressions = new ArrayList<>();
    public final List<String> errors = new ArrayList<>();
    /** Tracking URLs by event name (start, firstQuartile, midpoint, thirdQuartile, complete, ...). */
    public final Map<String, List<String>> trackings = new HashMap<>();
    public String companionImage;

    /**
     * An event with no URLs gets a fresh empty list that is not put into the map, so adding to it
     * stores nothing.
     */
    public List<String> trackingsFor(String event) {
        List<String> urls = trackings.get(event);
        return urls != null ? urls : new ArrayList<>();
    }
}

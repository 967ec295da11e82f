/*
 * Holds one media file entry of a VAST ad, set once through the constructor in url, type, bitrate,
 * width, height order.
 */
package com.pelrorio.vast.model;

/** One MediaFile of a VAST ad. */
public class VASTMedia {
    public String url;
    public String type;
    public int bitrate;
    public int width;
    public int height;

    public VASTMedia(String url, String type, int bitrate, int width, int height) {
        this.url = url;
        this.type = type;
        this.bitrate = bitrate;
        this.width = width;
        this.height = height;
    }
}

/*
 * Walks a VAST XML string in one pull-parser pass. It starts a VASTAd at each Ad start tag and
 * keeps it at the end tag only if it gathered at least one media file. Tracking and MediaFile
 * attributes are saved in loop variables before their text is read, because nextText moves the
 * parser past the start tag. A flag set inside Companion blocks skips their tracking and takes
 * their first static resource as the companion image. Elements outside an Ad are ignored.
 */
package com.pelrorio.vast;

import com.pelrorio.vast.model.VASTAd;
import com.pelrorio.vast.model.VASTMedia;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/** Reads the inline ads of a VAST document. */
public final class VASTParser {
    private VASTParser() {
    }

    public static List<VASTAd> parse(String xml) throws Exception {
        List<VASTAd> ads = new ArrayList<>();
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(new StringReader(xml));
        VASTAd ad = null;
        String trackingEvent = null;
        String mediaType = null;
        int bitrate = 0, width = 0, height = 0;
        boolean inCompanion = false;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                String name = parser.getName();
                // The first switch records attributes even outside an Ad; the second reads element
                // text and needs an open ad.
                switch (name) {
                    case "Ad":
                        // An Ad start tag before the previous Ad's end replaces the open ad, which
                        // is then dropped.
                        ad = new VASTAd();
                        ad.id = parser.getAttributeValue(null, "id");
                        break;
                    case "Companion":
                        inCompanion = true;
                        break;
                    case "Tracking":
                        trackingEvent = parser.getAttributeValue(null, "event");
                        break;
                    case "MediaFile":
                        mediaType = parser.getAttributeValue(null, "type");
                        // Missing or non-numeric attributes become 0, and every MediaFile resets
                        // all four values.
                        bitrate = parseInt(parser.getAttributeValue(null, "bitrate"));
                        width = parseInt(parser.getAttributeValue(null, "width"));
                        height = parseInt(parser.getAttributeValue(null, "height"));
                        break;
                    default:
                        break;
                }
                if (ad == null) continue;
                switch (name) {
                    case "AdTitle":
                        // text trims the value; nextText leaves the parser on the element's end
                        // tag, so the loop's next() continues after the element and the END_TAG
                        // branch never sees that tag.
                        ad.title = text(parser);
                        break;
                    case "Duration":
                        // For example, "00:00:30.500" becomes 30.5.
                        ad.duration = parseDuration(text(parser));
                        break;
                    case "Impression":
                        addIfPresent(ad.impressions, text(parser));
                        break;
                    case "Error":
                        addIfPresent(ad.errors, text(parser));
                        break;
                    case "Tracking":
                        // Tracking inside a companion is skipped, and a Tracking with no event
                        // attribute is dropped.
                        if (!inCompanion && trackingEvent != null) {
                            String url = text(parser);
                            if (url != null && !url.isEmpty()) {
                                // Entries are grouped by event name in document order; two
                                // Tracking elements with event start put both urls in the start
                                // list.
                                List<String> list = ad.trackings.get(trackingEvent);
                                if (list == null) {
                                    list = new ArrayList<>();
                                    ad.trackings.put(trackingEvent, list);
                                }
                                list.add(url);
                            }
                        }
                        break;
                    case "MediaFile":
                        // A media file with empty text is skipped, and an ad that has only such
                        // files is dropped at its end tag.
                        String url = text(parser);
                        if (url != null && !url.isEmpty()) {
                            ad.media.add(new VASTMedia(url, mediaType, bitrate, width, height));
                        }
                        break;
                    case "StaticResource":
                        // Only the first static resource of any companion in the ad is kept.
                        if (inCompanion && ad.companionImage == null) {
                            ad.companionImage = text(parser);
                        }
                        break;
                    default:
                        break;
                }
            } else if (event == XmlPullParser.END_TAG) {
                // Companions aren't counted, so the first Companion end tag clears the flag.
                if ("Companion".equals(parser.getName())) {
                    inCompanion = false;
                } else if ("Ad".equals(parser.getName()) && ad != null) {
                    // An ad without media is discarded whole, with its impressions, errors and
                    // trackings.
                    if (!ad.media.isEmpty()) {
                        ads.add(ad);
                    }
                    ad = null;
                }
            }
        }
        return ads;
    }

    private static String text(XmlPullParser parser) throws Exception {
        // nextText throws when the element holds child tags, and that exception ends the whole
        // parse.
        String value = parser.nextText();
        return value == null ? null : value.trim();
    }

    private static void addIfPresent(List<String> list, String value) {
        if (value != null && !value.isEmpty()) {
            list.add(value);
        }
    }

    /**
     * Trims before parsing; null and non-numeric values give 0, for example " 128 " gives 128 and
     * "128k" gives 0.
     */
    private static int parseInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** "HH:MM:SS(.mmm)" in seconds; 0 when it can't be read. */
    static double parseDuration(String value) {
        if (value == null) return 0;
        String[] parts = value.trim().split(":");
        // A value without exactly two colons, such as "30", gives 0.
        if (parts.length != 3) return 0;
        try {
            // Example: "01:02:03.5" gives 3600 + 120 + 3.5 = 3723.5; hours and minutes must be
            // whole numbers, so "1.5:00:00" gives 0.
            return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Double.parseDouble(parts[2]);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

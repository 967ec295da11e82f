/*
 * Stand-in for the RudderStack Android SDK's client (no registry serves the SDK). It sends
 * nothing anywhere: it keeps, in order, every track and identify call it is given, so that the
 * app's analytics flow runs and can be observed.
 */
package com.rudderstack.android.sdk.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class RudderClient {
    private static volatile RudderClient instance;

    private final String writeKey;
    private final List<Message> messages = Collections.synchronizedList(new ArrayList<>());

    /** One call the client was given: "track" or "identify", its name or user id, its values. */
    public static final class Message {
        public final String type;
        public final String name;
        public final Map<String, Object> values;

        Message(String type, String name, Map<String, Object> values) {
            this.type = type;
            this.name = name;
            this.values = values;
        }
    }

    private RudderClient(String writeKey) {
        this.writeKey = writeKey;
    }

    /**
     * context is not used here, unlike in RudderStack's client.
     */
    public static RudderClient getInstance(Context context, String writeKey) {
        if (instance == null) {
            synchronized (RudderClient.class) {
                if (instance == null) {
                    instance = new RudderClient(writeKey);
                }
            }
        }
        return instance;
    }

    /** The client set up by getInstance, or null before. */
    public static RudderClient getInstance() {
        return instance;
    }

    public String getWriteKey() {
        return writeKey;
    }

    public void track(String event, RudderProperty property) {
        messages.add(new Message("track", event, property == null ? Collections.emptyMap() : property.getMap()));
    }

    public void identify(String userId, RudderTraits traits) {
        messages.add(new Message("identify", userId, traits == null ? Collections.emptyMap() : traits.getMap()));
    }

    public List<Message> getMessages() {
        // RudderStack's client has no such accessor; the copy is taken under the list's lock, as
        // iterating a synchronizedList requires.
        synchronized (messages) {
            return new ArrayList<>(messages);
        }
    }
}

/*
 * Stand-in for the RudderStack Android SDK's event properties: a plain map of values.
 */
package com.rudderstack.android.sdk.core;

import java.util.HashMap;
import java.util.Map;

public final class RudderProperty {
    private final Map<String, Object> map = new HashMap<>();

    public RudderProperty putValue(String key, Object value) {
        map.put(key, value);
        return this;
    }

    public RudderProperty putValue(Map<String, ?> values) {
        map.putAll(values);
        return this;
    }

    public Map<String, Object> getMap() {
        return new HashMap<>(map);
    }
}

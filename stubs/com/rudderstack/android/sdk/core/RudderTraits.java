/*
 * Stand-in for the RudderStack Android SDK's user traits: a plain map of values.
 */
package com.rudderstack.android.sdk.core;

import java.util.HashMap;
import java.util.Map;

public final class RudderTraits {
    private final Map<String, Object> map = new HashMap<>();

    public RudderTraits put(String key, Object value) {
        map.put(key, value);
        return this;
    }

    public Map<String, Object> getMap() {
        return new HashMap<>(map);
    }
}

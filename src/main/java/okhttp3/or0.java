/*
 * Process-wide holder of a single RudderContext in static field a. b creates it once, a returns
 * a.c() or a fresh context when none exists, and the other methods update the shared context and
 * usually finish by calling c, which runs j on it. Each of those other methods dereferences the
 * field, so b must run first.
 */
package okhttp3;

import android.app.Application;

import androidx.annotation.NonNull;

import com.rudderstack.android.sdk.core.RudderContext;
import com.rudderstack.android.sdk.core.RudderLogger;
import com.rudderstack.android.sdk.core.RudderTraits;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the {@link RudderContext} instance used for caching state.
 */
public class or0 {
    public static RudderContext a;

    public static void b(Application application, String writeKey, String dataPlaneUrl, String controlPlaneUrl, boolean autoCollectAdId, boolean trackLifecycleEvents) {
        // Once a context exists, later calls are ignored, even with different keys or URLs.
        if (a == null) {
            RudderLogger.logDebug("RudderElementCache: initiating RudderContext");
            a = new RudderContext(application, writeKey, dataPlaneUrl, controlPlaneUrl, trackLifecycleEvents);

            if (a.getAdvertisingId() == null && autoCollectAdId) {
                a.r();
            }
        }
    }

    public static RudderContext a() {
        return a != null ? a.c() : new RudderContext();
    }

    public static void e(String anonymousId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("anonymousId", anonymousId);
        a.u(map);
    }

    public static void f(@NonNull String identifier) {
        // The identifier goes into a static field of RudderContext, so it is set on the class
        // rather than only on instance a.
        RudderContext.o = identifier;
        a.q();
        c();
    }

    public static void g(@NonNull List<Map<String, Object>> listMap) {
        // g ends with i instead of calling c.
        a.s(listMap);
        a.i();
    }

    public static void h(RudderTraits traits) {
        a.t(traits);
        c();
    }

    public static void i(Map<String, Object> trackPayload) {
        a.u(trackPayload);
        c();
    }

    public static void c() {
        a.j();
    }

    public static void d() {
        // m runs before c, and l runs last.
        a.m();
        c();
        a.l();
    }
}
